/*
 * Persists onboarding progress in a Preferences DataStore: the current route, a quiz guess as hour
 * and minute, and the selected app package names. The store class reads each value from the first
 * snapshot of the data flow and falls back to a default when a key is absent. The
 * MutablePreferences extensions write these same keys on the preferences given to an edit of the
 * DataStore that getDataStore returns.
 */
package app.onboarding.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.onboarding.routes.Route
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

private val Context.dataStore: DataStore<Preferences>
    by preferencesDataStore("OnBoardingDataStore")

private val routeKey = stringPreferencesKey("preference_route_current")
private val guessHourKey = intPreferencesKey("preference_guess_hour")
private val guessMinuteKey = intPreferencesKey("preference_guess_minute")
private val selectedAppsKey = stringSetPreferencesKey("preference_selected_apps")

class OnBoardingStore(val context: Context) {
    suspend fun getCurrentRoute(): Route = context.dataStore.data.map { preferences ->
        Route.fromRoute(preferences[routeKey])
    }.distinctUntilChanged().firstOrNull() ?: Route.Welcome

    // Only the time of day matters; the date part is fixed to 0001-01-01.
    suspend fun getQuizGuess(): DateTime = context.dataStore.data.map { preferences ->
        DateTime(1, 1, 1, preferences[guessHourKey] ?: 2, preferences[guessMinuteKey] ?: 0)
    }.distinctUntilChanged().firstOrNull() ?: DateTime(1, 1, 1, 2, 0)

    // A missing key maps to null, so firstOrNull yields null and the result becomes an empty set.
    suspend fun getSelectedApps(): Set<String> = context.dataStore.data.map { preferences ->
        preferences[selectedAppsKey]
    }.distinctUntilChanged().firstOrNull() ?: emptySet()
}

/** The onboarding DataStore, for the edits below. */
@JvmName("onBoardingDataStore")
fun Context.getDataStore(): DataStore<Preferences> = dataStore

fun MutablePreferences.saveRouteData(route: Route) {
    // Saves the route's string form, which getCurrentRoute hands back to Route.fromRoute.
    this[routeKey] = route.route
}

/**
 * Seconds and date are dropped, so a saved 14:30 reads back as 14:30 on 0001-01-01.
 */
fun MutablePreferences.saveGuessTime(time: DateTime) {
    this[guessHourKey] = time.hourOfDay
    this[guessMinuteKey] = time.minuteOfHour
}

fun MutablePreferences.saveSelectedPackages(packages: Set<String>) {
    this[selectedAppsKey] = packages
}
