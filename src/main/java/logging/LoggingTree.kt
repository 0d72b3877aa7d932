package logging

import timber.log.Timber

/**
 * Writes the app's Timber messages to logcat, tagged with the calling class unless a tag is given.
 */
class LoggingTree : Timber.DebugTree()
