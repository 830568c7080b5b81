/*
 * A filter bottom sheet binds five filter components and an address field to a
 * ControlPanelViewModel that is shared with the host activity, then saves the chosen values back
 * through that model. onCreate injects the factory and coordinator, and onCreateView inflates the
 * layout and resets the view-bound lazies. onViewCreated binds every component to the model and
 * passes each one the same dirtyMediator, whose emissions recompute viewModel.isDirty. Apply, the
 * toolbar save item and home all funnel into applyFilters. saveStatus then drives the save button,
 * and on SUCCESS or JOB_SCHEDULER it closes the sheet and reports RESULT_OK to the activity.
 */
package com.braredor.ui.filter

import analytics.OtherAnalyticsScreen
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsBottomSheetFragment
import com.braredor.model.viewmodel.ControlPanelViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.MenuItemHolder
import com.braredor.ui.address.field.AddressField
import com.braredor.ui.filter.component.CustomFilterView as FilterApplicationsComponent
import com.braredor.ui.filter.component.FilterPanel as FilterCategoryComponent
import com.braredor.ui.filter.component.FilterSlider as FilterDistanceComponent
import com.braredor.ui.filter.component.HiddenFilterView as FilterHiddenComponent
import com.braredor.ui.filter.component.SeekBarFilterView as FilterPriceComponent
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.findFragmentViewById
import com.braredor.util.calltoaction.CTAInterface
import com.braredor.util.debounceLiveData
import com.braredor.util.observeErrors
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.splitCommaList
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import app.discount.ComponentHolder
import app.dialog7.DialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.navigation.ContainerTransitionListener
import res.R
import app.fetch.DataResource
import app.base.Snackbars
import filterres.R as FilterR

class FilterFragment : AnalyticsBottomSheetFragment() {

    /**
     * Set by the injection call in onCreate. The viewModel lazy reads it, so viewModel must not be
     * touched before onCreate has run.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var coordinator: ContainerTransitionListener

    private var optionsMenu: MenuItemHolder? = null

    /**
     * Resolved against the hosting activity rather than the fragment, so the same
     * ControlPanelViewModel is shared with the activity. The !! throws if this is first read while
     * the fragment is detached.
     */
    private val viewModel by lazy {
        val viewModelStoreOwner = this
        val factory = mViewModelFactory

        viewModelStoreOwner.activity?.let {
            ViewModelProviders.of(it, factory).get(ControlPanelViewModel::class.java)
        }!!
    }

    override val analyticsScreen = OtherAnalyticsScreen.OtherFilterScreen

    //component lifecycle
    private val resettableScope = createResettableManager()

