package widgets

/** The activity that opens the settings overlay. */
interface SettingsHost {
    fun openEmptySettings()
    fun openGeneralSettings()
}
