package model.notification.permission

/**
 * What a screen shows when the system wants a rationale before the notification permission is
 * asked again (PermissionHelper); each screen family reads it under its own name.
 */
sealed class NotificationPermissionPrompt {
    data object Rationale : NotificationPermissionPrompt()
}

sealed class NotificationPermissionState {
    data object Rationale : NotificationPermissionState()
}

sealed class PermissionSelection {
    data object Chat : PermissionSelection()
}
