/*
 * Shows a recurring payment schedule as a list of weekly rows and switches the screen between
 * loading, empty, error and content views. onCreate injects dependencies and reads the id from the
 * arguments. onViewCreated sets up the recycler, observes weekLiveData on the activity-scoped view
 * model and asks it to load. Each matching resource goes through handleResource into updateItems,
 * which diffs a new header-and-cell list into the adapter and then lets handleResource pick the
 * visible state. The view controllers are lazily built from the fragment's view and registered
 * with resettableCache; subclasses supply the adapter and refreshContent.
 */
package com.braredor.ui.payment.recurrent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import billing.PaymentStatus
import billing.paymentStatus
import app.ui.cell.PayWeekCell
import data.util.toEpochMillis as toMillis
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.PayScheduleViewModel
import com.braredor.ui.card.carddynamic.CardSettings
import com.braredor.ui.card.carddynamic.RecyclerStateView as ContentInterface
import com.braredor.ui.card.carddynamic.DynamicCardView
import com.braredor.ui.card.carddynamic.ErrorView as ErrorInterface
import com.braredor.ui.card.carddynamic.LoadingView as LoadingInterface
import com.braredor.ui.util.ActionCardView as EmptyInterface
import com.braredor.ui.util.ActionCardViewImpl
import com.braredor.ui.util.addOnScrolledListener as addScrollListener
import com.braredor.ui.util.addScrollStateListener
import com.braredor.util.date.CalendarUtils2
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.base.Snackbars
import app.di20.PaymentComponentHolder as Injector
import app.util.extensions.totalMinutes as totalTime
import layout.Ids
import model.Babysitting
import app.model.PayWeek
import app.state.describeOrNull as describe
import app.fetch.DataResource
import texts.Labels
import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Abstract base: a subclass must provide the adapter and refreshContent, and gets the state
 * handling, the scroll-driven toolbar titles and the price total.
 */
