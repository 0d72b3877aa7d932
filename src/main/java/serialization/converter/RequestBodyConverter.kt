/*
 * A Retrofit request converter that passes each outgoing value, with its serializer and content
 * type, to a FormatConverter for encoding.
 */
package serialization.converter

import kotlinx.serialization.KSerializer
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val serializer: KSerializer<T>,
    private val format: FormatConverter
) : Converter<T, RequestBody> {

    /**
     * The cast widens the serializer to fit FormatConverter's untyped signature.
     */
    override fun convert(value: T): RequestBody =
        format.serialize(contentType, serializer as KSerializer<Any?>, value)
}
