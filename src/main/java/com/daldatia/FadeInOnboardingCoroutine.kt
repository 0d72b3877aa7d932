/*
 * After refreshWhenReady returns and usageCheckIntervalMs elapses, sets the content container to
 * invisible and animates it back to full opacity.
 */
package com.daldatia

import kotlinx.coroutines.delay

suspend fun fadeInOnboarding(activity: MainActivity){
    activity.refreshWhenReady()
    delay(activity.usageCheckIntervalMs)
    activity.binding.contentContainer.alpha = 0f
    activity.binding.contentContainer.animate().alpha(1f)
}
