/*
 * Shows a sheet of actions for one sybebex, chosen by the id passed in through newInstance.
 * onCreate injects the coordinator and view model factory and reads that id back from the
 * arguments; onViewCreated then observes the action list and binds the header, title, subtitle and
 * one row per action to the matching sybebex. Each row is visible only when its permission check
 * passes, and delete, end and unbook first ask for confirmation in an AlertDialog whose positive
 * button calls SybebexViewModel. Both view models are scoped to the host activity, so their state
 * is shared with anything else in that activity using the same factory.
 */
package com.braredor.ui.sybebex.actions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.R
import com.braredor.core.model.SybebexData
import com.braredor.core.model.sybebex.SybebexActionPermissions
import com.braredor.core.model.sybebex.SybebexColors
import com.braredor.core.model.item.BelviNex
import com.braredor.core.rules.SybebexRules
import com.braredor.core.viewmodel.SybebexActionsViewModel
import com.braredor.core.viewmodel.SybebexViewModel
import com.braredor.di.AppComponent
import com.braredor.di.inject
import com.braredor.feature.R as FeatureR
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.screen.AnalyticsScreens
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.manager.navigation.coordinator.ActionsCoordinator
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.BundleUtils
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.ActivityUtils
import com.braredor.util.date.DateUtils
import com.braredor.util.delegate.ViewDelegates
import javax.inject.Inject

class SybebexActionsDialog : TransparentDialogFragment() {

