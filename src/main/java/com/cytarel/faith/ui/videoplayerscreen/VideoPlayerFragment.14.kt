package com.cytarel.faith.ui.videoplayerscreen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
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
import androidx.lifecycle.LifecycleObserver
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.PhotouploadDialogBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import java.io.File

class VideoPlayerFragment : Fragment(), LifecycleObserver {
    private lateinit var photouploadDialogBinding: PhotouploadDialogBinding
    private lateinit var photouploadBottomSheetDialog: BottomSheetDialog
    /**
     * The request codes must stay distinct, because the result callbacks route on them.
     */
    private val PICK_IMAGE_REQUEST = 1
    private val CAMERA_PERMISSION_CODE = 101
    private val CAMERA_REQUEST_CODE = 102
    private var contextFragment: MainActivity? = null
    private lateinit var mCameraCapturedImageUri: Uri
    private val STORAGE_PERMISSION_CODE = 100

    companion object

    /**
     * Landscape enters fullscreen and hides the navigation bar and toolbar. Portrait leaves
     * fullscreen and shows the toolbar again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            openFullscreenDialog()
            (requireActivity() as MainActivity).makeHomeNavigationBarGone()
            (requireActivity() as MainActivity).makeHometoolbarBarGone()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Any failure while measuring is ignored, so the fullscreen dialog is still closed
            // below.
            try {
                context?.let { viewContext ->
                    if (AppUtils.isTablet(viewContext)) {
                        // If the display is null, the metrics stay at zero and 0 x 0 is stored.
                        val metrics = DisplayMetrics()
                        val display =
                            (requireActivity().windowManager)?.defaultDisplay
                        if (display != null) {
                            display.getMetrics(metrics)
                        }
                        val screenHeight = metrics.heightPixels
                        val screenWidth = metrics.widthPixels

                        // Stored only on tablets and only when returning to portrait. The pair and
                        // the single width and height values get the same numbers.
                        SharedPreferenceUtility.setScreenDimensions(
                            screenWidth,
                            screenHeight
                        )
                        SharedPreferenceUtility.setScreenWidth(screenWidth)
                        SharedPreferenceUtility.setScreenHeight(screenHeight)
                    }
                }
            } catch (e: Exception) {
            }
            closeFullscreenDialog()
            (requireActivity() as MainActivity).makeHomeNavigationBarGone()
            (requireActivity() as MainActivity).makeHometoolbarVisible()
        } else {
            // Reached when orientation is neither landscape nor portrait. It hands rotation back
            // to the sensor.
            contextFragment!!.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    private fun showUploadBottomSheet() {
        photouploadDialogBinding = PhotouploadDialogBinding.inflate(LayoutInflater.from(requireContext()))
        photouploadBottomSheetDialog = BottomSheetDialog(requireContext())

        // Set the background for the root view and content view
        photouploadDialogBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.starColor
            )
        )
        photouploadBottomSheetDialog.setContentView(photouploadDialogBinding.root)

        // Set text fields
        photouploadDialogBinding.tvCamera.text = LanguageChanges.camera
        photouploadDialogBinding.tvGallery.text = LanguageChanges.gallery
        photouploadDialogBinding.tvCancel.text = LanguageChanges.cancel

        // Click handlers for the sheet options
        photouploadDialogBinding.tvCamera.setOnClickListener { view ->
            Log.d("VideoProvider", "showUploadBottomSheet: camera clicked")
            // The permission request is asynchronous, so the sheet is dismissed right away. The
            // camera opens later from onRequestPermissionsResult.
            checkAndRequestCameraPermissions()
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvGallery.setOnClickListener { view ->
            Log.d("VideoProvider", "showUploadBottomSheet: tvgallery clicked")
            // The photo picker grants access to the chosen image without a runtime storage
            // permission. ImageOnly hides videos.
            launcher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
            photouploadBottomSheetDialog.dismiss()
        }
        photouploadDialogBinding.tvCancel.setOnClickListener { view ->
            Log.d("VideoProvider", "showUploadBottomSheet: tvcancel clicked")
            photouploadBottomSheetDialog.dismiss()
        }

        // Show the dialog
        photouploadBottomSheetDialog.show()
    }

    private fun checkAndRequestCameraPermissions() {
        val hasCameraPermission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        // From Android 13, image access is granted through READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE, so the check follows the running version.
        val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (hasCameraPermission && hasStoragePermission) {
            // Both permissions are granted, open the camera
            openCamera()
        } else {
            // Request permissions based on Android version
            val permissionsToRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Request the same names that were checked above, because the result handler looks
                // up exactly these names for the same version.
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            ActivityCompat.requestPermissions(
                requireActivity(),
                permissionsToRequest,
                CAMERA_PERMISSION_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.d("Permissions", "Request Code: $requestCode")
        Log.d("Permissions", "Permissions Requested: ${permissions.joinToString()}")
        Log.d("Permissions", "Grant Results: ${grantResults.joinToString()}")

        // An interrupted or cancelled permission request delivers empty arrays, so nothing is
        // decided and no toast is shown.
        if (grantResults.isEmpty()) {
            return
        }

        // The storage request needs every requested permission granted before the gallery opens.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Check if all permissions are granted
            val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                // Permission granted to access storage. Open the gallery.
                openGallery()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Permission denied for accessing storage",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == CAMERA_PERMISSION_CODE) {
            // Grant results line up by index with the permissions array. The contains check keeps
            // indexOf from returning -1 and indexing out of range.
            val cameraGranted = permissions.contains(Manifest.permission.CAMERA) &&
                    grantResults[permissions.indexOf(Manifest.permission.CAMERA)] == PackageManager.PERMISSION_GRANTED

            val storageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.contains(Manifest.permission.READ_MEDIA_IMAGES) &&
                        grantResults[permissions.indexOf(Manifest.permission.READ_MEDIA_IMAGES)] == PackageManager.PERMISSION_GRANTED

            } else {
                permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        grantResults[permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)] == PackageManager.PERMISSION_GRANTED
            }

            if (cameraGranted && storageGranted) {
                // Both camera and storage permissions granted, open the camera
                openCamera()
            } else {
                // Permission denied
                Toast.makeText(
                    requireContext(),
                    "Camera and storage permissions are needed to take a photo.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun openGallery() {
        // ACTION_PICK with an image MIME type lets the user choose from any app that offers
        // images.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }


    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Kept in a field because the camera app writes to this URI and onActivityResult must read
        // the photo back from it.
        mCameraCapturedImageUri = createImageUri()
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraCapturedImageUri)
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    // Helper function to create a URI for the captured photo
    private fun createImageUri(): Uri {
        // The millisecond timestamp gives each capture its own file, so a new photo does not
        // overwrite an earlier one.
        val imageFile = File(
            requireContext().externalCacheDir,
            "camera_photo_${System.currentTimeMillis()}.jpg"
        )
        // The authority must equal a FileProvider declared with this package name plus
        // ".provider". getUriForFile throws if the file's directory is not covered by that
        // provider's paths.
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            imageFile
        )
    }


    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled capture, or any other request, is ignored here.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Load the image with Glide immediately
            Glide.with(requireContext())
                .load(mCameraCapturedImageUri)
                .into(binding.ivUploadSelected)
            binding.fvUploadSelected.visibility = View.VISIBLE


            try {
                // This opens a separate stream from the one Glide reads. If openInputStream
                // returns null, the block is skipped and nothing is passed on.
                requireContext().contentResolver.openInputStream(mCameraCapturedImageUri)?.use { inputStream ->
                    val options = BitmapFactory.Options().apply {
                        // Reads only the header, so no pixels are allocated and decodeStream
                        // returns null. outWidth and outHeight are filled in, or stay -1 when the
                        // stream cannot be decoded.
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeStream(inputStream, null, options)
                    val width = options.outWidth // Get the width of the image
                    val height = options.outHeight // Get the height of the image
                    Log.d("ImageResolution", "Width: $width, Height: $height")
                    getPhotoUploadUrlForCapturedPhoto(mCameraCapturedImageUri, width, height)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    private fun getRealPathFromURI(context: Context, uri: Uri): String? {
        var result: String? = null
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        // Returns null when the query gives no cursor or no rows.
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                result = it.getString(columnIndex)
            }
        }
        return result
    }


}
