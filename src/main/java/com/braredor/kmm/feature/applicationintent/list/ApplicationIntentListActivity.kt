/*
 * Shows a paged list of application intents for one child id and is open only to users whose role
 * is parent. onCreate checks the role and reads the id from the nested "bundle" extra, then sets
 * the layout. It then wires three lazily built view holders (topbar, content, item list) to three
 * Koin view models. UI event flows from the holders feed the view models, and the state flows that
 * come back are rendered into the holders, all collected in lifecycleScope. onActivityResult
 * handles results for request code 6: it passes the decline and accept ids on to the caller, then
 * may show a snackbar or close the screen.
 */
package com.braredor.kmm.feature.applicationintent.list

import app.account.RoleType
import analytics.Analytics
import analytics.ApplicationScreenAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.Snackbars
import com.braredor.kmm.feature.applicationintent.list.content.ApplicationIntentListContentView
import com.braredor.kmm.feature.applicationintent.list.content.ApplicationIntentListViewModel
import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItems
import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentListView
import com.braredor.kmm.feature.applicationintent.list.topbar.TopbarHost
import com.braredor.kmm.feature.applicationintent.list.topbar.TopbarViewModel
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import ui.cover.ApplicationIntentPlaceItem
import app.di20.ActivityComponentHolder as ComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import org.koin.androidx.viewmodel.ext.android.getViewModel
import resources.LayoutIds
import resources.ViewIds
import strings.StringIds
import java.util.zip.DataFormatException
import javax.inject.Inject

class ApplicationIntentListActivity : AnalyticsActivity() {

    companion object {
        /**
         * The child id goes inside a nested Bundle stored under the "bundle" key, which is where
         * onCreate and getSybebexId look for it.
         */
        fun createIntent(activity: FragmentActivity, sybebexId : Int?): Intent {
            return Intent(activity, ApplicationIntentListActivity::class.java).apply {
                val extra = Bundle()
                extra.putSybebexId(sybebexId)
                putExtra("bundle", extra)
            }
        }
    }

    override val analyticsScreen : Analytics = ApplicationScreenAnalytics.HomePaApplicationsScreen

    /**
     * Holds the child id once onCreate has checked it, and stays 0 if onCreate returns early.
     */
    private var sourceId = 0
    /**
     * Filled in by the component injection at the top of onCreate, and used only to open a detail
     * screen.
     */
    @Inject
    lateinit var coordinator : ApplicationIntentListListener

    /**
     * The lazy lookup runs on first read, so no view holder below may be touched before
     * setContentView in onCreate.
     */
    private val rootLayout : CoordinatorLayout by createResettableLazy(getResettables()) {
        findViewById<CoordinatorLayout>(ViewIds.rootLayout)
    }
    private val topbarViewHolder  by createResettableLazy(getResettables()) {
        TopbarHost.ViewTopbarHost(rootLayout)
    }
    private val contentViewHolder  by createResettableLazy(getResettables()) {
        ApplicationIntentListContentView.ApplicationIntentListContentViewHolder(rootLayout  )
    }
    private val itemViewHolder  by createResettableLazy(getResettables()) {
        // Takes the topbar's toolbar, so building this holder also builds topbarViewHolder.
        ApplicationIntentListView.ApplicationIntentListViewImpl(rootLayout, topbarViewHolder.toolbar)
    }

