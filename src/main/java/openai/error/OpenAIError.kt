/*
 * Wraps the JSON "error" object of an error response; it is null when absent.
 */
package openai.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.aallam.openai.api.exception.OpenAIError")
data class OpenAIError(
    @SerialName("error")
    val detail: OpenAIErrorDetails? = null,
)
