/*
 * Packs three unrelated zero-argument bodies into one callable class. The kind value picks which
 * body runs and how the two untyped fields are cast. Kind 0 clears a boolean state and navigates
 * to the wallpapers route. Kind 1 passes the descriptor and annotations to hk.a_2.b. Any other
 * kind builds a name-to-index map from an element annotation on the serial descriptor.
 */
package onboarding.screens

import androidx.compose.runtime.MutableState
import kotlinx.serialization.descriptors.SerialDescriptor
import app.onboarding.routes.Route
import rl.b_2
import rl.v_2
import tj.F_2
import tj.s_2

// Shared body for three unrelated lambdas, picked by kind.
class DescriptorNamesLambda(
    private val kind: Int,
    private val descriptor: Any,
    private val serializer: Any
) : () -> Any? {
    /**
     * Each branch casts descriptor and serializer to a different type, so a kind paired with the
     * wrong arguments fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val state = this.serializer as MutableState<Boolean>
                state.value = false
                val navigate = this.descriptor as (Route) -> Unit
                navigate(Route.Wallpapers)
                return Unit
            }
            1 -> {
                val annotations = (this.serializer as Vj.g_2).annotations
                return hk.a_2.b(this.descriptor as hk.f_2, annotations)
            }
            else -> {}
        }

        // Maps every alternative element name to its index, rejecting duplicates.
        val names = LinkedHashMap<String, Int>()
        val sd = this.descriptor as SerialDescriptor
        sl.C_2.c(sd, this.serializer as b_2)
        val count = sd.elementsCount
        for (index in 0 until count) {
            val jsonNames = s_2.v0(sd.getElementAnnotations(index).filterIsInstance<v_2>()) as v_2?
            if (jsonNames != null) {
                for (str in jsonNames.names) {
                    // Example: element 0 lists a and b, and element 1 lists b. The map holds a→0
                    // and b→0, then b from element 1 throws.
                    if (names.containsKey(str)) {
                        throw sl.y_2(
                            "The suggested name '" + str + "' for property " + sd.getElementName(index)
                                    + " is already one of the names for property " + sd.getElementName(
                                (F_2.m(str, names) as Number).toInt()
                            ) + " in " + sd
                        )
                    }
                    names.put(str, index)
                }
            }
        }
        // When no names are found, the caller gets emptyMap rather than the LinkedHashMap.
        return if (names.isEmpty()) emptyMap<String, Int>() else names
    }
}
