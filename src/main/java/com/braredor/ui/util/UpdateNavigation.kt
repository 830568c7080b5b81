package com.braredor.ui.util

import android.app.Activity
import android.view.ViewGroup

/** The legacy update screen's button: opens the app's store listing to update it. */
object UpdateNavigation {
    fun openUpdate(activity: Activity, root: ViewGroup?) = activity.openPlayStoreListing(root)
}
