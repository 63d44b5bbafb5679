/*
 * Opens a locally stored PDF whose path arrives as the "filepath" intent extra and shows it in a
 * PDFView, scrolled vertically and starting at the first page.
 */
package com.cytarel.faith.ui.pdfviewver

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import com.cytarel.faith.R
import java.io.File

class PdfViewActivity : AppCompatActivity() {

    private lateinit var pdfView: PDFView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)

        pdfView = findViewById(R.id.pdfView)

        val bundle = intent
        // Both "filename" and "filepath" extras must be present, because the !! on the call below
        // throws NullPointerException if either is missing.
        val pdfFileName = bundle.getStringExtra("filename")
        val pdfpath = bundle.getStringExtra("filepath")

        Log.d("App logger","Extras"+pdfFileName)
        Log.d("App logger","Extras "+pdfpath)
        displayPdfFromLocalFile(pdfFileName!!,pdfpath!!)
    }
    private fun displayPdfFromLocalFile(pdfFileName: String,pdfpath: String) {
        // Display PDF from local file
        val file = File(pdfpath)
        Log.d("App logger","file"+pdfpath)

        // The builder sets vertical swiping, double-tap zoom and annotation rendering, and nothing
        // is drawn until load() runs.
        pdfView.fromFile(file)
            .defaultPage(0)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .onLoad { nbPages: Int ->
            }
            .onPageChange { currentPage: Int, pageCount: Int ->
            }
            .enableAnnotationRendering(true)
            .load()
        // pdfFileName is used only in this log line; the file is found by its path alone.
        Log.d("App logger"," file name "+pdfFileName+" , filepath "+pdfpath)
    }
}
