package com.braredor.util

import android.os.Build

/**
 * True where notifications need the runtime POST_NOTIFICATIONS permission (Android 13 and later).
 */
fun needsNotificationPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
