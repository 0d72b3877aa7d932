package talletia

/**
 * State of the TalleTia sheet: whether usage reminders are on.
 */
data class UsageState(val reminderEnabled: Boolean) {
    val enabled: Boolean get() = reminderEnabled
}
