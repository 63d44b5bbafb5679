// Uploads area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: the photos and GIFs the app posts with comments and community posts. comments/image and
// post/image take a multipart body (a description part and one or more image parts); comments/gif
// and post/gif take {"url"} of a GIF and copy it (only GIFs this stand-in serves can be copied:
// there is no other host here). Each file is kept and served back under /media/uploads/; the
// answers give its address (comments: data; posts: data[].files[].path).
package standin

import java.util.UUID

object Uploads : Area {
    private const val MAX_BYTES = 10 * 1024 * 1024

    override fun register(routes: Routes) {
        routes.post("comments/image") { call ->
            val user = call.user()
            val images = images(call)
            val paths = images.map { store(user, "comments", it.bytes, type(it.bytes)!!) }
            json(mapOf("success" to true, "message" to "${paths.size} image(s) uploaded", "data" to PlatformStandIn.address(paths.first())))
        }

        routes.post("comments/gif") { call ->
            val user = call.user()
            val path = store(user, "comments", gifOf(call), "image/gif")
            json(mapOf("success" to true, "message" to "GIF uploaded", "data" to PlatformStandIn.address(path)))
        }

        routes.post("post/image") { call ->
            val user = call.user()
            val images = images(call)
            val data = images.map { part ->
                val type = type(part.bytes)!!
                val address = PlatformStandIn.address(store(user, "posts", part.bytes, type))
                mapOf("fieldname" to part.name, "type" to type, "url" to address,
                    "files" to listOf(mapOf("filename" to (part.filename ?: part.name), "path" to address)))
            }
            json(mapOf("success" to true, "message" to "${data.size} image(s) uploaded", "data" to data))
        }

        routes.post("post/gif") { call ->
            val user = call.user()
            val address = PlatformStandIn.address(store(user, "posts", gifOf(call), "image/gif"))
            json(mapOf("success" to true, "message" to "GIF uploaded",
                "data" to listOf(mapOf("files" to listOf(mapOf("filename" to address.substringAfterLast('/'), "path" to address))))))
        }
    }

    /** The upload kept at [path], as an answer, or null when there is none. */
    fun stored(path: String): Answer? {
        val upload = PlatformStandIn.sharedMap<String, Map<String, Any>>("uploads")[path] ?: return null
        return Answer(200, upload["bytes"] as ByteArray, upload["type"] as String)
    }

    /** For tests: every upload, by its path, with the id of the user who sent it. */
    fun uploads(): Map<String, Int> = PlatformStandIn.sharedMap<String, Map<String, Any>>("uploads").mapValues { it.value["user"] as Int }

    private fun images(call: Call): List<Part> {
        val files = call.parts().filter { it.filename != null || (it.type?.startsWith("image/") == true) }
        if (files.isEmpty()) throw Refused(400, "No image was sent")
        files.forEach {
            if (it.bytes.size > MAX_BYTES) throw Refused(413, "${it.filename ?: it.name} is larger than 10 MB")
            if (type(it.bytes) == null) throw Refused(415, "${it.filename ?: it.name} is not a PNG, JPEG, GIF or WebP image")
        }
        return files
    }

    private fun gifOf(call: Call): ByteArray {
        val url = call.json()["url"]?.takeIf { !it.isJsonNull }?.asString ?: throw Refused(400, "url is required")
        val path = PlatformStandIn.pathOf(url) ?: throw Refused(422, "Only GIFs this platform serves can be copied")
        val answer = stored(path) ?: runCatching { Media.file(path) }.getOrNull() ?: throw Refused(404, "No GIF at $url")
        if (type(answer.bytes) != "image/gif") throw Refused(415, "$url is not a GIF")
        return answer.bytes
    }

    /** The image type [bytes] start with, or null when they are no image. */
    private fun type(bytes: ByteArray): String? {
        fun starts(vararg b: Int) = bytes.size >= b.size && b.indices.all { bytes[it] == b[it].toByte() }
        return when {
            starts(0x89, 'P'.code, 'N'.code, 'G'.code) -> "image/png"
            starts(0xFF, 0xD8, 0xFF) -> "image/jpeg"
            starts('G'.code, 'I'.code, 'F'.code, '8'.code) -> "image/gif"
            bytes.size > 12 && starts('R'.code, 'I'.code, 'F'.code, 'F'.code) && String(bytes, 8, 4) == "WEBP" -> "image/webp"
            else -> null
        }
    }

    private fun store(user: User, kind: String, bytes: ByteArray, type: String): String {
        val extension = type.substringAfter('/').replace("jpeg", "jpg")
        val path = "/media/uploads/$kind/${UUID.randomUUID()}.$extension"
        PlatformStandIn.sharedMap<String, Map<String, Any>>("uploads")[path] = mapOf("bytes" to bytes, "type" to type, "user" to user.id)
        return path
    }
}
