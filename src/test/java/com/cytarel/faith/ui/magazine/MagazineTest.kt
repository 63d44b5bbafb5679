/*
 * Checks the magazines screen in Robolectric for a member with id 1. openFirstIssue reaches the
 * grid from the drawer, taps the first issue and returns its download dialog. The tests then look
 * at what DownloadManager was given, or at which activity was started. A file already at the path
 * in issue turns the dialog's button from Download into Open now, which opens the viewer instead.
 */
package com.cytarel.faith.ui.magazine

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.recreateApp
import com.cytarel.faith.customviews.MagazineDownloadDialog
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.launchMedia
import com.cytarel.faith.ui.received
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.ui.pdfviewver.PdfViewActivity
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import standin.PlatformStandIn
import java.io.File
import java.net.URL

/** J47: the magazines grid, an issue's download, and an issue already downloaded opened in the viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MagazineTest {
    /**
     * Both tests expect this exact path for the first issue, whether it is downloaded there or
     * written there beforehand.
     */
    private val issue = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "FaithMagazines/Faith_Monthly__Spring.pdf"
    )

    /**
     * Waits for both grid items and the first bound row before tapping, checks the list was
     * fetched once, and looks for the dialog in the fragment manager of the current fragment's
     * parent.
     */
    private fun MainActivity.openFirstIssue(): MagazineDownloadDialog {
        tapDrawerRow(R.id.ll_magazine)
        waitFor { currentFragment() is MagazineFragment }
        val grid = requireViewById<RecyclerView>(R.id.rv_magazine_list)
        waitFor { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, received("magazine/list").size)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val host = currentFragment()!!.parentFragmentManager
        waitFor { host.fragments.any { it is MagazineDownloadDialog && it.view != null } }
        return host.fragments.filterIsInstance<MagazineDownloadDialog>().single()
    }

    /**
     * The shadow of the application's DownloadManager, which records every enqueued request.
     */
    private fun downloads() = shadowOf(
        org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    )

    @Test
    fun aTappedIssueDownloadsIntoTheMagazinesFolder() {
        val activity = launchMedia(memberId = 1)
        val dialog = activity.openFirstIssue()
        assertEquals("Faith Monthly: Spring", dialog.tv_mag_tile.text.toString())
        assertEquals("Download", dialog.tv_download.text.toString())

        dialog.llDownload.performClick()
        // Tapping Download enqueues exactly one request, found again through the dialog's
        // downloadId.
        assertEquals(1, downloads().requestCount)
        val request = shadowOf(downloads().getRequest(dialog.downloadId))
        assertEquals(PlatformStandIn.address("/media/magazines/1/issue.pdf"), request.uri.toString())
        assertEquals(issue.absolutePath, request.destination.path)
    }

    @Test
    fun anIssueAlreadyDownloadedOpensInTheViewerWithoutASecondDownload() {
        val activity = launchMedia(memberId = 1)
        // On a device the public Downloads folder lies in external storage (the provider's
        // external-path root); Robolectric keeps the two apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath()
        )
        // Writes the PDF served at the issue's address to the expected path, so the dialog finds
        // the issue already downloaded.
        issue.parentFile!!.mkdirs()
        issue.writeBytes(URL(PlatformStandIn.address("/media/magazines/1/issue.pdf")).readBytes())
        val dialog = activity.openFirstIssue()
        assertEquals("Open now", dialog.tv_download.text.toString())

        dialog.llDownload.performClick()
        // No request is enqueued; the viewer is started on the local file instead.
        assertEquals(0, downloads().requestCount)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewActivity::class.java.name, opened.component!!.className)
        assertEquals(issue.absolutePath, opened.getStringExtra("filepath"))

        // Starting the viewer with that intent must not throw.
        Robolectric.buildActivity(PdfViewActivity::class.java, opened).setup()
    }

    @Test
    fun anIssuesDialogClosesWhenTheSystemRecreatesTheScreen() {
        // The dialog that is open before recreation must be gone afterwards.
        launchMedia(memberId = 1).openFirstIssue()
        val recreated = recreateApp()
        waitFor { recreated.currentFragment() is MagazineFragment }
        assertTrue(recreated.currentFragment()!!.parentFragmentManager.fragments.none { it is MagazineDownloadDialog })
    }
}
