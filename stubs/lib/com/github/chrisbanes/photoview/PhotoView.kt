// Stand-in for com.github.chrisbanes.photoview.PhotoView (a zoomable image view library that is not
// served here). The app inflates it from item_fullscreen_image and binds it (ItemFullscreenImageBinding);
// this is an ImageView that fits its picture to the view and zooms it with a Matrix: pinch to zoom,
// double tap to step through the zoom levels, drag to pan a zoomed picture, tap to click.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.sqrt

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var minimumScale = 1f
    var mediumScale = 1.75f
    var maximumScale = 3f
    var isZoomable = true

    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val values = FloatArray(9)

    // The ImageView constructor sets the drawable and scale type before these fields exist.
    private var ready = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (scale * detector.scaleFactor).coerceIn(minimumScale, maximumScale)
            val factor = target / scale
            suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val next = when {
                scale < mediumScale -> mediumScale
                scale < maximumScale -> maximumScale
                else -> minimumScale
            }
            setScale(next, e.x, e.y)
            return true
        }

        // There is no fling here, so panning stops when the finger lifts. The library keeps a
        // zoomed picture moving after a flick.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scaleDetector.isInProgress) return false
            val before = displayRect()
            suppMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            // A drag that can no longer move the picture sideways goes to the parent (a pager swipe).
            val after = displayRect()
            if (before != null && after != null && before.left == after.left) {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            return true
        }
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
        ready = true
        resetMatrix()
    }

    /** The zoom of the picture over its fitted size: 1 is fitted. */
    var scale: Float
        get() {
            suppMatrix.getValues(values)
            return sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y])
        }
        set(value) = setScale(value, width / 2f, height / 2f)

    fun setScale(scale: Float, focalX: Float, focalY: Float) {
        if (!ready) return
        // Out-of-range values are clamped here. The library's setScale throws
        // IllegalArgumentException for a scale outside minimumScale to maximumScale.
        val target = scale.coerceIn(minimumScale, maximumScale)
        suppMatrix.setScale(target, target, focalX, focalY)
        applyMatrix()
    }

    /**
     * The requested type is ignored here, and the picture is always fitted and centred. The
     * library applies types such as CENTER_CROP to its base fit and rejects MATRIX with an
     * exception.
     */
    override fun setScaleType(scaleType: ScaleType?) {
        // Zooming needs the matrix; the picture is always fitted to the view first.
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isZoomable || drawable == null) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(scale > minimumScale)
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    private fun resetMatrix() {
        if (!ready) return
        val d = drawable
        baseMatrix.reset()
        suppMatrix.reset()
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        applyMatrix()
    }

    private fun displayRect(): RectF? {
        val d = drawable ?: return null
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        return rect
    }

    /** Keeps the picture centred where it is smaller than the view and edge to edge where larger. */
    private fun applyMatrix() {
        displayRect()?.let { rect ->
            val dx = when {
                rect.width() <= width -> (width - rect.width()) / 2 - rect.left
                rect.left > 0 -> -rect.left
                rect.right < width -> width - rect.right
                else -> 0f
            }
            val dy = when {
                rect.height() <= height -> (height - rect.height()) / 2 - rect.top
                rect.top > 0 -> -rect.top
                rect.bottom < height -> height - rect.bottom
                else -> 0f
            }
            suppMatrix.postTranslate(dx, dy)
        }
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        imageMatrix = drawMatrix
    }
}