    /**
     * No synchronization is needed, because these view models are reached only from onCreate and
     * onActivityResult.
     */
    private val contentViewModel  by lazy(LazyThreadSafetyMode.NONE) {
        this.getViewModel<ApplicationIntentListViewModel>()
    }
    private val itemViewModel  by lazy(LazyThreadSafetyMode.NONE) {
        this.getViewModel<ApplicationIntentItems>()
    }
    private val topbarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TopbarViewModel>()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 6 is handled, and only when the result is RESULT_OK with a
            // non-null Intent and a "bundle" extra.
            6 ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val extra = data.getBundleExtra("bundle")
                    if (extra != null) {
                        // A 0 here means the key was missing, and the checks below treat 0 as "no
                        // id".
                        val declineId = extra.getInt("extra_application_decline_app_id", 0)
                        val acceptId = extra.getInt("extra_application_accept_bsg_id", 0)

                        // Passes both ids to the caller under the same keys, including zeros, so
                        // the caller can react to the same decision.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            val bundle = Bundle().apply {
                                putInt("extra_application_decline_app_id", declineId)
                                putInt("extra_application_accept_bsg_id", acceptId)
                            }
                            putExtra("bundle", bundle)
                        })

                        // Finds the declined application among the loaded items. For example,
                        // declineId 42 matching an item whose applicationId is 42 and whose
                        // applicationIntentId is 7 gives 7. An id that is not loaded gives 0.
                        val applicationIntentId = itemViewHolder.adapter
                            .currentList
                            .filterIsInstance<ApplicationIntentPlaceItem>()
                            .find { it.application.applicationId == declineId }
                            ?.application
                            ?.applicationIntentId
                            ?:0
                        // A snackbar and saveCount run only when the declined application is in
                        // the current list.
                        if (applicationIntentId != 0) {
                            Snackbars.show(rootLayout, getString(StringIds.applicationDeclined))
                            itemViewModel.saveCount(applicationIntentId)
                        }
                        // A non-zero accept id closes this list, and the result set above goes
                        // back to the caller.
                        if (acceptId != 0) {
                            finish()
                        }
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so coordinator is set before anything else uses
        // it.
        ComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        val childId = intent
            ?.getBundleExtra("bundle")
            ?.getSybebexId()
        // Only parents may open this screen
        when (UserSessionManager.getFeatureState()) {
            // Parents go on. The other roles log the mismatch, show a toast, finish and return
            // before any layout or flow is set up.
            RoleType.Parent -> { }
            RoleType.Babysitter -> {
                logInvalidRole()
                showToastAndFinish(this, StringIds.errorRoleBabysitter)
                return
            }
            RoleType.Unknown -> {
                logInvalidRole()
                showToastAndFinish(this, StringIds.errorRoleUnknown)
                return
            }
        }
        // The id is checked only after the role check, so a babysitter without an id gets the
        // toast and not this exception.
        if (childId == null) throw DataFormatException(this.invalidDataMessage())
        sourceId = childId
        // Has to run before the view holders below are first read, since they are built from
        // rootLayout.
        setContentView(LayoutIds.APPLICATION_INTENT_LIST)

        val topbarPresenter = topbarViewHolder.createTopbarPresenter(lifecycleScope)
        val inputTopbar = TopbarViewModel.TopbarInput()
        val flowTopbar =
            topbarViewModel.createTopbarState(inputTopbar)
                .stateFlow
                .onEach {
                    topbarViewHolder.setTopbarData(it)
                }

        // Any event from the topbar presenter closes the screen.
        val flowClose =
            topbarPresenter.events.onEach {
                finish()
            }
        val itemEvents = itemViewHolder.createEventUI(lifecycleScope)
        // The expand clicks are split into three Unit triggers by the section string. A section
        // other than these three values reaches no view model input.
        val flowSoldeNor =
            itemEvents.onClickTextExpand
                .filter { it.section == "smart_alert" }
                .map { Unit }
        val flowRelationInCommon =
            itemEvents.onClickTextExpand
                .filter { it.section == "relation_in_common" }
                .map { Unit }
        val flowOther =
            itemEvents.onClickTextExpand
                .filter { it.section == "other" }
                .map { Unit }
        val flowRequest = itemEvents.onClickTextMore.mapNotNull { it.request }
        // Requests from "more" clicks join the next-page requests, and only GetParams values go on
        // to the view model.
        val flowOnNeedNextItem = merge(flowRequest, itemEvents.onNeedNextItem).filterIsInstance<ApplicationIntentRepositoryConfig.GetParams>()
        val flowError = merge(itemEvents.onError)
        val items =
            itemViewModel.process(
                ApplicationIntentItems.InputActions(
                    childId,
                    flowSoldeNor,
                    flowRelationInCommon,
                    flowOther,
                    flowOnNeedNextItem,
                    flowError,
                ),
            )
                .items
                .onEach {
                    itemViewHolder.submitItems(it)
                }
        val flowOpenDetail = itemEvents.onOpenDetail.onEach {
            coordinator.showApplicationIntent(this, it)
        }

        val inputContent = contentViewHolder.createEvents(lifecycleScope)
        // The content view model also gets isOnTops from the item list, so content state can
        // depend on the list's scroll position.
        val contentDisplay =
            contentViewModel.bind(
                ApplicationIntentListViewModel.ListEvents(
                    childId,
                    inputContent.refreshEventUI,
                    inputContent.errorEventUI,
                    itemEvents.isOnTops
                ),
            )
                .content
                .onEach {
                    contentViewHolder.bind(it)
                }

        // Only these five flows are collected. The event flows above run only through the view
        // model inputs built from them. launchIn ties each collection to lifecycleScope, so
        // collection is cancelled when the activity is destroyed.
        listOf(contentDisplay, flowTopbar, flowClose, items, flowOpenDetail)
            .forEach {
            it.flowOn(Dispatchers.Main)
                .launchIn(lifecycleScope)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button closes the screen, the same as the topbar close event.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
