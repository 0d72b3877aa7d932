/*
 * Plugs a FormatConverter into Retrofit. For each request or response type Retrofit asks about, it
 * looks up a serializer in the format's serializers module and wraps it in the matching converter.
 * It never returns null, so a type with no serializer makes the lookup throw instead of falling
 * through to another factory.
 */
package serialization.converter

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import kotlinx.serialization.serializer

internal class SerializationConverterFactory
    (private val contentType: MediaType, val format: FormatConverter) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The lookup takes the reflected Java Type, so generic types such as List<Foo> resolve to
        // a matching serializer.
        val serializer = format.format.serializersModule.serializer(type)
        return RequestBodyConverter(
          contentType = contentType,
          serializer = serializer,
          format = format
        )
    }

    // contentType applies only to requests; responses are decoded whatever their content type.
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val serializer = format.format.serializersModule.serializer(type)
        return ResponseBodyConverter(
          dependency = serializer,
          format = format
        )
    }
}
