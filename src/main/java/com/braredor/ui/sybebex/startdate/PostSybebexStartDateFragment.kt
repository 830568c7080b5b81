/*
 * Shows the start date step of the Sybebex form. It inflates the page, hides and animates the
 * calendar card, and binds the calendar component to the activity-scoped form view model. When the
 * calendar reports a non-null selected date, the date is written to viewModel.startDate, and after
 * a short posted delay a startDateDone event is emitted on the same view model. View-bound helpers
 * are resettable lazies tied to resettableLifecycle, which is reset in onCreateView before
 * onViewCreated first reads them.
 */
package com.braredor.ui.sybebex.startdate

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.ui.card.CardHolder
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.ui.sybebex.component.startdate.calendar.StartDateCalendarComponent
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.util.emitEvent
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.di20.SybebexComponentHolder as ComponentHolder
import java.util.Date
import javax.inject.Inject
import postresources.LayoutIds
import postresources.ViewIds

class PostSybebexStartDateFragment : AnalyticsPageFragment() {
    override val pageIndex: Int = 1
    override val analyticsScreen: Analytics = SybebexScreen.PostStartDate

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so every fragment of that activity asking for
     * SybebexFormViewModel gets the same instance; activity!! throws if the fragment is detached,
     * and mViewModelFactory must already be injected.
     */
    private val viewModel: SybebexFormViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(SybebexFormViewModel::class.java)
    }

    private val resettableLifecycle = createResettableManager()
    /**
     * These delegates are first read in onViewCreated; each !! throws if the view or the
     * rootLayout id is missing at that point.
     */
    private val rootLayout: ViewGroup by createResettableLazy(resettableLifecycle) {
        findFragmentViewById<ViewGroup>(ViewIds.rootLayout)!!
    }

    private val calendarViewHolder: CardHolder by createResettableLazy(resettableLifecycle) {
        CardHolder.CardViewHolder(view!!)
    }
    private val calendarComponent: StartDateCalendarComponent by createResettableLazy(resettableLifecycle) {
        StartDateCalendarComponent.StartDateCalendarImpl(view!!)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit factory is set before viewModel is first read;
        // reading it unset throws UninitializedPropertyAccessException.
        ComponentHolder.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val parent = inflater.inflate(LayoutIds.postSybebexStartDate, container, false)
        resettableLifecycle.reset()
        return parent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarViewHolder.hideAndAnimate(rootLayout)
        calendarComponent.bindStartDate(viewModel.startDateCalendar, this)

        calendarComponent.startDateUi.selectedDate.observe(
            viewLifecycleOwner
        ) {
            onDateSelected(it)
        }

    }
    private fun onDateSelected(dateSelected : Date?){
        dateSelected?:return
        // The date is stored before the delayed event, so whatever reacts to startDateDone already
        // sees the new startDate; a null date changes nothing and emits nothing.
        viewModel.startDate.value = dateSelected
        postDelayedToHandler(150) {
            emitEvent(viewModel.startDateDone,Unit)
        }

    }
    companion object {
        // The name the pager adapters call.
        fun newInstance() = create()

        fun create() = PostSybebexStartDateFragment()
    }

}
