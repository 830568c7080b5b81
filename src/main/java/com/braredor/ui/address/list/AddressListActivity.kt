/*
 * Shows the current user's addresses as a paged list, returns the tapped address as the activity
 * result and finishes, and offers a button that starts the flow for adding a new address. The view
 * model holds the list, the selection, the current and default ids and a hasMore flag, which this
 * screen uses as its edit mode. The activity observes the view model's selectedAddress and
 * cardState and draws each card state through the DynamicCardView controllers for loading, error,
 * empty and content. Most views come from resettable lazies, so onCreate must inject first and
 * call setContentView before any controller, toolbar or button is touched.
 */
package com.braredor.ui.address.list

import analytics.AddressAnalytics
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.ui.cell.AddressCell
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.AddressListViewModel
import com.braredor.ui.card.carddynamic.CardSettings
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.card.carddynamic.RecyclerStateView as ContentInterface
import com.braredor.ui.card.carddynamic.DynamicCardView
import com.braredor.ui.card.carddynamic.ErrorView as ErrorInterface
import com.braredor.ui.card.carddynamic.LoadingView as LoadingInterface
import com.braredor.ui.util.ActionCardView as EmptyInterface
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.getAddress
import com.braredor.ui.util.getAddressId
import com.braredor.ui.util.getAddressMode
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.putAddressId
import com.braredor.ui.util.putAddressMode
import com.braredor.ui.util.setAddressResult
import com.braredor.util.attachErrorObserver
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import app.discount.ComponentHolder
import feature.R
import app.model.Address
import app.navigation.AutocompleteNavigator
import app.fetch.DataResource
import app.base.Snackbars
import java.util.Locale
import javax.inject.Inject
import common.R as CommonR

/**
 * Acts as its own card settings, card view host, adapter listener and empty-card listener, so each
 * callback below runs on this activity.
 */
