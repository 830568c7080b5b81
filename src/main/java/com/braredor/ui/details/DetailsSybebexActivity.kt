/*
 * Shows the details screen for one sybebex id, which it reads from the "bundle" extra of the
 * launching intent. Each view holder (topbar, content, item list) and each view model is joined in
 * loadSybebex: an anonymous Input carrying the id and event streams is bound, and the returned
 * output flows are collected on lifecycleScope to render state. When the caller asks for a
 * shared-element transition on a fresh start, loading waits until that enter transition ends.
 * Results from started screens come back through onActivityResult, which reruns the item action
 * bar's current action. isExitOnFinish is set by the item holder's cover callback and is read when
 * the screen closes.
 */
package com.braredor.ui.details

import app.dialog7.Screen
import analytics.Analytics as TrackedScreen
import analytics.SybebexScreen
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.app.SharedElementCallback
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import animation.Transitions
import com.braredor.feature.details.sybebex.SybebexDetails
import com.braredor.feature.details.sybebex.SybebexDetailsRepositories
import feature.details.DetailsSybebexContentViewHolder
import com.braredor.feature.details.sybebex.item.DetailsBelviNexEvent
import com.braredor.feature.details.sybebex.item.DetailsBelviNexViewHolder
import com.braredor.feature.details.sybebex.topbar.DetailsSybebexTopbarViewHolder
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.feature.details.sybebex.DetailsSybebexFlow
import com.braredor.kmm.feature.details.sybebex.DetailsSybebexResultFlow
import com.braredor.kmm.feature.details.sybebex.content.SybebexContentViewModel
import com.braredor.kmm.feature.details.sybebex.item.BelviNexViewModel
import com.braredor.kmm.feature.details.sybebex.topbar.SybebexTopbarViewModel
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.isVisible
import com.braredor.manager.analytics.AnalyticsActivityBase
import com.braredor.ui.subscription.isSubscriptionRequest
import com.braredor.ui.util.closeActivity
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.runDelayed
import com.braredor.util.behavior.confirmationFlow
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.showError
import app.sybebex.summary.SybebexCoverDataUI
import app.sybebex.cover.DetailsSybebexCoverItem
import app.sybebex.details.SybebexDaysData
import app.di20.DetailsComponentHolder as ComponentHolder
import identifier.LayoutIds
import identifier.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import app.navigation.ExtendedActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.Snackbars
import strings.StringIds
import app.navigation2.DetailsNavigator as DetailsTransition
import java.util.zip.DataFormatException
import javax.inject.Inject

class DetailsSybebexActivity : AnalyticsActivityBase() {

    /**
     * Evaluated on each access; every view lazy below is created against this manager.
     */
    private val resettableManager get() = lazyManager

    /**
     * Resolved on first access, so it must not be touched before setContentView in onCreate.
     */
    private val rootLayout: ViewGroup by createResettableLazy(resettableManager) { findViewById<ViewGroup>(ViewIds.detailsRoot) }
    private val snackLayout: ViewGroup by createResettableLazy(resettableManager) { findViewById<ViewGroup>(ViewIds.detailsSnack) }

    private val topbarViewHolder: DetailsSybebexTopbarViewHolder by createResettableLazy(resettableManager) {
        DetailsSybebexTopbarViewHolder.Impl(rootLayout)
    }
    /**
     * First access also builds itemViewHolder for its cover adapter, and that builds
     * topbarViewHolder for its toolbar. Because each is lazy, declaration order does not matter.
     */
    private val contentViewHolder: DetailsSybebexContentViewHolder by createResettableLazy(resettableManager) {
        DetailsSybebexContentViewHolder.Impl(rootLayout, itemViewHolder.coverAdapter())
    }
    /**
     * The callback reports whether the cover is visible, and that value decides how
     * finishAfterTransition closes the screen.
     */
    private val itemViewHolder: DetailsBelviNexViewHolder by createResettableLazy(resettableManager) {
        DetailsBelviNexViewHolder.Impl(rootLayout, topbarViewHolder.toolbar()) { isCoverVisible: Boolean ->
            isExitOnFinish = isCoverVisible
        }
    }

