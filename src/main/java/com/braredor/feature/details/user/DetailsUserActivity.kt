/*
 * Shows the detail screen for one user. It reads a user id from the launching intent, passes that
 * id to five view models, and connects them to three view holders: holder events go into the view
 * models, and view-model output goes back to the holders. Each holder's event flows are created
 * before the view model that uses them, and every resulting flow is collected in lifecycleScope.
 * The last rendered UI data is written to the instance-state bundle under fixed keys and bound
 * again on restore. Successful activity results carrying a pending subscription status are passed
 * to the coordinator.
 */
package com.braredor.feature.details.user

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.details.usercontent.DetailsUserContentViewHolder
import com.braredor.feature.details.user.item.DetailsUserItemViewHolder
import com.braredor.feature.details.user.topbar.DetailsTalroLioViewHolder
import com.braredor.kmm.feature.details.user.UserDetailsFeature
import com.braredor.feature.details.user.FavoriteRepositoryHolder as UserPresenter
import com.braredor.feature.details.user.PaymentAndUserRepositoryHolder as DetailsViewModel
import com.braredor.kmm.feature.details.user.UserSyncFeature
import com.braredor.kmm.feature.details.user.content.DetailsUserContentDataUI
import com.braredor.kmm.feature.details.user.content.UserContentViewModel
import com.braredor.kmm.feature.details.user.item.UserItemPresenter
import com.braredor.kmm.feature.details.user.topbar.DetailsTalroLioDataUI
import com.braredor.kmm.feature.details.user.topbar.TalroLioViewModel
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.subscription.SubscriptionStatusCodes
import com.braredor.ui.util.getUserId
import com.braredor.ui.util.putUserId
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.showErrorViewOrDefault
import com.braredor.util.toArrayList
import app.navigation.ActivityResultCoordinator
import app.di20.DetailsComponentHolder as AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.LayoutIds
import res.ViewIds
import analytics.UserDetailsAnalytics as Screens
import analytics.Analytics as TrackedScreen
import java.util.zip.DataFormatException
import javax.inject.Inject

class DetailsUserActivity: AnalyticsActivity() {

    /**
     * Companion
     */
    companion object Launcher {

        /**
         * Stores the id inside a nested Bundle under the key "bundle". onCreate reads it back from
         * that same key with getUserId, so both sides must change together.
         */
        fun createIntent(activity: FragmentActivity, userId: Int): Intent =
            Intent(activity, DetailsUserActivity::class.java).apply {
                putExtra("bundle", Bundle().apply {
                    putUserId(userId)
                })
            }
    }

    /**
     * Publics
     */
    @Inject
    lateinit var coordinator: ActivityResultCoordinator

    /**
     * Used by the two viewModels delegates below. It is filled only by the inject call in
     * onCreate, so neither of those view models may be accessed before that call.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Internals
     */
    override val analyticsScreen: TrackedScreen = Screens.UserDetailsScreen

    /**
     * ViewModel
     */
    private val detailsUserViewModel by viewModels<UserPresenter> { mViewModelFactory }
    /**
     * These two view models come from the injected factory, while the next three come from Koin's
     * viewModel delegate.
     */
    private val detailsViewModel by viewModels<DetailsViewModel> { mViewModelFactory }
    private val topbarViewModel: TalroLioViewModel by viewModel()
    private val contentViewModel: UserContentViewModel by viewModel()
    private val itemViewModel: UserItemPresenter by viewModel()

    /**
     * Holder
     */
    private val rootLayout: ViewGroup by createResettableLazy(getResettables()) { findViewById<ViewGroup>(ViewIds.root_layout) }
    /**
     * This is the container where error views from the user details feature are shown.
     */
    private val snackLayout: ViewGroup by createResettableLazy(getResettables()) { findViewById<ViewGroup>(ViewIds.base_snack_bar_view) }
    private val topbarViewHolder: DetailsTalroLioViewHolder by createResettableLazy(getResettables()) {
        DetailsTalroLioViewHolder.TopbarViewHolderFactory(rootLayout)
    }
    private val contentViewHolder: DetailsUserContentViewHolder by createResettableLazy(getResettables()) {
        DetailsUserContentViewHolder.ContentViewHolderFactory(rootLayout)
    }
    private val itemViewHolder: DetailsUserItemViewHolder by createResettableLazy(getResettables()) {
        // Creating this holder reads topbarViewHolder.toolbar, so its first access also forces the
        // top bar holder to be created.
        DetailsUserItemViewHolder.ItemViewHolderFactory(rootLayout, topbarViewHolder.toolbar)
    }

