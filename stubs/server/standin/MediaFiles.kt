// Part of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had here: the
// small media files it serves, made here from their names with no download: solid-colour PNG
// images, animated GIFs, HLS playlists with one MPEG-TS segment (silent MPEG audio: Robolectric
// can't decode video), a minimal MP4 of silent MP3 frames, silent MP3 frames, WebVTT subtitles, PDFs and HTML pages.
package standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

object MediaFiles {
    /** A colour made from [seed], dark enough for white text on it. */
    fun colour(seed: String): Int {
        val hash = seed.hashCode()
        val r = 40 + (hash and 0x7F)
        val g = 40 + ((hash shr 8) and 0x7F)
        val b = 40 + ((hash shr 16) and 0x7F)
        return (r shl 16) or (g shl 8) or b
    }

    fun parseColour(hex: String): Int = hex.removePrefix("#").toInt(16)

    /** A [width] x [height] PNG in [rgb], with a band of a lighter shade across its lower third. */
    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val light = lighter(rgb)
        val raw = ByteArrayOutputStream()
        for (y in 0 until height) {
            raw.write(0)
            val colour = if (y >= height * 2 / 3) light else rgb
            repeat(width) { raw.write(colour shr 16 and 0xFF); raw.write(colour shr 8 and 0xFF); raw.write(colour and 0xFF) }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply {
            writeInt(width); writeInt(height); writeByte(8); writeByte(2); writeByte(0); writeByte(0); writeByte(0)
        } }.toByteArray())
        val deflater = Deflater(9).apply { setInput(raw.toByteArray()); finish() }
        val compressed = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer))
        chunk(out, "IDAT", compressed.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val crc = CRC32().apply { update(type.toByteArray()); update(data) }
        DataOutputStream(out).apply { writeInt(data.size); write(type.toByteArray()); write(data); writeInt(crc.value.toInt()) }
    }

    private fun lighter(rgb: Int): Int {
        fun up(c: Int) = c + (255 - c) / 3
        return (up(rgb shr 16 and 0xFF) shl 16) or (up(rgb shr 8 and 0xFF) shl 8) or up(rgb and 0xFF)
    }

    /** An animated GIF of [width] x [height] that shows each of [colours] in turn, looping. */
    fun gif(width: Int, height: Int, colours: List<Int>): ByteArray {
        val out = ByteArrayOutputStream()
        fun short(v: Int) { out.write(v and 0xFF); out.write(v shr 8 and 0xFF) }
        out.write("GIF89a".toByteArray())
        short(width); short(height)
        out.write(0xF1) // global colour table of 4 entries
        out.write(0); out.write(0)
        val table = (colours + List(4) { 0 }).take(4)
        table.forEach { out.write(it shr 16 and 0xFF); out.write(it shr 8 and 0xFF); out.write(it and 0xFF) }
        out.write(byteArrayOf(0x21, 0xFF.toByte(), 11) + "NETSCAPE2.0".toByteArray() + byteArrayOf(3, 1, 0, 0, 0))
        for (index in colours.indices.take(4)) {
            out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0)); short(50); out.write(0); out.write(0)
            out.write(0x2C); short(0); short(0); short(width); short(height); out.write(0)
            out.write(2) // LZW minimum code size
            val data = lzw(index, width * height)
            var at = 0
            while (at < data.size) {
                val n = minOf(255, data.size - at)
                out.write(n); out.write(data, at, n); at += n
            }
            out.write(0)
        }
        out.write(0x3B)
        return out.toByteArray()
    }

    // GIF's LZW: codes grow from 3 bits as the table fills, a clear code restarts it at 4096.
    private fun lzw(index: Int, pixels: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        var size = 3
        fun emit(code: Int) {
            buffer = buffer or (code shl bits); bits += size
            while (bits >= 8) { out.write(buffer and 0xFF); buffer = buffer ushr 8; bits -= 8 }
        }
        val clear = 4
        val end = 5
        val table = HashMap<Long, Int>()
        var next = 6
        emit(clear)
        var prefix = index
        for (i in 1 until pixels) {
            val key = (prefix.toLong() shl 8) or index.toLong()
            val known = table[key]
            if (known != null) { prefix = known; continue }
            emit(prefix)
            if (next < 4096) {
                table[key] = next++
                if (next > (1 shl size) && size < 12) size++
            } else {
                emit(clear); table.clear(); next = 6; size = 3
            }
            prefix = index
        }
        emit(prefix)
        emit(end)
        if (bits > 0) out.write(buffer and 0xFF)
        return out.toByteArray()
    }

    /** An HLS media playlist of one [seconds]-long segment named [segment]; a live one has no end. */
    fun playlist(segment: String, seconds: Int, live: Boolean, sequence: Long): ByteArray = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$seconds\n#EXT-X-MEDIA-SEQUENCE:$sequence\n")
        if (!live) append("#EXT-X-PLAYLIST-TYPE:VOD\n")
        append("#EXTINF:$seconds.0,\n$segment\n")
        if (!live) append("#EXT-X-ENDLIST\n")
    }.toByteArray()

    /**
     * An MPEG transport stream segment of [seconds] starting at [startSeconds]: a PAT, a PMT for one
     * MPEG audio stream and that stream's silent MP3 frames in one timed PES packet, so a player
     * learns its track, buffers and plays it through on its clock (no picture to decode).
     */
    fun transportStream(startSeconds: Long = 0, seconds: Int = 6): ByteArray {
        val out = ByteArrayOutputStream()
        val counters = IntArray(0x2000)
        fun packet(pid: Int, start: Boolean, payload: ByteArray) {
            val p = ByteArray(188) { 0xFF.toByte() }
            p[0] = 0x47; p[1] = ((if (start) 0x40 else 0) or (pid shr 8 and 0x1F)).toByte(); p[2] = (pid and 0xFF).toByte()
            p[3] = (0x10 or (counters[pid]++ and 0x0F)).toByte()
            payload.copyInto(p, 4)
            out.write(p)
        }
        fun section(body: ByteArray): ByteArray = byteArrayOf(0) + body + crc32Mpeg(body).let {
            byteArrayOf((it shr 24).toByte(), (it shr 16).toByte(), (it shr 8).toByte(), it.toByte())
        }
        val pat = section(byteArrayOf(0x00, 0xB0.toByte(), 13, 0x00, 0x01, 0xC1.toByte(), 0, 0, 0x00, 0x01, 0xF0.toByte(), 0x00))
        val pmt = section(byteArrayOf(0x02, 0xB0.toByte(), 18, 0x00, 0x01, 0xC1.toByte(), 0, 0,
            0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00, 0x03, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00))
        packet(0x0000, true, pat)
        packet(0x1000, true, pmt)
        val pts = (startSeconds + 1) * 90000
        val pes = byteArrayOf(0, 0, 1, 0xC0.toByte(), 0, 0, 0x80.toByte(), 0x80.toByte(), 5,
            (0x21 or ((pts shr 29) and 0x0E).toInt()).toByte(), (pts shr 22).toByte(), (((pts shr 14) and 0xFE) or 1).toByte(),
            (pts shr 7).toByte(), (((pts shl 1) and 0xFE) or 1).toByte()) + mp3(seconds)
        val whole = pes.size / 184 * 184
        for (at in 0 until whole step 184) packet(0x100, at == 0, pes.copyOfRange(at, at + 184))
        return out.toByteArray()
    }

    private fun crc32Mpeg(data: ByteArray): Int {
        var crc = -1
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc and Int.MIN_VALUE != 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }

    /**
     * A minimal MP4 of [seconds]: one track of silent MP3 frames (a movie with no track has no
     * length for a player, so it ends the moment it is prepared).
     */
    fun mp4(seconds: Int): ByteArray {
        fun box(type: String, body: ByteArray): ByteArray =
            ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(8 + body.size); write(type.toByteArray()); write(body) } }.toByteArray()
        fun body(write: DataOutputStream.() -> Unit): ByteArray = ByteArrayOutputStream().also { DataOutputStream(it).write() }.toByteArray()
        val identity = intArrayOf(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000)
        val ftyp = box("ftyp", "isom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2mp41".toByteArray())
        val mvhd = body {
            writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(seconds * 1000)
            writeInt(0x00010000); writeShort(0x0100); writeShort(0); writeInt(0); writeInt(0)
            identity.forEach { v -> writeInt(v) }
            repeat(6) { writeInt(0) }
            writeInt(2)
        }
        val audio = mp3(seconds)
        val frames = audio.size / 417
        fun moov(dataOffset: Int): ByteArray {
            val tkhd = body {
                writeInt(7); writeInt(0); writeInt(0); writeInt(1); writeInt(0); writeInt(seconds * 1000)
                writeLong(0); writeShort(0); writeShort(0); writeShort(0x0100); writeShort(0)
                identity.forEach { v -> writeInt(v) }
                writeInt(0); writeInt(0)
            }
            val mdhd = body { writeInt(0); writeInt(0); writeInt(0); writeInt(44100); writeInt(frames * 1152); writeShort(0x55C4); writeShort(0) }
            val hdlr = body { writeInt(0); writeInt(0); write("soun".toByteArray()); repeat(3) { writeInt(0) }; writeByte(0) }
            val entry = box(".mp3", body {
                repeat(6) { writeByte(0) }; writeShort(1); writeLong(0)
                writeShort(2); writeShort(16); writeInt(0); writeInt(44100 shl 16)
            })
            val stbl = box("stbl",
                box("stsd", body { writeInt(0); writeInt(1); write(entry) }) +
                box("stts", body { writeInt(0); writeInt(1); writeInt(frames); writeInt(1152) }) +
                box("stsc", body { writeInt(0); writeInt(1); writeInt(1); writeInt(frames); writeInt(1) }) +
                box("stsz", body { writeInt(0); writeInt(417); writeInt(frames) }) +
                box("stco", body { writeInt(0); writeInt(1); writeInt(dataOffset) }))
            val trak = box("trak", box("tkhd", tkhd) + box("mdia", box("mdhd", mdhd) + box("hdlr", hdlr) + box("minf", stbl)))
            return box("moov", box("mvhd", mvhd) + trak)
        }
        val moov = moov(ftyp.size + moov(0).size + 8)
        return ftyp + moov + box("mdat", audio)
    }

    /** [seconds] of silence as MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz). */
    fun mp3(seconds: Int): ByteArray {
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0x64 }
        val out = ByteArrayOutputStream()
        repeat(seconds * 38) { out.write(frame) }
        return out.toByteArray()
    }

    /** WebVTT subtitles: one cue of [seconds] for each of [lines], in turn. */
    fun vtt(lines: List<String>, seconds: Int = 5): ByteArray = buildString {
        append("WEBVTT\n")
        lines.forEachIndexed { i, line ->
            append("\n${i + 1}\n${time(i * seconds)} --> ${time((i + 1) * seconds)}\n$line\n")
        }
    }.toByteArray()

    private fun time(s: Int) = "%02d:%02d:%02d.000".format(s / 3600, s / 60 % 60, s % 60)

    /** A PDF with one A5 page for each of [pages], each showing its text. */
    fun pdf(pages: List<String>): ByteArray {
        val objects = mutableListOf<String>()
        val pageCount = pages.size
        // 1 catalog, 2 pages, 3 font, then page and content pairs
        objects += "<< /Type /Catalog /Pages 2 0 R >>"
        objects += "<< /Type /Pages /Count $pageCount /Kids [${(0 until pageCount).joinToString(" ") { "${4 + it * 2} 0 R" }}] >>"
        objects += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        pages.forEachIndexed { i, text ->
            val safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").filter { it.code in 32..126 }
            val stream = "BT /F1 16 Tf 40 500 Td ($safe) Tj ET\nBT /F1 10 Tf 40 40 Td (Page ${i + 1} of $pageCount) Tj ET"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + i * 2} 0 R >>"
            objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            val at = out.length
            out.append("${i + 1} 0 obj\n$body\nendobj\n")
            at
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** A plain HTML page with [title] and [paragraphs]. */
    fun page(title: String, paragraphs: List<String>, extra: String = ""): String =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>$title</title></head><body><h1>$title</h1>" + paragraphs.joinToString("") { "<p>$it</p>" } + extra + "</body></html>"
}
