package app.logtarget

/**
 * Names the logger that window-insets dispatch writes to.
 */
class LogTarget
