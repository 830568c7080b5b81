package com.braredor.di

import android.content.Context
import com.braredor.ui.DuplicateUserDialog
import com.braredor.manager.feature.coordinator.DuplicateUserCoordinator
import mail.ExternalMailFactory

/** The component the duplicate account and picture actions dialogs inject themselves through. */
object ComponentProvider {
    fun get(context: Context) = DialogComponent(ScreenGraph.of(context))
    fun getComponent(context: Context) = get(context)
}

/**
 * Fills them from the application's graph: the shared view model factory, and the duplicate account
 * dialog's contact mail. The request config has no binding there yet, so it is left to the dialog.
 */
class DialogComponent(internal val graph: ScreenGraph) {
    fun inject(dialog: DuplicateUserDialog) {
        val mail = ExternalMailFactory().create(
            graph.app.resourceCache, graph.app.httpEngine, graph.app.userProfileStore, graph.app.userSessionManager
        )
        dialog.coordinator = DuplicateUserCoordinator(mail::openMailWithRole)
    }
}
