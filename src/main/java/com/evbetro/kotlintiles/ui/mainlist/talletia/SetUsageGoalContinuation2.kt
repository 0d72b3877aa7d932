package com.evbetro.kotlintiles.ui.mainlist.talletia

import kotlinx.coroutines.CoroutineScope
import app.usage.UsageLimitEntity

// Stores the usage goal for a package, then tells the screen about the new goal and closes it.
class SetUsageGoalContinuation2(
    val goal: Int,
    val viewModel: UsageGoalViewModel,
    val packageName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.usageLimitRepository.setLimit(UsageLimitEntity(packageName, goal), false)
        viewModel.usageMonitor.reset()
        viewModel.usageMonitor.track(packageName)
        // GoalUpdated is sent before Close, and both only after the limit is stored and monitoring
        // is restarted for this package.
        viewModel.events.send(UsageGoalViewModel.Event.GoalUpdated(goal))
        viewModel.events.send(UsageGoalViewModel.Event.Close)
    }
}
