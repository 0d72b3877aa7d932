/*
 * Passes a measured available-space value to the pinned widget view model's
 * setContainerAvailableSpace.
 */
package app.widgets

import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SetAvailableSpaceFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        (receiver as PinnedWidgetViewModel).setContainerAvailableSpace(p1)
    }
}