    /**
     * Override
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes accepted by isPendingStatus are handled here; any other code gets
        // just the super call. A pending result that is not RESULT_OK is dropped.
        if (SubscriptionStatusCodes.isPendingStatus(requestCode)) {
            if (resultCode != RESULT_OK) return
            coordinator.onFragmentIntent(this, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills coordinator and mViewModelFactory, which every later step in this method depends
        // on.
        AppComponent.from(this).inject(this)
        super.onCreate(savedInstanceState)

        // A missing intent, bundle or id throws DataFormatException, so the screen never binds
        // without a user.
        val id = intent?.getBundleExtra("bundle")?.getUserId()
            ?: throw DataFormatException(invalidDataMessage(this))
        // Must come before the first holder access, because every holder and layout lazy calls
        // findViewById.
        setContentView(LayoutIds.base_user_id_view)

        // The returned feature is kept only for its error flow. The sync binding's result is not
        // used.
        val userDetails = detailsUserViewModel.bind(object : UserDetailsFeature.Input {
            override val userId: Int = id
        })
        detailsViewModel.bind(object : UserSyncFeature.Input {
            override val userId: Int = id
        })

        val toolbarEvents = topbarViewHolder.bindEvents(lifecycleScope)
        val topbarFlow = topbarViewModel.bind(object : TalroLioViewModel.Input {
            override val userId: Int = id
        }).data.onEach {
            topbarViewHolder.bind(it)
        }
        // A click on the top bar's navigation button closes the activity.
        val toolbarFlow = toolbarEvents.navigationClicks.onEach {
            finish()
        }

        val itemEvents = itemViewHolder.bindEvents(lifecycleScope)
        val itemsFlow = itemViewModel.bind(object : UserItemPresenter.Input {
            override val userId: Int = id
            // Update events and user item events reach the presenter as one merged stream.
            override val events = merge(itemEvents.updateEvents, itemEvents.userItemEvents)
        }).items.onEach {
            itemViewHolder.submitItems(it)
        }
        // Each action event shows a fragment through the coordinator, anchored on the root layout.
        val coordinatorFlow = itemEvents.actionEvents.onEach {
            coordinator.onFragmentShow(this, rootLayout, it)
        }

        val contentEvents = contentViewHolder.bindEvents(lifecycleScope)
        val contentInput = object : UserContentViewModel.Input {
            // Content events from the item holder feed the content view model, which links the
            // item list to the content area.
            override val itemEvents = itemEvents.itemContentEvents
            override val userEvents = contentEvents.userEvents
            override val errorEvents = contentEvents.errorEvents
            override val userId: Int = id
        }

        // Every UI flow is collected on the main thread for the activity's lifetime
        listOf(
            contentViewModel.bind(contentInput).data.onEach {
                contentViewHolder.bindUserContent(it)
            },
            userDetails.error.filterNotNull().onEach {
                showErrorViewOrDefault(snackLayout, it)
            },
            topbarFlow,
            coordinatorFlow,
            itemsFlow,
            toolbarFlow
        ).forEach {
            // Each flow is launched as its own coroutine in lifecycleScope, so all of them stop
            // when that scope is cancelled. flowOn applies only to upstream operators; the onEach
            // blocks run in the scope's own context.
            it.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so the saved data is drawn first and is then replaced by the
        // next view-model emission. The keys must match those in onSaveInstanceState.
        savedInstanceState.getParcelable<DetailsTalroLioDataUI>("bundle_topbar_data_ui")?.let {
            topbarViewHolder.bind(it)
        }
        savedInstanceState.getParcelable<DetailsUserContentDataUI>("bundle_content_data_ui")?.let {
            contentViewHolder.bindUserContent(it)
        }
        savedInstanceState.getParcelableArrayList<Parcelable>("bundle_item_data_ui")?.let {
            // The saved list holds only the items that were Parcelable, so a restored list can be
            // shorter than the one shown before.
            itemViewHolder.submitItems(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("bundle_topbar_data_ui", topbarViewHolder.userData)
        outState.putParcelable("bundle_content_data_ui", contentViewHolder.userContent)
        // Non-Parcelable items are left out. If the holder has no items, null is stored under this
        // key and the restore step skips it.
        outState.putParcelableArrayList("bundle_item_data_ui", itemViewHolder.items?.filterIsInstance<Parcelable>()?.toArrayList())
    }
}
