package app.http

import java.io.IOException
import okhttp3.Headers
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

/**
 * Holds one cached response's metadata; writeTo emits the exact line layout the BufferedSource
 * constructor reads back.
 */
class CacheEntry {

    // Values derived from the stored headers, computed on first access
    val lazyUrl = lazy(LazyThreadSafetyMode.NONE) { responseHeaders["Content-Location"] }
    val lazyRequestMethod = lazy(LazyThreadSafetyMode.NONE) { responseHeaders["Access-Control-Request-Method"] }

    val sentRequestMillis: Long
    val receivedResponseMillis: Long
    val hasHandshake: Boolean
    val responseHeaders: Headers

    /**
     * Field order must match writeTo. A line with no newline before the end of input, or a
     * non-numeric line, throws, so no entry is built.
     */
    constructor(source: BufferedSource) {
        sentRequestMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        receivedResponseMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        // writeTo stores the flag as 1 or 0, and any positive value reads as true.
        hasHandshake = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0
        val size = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
        val assembler = Headers.Builder()
        for (i in 0 until size) {
            val line = source.readUtf8LineStrict(Long.MAX_VALUE)
            val colonIndex = line.indexOf(':')
            // The name is split at the first colon, so "Content-Type: text/html" gives name
            // "Content-Type" and the rest as value.
            require(colonIndex != -1) { "Unexpected header: $line" }
            val name = line.substring(0, colonIndex).trim().toString()
            val value = line.substring(colonIndex + 1)
            assembler.addUnsafeNonAscii(name, value)
        }
        responseHeaders = assembler.build()
    }

    constructor(response: Response) {
        sentRequestMillis = response.sentRequestAtMillis
        receivedResponseMillis = response.receivedResponseAtMillis
        hasHandshake = response.handshake != null
        responseHeaders = response.headers
    }

    @Throws(IOException::class)
    fun writeTo(sink: BufferedSink) {
        sink.writeDecimalLong(sentRequestMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(if (hasHandshake) 1L else 0L)
        sink.writeByte('\n'.code)
        val headers = responseHeaders
        // The count comes before the header lines so the reader knows how many lines to consume.
        sink.writeDecimalLong(headers.size.toLong())
        sink.writeByte('\n'.code)
        val count = headers.size
        for (i in 0 until count) {
            sink.writeUtf8(headers.name(i))
            sink.writeUtf8(": ")
            sink.writeUtf8(headers.value(i))
            sink.writeByte('\n'.code)
        }
    }
}
