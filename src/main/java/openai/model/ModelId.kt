/*
 * Wraps a model identifier string, and as a serializable inline value class it is encoded as the
 * bare string.
 */
package openai.model

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ModelId(
    val id: String
)
