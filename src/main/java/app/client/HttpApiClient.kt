package app.client

import Pi.j0_2
import com.aallam.openai.api.exception.OpenAIError
import openai.error.a_2
import openai.error.b_2
import openai.error.c_2
import openai.error.h_2
import openai.error.i_2
import openai.error.j_2
import openai.error.k_2
import openai.error.l_2
import openai.error.m_2
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import java.io.IOException
import java.util.concurrent.CancellationException

internal class HttpApiClient(
  val client: HttpClient
) : AutoCloseable {

  /**
   * The error body is read as OpenAIError before mapping. Statuses 400, 404, 415 and 409 share one
   * mapping, and any status not listed falls through to m_2.
   */
  suspend fun mapHttpError(e: ResponseException): Throwable {
    val apiError = e.response.body<OpenAIError>()
    return when (e.response.status.value) {
      400, 404, 415, 409 -> c_2(apiError, e)
      401 -> a_2(apiError, e)
      403 -> k_2(apiError, e)
      429 -> l_2(apiError, e)
      else  -> m_2(apiError, e)
    }
  }

  suspend fun <T> executeRequest(
    info: TypeInfo,
    block: suspend HttpClient.() -> HttpResponse
  ): T = try {
    // The body is decoded inside the try, so decoding failures are mapped as well.
    client.block().body(info)
  } catch (e: CancellationException) {
    // cancellation is passed on unchanged
    throw e
  } catch (e: Exception) {
    // Branches are tried in order, so the timeout types must stay ahead of the broader IOException
    // branch.
    throw when (e) {
      is ResponseException -> mapHttpError(e)
      is j0_2 -> i_2(e.d, e)
      is HttpRequestTimeoutException, is Oi.b_2, is Oi.a_2 -> j_2(e)
      is IOException -> b_2(e)
      else -> h_2(e.message, e)
    }
  }

  override fun close() = client.close()
}
