// Stand-in for com.github.barteksc.pdfviewer.PDFView (a PDF viewer library that is not served here).
// PdfViewActivity opens a downloaded file through fromFile(file)...load(); this view lists the
// document's pages one after the other, each drawn by Android's PdfRenderer at the view's width,
// tells the listeners the page count and the page in view, and zooms on a double tap.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.RenderParams
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Log
import android.util.LruCache
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import java.io.File
import java.util.concurrent.Executors

class PDFView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val pages = RecyclerView(context)
    private val pageLayout = PageLayoutManager(context)
    private val adapter = PageAdapter()

    // PdfRenderer allows one open page at a time and one thread: every use of it runs here.
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "PDFView").apply { isDaemon = true } }
    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null

    private val bitmaps = object : LruCache<Int, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: Int, value: Bitmap) = value.byteCount
    }
    private val rendering = mutableSetOf<Int>()
    private var pageSizes: List<Size> = emptyList()
    private var generation = 0
    private var annotations = false
    private var doubletap = true
    private var pageChange: OnPageChangeListener? = null
    private var zoom = 1f

    var currentPage = 0
        private set
    val pageCount: Int get() = pageSizes.size

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubletap) return false
            // A double tap only toggles between 1 and 2.5, and there is no pinch zoom. The library
            // steps a double tap through 1.75 and then 3 before going back to 1, and it also zooms
            // on a pinch.
            zoom = if (zoom > 1f) 1f else DOUBLE_TAP_ZOOM
            pages.pivotX = e.x
            pages.pivotY = e.y
            pages.scaleX = zoom
            pages.scaleY = zoom
            return true
        }

        // The list scrolls along its pages; a zoomed view pans across them by moving the zoom's pivot.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (zoom <= 1f) return false
            if (pageLayout.orientation == RecyclerView.VERTICAL) {
                pages.pivotX = (pages.pivotX + distanceX / (zoom - 1f)).coerceIn(0f, pages.width.toFloat())
            } else {
                pages.pivotY = (pages.pivotY + distanceY / (zoom - 1f)).coerceIn(0f, pages.height.toFloat())
            }
            return false
        }
    })

    init {
        pages.layoutManager = pageLayout
        pages.adapter = adapter
        pages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updateCurrentPage()
        })
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun fromFile(file: File): Configurator = Configurator(file)

    inner class Configurator internal constructor(private val file: File) {
        private var defaultPage = 0
        private var enableSwipe = true
        private var swipeHorizontal = false
        private var enableDoubletap = true
        private var annotationRendering = false
        private var onLoad: OnLoadCompleteListener? = null
        private var onPageChange: OnPageChangeListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun enableSwipe(enable: Boolean) = apply { enableSwipe = enable }
        fun swipeHorizontal(horizontal: Boolean) = apply { swipeHorizontal = horizontal }
        fun enableDoubletap(enable: Boolean) = apply { enableDoubletap = enable }
        fun enableAnnotationRendering(enable: Boolean) = apply { annotationRendering = enable }
        fun onLoad(listener: OnLoadCompleteListener) = apply { onLoad = listener }
        fun onPageChange(listener: OnPageChangeListener) = apply { onPageChange = listener }

        fun load() {
            val gen = open()
            pageLayout.orientation = if (swipeHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
            pageLayout.scrollable = enableSwipe
            doubletap = enableDoubletap
            annotations = annotationRendering
            pageChange = onPageChange
            worker.execute {
                val sizes = try {
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    val document = PdfRenderer(descriptor!!).also { renderer = it }
                    (0 until document.pageCount).map { i -> document.openPage(i).use { Size(it.width, it.height) } }
                } catch (e: Exception) {
                    // A file that cannot be opened is only logged here, and onLoad is then told 0
                    // pages. The library instead hands the error to its onError listener and does
                    // not call loadComplete.
                    Log.e(TAG, "Cannot open $file", e)
                    emptyList()
                }
                post {
                    if (gen != generation) return@post
                    pageSizes = sizes
                    adapter.notifyDataSetChanged()
                    onLoad?.loadComplete(pageCount)
                    if (pageCount > 0) jumpTo(defaultPage.coerceIn(0, pageCount - 1))
                }
            }
        }
    }

    private fun jumpTo(page: Int) {
        pageLayout.scrollToPositionWithOffset(page, 0)
        currentPage = page
        pageChange?.onPageChanged(page, pageCount)
    }

    /** Drops the open document (if any) and starts a new generation of loads and renders. */
    private fun open(): Int {
        close()
        pageSizes = emptyList()
        adapter.notifyDataSetChanged()
        currentPage = 0
        return generation
    }

    private fun close() {
        generation++
        bitmaps.evictAll()
        rendering.clear()
        worker.execute {
            renderer?.close()
            descriptor?.close()
            renderer = null
            descriptor = null
        }
    }

    override fun onDetachedFromWindow() {
        close()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bitmaps.evictAll()
        adapter.notifyDataSetChanged()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestures.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun updateCurrentPage() {
        val child = pages.findChildViewUnder(pages.width / 2f, pages.height / 2f) ?: return
        val page = pages.getChildAdapterPosition(child)
        if (page != RecyclerView.NO_POSITION && page != currentPage) {
            currentPage = page
            pageChange?.onPageChanged(page, pageCount)
        }
    }

    private fun render(page: Int, width: Int, height: Int) {
        if (!rendering.add(page)) return
        val gen = generation
        val annotated = annotations
        worker.execute {
            val bitmap = renderer?.let { document ->
                try {
                    document.openPage(page).use { p ->
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { b ->
                            b.eraseColor(Color.WHITE)
                            val fit = Matrix().apply { setScale(width / p.width.toFloat(), height / p.height.toFloat()) }
                            // Annotations are drawn only from Android 15 on, and only text and
                            // highlight ones. The library draws them through Pdfium on any Android
                            // version.
                            if (annotated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                p.render(b, null, fit, RenderParams.Builder(PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                    .setRenderFlags(RenderParams.FLAG_RENDER_TEXT_ANNOTATIONS or RenderParams.FLAG_RENDER_HIGHLIGHT_ANNOTATIONS)
                                    .build())
                            } else {
                                p.render(b, null, fit, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Cannot render page $page", e)
                    null
                }
            }
            post {
                if (gen != generation) return@post
                rendering.remove(page)
                if (bitmap == null) return@post
                bitmaps.put(page, bitmap)
                (pages.findViewHolderForAdapterPosition(page)?.itemView as? ImageView)?.setImageBitmap(bitmap)
            }
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pageSizes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.FIT_XY }
            return object : RecyclerView.ViewHolder(image) {}
        }

        // A page keeps its shape: as wide as the view in a vertical list, as high as it in a horizontal one.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val size = pageSizes[position]
            val vertical = pageLayout.orientation == RecyclerView.VERTICAL
            val width = if (vertical) pages.width else pages.height * size.width / size.height.coerceAtLeast(1)
            val height = if (vertical) pages.width * size.height / size.width.coerceAtLeast(1) else pages.height
            holder.itemView.layoutParams = RecyclerView.LayoutParams(width, height).apply {
                if (vertical) bottomMargin = PAGE_SPACING else rightMargin = PAGE_SPACING
            }
            val image = holder.itemView as ImageView
            val bitmap = bitmaps.get(position)
            image.setImageBitmap(bitmap)
            if (bitmap == null && width > 0 && height > 0) render(position, width, height)
        }
    }

    private class PageLayoutManager(context: Context) : LinearLayoutManager(context) {
        var scrollable = true
        override fun canScrollVertically() = scrollable && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollable && super.canScrollHorizontally()
    }

    private companion object {
        const val TAG = "PDFView"
        const val DOUBLE_TAP_ZOOM = 2.5f
        /**
         * The gap between pages is a fixed 8 pixels. The library sets its gap through the
         * configurator's spacing(), and it is 0 unless set.
         */
        const val PAGE_SPACING = 8
    }
}