    /**
     * Every view-bound property below shares resettableScope, and onCreateView resets that scope
     * each time it inflates a view. Most of these read requireView() or the fragment view, so they
     * can only be read after onCreateView has returned.
     */
    private val snackLayout by createResettableLazy(resettableScope) { findFragmentViewById(FilterR.id.filterSnackBarContainerLayout) as CoordinatorLayout? }
    private val rootLayout by createResettableLazy(resettableScope) { findFragmentViewById(FilterR.id.containerLayout)!! as ViewGroup }
    private val toolbarComponent: ToolbarComponent by createResettableLazy(resettableScope) { ToolbarComponent.DefaultToolbarHost(this) }
    private val categoryComponent: FilterCategoryComponent by createResettableLazy(resettableScope) { FilterCategoryComponent.Impl(requireView()) }
    private val distanceComponent: FilterDistanceComponent by createResettableLazy(resettableScope) { FilterDistanceComponent.Impl(requireView()) }
    private val applicationsComponent: FilterApplicationsComponent by createResettableLazy(resettableScope) { FilterApplicationsComponent.Impl(requireView()) }
    private val priceComponent: FilterPriceComponent by createResettableLazy(resettableScope) { FilterPriceComponent.Impl(requireView()) }
    private val hiddenComponent: FilterHiddenComponent by createResettableLazy(resettableScope) { FilterHiddenComponent.Impl(requireView()) }
    private val addressViewHolder by createResettableLazy(resettableScope) { AddressViewHolder(rootLayout) }
    private val saveCTA: CTAInterface by createResettableLazy(resettableScope) { CTAInterface.Impl(rootLayout) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so both lateinit fields are set before the base
        // class's onCreate runs.
        ComponentHolder.getComponent(context!!).inject(this)

        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is never called and the toolbar save item is never
        // wired.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(FilterR.layout.fragment_filter, container, false)

        // The reset comes after a fresh view is inflated, so no delegate keeps a reference to a
        // previous view hierarchy.
        resettableScope.reset()

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog(R.style.FilterDialog)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarComponent.setUp(activity as AppCompatActivity, R.string.filters_title, R.drawable.icn_nav_toolbar_cross)

        // One LiveData is handed to every component's bind. Any value it emits reaches
        // onFilterChanged, which recomputes the dirty flag.
        val dirtyMediator = MutableLiveData<Unit>()

        categoryComponent.bind(viewModel.controlPanel, this, dirtyMediator)
        distanceComponent.bind(viewModel.controlPanel, viewModel.settings, this, dirtyMediator)
        applicationsComponent.bind(viewModel.controlPanel, this, dirtyMediator)
        hiddenComponent.bind(viewModel.controlPanel, this, dirtyMediator)
        priceComponent.bind(viewModel.controlPanel, viewModel.settings, this, dirtyMediator)
        addressViewHolder.attach(activity)
        addressViewHolder.fieldView?.setOnClickListener { v -> onAddressClicked(v) }

        distanceComponent.events.requests.observe(viewLifecycleOwner, Observer { onSnackRequested(it) })

        categoryComponent.events.apply {
            pickerRequests.observe(viewLifecycleOwner, Observer { onPickerOpened(it) })
            categoryInfoRequests.observe(viewLifecycleOwner, Observer { onCategoryDialogRequested(it) })
            distanceInfoRequests.observe(viewLifecycleOwner, Observer { onDistanceDialogRequested(it) })
            priceInfoRequests.observe(viewLifecycleOwner, Observer { onPriceDialogRequested(it) })

            // Category changes are debounced with 240L on the main dispatcher before the rule
            // below is checked.
            val debouncedEvents = changes.debounceLiveData(240L, CoroutineScope(Dispatchers.Main))

            debouncedEvents.observe(viewLifecycleOwner, Observer {
                val hasSelectedCountry = distanceComponent.isActive
                val hasSelectedCategories = !categoryComponent.isEmpty()

                // Distance and category selection are kept exclusive: a debounced category change
                // resets an active distance. onSnackRequested enforces the same rule from the
                // distance side.
                if (hasSelectedCountry && hasSelectedCategories) {
                    distanceComponent.reset()
                }
            })
        }

        applicationsComponent.events.requests.observe(viewLifecycleOwner, Observer { onApplicationsDialogRequested(it) })
        hiddenComponent.events.requests.observe(viewLifecycleOwner, Observer { onHiddenDialogRequested(it) })

        dirtyMediator.observe(viewLifecycleOwner, Observer { onFilterChanged(it) })

        saveCTA.setAction(R.string.validation_save) { v -> onApplyClicked(v) }
        saveCTA.showDefault()

        // Errors from the model are shown as snackbars in snackLayout.
        observeErrors(viewModel.errors, this, snackLayout)

        viewModel.saveStatus.observe(viewLifecycleOwner, Observer { onLoadStateChanged(it) })
        // load is called only after saveStatus and every component binding are observed, so no
        // early update is missed.
        viewModel.load()
    }

