/*
 * Replaces one app's entry in the onboarding view model's selectedApps list with a copy that
 * carries a new timer end time.
 */
package com.evbetro.onboarding

import categories.CategoryEntry
import com.evbetro.onboarding.presentation.OnBoardingViewModel
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime

class AppListUpdater(private val receiver: OnBoardingViewModel) : (CategoryEntry, DateTime) -> Unit {
    override fun invoke(app: CategoryEntry, timerUntil: DateTime) {
        // The new entry keeps the package name, label and icon, and changes only the timer.
        val updatedItem = CategoryEntry(app.packageName, app.label, app.icon, timerUntil)
        // MutableStateFlow.update retries its lambda if the state changes during the update, so
        // the lambda must stay free of side effects.
        receiver.state.update { s ->
            val updatedApps = s.selectedApps.map {
                // Entries are matched by package name. Every match is replaced; if none match, the
                // list keeps the same entries.
                if (it.packageName == app.packageName) updatedItem else it
            }
            s.copy(selectedApps = updatedApps)
        }
    }
}
