/*
 * Shows the start time step of the Sybebex form. It reuses the info card with most rows hidden,
 * binds its category, length and time rows to the activity-scoped form view model, and binds a
 * time picker to startTime and endTime. Clicks on the info time row either emit repeatInput or
 * scroll the picker. The next button, depending on the picker's mode, scrolls to the end time or
 * emits startTimeDone. Changes to coverTime after the first one are animated, and view helpers are
 * resettable lazies reset in onCreateView.
 */
package com.braredor.ui.sybebex.starttime

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.ui.sybebex.component.info.cover.category.CoverCategoryView as SybebexCoverCategoryComponent
import com.braredor.ui.sybebex.component.info.cover.length.SybebexCoverLengthComponent
import com.braredor.ui.sybebex.component.info.cover.time.InfoCoverTimeView as SybebexCoverTimeComponent
import com.braredor.ui.sybebex.component.info.cover.time.InfoCoverTitleTimeData
import com.braredor.ui.sybebex.component.starttime.summary.StartTimeSummaryView as SybebexStartTimeSummaryComponent
import com.braredor.ui.time.TimePickerView as PickerTimeComponent
import com.braredor.ui.util.findFragmentViewById
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.di20.SybebexComponentHolder as ComponentHolder
import javax.inject.Inject
import postresources.LayoutIds
import postresources.ViewIds
import app.transition.ImageScaleFadeTransition

