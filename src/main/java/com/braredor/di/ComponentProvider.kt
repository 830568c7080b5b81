package com.braredor.di

import android.content.Context
import com.braredor.ui.DuplicateUserDialog
import com.braredor.ui.camera.ImageActionsDialog

/** The component the duplicate account and picture actions dialogs inject themselves through. */
object ComponentProvider {
    fun get(context: Context) = DialogComponent(ScreenGraph.of(context))
    fun getComponent(context: Context) = get(context)
}

/**
 * Fills them from the application's graph: the shared view model factory. The duplicate account
 * coordinator and the request config have no binding there yet, so those are left to the dialogs.
 */
class DialogComponent(private val graph: ScreenGraph) {
    fun inject(@Suppress("UNUSED_PARAMETER") dialog: DuplicateUserDialog) = Unit

    fun inject(dialog: ImageActionsDialog) {
        dialog.mViewModelFactory = graph.viewModelFactory
    }
}
