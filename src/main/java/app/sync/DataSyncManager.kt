package app.sync

/**
 * Starts and stops the periodic background refreshes of the cards' data (news, currency quotes,
 * weather).
 */
interface DataSyncManager {
    fun scheduleNewsSync()

    fun cancelNewsSync()

    fun scheduleCurrencySync()

    fun cancelCurrencySync()

    fun scheduleWeatherSync()

    fun cancelWeatherSync()
}
