/*
 * Holds a notification ID, its package name and a badge flag.
 */
package app.notifications3

data class RatioNotification (val id: Int, val packageName: String, val showBadge: Boolean)
