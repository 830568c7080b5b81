/*
 * A transparent dialog offering edit and delete actions for one child, whose id, names, picture id
 * and birthday travel through fragment arguments written by newInstance and read back in onCreate.
 * onCreate injects dependencies and restores those fields before onViewCreated wires the two
 * action views, binds the avatar and sets the title. Edit opens PostChildFragment with the stored
 * fields and then closes with tracking; delete asks the activity's shared view model to remove the
 * child, then dismisses.
 */
package com.braredor.ui.child

import analytics.Analytics
import analytics.ChildScreen
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import childresources.LayoutIds
import childresources.ViewIds
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.model.viewmodel.child.ChildViewModelProvider
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import coreresources.StringIds
import image.ImageInfo
import app.di7.AppComponentHolder
import java.util.Date
import javax.inject.Inject

class ChildActionsDialog : TransparentDialogFragment() {

    override val layoutResId: Int = LayoutIds.dialogChildActions
    override val analyticsScreen: Analytics = ChildScreen.DialogAction
    @Inject
    lateinit var requestConfig: RemoteUrls
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays 0 when arguments are missing, because getInt defaults to 0 for an absent key.
     */
    private var huntedId: Int = 0
    private var huntedFirstName = ""
    private var huntedFormattedFirstName = ""
    /**
     * Null means no picture; the arguments encode that absence as -1.
     */
    private var huntedPictureId: Int? = null
    private var huntedBirthday: Date? = null

    /**
     * The hosting activity must implement ChildViewModelProvider, or this cast throws on first
     * use, which is the first delete click.
     */
    private val viewModel: ChildEditViewModel by lazy {
        (activity as ChildViewModelProvider).childEditViewModel
    }

    /**
     * Looked up on first access and tied to resettableScope; null if the layout has no such view,
     * and then no click listener is set.
     */
    private val editTextView: TextView? by createResettableLazy(resettableScope) {
        findFragmentViewById<TextView>(ViewIds.childActionEdit)
    }
    private val deleteTextView: TextView? by createResettableLazy(resettableScope) {
        findFragmentViewById<TextView>(ViewIds.childActionDelete)
    }

    private fun onEditClicked(view: View) {
        // Without an activity, no editor is shown and the dialog stays open.
        val fragmentManager = activity?.supportFragmentManager ?: return
        PostChildFragment.newInstance(huntedId, huntedFirstName, huntedBirthday, huntedPictureId).also {
            it.show(fragmentManager, it.tag)
        }
        closeWithTracking()
    }

    private fun onDeleteClicked(view: View?) {
        viewModel.deleteChild(huntedId)
        closeWithDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads requestConfig; context!! throws if the fragment is
        // not attached.
        AppComponentHolder.getComponent(context!!).inject(this)
        arguments?.run {
            huntedId = getInt("hunted_id")
            huntedFirstName = getString("hunted_first_name") ?: ""
            huntedFormattedFirstName = getString("hunted_formatted_first_name") ?: ""
            // Example: picture id 42 is kept, while -1, written by newInstance for a null id,
            // leaves huntedPictureId null.
            getInt("hunted_picture_id", -1).also {
                if (it != -1) {
                    huntedPictureId = it
                }
            }
            // newInstance writes this key only for a non-null birthday, so a missing key falls
            // back to -1 and yields a null Date.
            getLong("hunted_birthday", -1).also {
                huntedBirthday = if (it != -1L) Date(it) else null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextView?.setOnClickListener { onEditClicked(it) }
        deleteTextView?.setOnClickListener { onDeleteClicked(it) }
        bindImage(ImageInfo.UserV2(huntedFormattedFirstName, huntedPictureId), requestConfig)
        titleTextView2?.text = getString(StringIds.childActionsTitle, huntedFormattedFirstName)
    }

    companion object {
        /**
         * fragmentId is stored under the child id key and later passed to deleteChild and
         * PostChildFragment.
         */
        fun newInstance(
            fragmentId: Int,
            huntedFirstName: String,
            huntedFormattedFirstName: String,
            childPictureId: Int?,
            childBirthday: Long?
        ): ChildActionsDialog {
            val fragment = ChildActionsDialog()
            val b = Bundle().apply {
                putInt("hunted_id", fragmentId)
                putString("hunted_first_name", huntedFirstName)
                putString("hunted_formatted_first_name", huntedFormattedFirstName)
                // A null picture id is written as -1, the value onCreate treats as absent.
                putInt("hunted_picture_id", childPictureId ?: -1)
                if (childBirthday != null) {
                    putLong("hunted_birthday", childBirthday)
                }
            }
            fragment.arguments = b
            return fragment
        }
    }
}
