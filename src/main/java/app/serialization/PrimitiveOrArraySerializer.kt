/*
 * Lets kotlinx.serialization decode chat message content whose JSON shape varies. The concrete
 * serializer is chosen by inspecting the element before decoding.
 */
package app.serialization

import com.aallam.openai.api.chat.Content
import com.aallam.openai.api.chat.ListContent
import com.aallam.openai.api.chat.TextContent
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class PrimitiveOrArraySerializer :
    JsonContentPolymorphicSerializer<Content>(Content::class) {
    /**
     * A primitive decodes as text content and an array as list content. An object fails with
     * SerializationException. JsonNull is a JsonPrimitive, so null is handed to the text
     * serializer.
     */
    override fun selectDeserializer(element: JsonElement) = when (element) {
        is JsonPrimitive -> TextContent.serializer()
        is JsonArray -> ListContent.serializer()
        else -> throw SerializationException("Unsupported JSON element: $element")
    }
}
