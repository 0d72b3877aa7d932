/*
 * Wraps a Ktor HttpClient so that a caller's request block is run and its body is decoded to the
 * requested type, with any failure rethrown as one of the OpenAI client's exception types.
 * executeRequest runs the block and, on an HTTP error response, hands off to mapHttpError, which
 * reads the error body and picks an exception by status code. Closing the wrapper closes the
 * client.
 */
package app.client

import com.aallam.openai.api.exception.AuthenticationException
import com.aallam.openai.api.exception.GenericIOException
import com.aallam.openai.api.exception.InvalidRequestException
import com.aallam.openai.api.exception.OpenAIError
import com.aallam.openai.api.exception.OpenAIHttpException
import com.aallam.openai.api.exception.OpenAIServerException
import com.aallam.openai.api.exception.OpenAITimeoutException
import com.aallam.openai.api.exception.PermissionException
import com.aallam.openai.api.exception.RateLimitException
import com.aallam.openai.api.exception.UnknownAPIException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.ServerResponseException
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
   * mapping, and any status not listed falls through to UnknownAPIException.
   */
  suspend fun mapHttpError(e: ResponseException): Throwable {
    val apiError = e.response.body<OpenAIError>()
    val status = e.response.status.value
    // For example a 422 matches no branch and becomes UnknownAPIException, while a 404 becomes
    // InvalidRequestException; the decoded error body is attached in every case.
    return when (status) {
      400, 404, 415, 409 -> InvalidRequestException(status, apiError, e)
      401 -> AuthenticationException(status, apiError, e)
      403 -> PermissionException(status, apiError, e)
      429 -> RateLimitException(status, apiError, e)
      else  -> UnknownAPIException(status, apiError, e)
    }
  }

  /**
   * The block runs with the wrapped client as receiver, and the decoded body is returned as T, so
   * info must describe the same type as T.
   */
  suspend fun <T> executeRequest(
    info: TypeInfo,
    block: suspend HttpClient.() -> HttpResponse
  ): T = try {
    client.block().body(info)
  } catch (e: CancellationException) {
    // cancellation is passed on unchanged
    throw e
  } catch (e: Exception) {
    // The first matching branch wins, so the timeout types are checked before IOException and are
    // mapped to OpenAITimeoutException rather than GenericIOException; anything unmatched becomes
    // OpenAIHttpException.
    throw when (e) {
      is ResponseException -> mapHttpError(e)
      is ServerResponseException -> OpenAIServerException(e)
      is HttpRequestTimeoutException, is SocketTimeoutException, is ConnectTimeoutException -> OpenAITimeoutException(e)
      is IOException -> GenericIOException(e)
      else -> OpenAIHttpException(e)
    }
  }

  override fun close() = client.close()
}