    override val analyticsScreen: TrackedScreen = SybebexScreen.Details
    /**
     * mViewModelFactory is injected in onCreate before super.onCreate, and viewModels resolves
     * lazily, so the factory is set before first use.
     */
    private val sybebexDetailsViewModel: SybebexDetails by viewModels { mViewModelFactory }
    private val sybebexDetailsRepositories: SybebexDetailsRepositories by viewModels { mViewModelFactory }
    private val topbarViewModel: SybebexTopbarViewModel by viewModel()
    private val contentViewModel: SybebexContentViewModel by viewModel()
    private val belviNexViewModel: BelviNexViewModel by viewModel()

    /**
     * True means loading may start at once; false means onCreate postpones and waits for the enter
     * callback. The callback sets it false at start and true at end.
     */
    private var isEnterSharedElement: Boolean = true
    private var isExitOnFinish: Boolean = true

    @Inject
    lateinit var coordinator: ExtendedActionListener

    @Inject
    lateinit var remoteUrls: RemoteUrls

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * The return transition plays only while the cover is visible or Transitions.isReturnForced()
     * is true; otherwise the screen closes with a plain finish.
     */
    override fun finishAfterTransition() {
        if (isExitOnFinish || Transitions.isReturnForced())
            super.finishAfterTransition()
        else
            super.finish()
    }

