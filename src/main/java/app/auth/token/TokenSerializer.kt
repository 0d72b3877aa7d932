package app.auth.token

import Vf.G_2
import com.daldatia.data.token.AppleJWTAuthHeader
import com.daldatia.data.token.JWTAuthPayload
import com.squareup.moshi.internal.Util
import java.nio.charset.StandardCharsets

/**
 * Converts auth header and payload objects to JSON strings and byte arrays to and from Base64
 * text.
 */
class TokenSerializer(val moshi: G_2) {

    val serializers = Encoders()
    val encoder = Base64Encoder()
    val decoder = Base64Decoder()

    inner class Encoders {
        fun encodeAppleHeader(input: AppleJWTAuthHeader): String {
            return moshi.b(AppleJWTAuthHeader::class.java, Util.a, null).e(input)
        }
        fun encodeJwtPayload(input: JWTAuthPayload): String {
            return moshi.b(JWTAuthPayload::class.java, Util.a, null).e(input)
        }
    }

    class Base64Decoder {
        fun decode(bytesToDecode: ByteArray): ByteArray {
            var bytes = bytesToDecode
            val codec = yl.a_2(yl.b_2.f, 0, false)
            // Empty input is returned as the same array, and the codec is not run.
            if (bytes.size != 0) {
                val context = yl.b_2.a_2()
                codec.c(bytes, bytes.size, context)
                // A negative length marks the end of the input.
                codec.c(bytes, -1, context)
                // The output array is sized from context.c after both passes.
                val size = context.c
                val result = ByteArray(size)
                yl.b_2.b(result, size, context)
                bytes = result
            }
            return bytes
        }
    }

    class Base64Encoder {
        fun encode(bytesToEncode: ByteArray): String {
            var bytes = bytesToEncode
            yl.a_2.l
            // Empty input skips the size check and the codec and becomes an empty string.
            if (bytes.size != 0) {
                val codec = yl.a_2(yl.b_2.f, 0, true)
                // Four output characters per started group of three bytes. For example, 10 bytes
                // make 4 groups, which is 16 characters. The value is a Long so it can pass
                // Int.MAX_VALUE without overflow before the check below.
                var encodedLength = ((bytes.size + 2) / 3).toLong() * 4
                val lineLength = codec.b
                if (lineLength > 0) {
                    val lineLengthLong = lineLength.toLong()
                    // Adds codec.c once for every started block of codec.b characters. For
                    // example, 16 characters with codec.b = 76 is one block.
                    encodedLength += (encodedLength + lineLengthLong - 1L) / lineLengthLong * codec.c
                }
                // Rejected before any array is allocated, because a ByteArray cannot hold more
                // than Int.MAX_VALUE bytes.
                if (encodedLength > Int.MAX_VALUE) {
                    throw IllegalArgumentException("Input array too big, the output array would be bigger (" + encodedLength
                            + ") than the specified maximum size of 2147483647")
                }
                if (bytes.size != 0) {
                    val length = bytes.size
                    if (bytes.size != 0) {
                        val context = yl.b_2.a_2()
                        codec.d(bytes, length, context)
                        // A negative length marks the end of the input.
                        codec.d(bytes, -1, context)
                        val size = context.c - context.d
                        val result = ByteArray(size)
                        yl.b_2.b(result, size, context)
                        bytes = result
                    }
                }
            }
            // The encoded bytes are read as US-ASCII text.
            return String(bytes, StandardCharsets.US_ASCII)
        }
    }
}
