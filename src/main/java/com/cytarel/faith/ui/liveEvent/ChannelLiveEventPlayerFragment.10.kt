package com.cytarel.faith.ui.liveEvent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.cytarel.faith.models.LiveEventDetailsModel
import com.cytarel.faith.webservice.ApiClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ChannelLiveEventPlayerFragment : Fragment() {

    private val areViewsEnabled: MutableLiveData<Boolean> = MutableLiveData()

    private fun getPhotoUploadUrlForCapturedPhoto(imageUri: Uri, width: Int, height: Int) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val channelsAPI = ApiClient.create()
        val note = "image-type".toRequestBody("text/plain".toMediaTypeOrNull())

        // Ensure the image URI is correctly processed
        val imgUri = resizeAndCompressImage(requireContext(), imageUri.toString(), "CAPTURED")

        // For "CAPTURED" the returned value is the Uri of the cache file, so the bytes read here
        // are the resized, recompressed JPEG rather than the original photo.
        requireContext().contentResolver.openInputStream(imgUri as Uri)?.let { inputStream ->
            val requestBody =
                inputStream.readBytes().toRequestBody("image/*".toMediaTypeOrNull())
            val fileToUpload = MultipartBody.Part.createFormData(
                "upload",
                "MyPhoto.jpg",
                requestBody
            )
            // The whole image is already in memory at this point, so the coroutine only sends the
            // request.
            lifecycleScope.launch(Dispatchers.IO) {
                uploadCapturedPhotoPart(
                    channelsAPI,
                    note,
                    fileToUpload,
                    this@ChannelLiveEventPlayerFragment,
                    height,
                    width
                )
            }
        } ?: run {
            Log.e("ImageUpload", "Unable to open input stream for URI: $imageUri")
        }
    }

    fun getPhotoUploadUrlForGif(imageUri: String?, width: Int, height: Int) {
        areViewsEnabled.value = false
        println("loadShortsApi called $imageUri")
        val channelsAPI = ApiClient.create()

        resizeAndCompressImage(requireContext(), imageUri.toString(), "GALLERY_PICK")

        val jsonObject = JsonObject()
        // The GIF is sent by its path as a JSON "url" field, not as file bytes.
        jsonObject.addProperty("url", imageUri)
        lifecycleScope.launch(Dispatchers.IO) {
            uploadGifPart(
                channelsAPI,
                jsonObject,
                this@ChannelLiveEventPlayerFragment,
                height,
                width
            )
        }
    }

    /**
     * Returns null when decoding fails or the file cannot be written.
     */
    fun resizeAndCompressImage(context: Context, imagePath: String, type: String): Any? {
        val originalBitmap = if (type == "GALLERY_PICK") {
            BitmapFactory.decodeFile(imagePath) ?: return null
        } else if (type == "CAPTURED") {
            val uri = Uri.parse(imagePath)
            val inputStream = context.contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream) ?: return null
        } else {
            BitmapFactory.decodeFile(imagePath)
        }

        // Only captured images are rotated, because BitmapFactory ignores EXIF orientation and
        // only this path has a content Uri to read EXIF from.
        val correctedBitmap =
            if (type == "CAPTURED") correctImageOrientation(context, imagePath, originalBitmap) else originalBitmap
        val width = correctedBitmap.width
        val height = correctedBitmap.height
        val maxDimension = 700f

        // Scale down so that the longer side is at most maxDimension
        val scaleFactor = when {
            width > height && width > maxDimension -> maxDimension / width
            height > width && height > maxDimension -> maxDimension / height
            height == width && height > maxDimension -> maxDimension / height
            else -> 1f
        }

        // With a 1400x1050 photo the factor is 700/1400 = 0.5, giving 700x525.
        val finalBitmap = if (scaleFactor < 1f) {
            Bitmap.createScaledBitmap(
                correctedBitmap, (width * scaleFactor).toInt(),
                (height * scaleFactor).toInt(), true
            )
        } else {
            correctedBitmap
        }

        val maxByteSize = 700 * 1024
        val outputStream = ByteArrayOutputStream()
        var quality = 100

        finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        var byteArray = outputStream.toByteArray()

        // Lower the JPEG quality step by step until the data fits in maxByteSize
        while (byteArray.size > maxByteSize && quality > 0) {
            // Clear the buffer so each attempt replaces the previous output instead of adding to
            // it, otherwise the size check would never pass.
            outputStream.reset()
            // Quality goes 100, 90, … 0, so there are at most ten retries; at 0 the loop stops
            // even if the data is still above 716800 bytes.
            quality -= 10
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            byteArray = outputStream.toByteArray()
        }

        // The fixed file name means each call overwrites the previous result in the cache
        // directory.
        val compressedFile = File(context.cacheDir, "compressed_image.jpg")
        try {
            FileOutputStream(compressedFile).use { fos ->
                fos.write(byteArray)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return when (type) {
            "GALLERY_PICK" -> Uri.fromFile(compressedFile)
            "CAPTURED" -> Uri.fromFile(compressedFile)
            else -> {}
        }
    }

    fun correctImageOrientation(
        context: Context,
        imagePath: String,
        bitmap: Bitmap
    ): Bitmap {
        val uri = Uri.parse(imagePath)
        val inputStream = context.contentResolver.openInputStream(uri)
        val exif = inputStream?.let { ExifInterface(it) }
        // If the stream cannot be opened, the orientation is null and the bitmap is returned
        // unchanged.
        val orientation = exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270f)
            else -> bitmap
        }
    }

    fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        // Rotating by 90 or 270 degrees swaps the width and height of the returned bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun Fragment.hideKeyboard() {
        // Does nothing when the fragment has no view or is not attached to an activity.
        view?.let { activity?.hideKeyboard(it) }
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun Fragment.observeKeyboardVisibility(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        val activity = requireActivity()
        val rootView = activity.window.decorView.rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                rootView,
                onKeyboardVisibilityChanged
            )
        )
    }

    fun checkPremium(tHome: LiveEventDetailsModel) {
        playVideo()
    }
}