    /**
     * This does nothing while optionsMenu is null, so it only takes effect once
     * onCreateOptionsMenu has built the holder.
     */
    private fun hookupToolbarMenuWithThemeDependentItems() {
        val dependencyRegistry = viewModel

        optionsMenu?.apply {
            val dirtyStateDependency = dependencyRegistry.saveVisibility
            val dirtyStateNotification = dependencyRegistry.isDirty

            setupSaveItem(dirtyStateDependency, dirtyStateNotification, this@FilterFragment, getString(R.string.save_label))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from being added twice when the menu is created again.
        menu.clear()
        inflater.inflate(R.menu.home_menu, menu)
        optionsMenu = MenuItemHolder.ToolbarMenuItemHolder(menu, toolbarComponent.toolbar)

        hookupToolbarMenuWithThemeDependentItems()
    }

    /**
     * Home first either dismisses the dialog or sets the sheet behaviour's state to 4, and then
     * calls applyFilters in both cases. The menu save item calls applyFilters directly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            when (val behaviour = getBottomSheetBehavior()) {
                null -> dismissAllowingStateLoss()
                else -> behaviour.state = 4
            }

            applyFilters()
            true
        }
        R.id.menu_item__save -> {
            applyFilters()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A blank category string blocks the save and shows a snackbar instead. The price is scaled by
     * 100 (15 is sent as 1500). A null address id is sent as 0.
     */
    private fun applyFilters() {
        val filterByCategory = categoryComponent.categories

        if (filterByCategory.isBlank()) {
            Snackbars.show(snackLayout, getString(R.string.filters_category_required))
            return
        }

        viewModel.save(
            priceComponent.price * 100,
            distanceComponent.distance,
            FilterApplicationsComponent.toValue(applicationsComponent.selection),
            filterByCategory,
            addressViewHolder.data.addressId ?: 0,
            hiddenComponent.isChecked
        )
    }

    /**
     * Each component value is compared with the stored control panel, using the same scale as the
     * stored field: price times 100, and distance times 1000 against radius (5 becomes 5000).
     * Categories are compared as split lists rather than raw strings. If controlPanel.value is
     * null, any non-null component value compares unequal, so the flag becomes true.
     */
    private fun refreshDirtyState() {
        val samePrice = viewModel.controlPanel.value?.price == (priceComponent.price * 100)

        viewModel.isDirty.value = when {
            (FilterApplicationsComponent.toValue(applicationsComponent.selection) != viewModel.controlPanel.value?.applicationCount) ||
                    (distanceComponent.distance * 1000) != viewModel.controlPanel.value?.radius ||
                    (categoryComponent.categories.splitCommaList() != viewModel.controlPanel.value?.categories?.splitCommaList()) ||
                    !samePrice ||
                    (addressViewHolder.data.addressId != viewModel.controlPanel.value?.addressId) ||
                    (viewModel.controlPanel.value?.showHidden != hiddenComponent.isChecked)
            -> true

            else -> false
        }
    }

    /**
     * parseActivityResult returning null leaves everything unchanged. Otherwise the holder is
     * updated before refreshDirtyState runs, so the comparison sees the new address id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val result = AddressField.parseActivityResult(requestCode, resultCode, data, activity)

        result?.apply {
            addressViewHolder.setAddressData(this)
            refreshDirtyState()
            viewModel.setAddressId(id)
        }
    }

    /**
     * The picker opens on the holder's current address id and role, and the keyboard is hidden.
     */
    private fun onAddressClicked(view: View) {
        coordinator.openAddressPicker(requireActivity(), addressViewHolder.data.addressId, addressViewHolder.data.role)
        activity?.let {
            ActivityHelper.hideKeyboard(it)
        }
    }

    /**
     * A null event is ignored. The event only has an effect when categories are selected: they are
     * cleared and the long-distance dialog is shown.
     */
    private fun onSnackRequested(request: Unit?) {
        request ?: return

        val hasSelectedCategories = !categoryComponent.isEmpty()

        if (hasSelectedCategories) {
            categoryComponent.clearSelection()
            coordinator.showDialog(requireActivity(), snackLayout, DialogAction.FilterLongDistanceDialog)
        }
    }

    /**
     * SUCCESS and JOB_SCHEDULER are handled the same way. The host's onActivityResult is called
     * directly with targetRequestCode and RESULT_OK after dismissing. ERROR returns the button to
     * its default look, and LOADING shows progress.
     */
    private fun onLoadStateChanged(it: DataResource.Status?) {
        when (it) {
            DataResource.Status.JOB_SCHEDULER -> {
                saveCTA.showSuccess()

                dismissAllowingStateLoss()

                (activity as? BaseActivity)?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
            DataResource.Status.SUCCESS -> {
                saveCTA.showSuccess()

                dismissAllowingStateLoss()

                (activity as? BaseActivity)?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
            DataResource.Status.ERROR -> saveCTA.showDefault()
            DataResource.Status.LOADING -> saveCTA.showLoading()
            null -> Unit
        }
    }

    /**
     * Each of these request handlers drops null values before calling the coordinator.
     */
    private fun onPickerOpened(request: Unit?) {
        request ?: return

        coordinator.showPicker(requireActivity())
    }

    private fun onCategoryDialogRequested(request: Unit?) {
        request ?: return

        coordinator.showCategoryInfo(requireActivity())
    }

    private fun onDistanceDialogRequested(request: Unit?) {
        request ?: return

        coordinator.showDistanceInfo(requireActivity())
    }

    private fun onPriceDialogRequested(request: Unit?) {
        request ?: return

        coordinator.showPriceInfo(requireActivity())
    }

    private fun onApplicationsDialogRequested(request: Unit?) {
        request ?: return

        coordinator.showApplicationsInfo(requireActivity())
    }

    private fun onHiddenDialogRequested(request: Unit?) {
        request ?: return

        coordinator.showHiddenInfo(requireActivity())
    }

    private fun onFilterChanged(request: Unit?) {
        request ?: return

        refreshDirtyState()
    }

    /**
     * The save button takes the same path as the toolbar save item.
     */
    private fun onApplyClicked(view: View?) {
        applyFilters()
    }

    class AddressViewHolder(root: ViewGroup) : AddressField.AddressFieldBase(root) {
        // Saved filter address, else the default address looked up among the user's addresses
        override val data by lazy {
            // The saved filter address id wins. When it is null, the main address id is used
            // instead.
            val id = UserSessionManager.controlPanel?.addressId ?: UserSessionManager.mainAddressId
            // When no address is saved on the control panel, the contacts are searched by id. A
            // null id matches nothing, which leaves address null.
            val address = UserSessionManager.controlPanel?.address ?: UserSessionManager
                .getContactsFlow()
                .find { id != null && it.id == id }

            AddressField.AddressFieldData(id, address, UserSessionManager.getAuthState(), false)
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; the view model supplies all of its state.
         */
        fun newInstance() = FilterFragment()
    }
}
