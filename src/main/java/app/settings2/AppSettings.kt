package app.settings2

/** The name the notification counts and the tile settings know the settings store by. */
typealias AppSettings = AppSettingsRepository
