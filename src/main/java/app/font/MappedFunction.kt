/*
 * Packs nine unrelated one-argument functions into one class and picks the behaviour by id: ids 0
 * to 7 each have a branch, and any other id renders a type projection. Each branch casts both the
 * captured obj and the argument to the types that branch needs, so pairing an id with the wrong
 * obj or argument throws ClassCastException. Some branches compute a value, while the callback
 * branches return Unit or null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.font

import android.view.View
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import app.views.DividedRowView
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

class MappedFunction(
    private val obj: Any?,
    private val id: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                val request = o as TypefaceRequest
                // Copies the request without its font family, keeping weight, style, synthesis and
                // cache key, then resolves that copy and returns the resolved value.
                val withoutFamily = TypefaceRequest(
                    null,
                    request.fontWeight,
                    request.fontStyle,
                    request.fontSynthesis,
                    request.resourceLoaderCacheKey
                )
                (obj as FontFamilyResolverImpl).resolve(withoutFamily).value
            }
            1 -> {
                (obj as () -> Any?).invoke()
                Unit
            }
            // The argument false sets the divider to GONE, which also removes it from layout. The
            // argument true makes it VISIBLE.
            2 -> {
                val visible = o as Boolean
                (obj as DividedRowView).divider.visibility = if (!visible) View.GONE else View.VISIBLE
                Unit
            }
            3 -> {
                val descriptor = o as CallableMemberDescriptor
                var mutable = false
                // Only members declared directly by a class can give true. Other kinds, such as
                // fake overrides, give false.
                if (descriptor.kind == CallableMemberDescriptor.Kind.DECLARATION) {
                    // Throws if the containing declaration is not a class.
                    val classDescriptor = descriptor.containingDeclaration as ClassDescriptor
                    if (JavaToKotlinClassMap.isMutable(classDescriptor)) {
                        mutable = true
                    }
                }
                mutable
            }
            4 -> {
                val restored = o as Map<String, List<Any?>>
                LazySaveableStateHolder(obj as SaveableStateRegistry?, restored)
            }
            5 -> {
                // Reads the element only for its side effect and throws on an out-of-range index.
                // The branch always returns null.
                val index = (o as Number).toInt()
                (obj as List<*>)[index]
                null
            }
            6 -> {
                val cause = o as Throwable
                // Builds a new throwable with the no-argument constructor and sets the argument as
                // its cause. Any failure while constructing it or setting the cause gives null.
                runCatching {
                    val instance = (obj as Constructor<*>).newInstance() as Throwable
                    instance.initCause(cause)
                    instance
                }.getOrNull()
            }
            7 -> {
                (obj as (String) -> Any?).invoke(o as String)
                Unit
            }
            else -> {
                val projection = o as TypeProjection
                // A star projection renders as "*". An invariant projection renders as the bare
                // type, and any other variance is put in front of the type, separated by a space.
                if (projection.isStarProjection) {
                    "*"
                } else {
                    val type = (obj as DescriptorRendererImpl).renderType(projection.type)
                    if (projection.projectionKind == Variance.INVARIANT) type else "${projection.projectionKind} $type"
                }
            }
        }
    }
}
