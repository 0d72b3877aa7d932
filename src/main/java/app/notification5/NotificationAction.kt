package app.notification5

/**
 * What a tap on a button of the launcher's own notification asks for.
 */
sealed class NotificationAction {
    data class ShowAppInfo(val packageName: String) : NotificationAction()

    data class Dismiss(val packageName: String) : NotificationAction()
}
