/*
 * Queues a file download through the system DownloadManager into a folder under the public
 * Downloads directory, then tries to rename a file at a path under the external storage root.
 * downloadFile builds both paths from folderName and fileName and calls moveFile as soon as
 * enqueue returns.
 */
package com.cytarel.faith.customviews

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast

import java.io.File

class FileDownloader(private val context: Context) {

    fun downloadFile(url: String, folderName: String, fileName: String) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val uri = Uri.parse(url)

        val request = DownloadManager.Request(uri)
        // For folderName "docs" and fileName "a.pdf", destinationPath is "<storage root>/docs/"
        // and fullPath is "<storage root>/docs/a.pdf".
        val destinationPath =
            Environment.getExternalStorageDirectory().toString() + "/" + folderName + "/"
        val fullPath = destinationPath + fileName

        // A relative subpath of Downloads: from Android 10 the download manager refuses other folders.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$folderName/$fileName")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)



        // enqueue only schedules the request and returns its id, which is discarded here; the
        // transfer itself runs asynchronously.
        downloadManager.enqueue(request)

        // Move the file to a different directory
        moveFile(fullPath, destinationPath, fileName)
    }

    private fun moveFile(sourcePath: String, destinationDirectory: String, fileName: String) {
        try {
            val sourceFile = File(sourcePath)
            val destinationFile = File(destinationDirectory, fileName)

            // renameTo reports most failures by returning false rather than by throwing, so the
            // toast appears only for thrown exceptions.
            sourceFile.renameTo(destinationFile)
        } catch (e: Exception) {
            e.printStackTrace()
            // Handle file move error
            Toast.makeText(context, "Error while moving file", Toast.LENGTH_SHORT).show()
        }
    }
}
