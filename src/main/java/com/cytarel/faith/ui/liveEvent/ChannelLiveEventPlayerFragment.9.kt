package com.cytarel.faith.ui.liveEvent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.SimpleExoPlayer

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.PhotouploadDialogBinding
import com.cytarel.faith.webservice.AnalyticsApi
import com.cytarel.faith.webservice.ApiClient

import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar
import java.util.TimeZone

import kotlin.io.readBytes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChannelLiveEventPlayerFragment : Fragment() {

    var eventId=""
    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var photouploadBottomSheetDialog: BottomSheetDialog
    private lateinit var photouploadDialogBinding: PhotouploadDialogBinding
    private var channelId=""
    private var channelTitle = ""

    /**
     * These request codes must stay distinct, because both result callbacks branch on them.
     */
    private val PICK_IMAGE_REQUEST = 1
    private val STORAGE_PERMISSION_CODE = 100
    private val CAMERA_PERMISSION_CODE = 101
    private val CAMERA_REQUEST_CODE = 102
    private val areViewsEnabled = MutableLiveData<Boolean>()


    /**
     * Sends one analytics event for the live stream. The request is asynchronous and
     * fire-and-forget: its outcome is only logged and never retried.
     */
    fun liveEventAnalyticsApiCall(eventType: String) {
        // timeInMillis is epoch-based whatever the zone, so this is Unix seconds. For example,
        // 1_234_567 ms becomes 1_234.
        val tsUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        // exoPlayer must be set before this runs, because the !! throws outside the try below.
        // Position is truncated to whole seconds, so 90_500 ms becomes 90.
        val videoTime = (exoPlayer?.currentPosition!! / 1000).toInt()
        val device_id = SharedPreferenceUtility.getAdvertisingId()
        val app_Id = SharedPreferenceUtility.getApp_Id()
        val session_Id = SharedPreferenceUtility.getSession_Id()
        val jsonObject = JsonObject()
        jsonObject.addProperty(EVENT_DEVICE_ID, device_id)
        jsonObject.addProperty(EVENT_USER_ID, SharedPreferenceUtility.getUserId().toString())
        jsonObject.addProperty(EVENT_TYPE, eventType)
        // Live events always report video_id "0" and is_live "1", and are keyed by eventId and
        // channelId instead.
        jsonObject.addProperty(EVENT_VIDEO_ID, "0")
        jsonObject.addProperty(EVENT_ID, eventId)
        jsonObject.addProperty(EVENT_IS_LIVE, "1")
        jsonObject.addProperty(EVENT_CHANNEL_ID, channelId)
        jsonObject.addProperty(EVENT_VIDEO_TITLE, channelTitle)
        jsonObject.addProperty(EVENT_VIDEO_TIME, videoTime.toString())
        jsonObject.addProperty(EVENT_VIDEO_TIMESTAMP, tsUTC.toString())
        jsonObject.addProperty(EVENT_APP_ID, app_Id)
        jsonObject.addProperty(EVENT_SESSION_ID, session_Id)
        jsonObject.addProperty(EVENT_PUBLISH_ID, SharedPreferenceUtility.getPublisher_id())

        // This try only catches errors thrown while building or enqueuing the call. Network and
        // HTTP errors arrive in onFailure or onResponse instead.
        try {
            Log.e("000##", ": api call is about to be made:  $eventType - ")
            val call = AnalyticsApi.createScalar().eventCall2(jsonObject)
            // If the factory returns null, nothing is sent and nothing is logged.
            call?.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    Log.e("000##", "response: $eventType - ${response.code()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("000##", "failure: $eventType - $t")
                }
            })
        } catch (e: Exception) {
            Log.e("000##", "exception: $eventType - $e")
        }
    }

    private fun showUploadBottomSheet() {
        photouploadDialogBinding =
            PhotouploadDialogBinding.inflate(LayoutInflater.from(requireContext()))
        photouploadBottomSheetDialog =  BottomSheetDialog(requireContext())
        photouploadDialogBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.starColor
            )
        )
        photouploadBottomSheetDialog.setContentView(photouploadDialogBinding.root)

        photouploadDialogBinding.tvCamera.setText(LanguageChanges.camera)
        photouploadDialogBinding.tvGallery.setText(LanguageChanges.gallery)
        photouploadDialogBinding.tvCancel.setText(LanguageChanges.cancel)

        photouploadDialogBinding.tvCamera.setOnClickListener {
            Log.d("VideoProvider", "showUploadBottomSheet: camera clicked")
            checkAndRequestCameraPermissions()
            // The sheet is dismissed straight after the check, whether or not a permission dialog
            // follows.
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvGallery.setOnClickListener {
            Log.d("VideoProvider", "showUploadBottomSheet: tvgallery clicked")

            // The photo picker result goes to launcher's callback, not onActivityResult. It needs
            // no storage permission.
            launcher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvCancel.setOnClickListener {
            Log.d("VideoProvider", "showUploadBottomSheet: tvcancel clicked")

            photouploadBottomSheetDialog.dismiss()
        }

        photouploadBottomSheetDialog.show()
    }
    private fun checkAndRequestCameraPermissions() {
        val isCameraPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        // From API 33, image reads need READ_MEDIA_IMAGES, and READ_EXTERNAL_STORAGE no longer
        // grants them.
        val isStoragePermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        // The camera opens only when both the camera and the image-read permissions are held.
        // Otherwise both are requested together.
        if (isCameraPermissionGranted && isStoragePermissionGranted) {
            openCamera()
        } else {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            ActivityCompat.requestPermissions(requireActivity(), permissions, CAMERA_PERMISSION_CODE)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("Permissions", "Request Code: $requestCode")
        Log.d("Permissions", "Permissions Requested: ${permissions.joinToString()}")
        Log.d("Permissions", "Grant Results: ${grantResults.joinToString()}")

        // Android delivers empty arrays when the permission dialog is interrupted, so there is
        // nothing to decide.
        if (grantResults.isEmpty()) {
            return
        }

        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                openGallery()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Permission denied for accessing storage",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == CAMERA_PERMISSION_CODE) {
            // Each grant is looked up by permission name rather than by position, so array order
            // doesn't matter. A name that is absent counts as denied.
            val isCameraPermissionGranted =
                permissions.contains(android.Manifest.permission.CAMERA) &&
                        grantResults[permissions.indexOf(android.Manifest.permission.CAMERA)] == PackageManager.PERMISSION_GRANTED

            val isStoragePermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.contains(android.Manifest.permission.READ_MEDIA_IMAGES) &&
                        grantResults[permissions.indexOf(android.Manifest.permission.READ_MEDIA_IMAGES)] == PackageManager.PERMISSION_GRANTED
            } else {
                permissions.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        grantResults[permissions.indexOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)] == PackageManager.PERMISSION_GRANTED
            }

            if (isCameraPermissionGranted && isStoragePermissionGranted) {
                openCamera()
            } else {
                Toast.makeText(requireContext(), "Camera and storage permissions are needed to take a photo.", Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }
    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoUri = createImageUri()
        // The camera writes to EXTRA_OUTPUT and returns no image in its result intent.
        // onActivityResult therefore reads the URI from this field, which must be set before that
        // callback runs.
        mCameraCapturedImageUri = photoUri
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
    }
    private lateinit var mCameraCapturedImageUri: Uri

    /**
     * Only the name is created here; the camera app writes the file. The millisecond timestamp
     * gives each capture its own name. The authority must match a FileProvider declared as
     * "<package>.provider".
     */
    private fun createImageUri(): Uri {
        val imageFile = File(
            requireContext().externalCacheDir,
            "camera_photo_${System.currentTimeMillis()}.jpg"
        )
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            imageFile
        )
    }
    lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST_CODE ) {
            if (resultCode == Activity.RESULT_OK) {
                Glide.with(requireContext())
                    .load(mCameraCapturedImageUri)
                    .into(binding.ivUploadSelected)
                binding.fvUploadSelected.visibility = View.VISIBLE
                try {
                    // inJustDecodeBounds reads only the header, so dimensions are known without
                    // allocating the bitmap. If decoding fails, outWidth and outHeight are -1.
                    requireContext().contentResolver.openInputStream(mCameraCapturedImageUri)?.use { inputStream ->
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }
                        BitmapFactory.decodeStream(inputStream, null, options)
                        val width = options.outWidth
                        val height = options.outHeight
                        Log.d("ImageResolution", "Width: $width, Height: $height")
                        getPhotoUploadUrlForCapturedPhoto(mCameraCapturedImageUri,width, height)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * These are the JSON field names the analytics endpoint receives. Renaming one changes the
     * payload.
     */
    private val EVENT_DEVICE_ID = "device_id"
    private val EVENT_USER_ID = "user_id"
    private val EVENT_TYPE = "event_type"
    private val EVENT_VIDEO_ID = "video_id"
    private val EVENT_ID = "event_id"
    private val EVENT_IS_LIVE = "is_live"
    private val EVENT_CHANNEL_ID= "channel_id"
    private val EVENT_VIDEO_TITLE = "video_title"
    private val EVENT_VIDEO_TIME = "video_time"
    private val EVENT_VIDEO_TIMESTAMP = "timestamp"
    private val EVENT_APP_ID = "app_id"
    private val EVENT_SESSION_ID = "session_id"
    private val EVENT_PUBLISH_ID= "publisherid"


    /**
     * Returns null when the query gives no cursor or no rows. The finally block closes the cursor
     * on every path, including when getColumnIndexOrThrow throws because the column is missing.
     */
    private fun getRealPathFromURI(context: Context, contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            if (cursor != null) {
                return if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                } else {
                    null
                }
            }
        } finally {
            cursor?.close()
        }
        return null
    }


    @Throws(FileNotFoundException::class)
    private fun getPhotoUploadUrl(imageUri : String, width : Int, height : Int){
        // Views stay disabled for the duration of the upload. They are re-enabled from the IO
        // coroutine with postValue, because setValue is only allowed on the main thread.
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val shortsApiService = ApiClient.create()
        val path = resizeAndCompressImage(requireContext(), imageUri, "GALLERY_PICK")
        val contentResolver = requireContext().contentResolver

        // The result of resizeAndCompressImage must be a non-null Uri here, or the !! and the cast
        // throw.
        val inputStream = contentResolver.openInputStream(path!! as Uri)
        if (inputStream != null) {
            // The whole compressed image is held in memory as a single byte array.
            val imageBytes = inputStream.readBytes()
            val requestBody =
                imageBytes.toRequestBody("image/*".toMediaTypeOrNull())
            // Every upload uses the form field "upload" and the same file name, "MyPhoto.jpg".
            val imagePart = MultipartBody.Part.createFormData("upload", "MyPhoto.jpg", requestBody)
            // The literal text "image-type" is sent as the value of this part.
            val imageTypePart = "image-type".toRequestBody("text/plain".toMediaTypeOrNull())
            lifecycleScope.launch(Dispatchers.IO) {
                val response = shortsApiService.uploadPhoto(imageTypePart, imagePart)
                Log.d("ImageUpload", "Upload response for ${width}x$height: $response")
                areViewsEnabled.postValue(true)
            }
        } else {
            Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
        }

    }
}
