package prefs

/**
 * The app's preferences, as OnBoardingRemoteActivity holds them.
 */
class PreferencesRepository
