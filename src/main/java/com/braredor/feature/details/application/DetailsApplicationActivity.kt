/*
 * Shows one application's details to a parent user and hands the parent's accept or decline
 * decision back to the caller. onCreate checks the role and the application id before inflating
 * the layout. It then binds the topbar, content and item view models, plus three holders built by
 * the injected factory, all to the same id. Each view holder's events feed a view model input, and
 * each view model output goes back into a view holder or into the activity result. Every resulting
 * flow is collected on the main dispatcher in lifecycleScope, and the last rendered view-holder
 * state is saved and restored across recreation.
 */
package com.braredor.feature.details.application

import app.account.RoleType
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.braredor.feature.details.application.content.DetailsApplicationContentViewHolder
import com.braredor.feature.details.application.item.DetailsApplicationItemViewHolder
import com.braredor.feature.details.application.item.bindAll
import com.braredor.feature.details.application.topbar.DetailsApplicationTopbarViewHolder
import com.braredor.kmm.feature.details.application.ApplicationActionsProvider
import com.braredor.kmm.feature.details.application.DetailsActionHandler
import com.braredor.kmm.feature.details.application.DetailsFlowProvider
import com.braredor.kmm.feature.details.application.content.ApplicationContentViewModel
import com.braredor.kmm.feature.details.application.content.ContentDataUI
import com.braredor.kmm.feature.details.application.item.ApplicationItemViewModel
import com.braredor.kmm.feature.details.application.topbar.TopbarDataUI
import com.braredor.kmm.feature.details.application.topbar.TopbarViewModel
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.subscription.isPendingStatus
import com.braredor.ui.util.getApplicationId
import com.braredor.ui.util.putApplicationId
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.behavior.fragmentResultListeners
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.showErrorViewOrDefault
import com.braredor.util.toArrayList
import app.di20.DetailsComponentHolder as DetailsApplicationComponent
import app.dialog7.DialogAction
import app.navigation.ExtendedBaseListener
import resources.R
import strings.R as StringsR
import app.dialog7.Screen
import analytics.Analytics as TrackedScreen
import analytics.ApplicationScreenAnalytics
import tracking.TrackingEvent
import tracking.track
import java.util.zip.DataFormatException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailsApplicationActivity : AnalyticsActivity() {

    override val analyticsScreen: TrackedScreen = ApplicationScreenAnalytics.ApplicationDetailsScreen

    /**
     * Receives the dialog actions from the topbar and the items, and any pending-status result
     * that came back with RESULT_OK.
     */
    @Inject
    lateinit var coordinator: ExtendedBaseListener

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private val topbarViewModel by viewModel<TopbarViewModel>()
    private val contentViewModel by viewModel<ApplicationContentViewModel>()
    private val itemViewModel by viewModel<ApplicationItemViewModel>()

    private val applicationViewModel: ApplicationRepositoryHolder by viewModels { mViewModelFactory }
    private val detailsViewModel: PaymentIntentApplicationHolder by viewModels { mViewModelFactory }
    private val accountViewModel: ApplicationRepositoryProvider by viewModels { mViewModelFactory }
    /**
     * A getter, so the base class's analytics is read each time it is used.
     */
    private val analyticsManager get() = analytics

    /**
     * Resolved on first access, so it must not be read before setContentView in onCreate; earlier
     * there is no such view to find.
     */
    private val rootLayout: ViewGroup by createResettableLazy(getResettables()) {
        findViewById<ViewGroup>(R.id.root_layout)
    }
    private val snackLayout: ViewGroup by createResettableLazy(getResettables()) {
        findViewById<ViewGroup>(R.id.snack_layout)
    }
    private val topbarViewHolder: DetailsApplicationTopbarViewHolder by createResettableLazy(getResettables()) {
        DetailsApplicationTopbarViewHolder.Impl(rootLayout)
    }
    private val contentViewHolder: DetailsApplicationContentViewHolder by createResettableLazy(getResettables()) {
        DetailsApplicationContentViewHolder.Impl(rootLayout)
    }
    private val itemViewHolder: DetailsApplicationItemViewHolder by createResettableLazy(getResettables()) {
        // Reading this holder also creates the topbar holder, because its toolbar is passed in.
        DetailsApplicationItemViewHolder.Impl(rootLayout, topbarViewHolder.toolbar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes that isPendingStatus rejects are left to super, and a cancelled pending
        // result is dropped.
        if (requestCode.isPendingStatus) {
            if (resultCode != Activity.RESULT_OK) return
            coordinator.onFragmentIntent(this, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the coordinator and factory are set before any
        // restore or view model access.
        DetailsApplicationComponent.from(this).inject(this)
        super.onCreate(savedInstanceState)

        // Null if the intent, the nested bundle or the id is missing; it is only checked after the
        // role test.
        val id = intent?.getBundleExtra("bundle")?.getApplicationId()

        // Only parents may open this screen; any other role is shown a message instead.
        val allowedRoles = arrayOf<RoleType>(RoleType.Parent)
        val role = UserSessionManager.currentRole()
        // A rejected role logs, shows a toast, finishes and returns before any layout or flow is
        // set up.
        if (allowedRoles.firstOrNull { it == role } == null) {
            val messageRes = when (role) {
                RoleType.Babysitter -> StringsR.string.error_not_allowed_with_baby_sitter
                RoleType.Parent -> StringsR.string.error_not_allowed_with_parent
                RoleType.Unknown -> StringsR.string.error_not_allowed_with_baby_sitter_on_boarding
            }
            logInvalidRole()
            showToastAndFinish(messageRes)
            return
        }

        // A missing id throws and crashes the screen rather than showing it without data.
        id ?: throw DataFormatException(invalidDataMessage(this))

        setContentView(R.layout.activity_application_details_scroll)

        // The returned errors stream is collected later and shown in the snack layout.
        val errorOutput = applicationViewModel.bind(
            object : ApplicationActionsProvider.ApplicationIdSource {
                override val applicationId: Int = id
            }
        )
        // Bound only for its side effects; nothing from its output is used here.
        detailsViewModel.bind(
            object : DetailsActionHandler.IdInput {
                override val applicationId: Int = id
            }
        )

        // Hands the accepted or declined application back to the caller, then closes the screen.
        val resultFlow = accountViewModel.bind(
            object : DetailsFlowProvider.IdInput {
                override val applicationId: Int = id
            }
        ).results
            .map { result ->
                val intent = Intent()
                val bundle = Bundle()
                // Accepted returns only the sybebex id; Declined returns both ids; any other
                // decision still returns RESULT_OK with an empty bundle.
                if (result is ApplicationActionsProvider.ApplicationDecision.Accepted) {
                    bundle.putInt("extra_application_accept_bsg_id", result.sybebexId)
                } else if (result is ApplicationActionsProvider.ApplicationDecision.Declined) {
                    bundle.putInt("extra_application_decline_app_id", result.applicationId)
                    bundle.putInt("extra_application_decline_bsg_id", result.sybebexId)
                }
                intent.putExtra("bundle", bundle)
            }
            .onEach { setResult(Activity.RESULT_OK, it) }
            .onEach {
                // Finishing waits 400 ms after the result is set; being in lifecycleScope, the
                // wait is cancelled if the activity is destroyed first.
                delay(400)
                finish()
            }

        // Accept and decline dialog results arrive by request key; below they are mapped to Unit,
        // so the item view model learns only that a result came, not what it held.
        val acceptFlow = supportFragmentManager
            .fragmentResultListeners("application_accept_pa", this)
            .flowOn(Dispatchers.Main)

        val declineFlow = supportFragmentManager
            .fragmentResultListeners("application_decline_pa", this)
            .flowOn(Dispatchers.Main)

        val topbarEvents = topbarViewHolder.events(lifecycleScope)
        val topbarInput = object : TopbarViewModel.ItemIdProvider {
            override val applicationId: Int = id
        }
        val topbarFlow = topbarViewModel.bind(topbarInput).topbarData
            .onEach {
                topbarViewHolder.render(it)
                // Refreshes the options menu after each render so it matches the new topbar data.
                invalidateOptionsMenu()
            }

        val closeFlow = topbarEvents.closeClicks
            .onEach { finish() }

        val topbarActionFlow = topbarEvents.dialogActions
            .onEach { action ->
                if (action is DialogAction.Tracked) {
                    // Tracked actions are logged with their label before the dialog is shown;
                    // other actions are shown untracked.
                    analyticsManager.track(TrackingEvent.ActionTracked(action.label))
                }
                coordinator.onFragmentShow(this, rootLayout, action)
            }

        val itemEvents = itemViewHolder.events(lifecycleScope)
        val itemInput = object : ApplicationItemViewModel.ApplicationItemInput {
            override val acceptResults = acceptFlow.map { Unit }
            override val declineResults = declineFlow.map { Unit }
            override val applicationId: Int = id
        }
        val itemFlow = itemViewModel.bind(itemInput).items
            .onEach { itemViewHolder.bindAll(it) }

        val itemActionFlow = itemEvents.dialogActions
            .onEach { action ->
                if (action is DialogAction.Tracked) {
                    analyticsManager.track(TrackingEvent.ActionTracked(action.label))
                }
                coordinator.onFragmentShow(this, rootLayout, action)
            }

        val contentEvents = contentViewHolder.events(lifecycleScope)
        val contentInput = object : ApplicationContentViewModel.ContentInput {
            // Selections made in the item list drive the content view model together with the
            // content's own primary and secondary buttons.
            override val itemSelections = itemEvents.selections
            override val primaryActions = contentEvents.primaryActions
            override val secondaryActions = contentEvents.secondaryActions
            override val applicationId: Int = id
        }

        // Each flow is launched separately, so one emitting slowly does not hold up the others.
        val flows = listOf(
            contentViewModel.bind(contentInput).contentData
                .onEach { contentViewHolder.bindContent(it) },

            errorOutput.errors
                .distinctUntilChanged()
                .onEach { snackLayout.showErrorViewOrDefault(it) },

            topbarActionFlow,
            topbarFlow,
            itemActionFlow,
            itemFlow,
            resultFlow,
            closeFlow,
        )

        // Collection lasts until the activity is destroyed, not merely stopped.
        flows.forEach { f ->
            f.flowOn(Dispatchers.Main)
                .launchIn(lifecycleScope)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whatever each holder last rendered, so the screen can be redrawn before the view
        // models emit again.
        outState.putParcelable("bundle_topbar_data_ui", topbarViewHolder.state)
        outState.putParcelable("bundle_content_data_ui", contentViewHolder.content)
        // If no items were bound yet, null is stored and nothing is restored for the list.
        outState.putParcelableArrayList("bundle_item_data_ui", itemViewHolder.items?.toArrayList())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so restored data is drawn at once and is replaced when the bound
        // flows emit.
        savedInstanceState.getParcelable<TopbarDataUI>("bundle_topbar_data_ui")?.let(topbarViewHolder::render)
        savedInstanceState.getParcelable<ContentDataUI>("bundle_content_data_ui")?.let(contentViewHolder::bindContent)
        savedInstanceState.getParcelableArrayList<Parcelable>("bundle_item_data_ui")?.let(itemViewHolder::bindAll)
    }

    companion object {
        fun createIntent(activity: FragmentActivity, id: Int?): Intent {
            val intent = Intent(activity, DetailsApplicationActivity::class.java)
            val bundle = Bundle()
            // The id goes under the same "bundle" extra that onCreate reads back with
            // getApplicationId.
            bundle.putApplicationId(id)
            return intent.putExtra("bundle", bundle)
        }
    }
}
