/*
 * Decodes a tool choice whose JSON is either a bare mode value or an object naming a tool,
 * choosing the serializer from the element's shape.
 */
package app.serialization

import com.aallam.openai.api.chat.ToolChoice
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class PrimitiveOrObjectSerializer :
    JsonContentPolymorphicSerializer<ToolChoice>(ToolChoice::class) {
    /**
     * A string or other primitive maps to the mode form and an object to the named form. An array
     * throws UnsupportedOperationException rather than SerializationException.
     */
    override fun selectDeserializer(element: JsonElement) = when (element) {
        is JsonPrimitive -> ToolChoice.Mode.serializer()
        is JsonObject -> ToolChoice.Named.serializer()
        else -> throw UnsupportedOperationException("Unsupported JSON element: $element")
    }
}
