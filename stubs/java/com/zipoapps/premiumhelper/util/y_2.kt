// Stand-in for the zipoapps PremiumHelper SDK's job after a positive rating (minified y; opens the store page in the
// SDK): nothing to open here.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class y_2(
    private val fromRelaunch: Boolean,
    private val activity: Activity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
