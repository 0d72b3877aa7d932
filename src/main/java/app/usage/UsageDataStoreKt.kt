/*
 * Defines the preferences store behind Context.dataStore, created by a NewsSourceUtils delegate
 * under one store name, and the three keys that UsageDataStore reads.
 */
package app.usage

import android.content.Context
import androidx.datastore.core.DataStore
import app.news.NewsSourceUtils

val Context.dataStore: DataStore<PreferenceReader> by NewsSourceUtils.createPreferencesStore("DataStoreUsageReminders")

val reminderEnabledKey = booleanPreferencesKey("preference_reminder_enabled")
val zeroUsageDayKey = longPreferencesKey("zero_usage_calculation_day")
val permissionEnabledKey = booleanPreferencesKey("is_permission_enabled_and_past_two_weeks_stats_fetched")