    /**
     * load the sybebex details
     */
    private fun loadSybebex(sybebexId: Int) {

        // Both bind calls get an Input holding only the id; only the errors of the first output
        // and the results of the second are used below.
        val outputDetailsItem = sybebexDetailsViewModel.bind(object : DetailsSybebexFlow.Input {
            override val sybebexId: Int = sybebexId
        })
        val outputDetailsRepo = sybebexDetailsRepositories.bind(object : DetailsSybebexResultFlow.Input {
            override val sybebexId: Int = sybebexId
        })

        // Only Int results of the "sybebex_decline_confirm" dialog pass. Each one sets
        // "home_bs_swipe_alert" to false in the "com.braredor.local" preferences.
        val declineConfirmFlow = confirmationFlow(
            supportFragmentManager,
            "sybebex_decline_confirm",
            this
        ).filterIsInstance<Int>().onEach {
            getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("home_bs_swipe_alert", false)
                .apply()
        }.flowOn(Dispatchers.Main)

        // Same handling as the decline flow, for the "sybebex_hide_confirm" dialog.
        val hideConfirmFlow = confirmationFlow(
            supportFragmentManager,
            "sybebex_hide_confirm",
            this
        ).filterIsInstance<Int>().onEach {
            getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("home_bs_swipe_alert", false)
                .apply()
        }.flowOn(Dispatchers.Main)

        // hands the result back to the caller, then closes the screen
        val fragmentNavigationFlow = ActionIntentMapper(outputDetailsRepo.results())
            .filterIsInstance<Intent>()
            .onEach { setResult(Activity.RESULT_OK, it) }
            .onEach { delay(400); finish() }

        // The topbar view model's states are rendered into the same holder whose close clicks end
        // the screen.
        val outputTopBar = topbarViewHolder.events(lifecycleScope)
        val topbarStateFlow = topbarViewModel.bind(object : SybebexTopbarViewModel.Input {
            override val sybebexId: Int = sybebexId
        }).states()
            .onEach { topbarViewHolder.render(it) }
        val closeFlow = outputTopBar.closeClicks()
            .onEach { closeActivity(this) }

        val itemEvents = itemViewHolder.events(lifecycleScope)
        // Clicks arriving while finishing are dropped. shareIn with Eagerly starts one upstream
        // collection right away, and the three typed click streams below split from it.
        val itemClicks = itemEvents.itemClicks()
            .filter { !isFinishing }
            .shareIn(lifecycleScope, SharingStarted.Eagerly)
        val declineClicks = itemClicks.filterIsInstance<DetailsBelviNexEvent.Decline>()
            .map { it.sybebexId }
        val hideClicks = itemClicks.filterIsInstance<DetailsBelviNexEvent.Hide>()
            .map { it.sybebexId }
        val applyClicks = itemClicks.filterIsInstance<DetailsBelviNexEvent.Apply>()

        // The view model gets the raw item events, the decline and hide clicks as ids, the
        // confirmation results and the apply clicks.
        val itemsInput = object : BelviNexViewModel.Input {
            override val events = itemEvents
            override val hideConfirmations = hideConfirmFlow
            override val hideClicks = hideClicks
            override val declineConfirmations = declineConfirmFlow
            override val declineClicks = declineClicks
            override val applyClicks = applyClicks
            override val sybebexId: Int = sybebexId
        }
        // After each new item list, the content holder is refreshed so it matches the submitted
        // items.
        val outputItems = belviNexViewModel.bind(itemsInput).items()
            .onEach {
                itemViewHolder.submitItems(it)
                contentViewHolder.refresh()
            }

        // Action clicks go to the coordinator with the root layout unless the activity is
        // finishing.
        val outputActions = itemEvents.actionClicks()
            .filter { !isFinishing }
            .onEach { coordinator.onAction(this, rootLayout, it) }

        val contentEvents = contentViewHolder.events(lifecycleScope)
        val contentInput = object : SybebexContentViewModel.Input {
            override val itemEvents = itemEvents
            override val contentEvents = contentEvents
            override val sybebexId: Int = sybebexId
        }
        // Each state is rendered first. The toolbar is then shown whenever the booking bar button
        // is visible, which undoes the INVISIBLE set in onCreate while the transition was
        // postponed; nothing here hides it again.
        val outputContent = contentViewModel.bind(contentInput).states()
            .onEach { contentViewHolder.render(it) }
            .onEach {
                if (it.bookingBar.button.display.isVisible()) topbarViewHolder.toolbar().show()
            }

        // Null errors are skipped; each non-null error becomes a snackbar in snackLayout.
        val outputErrors = outputDetailsItem.errors()
            .filterNotNull()
            .onEach { showError(snackLayout, it) }

        // None of these flows do anything until launched here. Each is launched in lifecycleScope,
        // so collection ends with the activity's lifecycle.
        listOf(
            outputContent,
            outputErrors,
            topbarStateFlow,
            outputActions,
            outputItems,
            fragmentNavigationFlow,
            closeFlow
        ).forEach { it.flowOn(Dispatchers.Main).launchIn(lifecycleScope) }
    }

    /**
     * Reads the first SybebexDaysData in the item adapter's current list. With days [false, false]
     * and VISIBLE, it shows the select-a-day snackbar and stops; with [false, true] it goes on. If
     * the action bar has no current action, nothing runs.
     */
    private fun handleLoadAction(byPass : Boolean) {
        val babysittings = itemViewHolder.adapter().currentList.filterIsInstance<SybebexDaysData>()

        // no day selected while the days are shown
        babysittings.firstOrNull()?.let {
            if (it.days.none { day -> day } && it.visibility == Display.VISIBLE) {
                Snackbars.show(snackLayout, getString(StringIds.selectAtLeastOneDay))
                return
            }
        }

        val output = itemViewHolder.actionBar().currentAction()
        output?.let {
            if (byPass) {
                coordinator.onAction(this, rootLayout, it.byPassAction)
            } else {
                coordinator.onAction(this, rootLayout, it.action)
            }
        }
    }