class PostSybebexStartTimeFragment : AnalyticsPageFragment() {
    override val pageIndex: Int = 2
    override val analyticsScreen: Analytics = SybebexScreen.PostStartTime

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Same activity-scoped SybebexFormViewModel the other pages of this activity use; onCreate
     * injects the factory before super so it is set before this is read.
     */
    private val viewModel: SybebexFormViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(SybebexFormViewModel::class.java)
    }

    private val resettableLifecycle = createResettableManager()
    /**
     * Typed as ViewGroup but looked up as the NestedScrollView; the picker and summary components
     * are built on it, so reading either forces this lookup, and !! throws if the id is absent.
     */
    private val rootLayout: ViewGroup by createResettableLazy(resettableLifecycle) {
        findFragmentViewById<NestedScrollView>(ViewIds.rootLayout)!!
    }
    private val pickerTimeComponent: PickerTimeComponent by createResettableLazy(resettableLifecycle) {
        PickerTimeComponent.TimePickerViewImpl(rootLayout)
    }
    private val summaryTimeComponent: SybebexStartTimeSummaryComponent by createResettableLazy(resettableLifecycle) {
        SybebexStartTimeSummaryComponent.StartTimeSummaryViewImpl(rootLayout)
    }
    /**
     * Kept nullable, so a layout without this id leaves it null and the click listener in
     * onViewCreated is skipped instead of throwing.
     */
    private val timeNextTextView: View? by createResettableLazy(resettableLifecycle) {
        findFragmentViewById(ViewIds.timeNextTextView)
    }
    private val infoCoverCategoryComponent: SybebexCoverCategoryComponent by createResettableLazy(resettableLifecycle) {
        SybebexCoverCategoryComponent.CoverCategoryViewImpl(view!!)
    }
    private val infoCoverLengthComponent: SybebexCoverLengthComponent by createResettableLazy(
        resettableLifecycle
    ) {
        SybebexCoverLengthComponent.LengthViewHolder(view!!)
    }
    private val infoTimeComponent: SybebexCoverTimeComponent by createResettableLazy(resettableLifecycle) {
        SybebexCoverTimeComponent.InfoCoverTimeViewImpl(view!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val parent = inflater.inflate(LayoutIds.postSybebexStartTime, container, false)
        // Runs for every new view, before onViewCreated reads any delegate built on
        // resettableLifecycle.
        resettableLifecycle.reset()
        return parent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides seven rows of the info layout on this page; the lookups are not null-checked, so
        // each id must exist in the inflated view or setting visibility throws.
        view.findViewById<View>(inforesources.ViewIds.infoHeader).visibility = View.GONE
        view.findViewById<View>(inforesources.ViewIds.infoChildren).visibility = View.GONE
        view.findViewById<View>(inforesources.ViewIds.infoAddress).visibility = View.GONE
        view.findViewById<View>(inforesources.ViewIds.infoDate).visibility = View.GONE
        view.findViewById<View>(inforesources.ViewIds.infoPrice).visibility = View.GONE
        view.findViewById<View>(inforesources.ViewIds.infoRecurrence).visibility = View.GONE
        view.findViewById<View>(inforesources.ViewIds.infoDescription).visibility = View.GONE
        // Holds the last non-null coverTime value in this closure, so it starts at null again for
        // each new view.
        var oldDataUI: InfoCoverTitleTimeData? = null
        distinctLiveData(viewModel.coverTime).observe(viewLifecycleOwner) { dataUI ->
            dataUI ?: return@observe
            // Animate only when the title data changes, not on the first value
            val group = infoTimeComponent.title.parent?.parent as? ViewGroup
            // Example: the first non-null value only sets oldDataUI. A second, distinct value
            // finds it set and starts the transition on the title's grandparent, provided that is
            // a ViewGroup; otherwise only oldDataUI is updated.
            if (group != null && oldDataUI != null) {
                val transition = AutoTransition()
                transition.addTransition(ImageScaleFadeTransition())
                // The picker list is left out of the transition, so its own content changes are
                // not animated with the card.
                transition.excludeTarget(pickerTimeComponent.listView, true)
                TransitionManager.beginDelayedTransition(group, transition)
            }
            oldDataUI = dataUI
        }
        infoCoverCategoryComponent.observeCoverCategory(viewModel.coverCategory, viewLifecycleOwner)
        infoCoverLengthComponent.observeCoverLength(viewModel.coverLength, viewLifecycleOwner)
        infoTimeComponent.observeTitle(viewModel.coverTime, viewLifecycleOwner)
        pickerTimeComponent.bindTimeObservers(
            viewModel.startTime,
            viewModel.endTime,
            viewLifecycleOwner
        )

        // bindClicks returns three click streams; each handler below ignores null values.
        val events = infoTimeComponent.bindClicks()

        events.startDateClickObserver.observe(
            viewLifecycleOwner
        ) {
            onStartTimeConfirmed(it)
        }
        events.startTimeClickObserver.observe(
            viewLifecycleOwner
        ) {
            onPickerNext(it)
        }
        events.endTimeClickObserver.observe(
            viewLifecycleOwner
        ) {
            onPickerPrevious(it)
        }
        summaryTimeComponent.bindSummary(viewModel.startTimeSummary, viewLifecycleOwner)
        timeNextTextView?.setOnClickListener(::onTimeNextClicked)

    }

    private fun onPickerNext(unit: Unit?) {
        unit ?: return
        // Reached from the start time click; a null presenter makes it a no-op.
        pickerTimeComponent.presenter?.scrollToStartTime()
    }

    private fun onPickerPrevious(unit: Unit?) {
        unit ?: return
        pickerTimeComponent.presenter?.scrollToEndTime()
    }

    private fun onTimeNextClicked(view: View) {
        // While startDateTimeSummary is true the button does nothing, while false or null lets it
        // through; a null presenter or a mode other than 1 or 2 also leaves the click without
        // effect.
        if (viewModel.startDateTimeSummary.value == true) return
        pickerTimeComponent.presenter?.let { presenter ->
            // Mode 1 moves the picker on to the end time, mode 2 finishes the step
            when (presenter.mode) {
                1 -> {
                    presenter.scrollToEndTime()
                }

                2 -> {
                    emitEvent(viewModel.startTimeDone, Unit)
                }
            }
        }
    }

    private fun onStartTimeConfirmed(unit: Unit?) {
        unit ?: return
        // Only forwards the click as a repeatInput event; the picker and the stored times are left
        // unchanged.
        emitEvent(viewModel.repeatInput, Unit)
    }


    companion object {
        // The name the pager adapters call.
        fun newInstance() = create()

        fun create() = PostSybebexStartTimeFragment()
    }

}
