/*
 * Shows a full-screen dialog for one magazine, with a cover image, title, description and a single
 * button. The magazine comes from whichever of homelistShow, show or magazineModel is set, checked
 * in that order. On creation the button reads download or open now, depending on whether a PDF
 * with the sanitised name already sits in the app's folder under public Downloads. A non-guest tap
 * either opens that file in PdfViewActivity through a FileProvider URI or queues it with
 * DownloadManager. A receiver registered per download then flips the button, stores the file's
 * content URI in download_prefs and unregisters itself.
 */
package com.cytarel.faith.customviews

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.models.Shows
import com.cytarel.faith.ui.homeScreen.models.HomeListShow
import com.cytarel.faith.ui.magazine.model.MagazineModel
import com.cytarel.faith.ui.pdfviewver.PdfViewActivity
import com.cytarel.faith.webservice.AnalyticsApi

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File
import java.util.Calendar
import java.util.TimeZone

import jp.wasabeef.blurry.Blurry

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every constructor argument has a default, so the system can still create the fragment without
 * arguments. Callers must set at least one of homelistShow, show or magazineModel, because the
 * last branches dereference magazineModel with !!. A guest's tap calls loginAlertClick with true.
 */
class MagazineDownloadDialog(
    private val activity: Activity? = null,
    var homelistShow: HomeListShow? = null,
    var show: Shows? = null,
    var magazineModel: MagazineModel? = null,
    private val nestedPosition: Int = 0,
    private val onDownloadClick: OnDownloadClick? = null,
    private var loginAlertClick: (Boolean) -> Unit = {}
) : DialogFragment() {
    private var tv_back: TypefacedTextViewLight? = null
    lateinit var iv_thumbnail: ImageView
    var cv_main: CardView? = null
    var cl_otp_verify: ConstraintLayout? = null
    lateinit var tv_mag_tile: TypefacedTextViewLight
    lateinit var tv_mag_down_txt: TypefacedTextViewLight
    lateinit var tv_description: TextView
    lateinit var llDownload: LinearLayout
    lateinit var tv_download: TypefacedTextViewLight
    lateinit var download_iv: ImageView
    var rl_main: RelativeLayout? = null
    var ll_main_layout: FrameLayout? = null
    // Follows the button label: true after setButtonOpenNow, false after setButtonDownLoad.
    var isDownloaded = false
    lateinit var loader: ProgressBar
    private var compositeDisposable: CompositeDisposable? = null
    private var thumbnail: String? = null
    private var fileName: String? = null
    // Holds the id from the latest DownloadManager.enqueue. Both receivers read its current value
    // when a broadcast arrives, not the value it had when they were registered.
    var downloadId: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown again by the system after its activity was recreated (through the no-argument
        // constructor the defaults give), the dialog has lost its magazine and callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_magazine_download, container, false)
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_back = requireView().findViewById<View>(R.id.tv_back) as TypefacedTextViewLight
        iv_thumbnail = requireView().findViewById(R.id.iv_thumbnail)!!
        cv_main = requireView().findViewById(R.id.cv_main)
        cl_otp_verify = requireView().findViewById(R.id.cl_otp_verify)
        tv_mag_tile = requireView().findViewById(R.id.tv_mag_tile)!!
        tv_mag_down_txt = requireView().findViewById(R.id.tv_mag_down_txt)!!
        llDownload = requireView().findViewById(R.id.llDownload)!!
        tv_description = requireView().findViewById(R.id.tv_description)!!
        tv_download = requireView().findViewById(R.id.tv_download)!!
        download_iv = requireView().findViewById(R.id.download_iv)!!
        rl_main = requireView().findViewById(R.id.rl_main)
        loader = requireView().findViewById(R.id.loader)!!
        val displayMetrics = DisplayMetrics()
        // Show "open now" when the PDF already exists in Downloads/<app folder>/
        if (homelistShow != null){
            val appFolderName = getString(R.string.magazine_app_name)
            // Every character other than letters, digits, dot and hyphen becomes an underscore.
            // For example, "Issue 5: May" becomes "Issue_5__May", giving <Downloads>/<app
            // folder>/Issue_5__May.pdf. The click handler and downloadPdf repeat this replacement,
            // so the three must stay in step.
            val safeFileName = homelistShow!!.show_name.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
            val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" + appFolderName + "/" + safeFileName + ".pdf"
            val file = File(filePath)
            if (file.exists()) {
                setButtonOpenNow()
            } else {
                setButtonDownLoad()
            }
        } else if (show != null){
            val appFolderName = getString(R.string.magazine_app_name)
            // A null showName yields null from the safe call, and the template then writes the
            // path ending in "null.pdf".
            val safeFileName = show!!.showName?.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
            val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" + appFolderName + "/" + safeFileName + ".pdf"
            val file = File(filePath)
            if (file.exists()) {
                setButtonOpenNow()
            } else {
                setButtonDownLoad()
            }
        }else{
            // Reached only when homelistShow and show are both null, so magazineModel must be set
            // or the !! throws.
            val appFolderName = getString(R.string.magazine_app_name)
            val safeFileName = magazineModel!!.name?.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
            val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" + appFolderName + "/" + safeFileName + ".pdf"
            val file = File(filePath)
            if (file.exists()) {
                setButtonOpenNow()
            } else {
                setButtonDownLoad()
            }
        }
        compositeDisposable = CompositeDisposable()
        tv_back!!.setOnClickListener { dismiss() }
        llDownload.setOnClickListener {
            val appFolderName = getString(R.string.magazine_app_name)
            // Both false and null count as a logged-in user; only a stored true goes to
            // loginAlertClick.
            if (SharedPreferenceUtility.getGuest() != true) {
                if (homelistShow != null) {
                    videoAnalyticsApiCall(
                        homelistShow?.magazine_id.toString(),
                        homelistShow?.show_name.toString()
                    )
                    // The action is picked by comparing the button's text with the localized
                    // strings in LanguageChanges, so setButtonOpenNow and setButtonDownLoad must
                    // write exactly these values. Text matching neither does nothing.
                    if (tv_download.text == LanguageChanges.open_now) {
                        val safeFileName =
                            homelistShow!!.show_name?.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
                        showDownloadedFile(
                            File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                "$appFolderName/$safeFileName.pdf"
                            )
                        )
                    } else if (tv_download.text == LanguageChanges.download) {
                        // url!! throws if the entry has no URL; the title may be null and is
                        // handled inside downloadPdf.
                        downloadPdf(homelistShow!!.url!!, homelistShow!!.show_name)
                    }
                } else if(show != null){
                    if (tv_download.text == LanguageChanges.open_now) {
                        val safeFileName =
                            show!!.showName?.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
                        showDownloadedFile(
                            File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                "$appFolderName/$safeFileName.pdf"
                            )
                        )
                    } else if (tv_download.text == LanguageChanges.download) {
                        downloadPdf(show!!.url!!, show!!.showName)
                    }
                } else {
                    videoAnalyticsApiCall(
                        magazineModel?.magazine_id.toString(),
                        magazineModel?.name.toString()
                    )
                    if (tv_download.text == LanguageChanges.open_now) {
                        val safeFileName =
                            magazineModel!!.name!!.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
                        showDownloadedFile(
                            File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                "$appFolderName/$safeFileName.pdf"
                            )
                        )
                    } else if (tv_download.text == LanguageChanges.download) {
                        downloadPdf(magazineModel!!.url!!, magazineModel!!.name!!)
                    }
                }
            } else {
                loginAlertClick(true)
            }
        }
        // Blurs cl_otp_verify off the main thread with radius 10 and sampling 8, tints it with
        // yellow at alpha 66 of 255, and fades the result in over 500 ms.
        Blurry.with(getActivity())
            .radius(10)
            .sampling(8)
            .color(Color.argb(66, 255, 255, 0))
            .async()
            .animate(500)
            .onto(cl_otp_verify)
        // When only show is set, magazineModel is read here through a safe call, so thumbnail is
        // null unless magazineModel is also set.
        if (homelistShow != null){
            thumbnail = homelistShow!!.logo
        } else {
            thumbnail = magazineModel?.image
        }
        if (homelistShow != null) {
            // Both branches build the same request: the placeholder shows while loading and again
            // on error, and the image is fitted inside a 400 by 600 pixel target.
            Glide.with(requireActivity()).load(thumbnail)
                .error(Glide.with(requireActivity()).load(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_placeholder)))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(iv_thumbnail)
        } else {
            Glide.with(requireActivity()).load(thumbnail)
                .error(Glide.with(requireActivity()).load(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_placeholder)))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(400, 600))
                .into(iv_thumbnail)
        }
        // Any case without homelistShow, including the show case, takes title, prompt and
        // description from magazineModel through safe calls. Only that branch fills
        // tv_mag_down_txt.
        if (homelistShow != null) {
            tv_mag_tile.text = homelistShow!!.show_name
            tv_description.text = homelistShow!!.synopsis
        } else {
            tv_mag_tile.text = magazineModel?.name
            // Joins the localized download word, the name and the localized now word with single
            // spaces. A null name prints as "null".
            tv_mag_down_txt.text = LanguageChanges.download + " " + magazineModel?.name + " " + LanguageChanges.now
            tv_description.text = magazineModel?.getdescription()
        }
    }

    // Builds a JSON event from the identifiers SharedPreferenceUtility keeps and enqueues it
    // without waiting. Both callbacks ignore the outcome, and an exception while creating the call
    // is only logged, so the open or download step after it still runs.
    private fun videoAnalyticsApiCall(magazine_id: String, video_title: String) {
        val calender: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val time: Long = calender.timeInMillis
        // Integer division drops the milliseconds, so 1,700,000,123,456 ms becomes 1,700,000,123
        // s. The UTC calendar does not change the value, since epoch milliseconds do not depend on
        // the zone.
        val event_timestamp_in_seconds: Long = time / 1000
        val device_id = SharedPreferenceUtility.getAdvertisingId()
        val videoAnalyticsData = JsonObject()
        videoAnalyticsData.addProperty("device_id", device_id)
        videoAnalyticsData.addProperty("user_id", SharedPreferenceUtility.getUserId().toString())
        videoAnalyticsData.addProperty("event_type", "POP11")
        videoAnalyticsData.addProperty("magazine_id", magazine_id)
        videoAnalyticsData.addProperty("video_title", video_title)
        videoAnalyticsData.addProperty("channel_id", SharedPreferenceUtility.getChannelId())
        videoAnalyticsData.addProperty("timestamp", event_timestamp_in_seconds.toString())
        videoAnalyticsData.addProperty("app_id", SharedPreferenceUtility.getApp_Id())
        videoAnalyticsData.addProperty("session_id", SharedPreferenceUtility.getSession_Id())
        videoAnalyticsData.addProperty("publisherid", SharedPreferenceUtility.getPublisher_id())

        Log.e("000##", ": api call is about to be made:  POP10 - ")
        try {
            // The safe call skips sending when eventCall2 returns null.
            val eventCall2 = AnalyticsApi.createScalar().eventCall2(videoAnalyticsData)
            eventCall2?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: POP10 - $e")
        }
    }

    // Hides the button behind the loader and asks the system DownloadManager to save the URL into
    // the app folder under public Downloads. It then registers a receiver for the completion
    // broadcast. The fileName parameter shadows the field of the same name, so the receiver stores
    // the URI under the caller's unsanitised name, or "null" when it is null.
    private fun downloadPdf(pdfUrl: String , fileName: String?) {
        val context: Context = requireContext()
        val appFolderName = getString(R.string.magazine_app_name)
        llDownload.visibility = View.GONE
        loader.visibility = View.VISIBLE
        val safeFileName = fileName?.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
        // A relative path under the public Downloads directory; the app folder appears as a
        // subdirectory of it.
        val fileTitle: String = "$appFolderName/$safeFileName.pdf" // File name

        // Determine the appropriate directory for external storage
        val destinationDirectory: String = Environment.DIRECTORY_DOWNLOADS
        llDownload.setVisibility(View.GONE)
        loader.setVisibility(View.VISIBLE)
        val request = DownloadManager.Request(Uri.parse(pdfUrl))
        request.setTitle(safeFileName)
        request.setDescription(LanguageChanges.downloading)
        // Keeps the system notification visible while downloading and after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            destinationDirectory,
            fileTitle
        )
        val downloadManager: DownloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Returns at once with the new id; the transfer itself runs in the system download
        // service.
        downloadId = downloadManager.enqueue(request)
        // Each call builds a new receiver holding references to this dialog's loader, button and
        // text views.
        val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                //Checking if the received broadcast is for our enqueued download by matching download id
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action &&
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    loader.setVisibility(View.GONE)
                    llDownload.setVisibility(View.VISIBLE)
                    setButtonOpenNow()
                    val downloadManager: DownloadManager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // The completion broadcast also comes for a download that did not succeed. In
                    // that case no URI is returned and the button goes back to download.
                    val pdfUri = downloadManager.getUriForDownloadedFile(downloadId)
                    if (pdfUri != null) {
                        savePdfUri(fileName.toString(), pdfUri, context)
                    } else {
                        setButtonDownLoad()
                    }
                    // Unregistering on the first matching broadcast makes this receiver handle one
                    // completion only.
                    context.unregisterReceiver(this)
                }
            }
        }
        val filter =
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The exported flag lets the broadcast from the system download service, which runs
        // outside this app's process, reach the receiver.
        context.registerReceiver(onDownloadComplete, filter, Context.RECEIVER_EXPORTED)
    }

    // Wraps the file in a content URI from the app's FileProvider, whose authority is the package
    // name plus ".provider". It starts PdfViewActivity with that URI, the plain file name and the
    // absolute path.
    private fun showDownloadedFile(fileDirectory: File) {
        val pdfPath = context?.let { FileProvider.getUriForFile(it, it.packageName + ".provider", fileDirectory) }
        Log.d("App logger", "pdf path " + pdfPath)
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            // Lets the started activity read the content URI without storage access of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(pdfPath, "application/pdf")
            // The app's own viewer shows the file; a failure to start it is caught and only logged.
            intent.setClass(requireContext(), PdfViewActivity::class.java)
            intent.putExtra("filename", fileDirectory.name)
            intent.putExtra("filepath", fileDirectory.absolutePath)
            startActivity(intent)
        } catch (e: Exception) {
            Log.d("App logger", "error " + e.message)
        }
    }

    // Stores the URI string in the private download_prefs file, keyed by PDF name. Saving again
    // under the same name overwrites the entry, and apply writes it to disk in the background.
    fun savePdfUri(pdfName: String, uri: Uri, context: Context) {
        val sharedPrefs: SharedPreferences =
            context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE)
        sharedPrefs.edit()
            .putString(pdfName, uri.toString())
            .apply()
    }
    // Matches broadcasts against downloadId like the receiver in downloadPdf, but also shows a
    // completion toast and keys the stored URI by the fileName field. Its !! throws if no URI is
    // returned.
    private val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                //Fetching the download id received with the broadcast
                val id: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                //Checking if the received broadcast is for our enqueued download by matching download id
                if (id == downloadId) {
                    Toast.makeText(context, LanguageChanges.download_complete, Toast.LENGTH_SHORT).show()
                    loader.setVisibility(View.GONE)
                    setButtonOpenNow()
                    val downloadManager: DownloadManager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val pdfUri = downloadManager.getUriForDownloadedFile(id)
                    savePdfUri(fileName.toString(), pdfUri!!, context)
                    context.unregisterReceiver(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
    // Callback type for a host that wants the chosen HomeListShow on a download tap; the
    // constructor takes an implementation as onDownloadClick.
    interface OnDownloadClick {
        fun onDownloadButtonClick(homelistShow: HomeListShow)
    }
    // The dialog window exists by onStart, so it can be stretched to full screen with a
    // transparent background in place of the default dialog frame.
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears whatever subscriptions were added, so none outlive the fragment.
        compositeDisposable?.clear()
    }
    // Looks directly under Downloads, with no app folder and no sanitising. A null name checks a
    // file literally named "null".
    private fun isFileDownloaded(fileName: String?): Boolean {
        val downloadsFolder: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
        val file = File(downloadsFolder, fileName.toString())
        Log.d("App Logger", "target file $file")
        return file.exists()
    }

    // Leaves llDownload's visibility unchanged, unlike setButtonOpenNow, and shows the download
    // icon again.
    private fun setButtonDownLoad() {
        tv_download.text = LanguageChanges.download
        isDownloaded = false
        download_iv.visibility = View.VISIBLE
    }
    // Also shows the container that downloadPdf hid. The text it writes is the value the click
    // handler matches to open the file.
    fun setButtonOpenNow() {
        llDownload.visibility = View.VISIBLE
        tv_download.text = LanguageChanges.open_now
        isDownloaded = true
        download_iv.visibility = View.GONE
    }
}
