/*
 * Shows sybebex action dialogs, each wrapped in its DialogAction payload where one applies,
 * through one transaction pattern: remove any fragment under the dialog's tag, allow reordering,
 * add to the back stack, then show under that tag. The list-router entry points forward to the end
 * and delete dialogs, so the index they receive is used as the sybebex ID. Each dialog kind has
 * its own tag, so showing one kind never removes another.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.BabysittingActionNavigator
import app.navigation2.ListRouter
import com.braredor.ui.sybebex.actions.SybebexActionDeleteDialog
import com.braredor.ui.sybebex.actions.SybebexActionDialog
import com.braredor.ui.sybebex.actions.SybebexActionEndDialog
import com.braredor.ui.sybebex.actions.SybebexActionUnbookDialog
import com.braredor.ui.sybebex.list.viewholder.application.FavoriteHasViewedDialog

class SybebexActionRouter : BabysittingActionNavigator, ListRouter {
    // The list router's forms (AppNavigator.openList / openListPage): end and delete of a sybebex.
    override fun startList(activity: FragmentActivity, index: Int) = showEndDialog(activity, index)

    /**
     * Same forwarding as startList: the page index is passed on unchanged as the ID for the delete
     * dialog.
     */
    override fun startListPage(activity: FragmentActivity, index: Int) = showDeleteDialog(activity, index)

    override fun showUnbookDialog(activity: FragmentActivity, bId: Int, aId: Int, bsId: Int) {
        // All three IDs go into one unbook payload in the order received; because they share the
        // Int type, swapping them still compiles.
        SybebexActionUnbookDialog.create(DialogAction.SybebexActionUnbookDialog2(bId, aId, bsId)).show(activity.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("sybebex_action_unbook")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "sybebex_action_unbook")
    }

    override fun showFavoriteHasViewedDialog(activity: FragmentActivity, value: Boolean) {
        // The boolean goes straight to the dialog's factory without a DialogAction wrapper, unlike
        // the sybebex action dialogs.
        FavoriteHasViewedDialog.newInstance(value).show(activity.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("favorite_has_viewed")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "favorite_has_viewed")
    }

    /**
     * Only the sybebex ID is wrapped. Any earlier end dialog is removed first.
     */
    override fun showEndDialog(activity: FragmentActivity, bId: Int) {
        SybebexActionEndDialog.create(DialogAction.SybebexActionEndDialog2(bId)).show(activity.supportFragmentManager.beginTransaction().let {
            // Reordering lets the fragment manager treat the removal and the add as one operation;
            // popping this back stack entry dismisses the dialog and restores any removed one.
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("sybebex_action_end")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "sybebex_action_end")
    }

    override fun showActionsDialog(activity: FragmentActivity, road: DialogAction.ActionsDialog) {
        // The caller builds the actions payload, and it is passed through unchanged.
        SybebexActionDialog.create(road).show(activity.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("sybebex_actions")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "sybebex_actions")
    }

    /**
     * Only the sybebex ID is wrapped. Any earlier delete dialog is removed first.
     */
    override fun showDeleteDialog(activity: FragmentActivity, bId: Int) {
        SybebexActionDeleteDialog.create(DialogAction.SybebexActionDeleteDialog2(bId)).show(activity.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = activity.supportFragmentManager.findFragmentByTag("sybebex_action_delete")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "sybebex_action_delete")
    }

}
