/*
 * Reports onboarding completion as a widget-added call on the activity's dorneDexManager.
 */
package com.daldatia

internal suspend fun handleOnBoardingCompletion(activity: MainActivity) {
    activity.dorneDexManager.onWidgetAdded()
}