abstract class PaymentListRecurrentFragment : AnalyticsPageFragment(), DynamicCardView, CardSettings {
    /**
     * Filled by the inject call in onCreate, so it is set before viewModel is first read.
     */
    @Inject lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Read from the "payment_sybebex_id" argument and 0 when absent; handleResource drops any
     * resource whose parameter differs from it.
     */
    protected var sybebexId: Int = 0
        private set
    protected var sybebex: Babysitting? = null
        private set
    private val analyticsPage: Analytics = PaymentAnalyticsScreen.PaymentSybebexRecurrentDetailsScreen
    /**
     * A constant 0, so pageIndex always reports 0.
     */
    private val selectedIndex = 0

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance;
     * activity!! throws if the fragment is detached when this is first read.
     */
    protected val viewModel: PayScheduleViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(PayScheduleViewModel::class.java)
    }

    protected val resettableCache: ResettableManager = createResettableManager()
    protected val resettableManager: ResettableManager get() = resettableCache

    /**
     * Null until the fragment has a view; the loading and content controllers dereference it with
     * !!, so they must not be touched before onViewCreated.
     */
    val rootLayout: CoordinatorLayout? by createResettableLazy(resettableCache) {
        view?.findViewById<CoordinatorLayout>(Ids.rootLayout)
    }
    private val presenter: CardSettings = this
    protected val coordinatorLayout: CoordinatorLayout? get() = rootLayout

    val loadingController: LoadingInterface by createResettableLazy(resettableCache) {
        LoadingInterface.LoadingViewImpl(rootLayout!!)
    }

    val errorController: ErrorInterface by createResettableLazy(resettableCache) {
        // The error view takes its title and message from emptyStateConfig, which holds the
        // recurrent error labels.
        ErrorInterface.ErrorViewImpl(requireView(), emptyStateConfig)
    }

    private val emptyStateConfig: ErrorInterface.ErrorAttrs by lazy {
        ErrorInterface.ErrorAttrs(
            Labels.recurrentErrorTitle,
            Labels.recurrentErrorMessage
        )
    }

    /**
     * Title and message are chosen from the sign-in state at first access only, not on every
     * display.
     */
    val emptyController: EmptyInterface by createResettableLazy(resettableCache) {
        val config = EmptyInterface.EmptyAttrs(
            if (UserSessionManager.isAuthenticated()) {
                Labels.recurrentEmptyTitleSignedIn
            } else {
                Labels.recurrentEmptyTitle
            },
            if (UserSessionManager.isAuthenticated()) {
                Labels.recurrentEmptyMessageSignedIn
            } else {
                Labels.recurrentEmptyMessage
            },
            null,
            null
        )
        ActionCardViewImpl(requireView(), config, null)
    }

    val contentController: ContentInterface by createResettableLazy(resettableCache) {
        ContentInterface.RecyclerStateViewImpl(rootLayout!!)
    }

    abstract val adapter: PaymentListRecurrentAdapter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory exists before anything can read
        // viewModel.
        Injector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            sybebexId = it.getInt("payment_sybebex_id", 0)
        }
    }

    /**
     * Only delegates; sybebexId is not written to outState but read again from the arguments in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading view is shown first; the adapter and listeners are set up before the
        // observer, so the first emission finds a ready list.
        showLoading()

        setupRecyclerListeners()

        observeResources()

        loadData()

        // If the adapter already holds items, content replaces the loading view at once instead of
        // waiting for the next resource.
        if (adapter.items.isNotEmpty()) {
            showContent()
        }

        refreshContent()

        // Posted so the titles are computed after layout, when the layout manager reports real
        // positions.
        view.post {
            updateToolbar()
        }
    }

    override val analyticsScreen: Analytics get() = analyticsPage

    override val pageIndex: Int get() {
        return selectedIndex
    }

    override val refreshCallback: CardSettings get() = presenter

    /**
     * Stores the babysitting and asks the subclass to redraw with it.
     */
    fun bindSybebex(sybebex: Babysitting) {
        this.sybebex = sybebex
        refreshContent()
    }

    /**
     * Returns quietly when the host is not a PaymentRecurrentActivity or has no scroll title host.
     */
    fun updateToolbar() {
        val sybebexOccurrenceActivity = activity as? PaymentRecurrentActivity ?: return
        val toolbar = sybebexOccurrenceActivity.scrollTitleHost ?: return
        if (contentController.isEmpty()) {
            toolbar.updateTitles(null, null, null)
            return
        }
        // Header positions (Int items), walking back from the layout manager's position to the top
        val mutableList = ArrayList<Int>()
        // Example: items [Int, cell, Int, cell] with first visible position 3 give [2, 0], so the
        // current label comes from items[2] and the previous from items[0]. A first visible
        // position of -1 makes the range empty and all titles null.
        for (i in contentController.layoutManager.findFirstVisibleItemPosition() downTo 0) {
            val item = adapter.items.getOrNull(i)
            if (item is Int) {
                mutableList.add(i)
            }
        }
        val index = mutableList.getOrNull(0)
        val previousIndex = mutableList.getOrNull(1)
        val viewHolderWeek =
            index?.let { contentController.recyclerView.findViewHolderForAdapterPosition(it) }
        val currentLabel = index?.let { adapter.formatDateLabel(adapter.items[it] as? Int, requireContext()) }
        val previousLabel = previousIndex?.let { adapter.formatDateLabel(adapter.items[it] as? Int, requireContext()) }
        toolbar.updateTitles(viewHolderWeek, currentLabel, previousLabel)
    }

    /**
     * The result arrives through weekLiveData, not as a return value.
     */
    override fun loadData() {
        viewModel.loadSybebex(sybebexId)
    }

    private fun observeResources() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and starts
        // again with a new view.
        viewModel.weekLiveData.observe(
            viewLifecycleOwner
        ) { dataResourceRecurrent: DataResource? ->
            handleResource(this, dataResourceRecurrent)
        }
    }

    private fun setupRecyclerListeners() {
        createListController(adapter)
        getRecyclerView()

        // Titles follow both every scroll step and the final idle state.
        contentController.recyclerView.addScrollListener { _, _, _ ->
            updateToolbar()
        }

        contentController.recyclerView.addScrollStateListener { _, newState ->
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateToolbar()
            }
        }
    }

    abstract fun refreshContent()

    private fun handleResource(
        fragment: PaymentListRecurrentFragment,
        resource: DataResource?
    ) {
        if (resource == null) {
            return
        }
        // The view model is shared through the activity, so results for another sybebex id are
        // dropped here.
        if (resource.parameter != fragment.sybebexId) {
            return
        }
        fragment.updateItems(resource) {
            // True when weeks is null or empty.
            val emptyHide = resource.weeks.isNullOrEmpty()
            // Once loading ends the spinner stops and the state follows the adapter: with no rows,
            // an error shows the error view and a success shows the empty card; with rows, content
            // is shown.
            if (resource.status != DataResource.Status.LOADING) {
                fragment.hideLoadingState()
                // Nothing more happens when the fragment is no longer attached.
                val context = fragment.activity ?: return@updateItems

                if (fragment.adapter.itemCount == 0) {
                    if (resource.status == DataResource.Status.ERROR) {
                        fragment.showError(resource.error.describe(context).orEmpty())
                    } else if (resource.status == DataResource.Status.SUCCESS) {
                        fragment.showEmpty()
                    }
                } else {
                    fragment.showContent()
                }
                // An error is also reported by snackbar, even when old rows stay visible.
                if (resource.status == DataResource.Status.ERROR) {
                    Snackbars.showError(fragment.rootLayout, resource.error.describe(context))
                }
            } else if (emptyHide) {
                // While loading with no weeks, the loading view replaces whatever was shown; while
                // loading with weeks, the current view stays.
                fragment.hideLoadingState()
                fragment.showLoading()
            }
        }
    }

    /**
     * Builds a new list with two entries per shown week, its header value then its cell. For
     * example, two shown weeks give [t1, cell1, t2, cell2].
     */
    open fun updateItems(resource: DataResource, afterBody: () -> Unit) {
        val items = adapter.items
        val newItems = ArrayList<Any>()
        // With no data the list is left as it was; afterBody still runs so the loading and error
        // states are updated.
        val weeks = resource.weeks ?: run {
            afterBody.invoke()
            return
        }
        // Keep weeks with a paid charge or an active day
        val shownWeeks = weeks.filter { week ->
            week.chargeRows?.data?.any { it.paymentStatus() == PaymentStatus.Paid } == true ||
                week.days?.data?.any { it.isActive == true } == true
        }
        for (week in shownWeeks) {
            val payWeekCell = PayWeekCell(week, false)
            // flaggedIds and extraIds are copied from the old cell with the same week id, so they
            // survive a reload.
            val oldItem = items.firstOrNull { (it as? PayWeekCell)?.payWeek?.id == week.id }
            if (oldItem is PayWeekCell) {
                payWeekCell.flaggedIds = oldItem.flaggedIds
                payWeekCell.extraIds = oldItem.extraIds
            }
            // totalTime of the week goes in front of its cell as the header entry that
            // updateToolbar looks for.
            newItems.add(week.totalTime())
            newItems.add(payWeekCell)
        }
        // The diff and the new list are submitted together, so the adapter gets item-level changes
        // instead of a full reset.
        val callback = RecurrentDiffCallback(items, newItems)
        val result = DiffUtil.calculateDiff(callback)
        adapter.submitList(newItems, result)

        // refreshContent runs before afterBody, so the subclass has redrawn before the visible
        // state is chosen.
        refreshContent()
        afterBody.invoke()
    }

    /**
     * Parses "H:mm" text into HOUR and MINUTE of the given calendar and leaves the other fields
     * alone. Fewer than two parts throw IllegalArgumentException, and non-numeric parts throw
     * NumberFormatException from toInt. "09:30:00" uses 9 and 30.
     */
    private fun setTimeFromHHmm(calendar: Calendar, hhMM: String) {
        val split = hhMM.split(":")
        if (split.size < 2) {
            throw IllegalArgumentException("Wrong HHmm argument")
        }
        val startHour = split[0].toInt()
        val startMinutes = split[1].toInt()
        calendar.set(Calendar.HOUR, startHour)
        calendar.set(Calendar.MINUTE, startMinutes)
    }

    /**
     * Sums prices, not minutes, over every enabled flagged day in every cell. A day with a custom
     * schedule is charged pro rata for its scheduled minutes; otherwise its full price counts.
     */
    protected fun computeTotalDuration(): Int {
        var totalDuration = 0
        for (item in adapter.items) {
            if (item is PayWeekCell) {
                val flaggedIds = item.flaggedIds
                for (i in 0 until flaggedIds.size()) {
                    val dayId = flaggedIds.keyAt(i)
                    val enabled = flaggedIds.valueAt(i)
                    if (enabled == true) {
                        // Flagged ids with no day of that localNumber are skipped.
                        val payDay = item.payWeek.days?.data?.find { it.localNumber == dayId } ?: continue
                        val payTimeSchedule = item.extraIds.get(dayId)
                        if (payTimeSchedule != null) {
                            val endTime = payDay.endTime?.toMillis() ?: 0L
                            val startTime = payDay.startTime?.toMillis() ?: 0L
                            val diff = TimeUnit.MILLISECONDS.toMinutes(endTime - startTime)
                            // Computed before the diff > 0 check, but only used when diff is
                            // positive.
                            val pricePerMinutes = (payDay.price?.toFloat() ?: 0f) / diff
                            if (diff > 0 && payTimeSchedule.startTime.isNotBlank() && payTimeSchedule.endTime.isNotBlank()) {
                                val calendarStart = CalendarUtils2.today()
                                setTimeFromHHmm(calendarStart, payTimeSchedule.startTime)

                                val calendarEnd = CalendarUtils2.today()
                                setTimeFromHHmm(calendarEnd, payTimeSchedule.endTime)

                                // An end not after the start falls on the next day
                                if (calendarStart.timeInMillis >= calendarEnd.timeInMillis) {
                                    calendarEnd.add(Calendar.DAY_OF_YEAR, 1)
                                }
                                // Example: a 10:00 to 14:00 day priced 120 gives 240 minutes and
                                // 0.5 per minute, so a 10:00 to 12:00 schedule adds 60. A 22:00 to
                                // 02:00 schedule becomes 240 minutes after the end moves to the
                                // next day.
                                val minutes = TimeUnit.MILLISECONDS.toMinutes(calendarEnd.timeInMillis - calendarStart.timeInMillis)
                                totalDuration += (pricePerMinutes * minutes).roundToInt()
                            } else {
                                // Without both chosen times or a valid day span, the whole day's price is added.
                                totalDuration += payDay.price ?: 0
                            }
                        } else {
                            totalDuration += payDay.price ?: 0
                        }
                    }
                }
            }
        }
        return totalDuration
    }

    // DynamicCardView: the list's content, empty card, loading and error views.
    override val recyclerHolder: ContentInterface get() = contentController
    /**
     * The empty card is the action card from emptyController; showEmpty displays it through this
     * property.
     */
    override val swipeRefresh: EmptyInterface get() = emptyController
    /**
     * No pull-to-refresh view is supplied.
     */
    override val pullRefresh: EmptyInterface? get() = null
    override val errorView: ErrorInterface get() = errorController
    override val loadingView: LoadingInterface get() = loadingController
    override val container: ViewGroup? get() = rootLayout

    /**
     * Each state change is delegated to CardHelper, which works on the properties above.
     */
    override fun animShowTransition(view: ViewGroup?, costumMessageError: String?, exclude: View?) =
        DynamicCardView.CardHelper.applyShowTransition(this, view, costumMessageError, exclude)

    override fun showEmpty() = DynamicCardView.CardHelper.showSwipeRefresh(this)
    override fun showLoading() = DynamicCardView.CardHelper.showLoadingView(this)
    override fun showContent() = DynamicCardView.CardHelper.showContainer(this)
    override fun showError(message: String) = DynamicCardView.CardHelper.showErrorView(this, message)

    /** Stops the pull-to-refresh spinners once a load has ended. */
    fun hideLoadingState() = DynamicCardView.CardHelper.stopRefreshing(this)

    /**
     * Called from setupRecyclerListeners before the scroll listeners are added to
     * contentController.recyclerView.
     */
    private fun createListController(adapter: PaymentListRecurrentAdapter) = DynamicCardView.CardHelper.setupAdapter(this, adapter)

    private fun getRecyclerView() = DynamicCardView.CardHelper.setupRecycler(this)

    /**
     * True only when an adapter is attached and it has no items; with no adapter it is false.
     */
    private fun ContentInterface.isEmpty() = recyclerView.adapter?.itemCount == 0
}
