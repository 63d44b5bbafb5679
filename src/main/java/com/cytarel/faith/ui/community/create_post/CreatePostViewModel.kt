/*
 * Backs a community post-creation screen: it loads channels from the Firebase Realtime Database,
 * uploads images and GIFs through the REST client, and writes a finished post back to Firebase.
 * Every result is published through private MutableStateFlows, each exposed as a read-only
 * StateFlow for the UI to collect. Each upload switches to the IO dispatcher for the network call
 * and back to Main to publish the result. The channel list, the media items and the GIF items are
 * kept apart, so the caller gathers them into a PostDataCommunity before calling uploadPost.
 */
package com.cytarel.faith.ui.community.create_post

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonObject
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.ui.community.dto.ChannelsData
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.ui.community.dto.ImageUploadResponse
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class CreatePostViewModel : ViewModel() {

    /**
     * Stays empty until fetchChannels gets its reply, and each reply replaces it as a whole.
     */
    private val _channelList = MutableStateFlow<List<ChannelsData>>(emptyList())
    val channelList: StateFlow<List<ChannelsData>> = _channelList.asStateFlow()

    /**
     * Stays null until selectChannel sets it, and nothing in this class reads it.
     */
    private val _selectedChannel = MutableStateFlow<ChannelsData?>(null)
    val selectedChannel: StateFlow<ChannelsData?> = _selectedChannel

    fun selectChannel(channel: ChannelsData) {
        _selectedChannel.value = channel
    }

    /**
     * Returns the first channel with an exact name match, or null when none matches or the
     * channels have not loaded yet.
     */
    fun getChannelByName(name: String): ChannelsData? {
        return _channelList.value.find { it.name == name }
    }

    // Status of the image upload, carrying the uploaded media on success
    sealed class ImageUploadStatus {
        object Idle : ImageUploadStatus()
        object Loading : ImageUploadStatus()
        /**
         * An empty list here can also mean no paths were given, since uploadAllImages reports
         * Success(emptyList()) for that case without any network call.
         */
        data class Success(val mediaItems: List<CommunityMedia>) : ImageUploadStatus()
        data class Error(val message: String) : ImageUploadStatus()
    }

    private val _uploadStatus = MutableStateFlow<ImageUploadStatus>(ImageUploadStatus.Idle)
    val uploadStatus: StateFlow<ImageUploadStatus> = _uploadStatus.asStateFlow()

    /**
     * Shared by both the image and the GIF uploads, and each one sets it back to false when its
     * own request ends.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Uploaded images as media items
    private val _mediaItems = MutableStateFlow<List<CommunityMedia>>(emptyList())
    val mediaItems: StateFlow<List<CommunityMedia>> = _mediaItems.asStateFlow()


    /**
     * Reads the "categories" node once, with no live updates, so calling it again is the only way
     * to refresh the list.
     */
    fun fetchChannels() {
        val ref = FirebaseDatabase.getInstance().getReference("categories")
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val list = mutableListOf<ChannelsData>()

                for (child in snapshot.children) {
                    val channel = child.getValue(ChannelsData::class.java)
                    val key = child.key

                    // Skips children that fail to map or are unpublished: of three children where
                    // one has published = 0, the list gets two.
                    if (channel != null && channel.published == 1 && key != null) {
                        // The Firebase child key becomes channelId, since that value is read from
                        // the snapshot key rather than from the stored fields.
                        val channelWithKey = channel.copy(channelId = key)
                        list.add(channelWithKey)
                    }
                }

                _channelList.value = list
            }

            // When the read is cancelled, the previous list stays as it was.
            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    /**
     * Writes the post under a key that Firebase generates on the client, and returns without
     * writing if no key is produced.
     */
    fun uploadPost(postData: PostDataCommunity) {
        val postsRef = FirebaseDatabase.getInstance().getReference("posts")

        // Generate a unique ID for the post
        val postId = postsRef.push().key ?: return

        // Maps each field to the short key stored in the database, so the names here must match
        // what readers of "posts" expect.
        val postMap = hashMapOf(
            "type" to postData.type,
            "content" to postData.content,
            "poll" to postData.poll,
            "media" to postData.media,
            "gif" to postData.gif,
            "crt" to postData.crt,
            "upd" to postData.upd,
            "uid" to postData.uid,
            "cDis" to postData.cDis,
            "del" to postData.del,
            "lc" to postData.lc,
            "cc" to postData.cc,
            "cat" to postData.cat,
            "sc" to postData.sc,
            "blkCmt" to postData.blkCmt,
            "blkView" to postData.blkView
        )

        // The screen has closed by the time the write ends, so a refused write is told through
        // the application's context.
        postsRef.child(postId).setValue(postMap)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
                Toast.makeText(TemplateApplication.currentContext, LanguageChanges.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
    }
    /**
     * Uploads every existing file in one multipart request and reports the outcome through
     * uploadStatus, and on success through mediaItems as well.
     */
    fun uploadAllImages(imagePaths: List<String>) {
        // Returns at once without setting isLoading or making a network call.
        if (imagePaths.isEmpty()) {
            _uploadStatus.value = ImageUploadStatus.Success(emptyList())
            return
        }

        // Start loading
        _isLoading.value = true
        // Both flows are set on the calling thread before the coroutine starts, so the UI sees
        // Loading straight away.
        _uploadStatus.value = ImageUploadStatus.Loading

        // The file checks and the blocking network call run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiService = ApiClient.create()

                val fileParts = mutableListOf<MultipartBody.Part>()

                for (path in imagePaths) {
                    val file = File(path)
                    // Paths that don't exist are dropped without notice, so two paths with one
                    // missing upload a single file.
                    if (file.exists()) {
                        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                        // The file name is used as both the form field name and the file name of
                        // the part.
                        val body = MultipartBody.Part.createFormData(file.name, file.name, requestFile)
                        fileParts.add(body)
                    }
                }

                // Reached only when every given path was missing.
                if (fileParts.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        _isLoading.value = false
                        _uploadStatus.value = ImageUploadStatus.Error("No valid images to upload")
                    }
                    return@launch
                }

                // A fixed plain-text caption part sent with every image request.
                val caption = "image-upload".toRequestBody("text/plain".toMediaTypeOrNull())
                // These header values are read again for each call, so changes to the stored
                // preferences apply to the next upload.
                val token = GlobalAccessUtils.getAccessToken()
                val userId = SharedPreferenceUtility.getUserId()
                val country = SharedPreferenceUtility.getCountryCode()
                val publisherId = SharedPreferenceUtility.getPublisher_id()
                val platform = "android-phone"
                val adChannel = SharedPreferenceUtility.getAdvertisingId()
                val ipAddress = SharedPreferenceUtility.getIpAddress()
                val channelId = SharedPreferenceUtility.getChannelId()
                val appVersion = "21.0.0"
                val userAgent = SharedPreferenceUtility.getUserAgent()

                val response = apiService.getPhotoUploadCommunityUrlApi(
                    caption,
                    fileParts,
                    token,
                    userId,
                    country,
                    publisherId,
                    platform,
                    adChannel,
                    ipAddress,
                    channelId,
                    appVersion,
                    userAgent
                )

                // State is published on Main, after isLoading is cleared, whichever branch
                // follows.
                withContext(Dispatchers.Main) {
                    _isLoading.value = false

                    // A successful HTTP reply with a missing body and a failed or null response
                    // both give the same network error message.
                    if (response != null && response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.success) {
                                Log.d("ImageUpload", "Upload successful: ${body.message}")
                                // Process the response and create MediaItems
                                val mediaItemsList = processUploadedImagesWithSequentialIds(body)
                                // processUploadedImagesWithSequentialIds has already replaced
                                // mediaItems before this status is set.
                                _uploadStatus.value = ImageUploadStatus.Success(mediaItemsList)
                            } else {
                                Log.e("ImageUpload", "Upload failed: ${body.message}")
                                _uploadStatus.value = ImageUploadStatus.Error(body.message ?: "Unknown error")
                            }
                        } else {
                            Log.e("ImageUpload", "Error response: ${response.message() ?: "Unknown error"}")
                            _uploadStatus.value = ImageUploadStatus.Error("Network error while uploading images")
                        }
                    } else {
                        Log.e("ImageUpload", "Error response: ${response?.message() ?: "Unknown error"}")
                        _uploadStatus.value = ImageUploadStatus.Error("Network error while uploading images")
                    }
                }

            } catch (e: Exception) {
                // Any exception thrown while building the request, during the call or while
                // processing the reply ends up here as an Error status.
                Log.e("ImageUpload", "Exception during upload", e)
                withContext(Dispatchers.Main) {
                    _isLoading.value = false
                    _uploadStatus.value = ImageUploadStatus.Error("Connection issue during upload: ${e.message}")
                }
            }
        }
    }
    /**
     * Turns the upload reply into one image media item for each returned file, using the file path
     * as its url.
     */
    private fun processUploadedImagesWithSequentialIds(response: ImageUploadResponse): List<CommunityMedia> {
        val mediaItemList = mutableListOf<CommunityMedia>()

        // Flattens in reply order, so two uploads with 2 and 1 files give 3 items, and a null data
        // or files list adds none.
        response.data?.forEach { upload ->
            upload.files?.forEach { file ->
                val path = file.path
                Log.d("ImageUpload", "Adding media item with URL: $path")

                val mediaItem = CommunityMedia(
                    type = "image",
                    url = path
                )
                mediaItemList.add(mediaItem)
            }
        }

        // Replaces the earlier items instead of adding to them, so each successful upload leaves
        // only its own images.
        _mediaItems.value = mediaItemList
        Log.d("ImageUpload", "Total media items after processing: ${mediaItemList.size}")

        return mediaItemList
    }



    // Uploads a GIF by URL and keeps the first returned file path as the GIF item
    fun uploadGifFromUrl(gifUrl: String, width: Int, height: Int) {
        // Shares isLoading with the image upload but reports through its own gifUploadStatus.
        _isLoading.value = true
        _gifUploadStatus.value = GifUploadStatus.Loading

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiService = ApiClient.create()

                // The request body is a JSON object whose only property is "url".
                val jsonRequest = JsonObject().apply {
                    addProperty("url", gifUrl)
                }

                val token = GlobalAccessUtils.getAccessToken()
                val userId = SharedPreferenceUtility.getUserId()
                val country = SharedPreferenceUtility.getCountryCode()
                val publisherId = SharedPreferenceUtility.getPublisher_id()
                val platform = "android-phone"
                val adChannel = SharedPreferenceUtility.getAdvertisingId()
                val ipAddress = SharedPreferenceUtility.getIpAddress()
                val channelId = SharedPreferenceUtility.getChannelId()
                val appVersion = "21.0.0"
                val userAgent = SharedPreferenceUtility.getUserAgent()

                val response = apiService.getGifUploadCommunityUrlApi(
                    jsonRequest,  // Pass JsonObject directly
                    token,
                    userId,
                    country,
                    publisherId,
                    platform,
                    adChannel,
                    ipAddress,
                    channelId,
                    appVersion,
                    userAgent
                )

                withContext(Dispatchers.Main) {
                    _isLoading.value = false

                    // A null body is treated like a failed response and gives the network error.
                    if (response != null && response.isSuccessful && response.body() != null) {
                        val body = response.body()!!
                        if (body.success) {
                            Log.d("GifUpload", "GIF URL upload successful")

                            // Build the GIF item from the first uploaded file
                            val gifItem = listOf(
                                CommunityGif(
                                    width = width.toLong(),
                                    height = height.toLong(),
                                    url = body.data[0].files!![0]?.path
                                )
                            )

                            // Holds only the first file of the first upload entry, sized with the
                            // width and height the caller passed in.
                            _gifItems.value = gifItem

                            _gifUploadStatus.value = GifUploadStatus.Success(gifItem)
                        } else {
                            _gifUploadStatus.value = GifUploadStatus.Error(
                                body.message ?: "Unknown error"
                            )
                        }
                    } else {
                        _gifUploadStatus.value = GifUploadStatus.Error("Network error while uploading GIF URL")
                    }
                }

            } catch (e: Exception) {
                Log.e("GifUpload", "Exception during GIF URL upload", e)
                withContext(Dispatchers.Main) {
                    _isLoading.value = false
                    _gifUploadStatus.value = GifUploadStatus.Error("Connection issue: ${e.message}")
                }
            }
        }
    }

    /**
     * Clear all media items and reset status
     */
    fun clearMediaItems() {
        // Leaves the GIF state alone and does not stop an upload in progress, which can set
        // mediaItems again when it ends.
        _mediaItems.value = emptyList()
        _uploadStatus.value = ImageUploadStatus.Idle
    }

    // GIF upload status tracking
    sealed class GifUploadStatus {
        object Idle : GifUploadStatus()
        object Loading : GifUploadStatus()
        data class Success(val gifItems: List<CommunityGif>) : GifUploadStatus()
        data class Error(val message: String) : GifUploadStatus()
    }

    /**
     * Declared after the methods that use it, but Kotlin sets every property during construction,
     * so it exists before any upload starts.
     */
    private val _gifUploadStatus = MutableStateFlow<GifUploadStatus>(GifUploadStatus.Idle)
    val gifUploadStatus: StateFlow<GifUploadStatus> = _gifUploadStatus.asStateFlow()

    /**
     * Each successful GIF upload replaces this with a list of one item.
     */
    private val _gifItems = MutableStateFlow<List<CommunityGif>>(emptyList())
    val gifItems: StateFlow<List<CommunityGif>> = _gifItems.asStateFlow()

}