class AddressListActivity :
    AnalyticsActivity(),
    CardSettings,
    DynamicCardView,
    AddressListAdapter.AddressListListener,
    EmptyInterface.ActionCardListener {
    override val analyticsScreen: Analytics = AddressAnalytics.AddressListScreen

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first use, which must come after injection because mViewModelFactory is lateinit
     * and throws if read earlier.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(AddressListViewModel::class.java)
    }

    @Inject
    lateinit var addressListCoordinator: AutocompleteNavigator
    private var switcher: TextSwitcher? = null
    private var editMenuItem: MenuItem? = null
    private var currentState: CardState? = null

    companion object {
        /**
         * Packs the edit flag and address id into a nested Bundle under "bundle", the same key
         * onCreate reads them back from.
         */
        fun createIntent(
            activity: FragmentActivity,
            editMode: Boolean,
            addressId: Int,
        ): Intent = Intent(activity, AddressListActivity::class.java).apply {
            putExtra(
                "bundle",
                Bundle().apply {
                    putAddressMode(editMode)
                    putAddressId(addressId)
                },
            )
        }
    }

    /**
     * Resolved on first access, so it only finds the view once setContentView has run; the other
     * lazies built on it inherit that rule.
     */
    val rootLayout: ViewGroup by createResettableLazy(getResettables()) { findViewById<ViewGroup>(R.id.root_layout) }

    private val toolbarComponent: ToolbarComponent by createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(this)
    }

    override val refreshCallback: CardSettings = this

    val loadingController: LoadingInterface by createResettableLazy(getResettables()) {
        LoadingInterface.LoadingViewImpl(rootLayout)
    }

    val errorController: ErrorInterface by createResettableLazy(getResettables()) {
        // The non-null assertion throws if the inflated layout has no error_view.
        ErrorInterface.ErrorViewImpl(findViewById<View>(CommonR.id.error_view)!!, cardTexts)
    }

    private val cardTexts by lazy {
        ErrorInterface.ErrorAttrs(
            titleRes = CommonR.string.address_error_title,
            subtitleRes = CommonR.string.address_error_subtitle,
            textButtonRes = CommonR.string.address_error_retry,
        )
    }

    val emptyController: EmptyInterface by createResettableLazy(getResettables()) {
        val emptyAttrs = EmptyInterface.EmptyAttrs(
            titleRes = CommonR.string.address_empty_title,
            subtitleRes = CommonR.string.address_empty_subtitle,
            primaryActionRes = CommonR.string.address_empty_cta,
        )
        EmptyInterface.ActionCardViewImpl(findViewById<View>(CommonR.id.empty_view)!!, emptyAttrs, listener = this)
    }

    val contentController: ContentInterface by createResettableLazy(getResettables()) {
        ContentInterface.RecyclerStateViewImpl(rootLayout)
    }

    /**
     * Shares the view model's listItems, and the same adapter instance is later fed each
     * ContentState list.
     */
    private val listAdapter by lazy { AddressListAdapter(viewModel.listItems, this) }

    private val ctaButton: AppCompatButton by createResettableLazy(getResettables()) {
        findViewById<AppCompatButton>(R.id.cta_button)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory and navigator are set before
        // anything can read them.
        ComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        intent?.getBundleExtra("bundle")?.let { extras ->
            viewModel.setEditable(extras.getAddressMode() == true)
            extras.getAddressId()?.let { addressId ->
                if (addressId != 0) {
                    viewModel.currentAddressId.value = addressId
                }
            }
        }
        // With no signed-in user the owner id falls back to 0.
        viewModel.setOwnerId(UserSessionManager.settingsRepository.getCurrentUserId() ?: 0)
        setContentView(R.layout.activity_address_list)
        toolbarComponent.setupToolbar(this, title = CommonR.string.address_list_title, upRes = CommonR.drawable.ic_back)

        createCardAdapter(listAdapter)
        setupRecyclerView()

        // Loads the next page once the list is scrolled close to its end
        contentController.recyclerView.addOnScrolledListener { _, _, dy ->
            if (dy > 0) {
                // Paging is checked only on downward scrolls and only when no load is running,
                // which keeps one page request in flight.
                if (viewModel.loadState.value != DataResource.Status.LOADING) {
                    val totalItemCount = contentController.layoutManager.getItemCount()
                    val lastVisibleItem = contentController.layoutManager.findFirstVisibleItemPosition()
                    val visibleThreshold = 5
                    // Worked case: 6 attached children and first visible position 10 give 16; with
                    // 20 items the threshold is 15, so the next page loads.
                    if (contentController.layoutManager.getChildCount() + lastVisibleItem >= totalItemCount - visibleThreshold) {
                        // The last AddressCell's address serves as the page cursor; with no such
                        // cell, null is passed to loadNextPage.
                        val model = listAdapter.items.filterIsInstance<AddressCell>().lastOrNull()
                        onSelectedAddressChanged(model?.address)
                    } else Unit
                } else Unit
            } else Unit
        }
        ctaButton.setOnClickListener {
            startAddressFlow()
        }

        viewModel.selectedAddress.observe(this) { address ->
            if (address == null) return@observe
            setAddressResult(this, address)
            // The result is set at once, but finishing waits 400 ms.
            postDelayedToHandler(timeM = 400) {
                finish()
            }
        }
        viewModel.cardState.observe(this) { state ->
            if (state == null) return@observe
            val previousState = currentState
            // Animates only when the state's class changes; two ContentStates in a row skip the
            // layout transition, and the list's children are always left out of it.
            if (previousState == null || previousState.javaClass != state.javaClass) {
                val transition = AutoTransition()
                transition.excludeChildren(contentController.recyclerView, true)
                TransitionManager.beginDelayedTransition(rootLayout, transition)
            }
            if (state is CardState.ContentState) {
                // The list is submitted before applyCardState so the content view already holds
                // the new rows when it is shown.
                @Suppress("UNCHECKED_CAST") listAdapter.submitList(state.list as List<Any?>, state.diff)
            }
            applyCardState(state)
            currentState = state
        }
        attachErrorObserver(this, viewModel.messageEvent, this, rootLayout)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the hasMore flag that onSaveInstanceState stored under the same key.
        viewModel.setHasMore(savedInstanceState.getBoolean("save_state_edit_mode"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("save_state_edit_mode", viewModel.hasMore)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps a repeated menu creation from adding the edit item twice.
        menu.clear()
        menuInflater.inflate(R.menu.menu_address_list, menu)
        editMenuItem = menu.findItem(R.id.action_edit)
        setupEditMenuItem(editMenuItem, toolbarComponent.toolbar)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupEditMenuItem(item: MenuItem?, parent: ViewGroup) {
        item?.let {
            editMenuItem = item
            // Inflates the switcher layout straight into the toolbar, because attachToRoot is
            // true, then looks up the TextSwitcher inside it.
            val switchView = LayoutInflater.from(this).inflate(CommonR.layout.menu_text_switcher, parent, true).findViewById<TextSwitcher>(CommonR.id.text_switcher)

            switchView.apply {
                setFactory {
                    val textView = LayoutInflater.from(toolbarComponent.titleView.context).inflate(CommonR.layout.menu_text_switcher_item, null)
                    textView
                }
                inAnimation = AnimationUtils.loadAnimation(getContext(), CommonR.anim.text_switcher_in)
                outAnimation = AnimationUtils.loadAnimation(getContext(), CommonR.anim.text_switcher_out)

                // Taps are ignored while the menu item is disabled, which happens during the 600
                // ms lock in toggleEditMode.
                setOnClickListener {
                    if (item.isEnabled) {
                        toggleEditMode()
                    } else Unit
                }
            }
            val text = if (viewModel.hasMore) CommonR.string.address_done else CommonR.string.address_edit
            // setCurrentText shows the first label without running the in and out animations.
            switchView.setCurrentText(getString(text).uppercase(Locale.getDefault()))
            switcher = switchView

            editMenuItem?.actionView = switchView
            // When the screen starts in edit mode, showDoneLabel also hides the button and reloads
            // the list.
            if (viewModel.hasMore) {
                showDoneLabel()
            } else Unit
        }
    }

    // Switches the list between edit and selection mode
    private fun toggleEditMode() {
        // Does nothing once an address has been selected, since the screen is about to finish.
        if (viewModel.selectedAddress.value == null) {
            // The item stays disabled for 600 ms so quick repeated taps cannot flip the mode twice
            // during the animation.
            editMenuItem?.isEnabled = false
            viewModel.setHasMore(!viewModel.hasMore)
            when {
                viewModel.hasMore -> showDoneLabel()
                viewModel.hasMore.not() -> showEditLabel()
            }
            postDelayedToHandler(timeM = 600) {
                editMenuItem?.isEnabled = true
            }
        } else Unit
    }

    private fun showEditLabel() {
        switcher?.setText(getString(CommonR.string.address_edit).uppercase(Locale.getDefault()))
        // The button only reappears in non-edit mode; both label helpers end by asking the view
        // model to rebuild the list.
        showCtaAnimated()
        viewModel.reloadUi()
    }

    private fun showDoneLabel() {
        switcher?.setText(getString(CommonR.string.address_done).uppercase(Locale.getDefault()))
        hideCtaAnimated()
        viewModel.reloadUi()
    }

    private fun showCtaAnimated() {
        if (viewModel.hasMore.not()) {
            // The button is set to GONE before the delayed transition, so the change to VISIBLE is
            // what gets animated.
            ctaButton.visibility = View.GONE
            TransitionManager.beginDelayedTransition(rootLayout, createTransition(Fade.IN))
            ctaButton.visibility = View.VISIBLE
        } else Unit
    }

    private fun hideCtaAnimated() {
        ctaButton.visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(rootLayout, createTransition(Fade.OUT))
        ctaButton.visibility = View.GONE
    }

    /**
     * Combines a slide from the bottom with a fade, each 200 ms, aimed only at the button; mode
     * picks Fade.IN or Fade.OUT.
     */
    private fun createTransition(mode: Int): Transition {
        val slide = Slide(Gravity.BOTTOM).apply { duration = 200 }
        val fade = Fade(mode).apply { duration = 200 }
        return TransitionSet().addTransition(slide).addTransition(fade).addTarget(ctaButton)
    }

    private fun startAddressFlow() {
        addressListCoordinator.navigateToAutocomplete(this, viewModel.isEditable)
    }

    private fun onSelectedAddressChanged(address: Address?) {
        // The address id, or null, is the cursor the view model pages from.
        viewModel.loadNextPage(address?.id)
    }

    override fun onPrimaryAction() {
        startAddressFlow()
    }

    /**
     * Both back and retry reload the whole list, not just the next page.
     */
    override fun onArgBack() {
        viewModel.loadAddresses()
    }

    override fun onRetry() {
        viewModel.loadAddresses()
    }

    override fun animShowTransition(
        viewGroup: ViewGroup?,
        error: String?,
        excludeView: View?,
    ) {
        // The button is shown only when the content layout is the group being shown and is hidden
        // for any other card; the visibility checks skip repeat animations.
        if (contentController.refreshLayout as? ViewGroup == viewGroup && ctaButton.visibility != View.VISIBLE) {
            showCtaAnimated()
        } else if (contentController.refreshLayout as? ViewGroup != viewGroup && ctaButton.visibility == View.VISIBLE) {
            hideCtaAnimated()
        }
        DynamicCardView.CardHelper.applyShowTransition(this, viewGroup, error, ctaButton)
        // The edit item is visible only while the content list is showing.
        editMenuItem?.isVisible = contentController.refreshLayout == viewGroup
    }

    override fun onAddressSelect(addressCell: AddressCell) {
        if (addressCell.loading) return
        // Taps are ignored on loading cells, in edit mode, or after a selection has been made.
        if (viewModel.hasMore || viewModel.selectedAddress.value != null) return

        val addressId: Int = addressCell.address.id
        if (viewModel.isEditable) {
            val currentAddressId = viewModel.currentAddressId.value
            // In editable mode, picking an address other than the current one goes through
            // selectAddress and returns; the selectedAddress observer then finishes the screen.
            if (currentAddressId == null || addressId != currentAddressId) {
                viewModel.selectAddress(addressId)
                return
            }
        }
        // Reached when the screen is not editable or the tapped address is already the current
        // one: the result is set and the screen closes at once.
        setAddressResult(this, addressCell.address)
        finish()
    }

    override fun onSwipe(addressCell: AddressCell) {
        if (addressCell.loading) return

        val addressId: Int = addressCell.address.id
        // Deletion is refused, with a snackbar, when no other address is left to take over as
        // default or current.
        val firstNewAddress = viewModel.addresses.value?.firstOrNull() {
            it.id != addressCell.address.id
        } ?: run {
            Snackbars.show(rootLayout, getString(CommonR.string.address_no_other))
            return
        }
        viewModel.deleteAddress(addressId)
        val defaultAddressId = viewModel.defaultAddressId.value ?: 0
        // A null default or current id counts as 0. For example, with ids [3, 7], swiping 3 while
        // 3 is current makes 7 the current address and the new result.
        if (addressId == defaultAddressId) viewModel.setDefaultAddress(firstNewAddress.id)
        val currentAddressId = viewModel.currentAddressId.value ?: 0
        if (addressId == currentAddressId) {
            viewModel.currentAddressId.value = firstNewAddress.id
            setAddressResult(this, firstNewAddress)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes are handled; a result that has a "bundle" extra returns its
        // address and finishes.
        if ((requestCode == 1236 || requestCode == 43620)) {
            data?.getBundleExtra("bundle")?.let { bundle ->
                setAddressResult(this, bundle.getAddress())
                finish()
            }
        }
    }

    // DynamicCardView: the list's content, empty card, loading and error views.
    override val recyclerHolder: ContentInterface get() = contentController
    override val swipeRefresh: EmptyInterface get() = emptyController
    /**
     * No pull-to-refresh view is provided.
     */
    override val pullRefresh: EmptyInterface? get() = null
    override val errorView: ErrorInterface get() = errorController
    override val loadingView: LoadingInterface get() = loadingController
    override val container: ViewGroup get() = rootLayout

    /**
     * Each state switch delegates to the shared CardHelper; the empty state uses swipeRefresh,
     * which here returns the empty card.
     */
    override fun showEmpty() = DynamicCardView.CardHelper.showSwipeRefresh(this)
    override fun showLoading() = DynamicCardView.CardHelper.showLoadingView(this)
    override fun showContent() = DynamicCardView.CardHelper.showContainer(this)
    override fun showError(message: String) = DynamicCardView.CardHelper.showErrorView(this, message)
}
