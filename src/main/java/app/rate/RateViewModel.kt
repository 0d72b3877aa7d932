package app.rate

import bi.SettingsStore
import com.zipoapps.premiumhelper.Preferences
import com.zipoapps.premiumhelper.ui.rate.f_2

/** What the rate actions read: PremiumHelper's configuration, its stored preferences and its rate helper. */
class RateViewModel(val settingsStore: SettingsStore, val preferences: Preferences, val rateManager: f_2) {
    /** The screen the rate flow starts from; told to PremiumHelper's analytics. */
    class PageState
}
