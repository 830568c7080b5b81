/*
 * Bottom-sheet form that creates a child or edits an existing one: picture, first name and
 * birthday. It is built through newInstance, which packs the starting values into arguments.
 * onCreate copies those arguments into an activity-scoped ChildEditViewModel. The view components
 * bind to that view model's live data. A save through the button or the menu item calls
 * viewModel.save(). The resulting status then drives handleState, which shows loading or success
 * and dismisses the sheet, or re-enables the form. Whether the form creates or edits depends on
 * the view model's childId being non-zero.
 */
package com.braredor.ui.child

import app.model.Child
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.map
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.manager.analytics.AnalyticsBottomSheetFragment
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.ui.MenuItemHolder
import com.braredor.ui.PictureViewModel
import com.braredor.ui.child.component.BirthdayComponent
import com.braredor.ui.child.component.FirstNameComponent
import com.braredor.ui.child.component.PictureComponent
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.util.calltoaction.CTAInterface
import com.braredor.util.distinctLiveData
import com.braredor.util.observeErrors
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.fetch.DataResource
import app.navigation.ExitTransitionListener
import app.di7.AppComponentHolder
import app.navigation2.UriNavigator
import k5.DrawableRes
import k5.StringIds
import k5.StyleIds
import resources.LayoutIds
import resources.MenuIds
import resources.ViewIds
import app.base.Snackbars
import analytics.ChildScreen
import data.util.DateConversions
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject

class PostChildFragment : AnalyticsBottomSheetFragment() {

    @Inject
    lateinit var coordinator : ExitTransitionListener
    @Inject
    lateinit var config: RemoteConfigClient
    private var menuHolder: MenuItemHolder? = null
    /**
     * Computed once, on first use, from the childId that onCreate has already set. It chooses the
     * analytics screen.
     */
    private val displayState : ChildScreen by lazy {
        if (viewModel.childId != 0) {
            ChildScreen.Edit
        } else {
            ChildScreen.Create
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so the form values outlive this fragment's view and its recreation.
     * It needs mViewModelFactory, so it must not be read before injection in onCreate.
     */
    private val viewModel : ChildEditViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ChildEditViewModel::class.java)
    }
    private val sharedViewModel : PictureViewModel by lazy {
        // DeniedOutcome is appended to routes each time this fragment first reads the view model.
        // A view model that is already shared can therefore get it more than once.
        ViewModelProviders.of(activity!!, mViewModelFactory).get(PictureViewModel::class.java).apply {
            routes += UriNavigator.Outcome.DeniedOutcome
        }
    }
    /**
     * The lazies in this group look up views. resetAll in onCreateView clears them, so they
     * resolve again against each newly inflated view.
     */
    private val resettableGroup : ResettableManager = createResettableManager()
    private val toolbar: ToolbarComponent by createResettableLazy(resettableGroup) { ToolbarComponent.DefaultToolbarHost(this) }
    private val visibilityData = MutableLiveData<Boolean>().apply {
        value = true
    }
    private val rootLayout: ViewGroup by createResettableLazy(resettableGroup) { findFragmentViewById<ViewGroup>(ViewIds.rootLayout)!! }
    private val snackLayout: CoordinatorLayout by createResettableLazy(resettableGroup) { findFragmentViewById<CoordinatorLayout>(ViewIds.snackLayout)!! }
    private val saveCTA: CTAInterface by createResettableLazy(resettableGroup) { CTAInterface.CallToActionViewImpl(rootLayout) }
    /**
     * These call requireView() when first read, so they can only be read once the view exists,
     * from onViewCreated onward.
     */
    private val childComponent by lazy { PictureComponent.PictureViewHolder(requireView(), WeakReference(activity)) }
    private val photoComponent by lazy { FirstNameComponent.FirstNameViewHolder(requireView()) }
    private val actionComponent by lazy { BirthdayComponent.BirthdayViewHolder(requireView()) }

    // A non-zero child id means an existing child is being edited.
    private fun hasSelection() = viewModel.childId != 0

