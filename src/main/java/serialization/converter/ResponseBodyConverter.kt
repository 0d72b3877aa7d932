/*
 * A Retrofit response converter that decodes a body with a stored serializer and FormatConverter,
 * both held as Any and cast back at conversion time.
 */
package serialization.converter

import app.core.AppEnvironment
import app.insets.AppDependencies
import kotlinx.serialization.KSerializer
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

internal class ResponseBodyConverter(
  val dependency: Any, val format: Any
) : Converter<ResponseBody, Any?> {

  constructor(
    appDependencies: AppDependencies,
    environment: AppEnvironment
  ) : this(dependency = appDependencies, format = environment)

  @Throws(IOException::class)
  override fun convert(value: ResponseBody): Any? {
    // This relies on dependency being a KSerializer and format a FormatConverter, which is what
    // the factory supplies.
    return (format as FormatConverter).deserialize(dependency as KSerializer<Any?>, value)
  }
}
