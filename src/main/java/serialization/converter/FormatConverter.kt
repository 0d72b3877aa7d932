/*
 * Defines how a kotlinx.serialization string format turns OkHttp response bodies into objects and
 * objects into request bodies. StringFormatConverter is the concrete implementation, backed by a
 * Json instance.
 */
package serialization.converter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.IOException

abstract class FormatConverter {
    abstract val format: StringFormat

    @Throws(IOException::class)
    abstract fun deserialize(serializer: KSerializer<Any?>, body: ResponseBody): Any?
    abstract fun serialize(contentType: MediaType, serializer: KSerializer<Any?>, value: Any?): RequestBody

    class StringFormatConverter(format: Json) : FormatConverter() {
        override val format: StringFormat = format

        @Throws(IOException::class)
        override fun deserialize(serializer: KSerializer<Any?>, body: ResponseBody): Any? {
            // body.string() reads the whole body into memory, and a body can be read only once.
            val string = body.string()
            return format.decodeFromString(serializer, string)
        }

        override fun serialize(contentType: MediaType, serializer: KSerializer<Any?>, value: Any?): RequestBody {
            val string = format.encodeToString(serializer, value)
            // The caller's content type is attached unchanged to the encoded text.
            return RequestBody.create(contentType, string)
        }
    }

}
