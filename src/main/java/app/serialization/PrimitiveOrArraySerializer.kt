package app.serialization

import chat.toolchoice.ArrayToolChoice
import chat.toolchoice.PrimitiveToolChoice
import chat.toolchoice.ToolChoiceValue
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class PrimitiveOrArraySerializer :
    JsonContentPolymorphicSerializer<ToolChoiceValue>(ToolChoiceValue::class) {
    /**
     * Picks the serializer from the JSON shape alone: a primitive gives PrimitiveToolChoice, an
     * array gives ArrayToolChoice. JsonNull is a JsonPrimitive, so it goes the primitive way;
     * objects throw.
     */
    override fun selectDeserializer(element: JsonElement) = when (element) {
        is JsonPrimitive -> PrimitiveToolChoice.serializer()
        is JsonArray -> ArrayToolChoice.serializer()
        else -> throw SerializationException("Unsupported JSON element: $element")
    }
}