    companion object Factory {
        /**
         * The id is stored through BundleUtils.putInt with no explicit key and read back in
         * onCreate through BundleUtils.getInt, so the two calls must stay paired.
         */
        fun newInstance(actionId: Int): SybebexActionsDialog {
            val fragment = SybebexActionsDialog()
            val args = Bundle()
            BundleUtils.putInt(args, actionId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the injection in onCreate; reading this or the factory before then throws, because
     * both are lateinit.
     */
    @Inject
    lateinit var coordinator: ActionsCoordinator

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Stays 0 when there are no arguments or getInt yields null, and is then compared against each
     * sybebex id in the observer.
     */
    private var actionId: Int = 0

    override val layoutResId: Int
        get() = FeatureR.layout.dialog_sybebex_actions

    override val screenTracker: AnalyticsTracker = AnalyticsScreens.ActionsScreen()

    /**
     * Each view is looked up lazily on first use and cast to a nullable TextView, so a view absent
     * from the layout gives null and its ?.apply block below is skipped.
     */
    private val emptyTextView by ViewDelegates.create(lazyManager) { ViewUtils.findView(this, FeatureR.id.text_empty) as TextView? }
    private val calendarTextView by ViewDelegates.create(lazyManager) { ViewUtils.findView(this, FeatureR.id.text_calendar) as TextView? }
    private val editTextView by ViewDelegates.create(lazyManager) { ViewUtils.findView(this, FeatureR.id.text_edit) as TextView? }
    private val unbookTextView by ViewDelegates.create(lazyManager) { ViewUtils.findView(this, FeatureR.id.text_unbook) as TextView? }
    private val duplicateTextView by ViewDelegates.create(lazyManager) { ViewUtils.findView(this, FeatureR.id.text_duplicate) as TextView? }
    private val endTextView by ViewDelegates.create(lazyManager) { ViewUtils.findView(this, FeatureR.id.text_end) as TextView? }
    private val deleteTextView by ViewDelegates.create(lazyManager) { ViewUtils.findView(this, FeatureR.id.text_delete) as TextView? }

    /**
     * Both view models come from the activity's store, so the fragment must be attached on first
     * access or activity!! throws, and mViewModelFactory must already be injected.
     */
    private val actionsViewModel: SybebexActionsViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(SybebexActionsViewModel::class.java)
    }

    private val sybebexViewModel: SybebexViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(SybebexViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are filled before anything
        // else in the creation path can read them.
        AppComponent.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            actionId = BundleUtils.getInt(it) ?: 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no signed-in user id, 0 is set instead.
        sybebexViewModel.setUserId(UserManager.userId() ?: 0)
        // The observer is tied to the view lifecycle and reruns the whole binding on every
        // emission. A null resource, null data or no match for actionId returns early and leaves
        // the views as the previous emission set them.
        actionsViewModel.actions.observe(viewLifecycleOwner) { resource ->
            val items = resource?.data
                ?.filterIsInstance<BelviNex>()
                ?: return@observe
            // find takes the first BelviNex whose sybebex id matches, so later duplicates are
            // ignored.
            val item = items.find { it.sybebex.id == actionId } ?: return@observe
            item.sybebex.let { sybebex ->
                val colors = SybebexColors.tokensFor(sybebex)
                // Header background and icon both come from the same colour tokens for this
                // sybebex.
                headerImageView.apply {
                    BottomSheetUtils.setHeader(this,
                            colors.backgroundColor,
                            colors.iconDrawable(headerImageView.context))
                }

                // The first matching rule wins, so a sybebex that is both punctual and
                // recurrent gets the punctual title. One matching none of the three gets an empty
                // title.
                titleTextView?.text = when {
                    SybebexRules.isPunctual(sybebex) -> getString(R.string.main_dialog_sybebex_actions_title_punctual)
                    SybebexRules.isRecurrent(sybebex) -> getString(R.string.main_dialog_sybebex_actions_title_recurrent)
                    SybebexRules.isHoliday(sybebex) -> getString(R.string.main_dialog_sybebex_actions_title_holiday)
                    else -> ""
                }

                calendarTextView?.apply {
                    // Recurrent items never show the calendar row even when the calendar rule
                    // allows it; the click listener is attached either way.
                    visibility = if (SybebexRules.isCalendarVisible(sybebex) && !SybebexRules.isRecurrent(sybebex)) View.VISIBLE else View.GONE
                    setOnClickListener {
                        activity?.let { activity ->
                            ActivityUtils.openDetails(activity, sybebex)
                        }
                    }
                }

                // A sybebex without a date shows "?" in the subtitle instead of a formatted date.
                val formattedDate = sybebex.date?.let { DateUtils.format(it) } ?: "?"
                subtitleTextView?.text = getString(R.string.main_dialog_sybebex_actions_subtitle, formattedDate)

                // Each action row follows one pattern: a permission check decides visibility, and
                // a listener is attached only when allowed. Edit and unbook finish with
                // dismissOnNavigate, while end, duplicate and delete finish with dismissOnAction.
                editTextView?.apply {
                    val canEdit = SybebexActionPermissions.canEdit(sybebex)
                    visibility = if (canEdit) View.VISIBLE else View.GONE
                    if (canEdit) {
                        setOnClickListener {
                            coordinator.edit(requireActivity(), sybebex)
                            dismissOnNavigate()
                        }
                    }
                }

                unbookTextView?.apply {
                    val canUnbook = SybebexActionPermissions.canUnbook(sybebex)
                    visibility = if (canUnbook) View.VISIBLE else View.GONE
                    if (canUnbook) {
                        setOnClickListener {
                            // The confirmation dialog is built on the activity, not on this
                            // fragment's view, and is shown before dismissOnNavigate runs.
                            showUnbookDialog(sybebex)
                            dismissOnNavigate()
                        }
                    }
                }

                endTextView?.apply {
                    val canEnd = SybebexActionPermissions.canEnd(sybebex)
                    visibility = if (canEnd) View.VISIBLE else View.GONE
                    if (canEnd) {
                        setOnClickListener {
                            showEndDialog(sybebex)
                            dismissOnAction()
                        }
                    }
                }

                duplicateTextView?.apply {
                    val canDuplicate = SybebexActionPermissions.canDuplicate(sybebex)
                    visibility = if (canDuplicate) View.VISIBLE else View.GONE
                    if (canDuplicate) {
                        setOnClickListener {
                            coordinator.duplicate(requireActivity(), sybebex)
                            dismissOnAction()
                        }
                    }
                }

                deleteTextView?.apply {
                    val canDelete = SybebexActionPermissions.canDelete(sybebex)
                    visibility = if (canDelete) View.VISIBLE else View.GONE
                    if (canDelete) {
                        setOnClickListener {
                            showDeleteDialog(sybebex)
                            dismissOnAction()
                        }
                    }
                }

                // The empty text is shown only when no action is available
                emptyTextView?.apply {
                    // This reads the visibility values set earlier in the same pass, so it must
                    // stay after every row block. A null view counts as not visible, so if all six
                    // rows are hidden or missing, allEmpty is true.
                    val allEmpty = listOf(
                        calendarTextView,
                        editTextView,
                        unbookTextView,
                        duplicateTextView,
                        endTextView,
                        deleteTextView
                    ).none { it?.visibility == View.VISIBLE }
                    visibility = if (allEmpty) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is detached. Only the positive button deletes, by id; the
     * negative button has no listener and just closes the dialog.
     */
    private fun showDeleteDialog(sybebex: SybebexData) {
        activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.main_dialog_sybebex_delete_title))
                setMessage(activity.getString(R.string.main_dialog_sybebex_delete_subtitle))

                setPositiveButton(
                    activity.getString(R.string.main_dialog_sybebex_delete_button_positive)
                ) { dialogInterface, _ ->
                    sybebexViewModel.delete(sybebex.id)
                    dialogInterface.dismiss()
                }

                setNegativeButton(activity.getString(R.string.main_dialog_sybebex_delete_button_negative), null)
            }.show()
        }
    }

    /**
     * Same shape as the delete dialog, but the positive button calls end on the view model with
     * the sybebex id.
     */
    private fun showEndDialog(sybebex: SybebexData) {
        activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.main_dialog_sybebex_end_title))
                setMessage(activity.getString(R.string.main_dialog_sybebex_end_subtitle))

                setPositiveButton(
                    activity.getString(R.string.main_dialog_sybebex_end_button_positive)
                ) { dialogInterface, _ ->
                    sybebexViewModel.end(sybebex.id)
                    dialogInterface.dismiss()
                }

                setNegativeButton(activity.getString(R.string.main_dialog_sybebex_end_button_negative), null)
            }.show()
        }
    }

    /**
     * Here the strings are resolved through the builder's context, not the activity as in the
     * other two dialogs.
     */
    private fun showUnbookDialog(sybebex: SybebexData) {
        activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                setTitle(context.getString(R.string.main_dialog_sybebex_unbook_title))
                setMessage(context.getString(R.string.main_dialog_sybebex_unbook_subtitle))

                setPositiveButton(
                    context.getString(R.string.main_dialog_sybebex_unbook_button_positive)
                ) { dialogInterface, _ ->
                    sybebexViewModel.unbook(sybebex.id, sybebex.parentId)
                    // The unbook request goes to the view model with both the id and the parentId
                    // first. Then the coordinator is handed the activity captured when the dialog
                    // was built, since this fragment may already have been dismissed.
                    coordinator.unbook(activity, sybebex)
                    dialogInterface.dismiss()
                }

                setNegativeButton(context.getString(R.string.main_dialog_sybebex_unbook_button_negative), null)
            }.show()
        }
    }
}
