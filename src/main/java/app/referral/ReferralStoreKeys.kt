/*
 * Declares a Context-level preferences DataStore named "referral" and the typed keys that the
 * referral flows use to read the two offer codes and the associate-completed flag.
 */
package app.referral

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences data store and keys holding the referral state.
 */
val Context.dataStore by preferencesDataStore("referral")

val specialOfferCodeKey = stringPreferencesKey("special_offer_code")
val specialOfferNotClaimedKey = stringPreferencesKey("special_offer_not_claimed_code")
val associateCompletedKey = booleanPreferencesKey("associate_completed")
