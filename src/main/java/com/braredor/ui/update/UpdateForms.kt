package com.braredor.ui.update

import androidx.fragment.app.FragmentActivity
import app.di20.AppComponent
import com.braredor.BaseApplication
import com.braredor.manager.update.Updater
import com.braredor.ui.BaseActivity

// The call forms the legacy UpdateActivity uses.

/** Marks the screen as the blocking update screen, so the tracker doesn't open one over it. */
internal fun BaseActivity.setBlocking(blocking: Boolean) {
    isStopped = blocking
}

internal fun BaseApplication.appComponent(): AppComponent = appComponent

internal fun AppComponent.updater(): Updater = updater

/** Runs the in-app update check for [activity]; the blocking update starts from there. */
internal fun Updater.checkForUpdate(activity: FragmentActivity) = bind(activity)
