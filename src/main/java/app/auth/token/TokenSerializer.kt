/*
 * Builds JSON for an AppleJWTAuthHeader or JWTAuthPayload through the given Moshi, and converts
 * bytes to and from Base64 text with commons-codec. The helpers keep no state between calls, and
 * only Encoders reads moshi.
 */
package app.auth.token

import com.squareup.moshi.Moshi as G_2
import com.daldatia.data.token.AppleJWTAuthHeader
import com.daldatia.data.token.JWTAuthPayload
import com.squareup.moshi.internal.Util
import java.nio.charset.StandardCharsets
import org.apache.commons.codec.binary.Base64

class TokenSerializer(val moshi: G_2) {

    val serializers = Encoders()
    val encoder = Base64Encoder()
    val decoder = Base64Decoder()

    inner class Encoders {
        fun serializeHeader(input: AppleJWTAuthHeader): String {
            // An adapter without qualifier annotations is requested on every call.
            return moshi.adapter<AppleJWTAuthHeader>(AppleJWTAuthHeader::class.java, Util.NO_ANNOTATIONS, null).toJson(input)
        }
        fun serializePayload(input: JWTAuthPayload): String {
            return moshi.adapter<JWTAuthPayload>(JWTAuthPayload::class.java, Util.NO_ANNOTATIONS, null).toJson(input)
        }
    }

    class Base64Decoder {
        fun decode(bytesToDecode: ByteArray): ByteArray {
            var bytes = bytesToDecode
            val codec = Base64(0)
            // Empty input is returned unchanged, as the same array.
            if (bytes.size != 0) {
                val result = codec.decode(bytes)
                bytes = result
            }
            return bytes
        }
    }

    class Base64Encoder {
        fun encode(bytesToEncode: ByteArray): String {
            var bytes = bytesToEncode
            if (bytes.size != 0) {
                // URL-safe mode writes '-' and '_' and no '=' padding, so 5 bytes become 7
                // characters; the decoder accepts either alphabet.
                val codec = Base64(0, null, true)
                // Padded upper bound computed as a Long so the multiplication cannot overflow: 5
                // bytes give ((5+2)/3)*4 = 8.
                var encodedLength = ((bytes.size + 2) / 3).toLong() * 4
                if (encodedLength > Int.MAX_VALUE) {
                    throw IllegalArgumentException("Input array too big, the output array would be bigger (" + encodedLength
                            + ") than the specified maximum size of 2147483647")
                }
                if (bytes.size != 0) {
                    if (bytes.size != 0) {
                        val result = codec.encode(bytes)
                        bytes = result
                    }
                }
            }
            // Empty input skips the codec and yields an empty string.
            return String(bytes, StandardCharsets.US_ASCII)
        }
    }
}