    /**
     * Codes 879 and 882 run the bypass action whatever the result code; 880 and 883 run the normal
     * action only on RESULT_OK. The subscription check runs after and apart from these.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            879, 882 -> handleLoadAction(true)
            880, 883 ->  {
                if (resultCode == Activity.RESULT_OK) {
                    handleLoadAction(false)
                }
            }
        }
        if (isSubscriptionRequest(requestCode)) {
            if (resultCode != Activity.RESULT_OK) return
            coordinator.onSubscriptionResult(this, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the coordinator, URLs and factory exist before
        // anything else runs. The exit Fade is also set before super.onCreate.
        ComponentHolder.component(this).inject(this)
        window.exitTransition = Fade()
        super.onCreate(savedInstanceState)
        var sybebexId: Int? = null
        var cover: DetailsSybebexCoverItem? = null
        // With no bundle, sybebexId stays null and the next statement throws DataFormatException.
        intent?.getBundleExtra("bundle")?.let { bundle ->
            sybebexId = bundle.getSybebexId()
            val objCover = bundle.getParcelable<Parcelable>("details_cover") as? SybebexCoverDataUI
            cover = objCover?.let { DetailsSybebexCoverItem(it) }
            // A fresh start with "details_has_transition" true gives false, which postpones. A
            // restored state, or a missing or false flag, gives true and loads at once.
            isEnterSharedElement = savedInstanceState != null || !bundle.getBoolean("details_has_transition", false)
        }
        // A null id throws DataFormatException, so the rest of onCreate always has an id.
        val id = sybebexId ?: throw DataFormatException(invalidDataMessage(this))

        setContentView(LayoutIds.activityDetailsSybebex)

        // The cover is set before loading, so the shared-element target can exist before any data
        // arrives.
        itemViewHolder.setCover(cover)

        setEnterSharedElementCallback(object : SharedElementCallback() {

            override fun onSharedElementStart(sharedElementNames: MutableList<String>, sharedElements: MutableList<View>, sharedElementSnapshots: MutableList<View>) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots)
                isEnterSharedElement = false
            }

            // The callback unregisters itself so it runs only once. Loading then starts 400 ms
            // later, after the transition settles.
            override fun onSharedElementEnd(sharedElementNames: MutableList<String>, sharedElements: MutableList<View>, sharedElementSnapshots: MutableList<View>) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                isEnterSharedElement = true
                setEnterSharedElementCallback(null as SharedElementCallback?)
                runDelayed(400L) {
                    loadSybebex(id)
                }
            }
        })

        // The enter transition is postponed until the cover image's first pre-draw, so the shared
        // element has a laid-out target. The toolbar stays hidden until content state shows it.
        if (isEnterSharedElement) {
            loadSybebex(id)
        } else {
            supportPostponeEnterTransition()
            topbarViewHolder.toolbar().root().visibility = View.INVISIBLE
            val imageView: ImageView = itemViewHolder.coverAdapter().coverViewHolder().imageView()
            OneShotPreDrawListener.add(imageView) {
                supportStartPostponedEnterTransition()
            }
        }
    }

    companion object {

        /**
         * Puts the id, the transition flag and the optional cover into a Bundle under "bundle",
         * the keys onCreate reads back.
         */
        fun createIntent(activity: FragmentActivity, sybebexId: Int, data: DetailsTransition.SybebexTransitionData): Intent {
            return Intent(activity, DetailsSybebexActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putSybebexId(sybebexId)
                    putBoolean("details_has_transition", data.hasTransition)
                    data.coverData?.let {
                        putParcelable("details_cover", it)
                    }
                }
                putExtra("bundle", bundle)
            }
        }

        /**
         * Returns null for a null id. The bundle has no transition flag, so onCreate loads right
         * away.
         */
        fun createIntentFromId(activity: FragmentActivity, sybebexId: Int?): Intent? {
            return sybebexId?.let {
                Intent(activity, DetailsSybebexActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        putSybebexId(it)
                    }
                    putExtra("bundle", bundle)
                }
            }
        }
    }

}
