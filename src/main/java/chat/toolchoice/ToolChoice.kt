package chat.toolchoice

import app.serialization.PrimitiveOrObjectSerializer
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/** Either a plain [Mode] or a [Named] choice. */
@Serializable(with = PrimitiveOrObjectSerializer::class)
sealed interface ToolChoice {

    /** A tool choice given as a plain string. */
    @Serializable
    @JvmInline
    value class Mode(val value: String) : ToolChoice

    /** A tool choice naming a type and a function. */
    @Serializable
    data class Named(
        val type: ToolType? = null,
        val function: PackageInfo2? = null,
    ) : ToolChoice
}
