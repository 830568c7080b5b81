/*
 * Shows the child action sheet and the add or edit child form, built either from a Child model or
 * from loose nullable fields. Both action-sheet methods use the tag child_actions, so either entry
 * point replaces a sheet opened by the other. The form is shown straight through the fragment
 * manager with no back-stack entry.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import com.braredor.ui.child.ChildActionsDialog
import com.braredor.ui.child.PostChildFragment
import com.braredor.util.AppLocale
import data.util.format
import data.util.toDate
import data.util.toEpochMillis
import app.model.Child
import app.navigation2.ChildNavigator
import kotlinx.datetime.LocalDateTime

internal class ChildRouter : ChildNavigator {

    override fun showChildActions(activity: FragmentActivity, child: Child) {
        val id = child.id
        val firstName = child.firstName.orEmpty()
        // A child with no birthday is sent as 0 epoch milliseconds, while showChildActionsDialog
        // passes null in that case.
        val birthday = child.birthday?.toEpochMillis() ?: 0L
        val dialog = ChildActionsDialog.newInstance(
            id,
            firstName,
            child.format(AppLocale.current()),
            child.pictureId,
            birthday
        )
        val tag = "child_actions"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun showChildActionsDialog(
        activity: FragmentActivity,
        id: Int?,
        firstName: String?,
        birthday: LocalDateTime?,
        pictureId: Int?,
        defaultPictureUrl: String?
    ) {
        // defaultPictureUrl is not used here
        id ?: return
        // Reached only with a non-null id, because a null id ends the call before any dialog is
        // built.
        val dialog = ChildActionsDialog.newInstance(
            id,
            firstName.orEmpty(),
            firstName.orEmpty(),
            pictureId,
            birthday?.toEpochMillis(),
        )
        val tag = "child_actions"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun showEmptyPostChild(activity: FragmentActivity) {
        // A null child opens the form empty. Calling show with the manager commits its own
        // transaction. Unlike the action sheet, no earlier copy is removed and no back-stack entry
        // is added.
        val fragment = PostChildFragment.newInstance(null)
        fragment.show(activity.supportFragmentManager, fragment.tag)
    }

    override fun showPostChild(activity: FragmentActivity, child: Child) {
        val fragment = PostChildFragment.newInstance(child)
        fragment.show(activity.supportFragmentManager, fragment.tag)
    }

    /**
     * Unlike showPostChild, this builds the form from separate fields, converting the birthday to
     * a date and leaving null fields null.
     */
    override fun showPostChildDialog(
        activity: FragmentActivity,
        id: Int?,
        firstName: String?,
        birthday: LocalDateTime?,
        pictureId: Int?,
        defaultPictureUrl: String?
    ) {
        // defaultPictureUrl is not used here
        val fragment = PostChildFragment.newInstanceWithArgs(
            id = id,
            name = firstName,
            date = birthday?.toDate(),
            pictureId = pictureId
        )
        fragment.show(activity.supportFragmentManager, fragment.tag)
    }
}
