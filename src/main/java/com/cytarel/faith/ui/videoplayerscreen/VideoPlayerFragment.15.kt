package com.cytarel.faith.ui.videoplayerscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.cytarel.faith.webservice.ApiClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class VideoPlayerFragment : Fragment(), LifecycleObserver {

    private val areViewsEnabled = MutableLiveData<Boolean>()

    internal fun goToSecondarySplashScreen() {
    }

    fun Fragment.observeKeyboardVisibility(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        val rootView = requireActivity().window.decorView.rootView

        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Report whether the IME is currently shown on the root view
                    val isKeyboardVisible = ViewCompat.getRootWindowInsets(rootView)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    // This runs on every global layout pass, not only on changes, so the same
                    // visibility value can be reported repeatedly.
                    onKeyboardVisibilityChanged(isKeyboardVisible)
                }
            }
        )
    }


    private fun getPhotoUploadUrl(
        imageUri: String,
        width: Int,
        height: Int) {
        // Views are disabled before the request starts.
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")

        val apiService = ApiClient.create()

        // Resize and compress the image
        val resizedUri = resizeAndCompressImage(requireContext(), imageUri, "GALLERY_PICK")

        val inputStream: InputStream? =
            requireContext().contentResolver.openInputStream(resizedUri!! as Uri)
        // When the stream cannot be opened, nothing is sent and only the error below is logged.
        inputStream?.let { stream ->
            val requestFile = stream.readBytes()
                .toRequestBody("image/*".toMediaTypeOrNull())


            val mediaFile =
                MultipartBody.Part.createFormData("upload", "MyPhoto.jpg", requestFile)
            val type =
                "image-type".toRequestBody("text/plain".toMediaTypeOrNull())

            // The request runs off the main thread. lifecycleScope cancels it when the fragment's
            // lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val response = apiService.getPhotoUploadUrl(type, mediaFile)
                handlePhotoUploadResponse(response, height, width)
            }
            return
        }

        Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
    }

    private fun getPhotoUploadUrlForCapturedPhoto(
        imageUri: Uri,
        width: Int,
        height: Int
    ) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val apiService = ApiClient.create()

        // Resize and compress the image
        val resizedUri = resizeAndCompressImage(requireContext(), imageUri.toString(), "CAPTURED")

        val inputStream: InputStream? = requireContext().contentResolver.openInputStream(resizedUri as Uri)
        inputStream?.let { stream ->
            val requestFile = stream.readBytes()
                .toRequestBody("image/*".toMediaTypeOrNull())
            val mediaFile =
                MultipartBody.Part.createFormData("upload", "MyPhoto.jpg", requestFile)
            val type =
                "image-type".toRequestBody("text/plain".toMediaTypeOrNull())
            lifecycleScope.launch(Dispatchers.IO) {
                val response = apiService.getPhotoUploadUrl(type, mediaFile)
                handlePhotoUploadResponse(response, height, width)
            }
            return
        }

        Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
    }


    internal fun getPhotoUploadUrlForGif(
        imageUri: String,
        width: Int,
        height: Int

    ) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")

        val apiService = ApiClient.create()

        // Resize and compress the image
        resizeAndCompressImage(requireContext(), imageUri, "GALLERY_PICK")
        // The GIF request sends the given path as "url" in JSON rather than uploading the file
        // bytes.
        val jsonObject = JsonObject()
        jsonObject.addProperty("url", imageUri);

        lifecycleScope.launch(Dispatchers.IO) {
            val response = apiService.getPhotoUploadUrlForGif(jsonObject)
            handlePhotoUploadResponse(response, height, width)
        }
    }

    /**
     * Returns a file Uri for GALLERY_PICK and CAPTURED, null when decoding or writing fails, and
     * Unit for any other type.
     */
    fun resizeAndCompressImage(context: Context, imagePath: String, type:String): Any? {
        val bitmap:Bitmap
        if (type == "GALLERY_PICK") {
             bitmap = BitmapFactory.decodeFile(imagePath) ?: return null
        } else if (type == "CAPTURED") {
            bitmap = BitmapFactory.decodeStream(
                context.contentResolver.openInputStream(Uri.parse(imagePath))
            ) ?: return null
        } else {
            bitmap = BitmapFactory.decodeFile(imagePath)
        }

        // Apply orientation correction for captured images
        val correctedBitmap = if (type == "CAPTURED") correctImageOrientation(context, imagePath, bitmap) else bitmap


        val width = correctedBitmap.width
        val height = correctedBitmap.height

        // Calculate the scale factor to reduce the resolution if needed
        val maxDimension = 700 // Set maximum dimension for resizing

        // The longer side is capped at 700 px. For example, 1400×1000 gives 0.5 and ends up
        // 700×500, and 1000×1000 gives 0.7 and ends up 700×700. Images whose longer side is 700 or
        // less keep factor 1.
        val scaleFactor: Float = if (width > height && width > maxDimension) {
            maxDimension.toFloat() / width.toFloat()
        } else if (height > width && height > maxDimension) {
            maxDimension.toFloat() / height.toFloat()
        } else if (height == width && height > maxDimension) {
            maxDimension.toFloat() / height.toFloat()
        } else {
            1.0f // No scaling needed
        }

        // Apply scaling if necessary
        val resizedBitmap = if (scaleFactor < 1.0f) {
            Bitmap.createScaledBitmap(
                correctedBitmap,
                (width * scaleFactor).toInt(),
                (height * scaleFactor).toInt(),
                true
            )
        } else {
            correctedBitmap
        }

        // Compress the bitmap to reduce file size
        val baos = ByteArrayOutputStream()
        var quality = 100
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)

        // Decrease quality iteratively until file size is under the target size
        val maxFileSizeKB = 700
        var imageBytes = baos.toByteArray()

        // Quality drops by 10 from 100, so there are at most ten re-encodes. The loop stops once
        // the JPEG is at most 716,800 bytes (700 × 1024). At quality 0 it stops anyway, even if
        // still larger.
        while (imageBytes.size > maxFileSizeKB * 1024 && quality > 0) {
            baos.reset()
            quality -= 10
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            imageBytes = baos.toByteArray()
        }

        // Save the image as a temporary file
        val resizedFile = File(context.cacheDir, "compressed_image.jpg")
        try {
            FileOutputStream(resizedFile).use { it.write(imageBytes) }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        // Return the compressed image URI
        return if (type == "GALLERY_PICK") {
            Uri.fromFile(resizedFile)
        } else if (type == "CAPTURED") {
            Uri.fromFile(resizedFile)
        } else {
            Unit
        }
    }


    fun correctImageOrientation(context: Context, imagePath: String, bitmap: Bitmap): Bitmap {
        val contentUri = Uri.parse(imagePath)
        val inputStream = context.contentResolver.openInputStream(contentUri)
        // If the stream cannot be opened, there is no EXIF data and the angle stays 0.
        val exif = inputStream?.let { ExifInterface(it) }
        var rotationAngle = 0

        exif?.let {
            val orientation = it.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            // Flipped and transposed orientations map to 0, so those images are left unrotated.
            rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }

        return if (rotationAngle != 0) {
            rotateImage(bitmap, rotationAngle.toFloat())
        } else {
            bitmap
        }
    }

    fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // With 90 or 270 degrees the output swaps width and height. The scaling step therefore
        // measures the upright image.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent) {
            if ("com.example.ACTION_SOMETHING" == intent.action) {
            }
        }
    }



    companion object {
    }
}
