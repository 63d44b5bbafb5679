/*
 * Starts a system download of the tapped file into the public Downloads folder, with a
 * notification shown while it runs and after it completes. The file name and the id returned by
 * enqueue are stored on the fragment, which owns the DownloadManager, and a toast confirms the
 * start.
 */
package com.cytarel.faith.ui.videoplayerscreen

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.cytarel.faith.models.FileModel
import com.cytarel.faith.ui.videoplayerscreen.adapter.FileAdapter

/**
 * A file attached to the video is downloaded by the system's DownloadManager into Downloads; the
 * fragment keeps the download's id and file name.
 */
class FileItemClickListener(
    private val list: List<FileModel>?,
    private val fragment: VideoPlayerFragment
) : FileAdapter.ItemClickListener {

    override fun onItemClicked(adapterPosition: Int) {
        val file = list?.getOrNull(adapterPosition) ?: return
        val url = file.url
        if (url.isNullOrBlank()) {
            Log.e("VideoProvider", "file without an address: ${file.title}")
            return
        }
        // The name is the URL's last path segment, so .../docs/guide.pdf gives guide.pdf; a URL
        // with no path falls back to the title plus .pdf.
        val fileName = Uri.parse(url).lastPathSegment ?: "${file.title}.pdf"
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(file.title ?: fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // Set before enqueue, so the name is already in place once the id that refers to it is
        // stored.
        fragment.pdfFilename = fileName
        fragment.downloadId = fragment.downloadManager.enqueue(request)
        Toast.makeText(fragment.requireContext(), "Downloading ${file.title ?: fileName}", Toast.LENGTH_SHORT).show()
    }
}
