/*
 * Pins or unpins a widget and reports the resulting position through the callback. When pinning is
 * supported, two checks can stop it early by sending an event on the view model's channel: an
 * Error when the repository already counts three items, or a Hidden event when a feature flag is
 * on and the item would reach past the target position. Otherwise the pin is toggled in
 * preferences, and a new height is computed and added to or subtracted from the target.
 */
package app.widgets.viewmodel

import app.widget.WidgetEntry
import app.widget.WidgetEntry.IconWidgetEntry
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import config.FeatureFlags
import main.widgets.WidgetState
import premium.ads.getPremiumSettings

class OnPinCoroutine(private val isPinningSupported: Boolean,
                     private val viewModel: MainWidgetsViewModel,
                     private val item: WidgetEntry,
                     private val startOffset: Float,
                     private val offsetStep: Float,
                     private val startPosition: Float,
                     private val targetPosition: Float,
                     private val onPositionChanged: (Float) -> Unit) {

    suspend operator fun invoke() {
        if (isPinningSupported) {
            val pinnedWidgetCount = viewModel.widgetRepository.countItems()
            if (pinnedWidgetCount == 3) {
                viewModel.eventChannel.send(WidgetState.Error)
                return
            }

            val premiumSettings = getPremiumSettings()
            if (FeatureFlags.getBoolean(premiumSettings, "USE_NEW_PINNED_THIRD_PARTY", true)) {
                val overridden = if (item is IconWidgetEntry) {
                    // Icon entries are measured as at least startOffset + offsetStep; with size
                    // 40, startOffset 50 and offsetStep 10, that gives 60, which is Hidden when
                    // targetPosition is 55.
                    item.size.coerceAtLeast(startOffset + offsetStep) > targetPosition
                } else {
                    startPosition > targetPosition
                }
                if (overridden) {
                    viewModel.eventChannel.send(WidgetState.Hidden)
                    return
                }
            }
        }


        viewModel.preferences.togglePin(
            item.widget.widgetId.toInt(),
            isPinningSupported,
            item.widget.widgetType
        )
        var newHeight = startPosition
        if (!isPinningSupported) {
            if (item is IconWidgetEntry) {
                val height = item.widget.pinnedWidgetHeight
                // A stored height of 0 means no pinned height is saved, so the height is worked
                // out from the item's size instead.
                if (height == 0) {
                    newHeight =
                        if (item.size > startOffset) item.size + offsetStep else startOffset + offsetStep
                } else {
                    newHeight = height + offsetStep
                }
            }
            // When pinning is not supported, the height is added to the target; for other entries
            // it stays startPosition.
            onPositionChanged.invoke(targetPosition + newHeight)
            if (item is IconWidgetEntry) {
                viewModel.locationProvider.repository.shiftItem(item.widget.widgetId.toInt(), 0)
            }
        } else {
            if (item is IconWidgetEntry) {
                // With size 40, startOffset 50 and offsetStep 10, the size is not above the
                // offset, so newHeight is 60; a target of 200 then reports 140.
                newHeight =
                    if (item.size > startOffset) item.size + offsetStep else startOffset + offsetStep
            }
            onPositionChanged.invoke(targetPosition - newHeight)
        }
    }
}