    /**
     * The clicked view is ignored. The coordinator receives the activity and the DeniedOutcome
     * route and leaves the sheet from there.
     */
    private fun openPictureSource(view: View) {
        coordinator.onTransitionExit(requireActivity(), UriNavigator.Outcome.DeniedOutcome)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picture view model turns the activity result into a file. The form's photo is then
        // set to that result.
        val file = sharedViewModel.resolveFile(requireActivity(), requestCode, resultCode, data)
        viewModel.photo.value = file
    }

    private fun showError(error: String) {
        Snackbars.showMessage(snackLayout, error)
    }

    private fun handleState(state: DataResource.Status?) {
        // A null status is ignored. LOADING disables the form and hides the keyboard. SUCCESS
        // shows the success state and dismisses the sheet 200 ms later. Any other status
        // re-enables the form.
        when (state ?: return) {
            DataResource.Status.LOADING -> {
                showLoading()
                activity?.let { ActivityHelper.hideKeyboard(it) }
            }
            DataResource.Status.SUCCESS -> {
                showSuccess()
                postDelayedToHandler(200) { dismissAllowingStateLoss() }
            }
            else -> { showContent() }
        }
    }

    private val sheetCallback = object: BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, f1: Float) {
            // Only an offset of exactly 0 hides the keyboard and removes the options menu.
            // Intermediate slide offsets change nothing.
            if (f1 == 0f) {
                activity?.let { ActivityHelper.hideKeyboard(it) }
                setHasOptionsMenu(false)
                activity?.invalidateOptionsMenu()
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The sheet is closed once it is collapsed or hidden.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                    newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // closeSheet runs only for the collapsed state, before the dismiss that both
                    // states share.
                    closeSheet()
                }
                dismissAllowingStateLoss()
                setHasOptionsMenu(false)
                activity?.invalidateOptionsMenu()
            }
        }

    }
    override val analyticsScreen get() = displayState

    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback get() {
        return sheetCallback
    }

    private fun setupToolbar() {
        // Skipped when the fragment is detached. Otherwise the title and the button label depend
        // on edit or create mode. The form is then enabled.
        if (isAdded) {
            toolbar.setupToolbar(activity,
                    if (hasSelection()) StringIds.editChildTitle else StringIds.addChildTitle,
                    DrawableRes.toolbarNavigationIcon)
            saveCTA.setAction(if (hasSelection()) StringIds.editChildSave else StringIds.addChildSave) { v -> onSaveClicked(v) }
            showContent()
        }
    }
    private fun onSaveClicked(view: View) {
        viewModel.save()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything reads viewModel or the other lazies built on the
        // factory.
        AppComponentHolder.getComponent(context!!).inject(this)
        // Clearing before reading arguments keeps values from an earlier sheet out of this one;
        // missing keys leave fields cleared. A recreated sheet keeps the values already in the form,
        // unless the form went with its process (the view model no longer holds this sheet's child).
        val keepForm = savedInstanceState != null && viewModel.childId == arguments?.getInt(KEY_CHILD_ID)
        if (!keepForm) viewModel.clearForm()
        arguments?.run {
            if (containsKey(KEY_CHILD_ID)) {
                // The id is always taken from the arguments, even when the form is kept. This
                // keeps edit or create mode in line with how the sheet was opened.
                viewModel.childId = getInt(KEY_CHILD_ID)
            }
            if (!keepForm) {
                if (containsKey(KEY_FIRSTNAME)) {
                    viewModel.name.value = getString(KEY_FIRSTNAME)
                }
                if (containsKey(KEY_PICTURE_ID)) {
                    viewModel.saved.value = getInt(KEY_PICTURE_ID)
                }
                // A missing birthday comes back as the -1 default and is stored as null.
                val date = getLong(KEY_BIRTH_DATE, -1)
                viewModel.birthDate.value = if (date == -1L) null else Date(date)
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(StyleIds.dialogTheme)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is rebuilt from scratch each time. Only edit mode gets a save item, whose
        // progress state follows the LOADING status and whose visibility follows visibilityData.
        menu.clear()
        if (hasSelection()) {
            inflater.inflate(MenuIds.menuPostChild, menu)
            val holder = object : MenuItemHolder {
                override val menuItem: MenuItem by lazy { menu.findItem(ViewIds.menuSave) }
                override val toolbar: Toolbar = this@PostChildFragment.toolbar.toolbar
            }
            menuHolder = holder
            holder.setupMenuItemSave(viewModel.state.map { it == DataResource.Status.LOADING },
                    visibilityData, this, getString(StringIds.saveMenuLabel))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated before the reset, so the resettable lookups that run next find
        // views in this layout.
        val view = inflater.inflate(LayoutIds.fragmentPostChild, container, false)
        resettableGroup.resetAll()
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Collapsing lets onStateChanged finish closing the sheet. Without a behavior, the
                // sheet is dismissed directly.
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        ?: dismissAllowingStateLoss()
                return true
            }
            ViewIds.menuSave -> {
                // The menu save runs only while the save button reports it is enabled.
                if (saveCTA.isEnabled) {
                    viewModel.save()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and the button must exist before the state observer runs, because
        // handleState calls their show methods.
        setupToolbar()

        childComponent.bindPicture(requireActivity(), viewModel.saved, viewModel.photo, this, config, sharedViewModel, viewModel.name)
        childComponent.pictureView?.setOnClickListener({openPictureSource(it)})
        photoComponent.bindFirstName(viewModel.name, this)
        actionComponent.bind(requireActivity(), viewModel.birthDate, this)
        // distinctLiveData keeps a repeated error or status from running the handler twice in a
        // row.
        viewModel.errorMessage.distinctLiveData().observe(viewLifecycleOwner) { showError(it) }
        observeErrors(viewModel.request, this, snackLayout)
        viewModel.state.distinctLiveData().observe(viewLifecycleOwner) { handleState(it) }
    }

    /**
     * Loading and success lock every input. Only the button's appearance differs between them.
     */
    private fun showLoading() {
        childComponent.disable()
        photoComponent.disable()
        actionComponent.disable()
        saveCTA.showLoading()
    }

    private fun showSuccess() {
        childComponent.disable()
        photoComponent.disable()
        actionComponent.disable()
        saveCTA.showSuccess()
    }

    /**
     * Unlocks every input and puts the save button back to idle. It runs after setup and for any
     * status other than loading or success.
     */
    private fun showContent() {
        childComponent.enable()
        photoComponent.enable()
        actionComponent.enable()
        saveCTA.showIdle()
    }

    /**
     * These keys are shared between the builders below and onCreate. Renaming one breaks the
     * other.
     */
    companion object {
        private const val KEY_CHILD_ID = "child_child_id"
        private const val KEY_FIRSTNAME = "child_first_name"
        private const val KEY_PICTURE_ID = "child_picture_id"
        private const val KEY_BIRTH_DATE = "child_birthday"

        fun newInstance(v: Child?): PostChildFragment {
            // A null child produces empty arguments, which opens the sheet in create mode.
            val birth = v?.birthday?.let { DateConversions.toDate(it) }
            return newInstanceWithArgs(v?.id, v?.firstName, birth, v?.pictureId)
        }

        /** The edit form the child actions dialog opens: the child's id, name, birthday and picture. */
        fun newInstance(id: Int?, name: String?, date: Date?, pictureId: Int?): PostChildFragment =
            newInstanceWithArgs(id, name, date, pictureId)

        fun newInstanceWithArgs(id: Int?, name: String?, date: Date?, pictureId: Int?): PostChildFragment {
            // Each null argument is left out of the bundle, so onCreate leaves that field cleared.
            // The birthday is stored as epoch milliseconds.
            val f = PostChildFragment()
            val bundle = Bundle()
            id?.let { bundle.putInt(KEY_CHILD_ID, it) }
            name?.let {bundle.putString(KEY_FIRSTNAME, it)}
            pictureId?.let{bundle.putInt(KEY_PICTURE_ID, it)}
            date?.let{bundle.putLong(KEY_BIRTH_DATE, date.time)}
            f.arguments = bundle
            return f
        }
    }
}
