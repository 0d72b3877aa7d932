/*
 * Fields of an API error object; each is optional and defaults to null when missing from the JSON.
 */
package openai.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.aallam.openai.api.exception.OpenAIErrorDetails")
data class OpenAIErrorDetails(
    val code: String? = null,
    val message: String? = null,
    val param: String? = null,
    val type: String? = null,
    val line: Int? = null,
)
