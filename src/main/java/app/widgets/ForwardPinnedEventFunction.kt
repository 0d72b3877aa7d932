/*
 * Forwards each resize event into the pinned widget view model's pinnedEvents holder, so observers
 * of that holder get the newest event.
 */
package app.widgets

import app.pinned.ResizeEvent
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ForwardPinnedEventFunction(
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
), Function1<ResizeEvent, Unit> {
    /**
     * Assigning value overwrites the held event rather than merging with it.
     */
    override fun invoke(p1: ResizeEvent) {
        (receiver as PinnedWidgetViewModel).pinnedEvents.value = p1
    }
}
