/*
 * Shows a searchable list of places and returns the chosen address to the calling screen. Launch
 * options from the intent go to the view model, and each edit of the search field is sent there
 * too. Four flows from createUiState drive the screen: the card state, whether the search controls
 * are enabled, the picked address (which ends the activity) and snackbar messages. Views are found
 * lazily on first use, so onCreate must call setContentView before it touches any of them.
 */
package com.braredor.ui.place.list

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AddressAnalytics
import analytics.Analytics
import app.base.Snackbars
import app.di.ComponentHolder
import app.model.Address
import app.placelist.snack.PlaceListSnackDataUI
import app.state.describeOrNull
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.place.list.PlaceListViewModel
import com.braredor.ui.card.carddynamic.CardSettings
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.card.carddynamic.RecyclerStateView as ContentInterface
import com.braredor.ui.card.carddynamic.DynamicCardView
import com.braredor.ui.card.carddynamic.ErrorView as ErrorInterface
import com.braredor.ui.card.carddynamic.LoadingView
import com.braredor.ui.util.ActionCardView as EmptyInterface
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.util.getAddressId
import com.braredor.ui.util.getFilter
import com.braredor.ui.util.getIsDefault
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.putAddressId
import com.braredor.ui.util.putFilter
import com.braredor.ui.util.putIsDefault
import com.braredor.ui.util.setAddressResult
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import enabledstate.EnabledDataUi
import javax.inject.Inject
import screenres.LayoutIds
import screenres.LayoutResources
import sharedres.DrawableRes
import sharedres.StringIds
import sharedres.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaceListActivity : AnalyticsActivity(), DynamicCardView, PlaceListAdapter.PlaceListListener {

    /**
     * Analytics screen constant, reported through analyticsScreen.
     */
    private val theme = AddressAnalytics.AddressPlaceScreen
    override val analyticsScreen: Analytics
        get() = theme

    companion object {
        /**
         * Packs the nullable address id, the default flag and the filter flag into a nested Bundle
         * under the key "bundle". onCreate reads the same key, so both places must use the same
         * string.
         */
        fun createIntent(activity: FragmentActivity, isDefault: Boolean, addressId: Int?, filter: Boolean): Intent {
            val intent = Intent(activity, PlaceListActivity::class.java)
            val bundle = Bundle()
            bundle.putAddressId(addressId)
            bundle.putIsDefault(isDefault)
            bundle.putFilter(filter)
            intent.putExtra("bundle", bundle)
            return intent
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access, and that first access must come after injection has set the lateinit
     * factory, or reading the factory throws.
     */
    private val viewModel: PlaceListViewModel by lazy {
        ViewModelProvider(
            this,
            mViewModelFactory
        ).get(PlaceListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that mViewModelFactory is set before the view model is first
        // created at the next step.
        ComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        // Without the bundle, updatePageState is never called. A missing filter becomes true and a
        // missing default flag becomes false, so a bundle that holds only address 7 gives (7,
        // true, false).
        intent?.getBundleExtra("bundle")?.let { bundle ->
            viewModel.updatePageState(bundle.getAddressId(), bundle.getFilter() ?: true, bundle.getIsDefault() ?: false)
        }
        // The resettable lazies below call findViewById on first access, so this call has to come
        // before any of them is read.
        setContentView(LayoutResources.activityPlaceList)
        toolbarComponent.setupActionBar(this, "", DrawableRes.toolbarIcon)
        contentController.recyclerView.layoutManager = layoutManager
        contentController.recyclerView.adapter = adapter
        contentController.recyclerView.clearOnScrollListeners()
        searchEditText.setHint(StringIds.searchHint)
        searchEditText.requestFocus()
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Reads the field's whole current text, not the changed span, so the view model
                // always gets the full query.
                viewModel.onSearchTextChanged(searchEditText.editableText.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // Clearing the text fires the watcher above, so the view model gets the empty query
        // through the same path as typing.
        clearImage.setOnClickListener { searchEditText.setText("") }
        errorController.reset()
        emptyController.bind()
        // Each flow runs in its own coroutine in lifecycleScope, so collection stops when the
        // activity is destroyed. The coroutines run on the main dispatcher because every handler
        // changes views.
        viewModel.createUiState().apply {
            lifecycleScope.launch(Dispatchers.Main) {
                recent.collect {
                    renderUi(it)
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                favorites.collect {
                    applyEnabledState(it)
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                items.collect {
                    showAddressAndFinish(it)
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                nearby.collect {
                    showSnackbar(it)
                }
            }
        }

    }

    /**
     * Last state rendered. It starts as null, so the first render always animates.
     */
    private var currentUi: CardState? = null
    private fun renderUi(newUI: CardState) {
        // Animate only when the kind of state changes
        if (currentUi == null || currentUi!!::class != newUI::class) {
            // The recycler is excluded from the transition so the adapter's own diff updates list
            // rows. A change from Loading to Content animates, while Content followed by a new
            // Content does not.
            val transition = AutoTransition()
            transition.excludeTarget(contentController.recyclerView, true)
            TransitionManager.beginDelayedTransition(rootLayout, transition)
        }
        when (newUI) {
            is CardState.LoadingState -> {
                showContent()
            }
            is CardState.ContentState -> {
                // Both the new list and its diff go to the adapter, which updates the rows from
                // them.
                adapter.submitList(newUI.list as List<PlaceListRowItem>, newUI.diff)
                showContent()
            }
            is CardState.EmptyState -> {
                // The empty message is formatted with the view model's argument. If bodyView is
                // null the text is left unchanged, but the empty card is still shown.
                this.emptyController.bodyView?.text = this.getString(
                    StringIds.emptyMessage,
                    viewModel.emptyMessageArg()
                )
                showEmpty()
            }
            is CardState.ErrorState -> {
                // If the error yields no description, an empty string is shown as the message.
                showError(newUI.error.describeOrNull(applicationContext).orEmpty())
            }
        }
        currentUi = newUI
    }

    /**
     * The search field and the clear button are enabled or disabled together from the single flag.
     */
    private fun applyEnabledState(dataUI: EnabledDataUi) {
        val searchControls = listOf(searchEditText, clearImage)
        searchControls.forEach {
            it.isEnabled = dataUI.enabled
        }
    }

    private fun showSnackbar(snackDataUI: PlaceListSnackDataUI) {
        Snackbars.show(rootLayout, snackDataUI.contentText)

    }

    /**
     * The address is stored as the result before the activity finishes, after a 400 ms delay.
     */
    private fun showAddressAndFinish(it: Address) {
        this@PlaceListActivity.setAddressResult(it)
        postDelayedToHandler(400L) {
            this@PlaceListActivity.finish()
        }
    }

    private var cardSettings: CardSettings? = null
    private var pageData: LoadingView? = null

    /**
     * Found on first access. The error, empty and content controllers below all depend on these
     * views.
     */
    val rootLayout: ViewGroup by getResettables().createResettableLazy { findViewById<ViewGroup>(LayoutIds.root) }
    private val toolbarComponent by getResettables().createResettableLazy { ToolbarComponent.DefaultToolbarHost(this) }
    private val searchEditText by getResettables().createResettableLazy { findViewById<EditText>(ViewIds.searchEditText) }
    private val clearImage by getResettables().createResettableLazy { findViewById<ImageView>(ViewIds.clearImage) }
    /**
     * String ids for the error card's title, message and action. Unlike the views, these use a
     * plain lazy.
     */
    private val placeholderLabels by lazy {
        ErrorInterface.ErrorAttrs(
            StringIds.errorTitle,
            StringIds.errorMessage,
            StringIds.errorAction
        )
    }

    val errorController: ErrorInterface by getResettables().createResettableLazy {
        ErrorInterface.ErrorViewImpl(findViewById(ViewIds.errorCard), placeholderLabels)
    }
    val emptyController: EmptyInterface by getResettables().createResettableLazy {
        EmptyInterface.ActionCardViewImpl(findViewById(ViewIds.emptyCard),
            EmptyInterface.EmptyAttrs(StringIds.emptyTitle, 0)
        )
    }
    /**
     * Wraps rootLayout, so reading this also resolves rootLayout.
     */
    val contentController: ContentInterface by getResettables().createResettableLazy {
        ContentInterface.RecyclerStateViewImpl(
            this.rootLayout
        )
    }
    private val layoutManager by lazy { createLinearLayoutManager(this) }
    /**
     * The adapter gets the view model's placeList and this activity as its listener, so row clicks
     * arrive at onPlaceClick.
     */
    private val adapter by lazy { PlaceListAdapter(viewModel.placeList, this) }

    override val loadingView: LoadingView?
        get() = pageData
    override val refreshCallback: CardSettings?
        get() = cardSettings

    /**
     * Passes the id on unchanged, including null.
     */
    override fun onPlaceClick(placeId: String?) {
        viewModel.onPlaceSelected(placeId)
    }

    // DynamicCardView: the list's content, empty card and error views.
    override val recyclerHolder: ContentInterface get() = contentController
    override val swipeRefresh: EmptyInterface get() = emptyController
    override val pullRefresh: EmptyInterface? get() = null
    override val errorView: ErrorInterface get() = errorController
    override val container: ViewGroup get() = rootLayout

    /**
     * The transition work is handed to CardHelper along with this view.
     */
    override fun animShowTransition(view: ViewGroup?, costumMessageError: String?, exclude: View?) =
        DynamicCardView.CardHelper.applyShowTransition(this, view, costumMessageError, exclude)

    /**
     * Each show method passes this activity to CardHelper, which reaches the controllers and
     * container through the properties above.
     */
    override fun showEmpty() = DynamicCardView.CardHelper.showSwipeRefresh(this)
    override fun showLoading() = DynamicCardView.CardHelper.showLoadingView(this)
    override fun showContent() = DynamicCardView.CardHelper.showContainer(this)
    override fun showError(message: String) = DynamicCardView.CardHelper.showErrorView(this, message)
}
