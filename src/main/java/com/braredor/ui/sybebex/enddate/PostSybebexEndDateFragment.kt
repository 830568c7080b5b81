/*
 * Base for the end-date pages of a paged form, where every page reads and writes one
 * activity-scoped SybebexFormViewModel. Injection in onCreate supplies the view-model factory.
 * Each subclass then inflates its own layout in onCreateView and resets the component group.
 * onViewCreated hides header parts of the shared layout and binds each lazily built component to
 * view-model LiveData for the life of the view. Taps on the date components open pickers bound to
 * the view model, and a date chosen in the end-date component is copied back into
 * viewModel.endDate.
 */
package com.braredor.ui.sybebex.enddate

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import babysittingshared.R as SharedR
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.ui.sybebex.component.enddate.EndDateComponentImpl
import com.braredor.ui.sybebex.component.info.cover.category.CoverCategoryView as SybebexCoverCategoryComponent
import com.braredor.ui.sybebex.component.info.cover.date.InfoCoverDateView as SybebexCoverDateComponent
import com.braredor.ui.sybebex.component.info.cover.date.DatePickerHelper
import com.braredor.ui.sybebex.component.info.cover.duration.DurationView as SybebexCoverDurationComponent
import com.braredor.ui.util.findFragmentViewById
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.di20.SybebexComponentHolder as ComponentHolder
import postbabysitting.R
import java.util.Date
import javax.inject.Inject

/**
 * Subclasses supply pageIndex, analyticsScreen, the layout and the next-button handling, and they
 * rely on the lifecycle order set up here.
 */
abstract class PostSybebexEndDateFragment : AnalyticsPageFragment() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so every page of the form shares one SybebexFormViewModel. The
     * first read needs the fragment attached and the factory already injected.
     */
    protected val viewModel by lazy {
        val factory = mViewModelFactory
        ViewModelProviders.of(activity!!, factory).get(SybebexFormViewModel::class.java)
    }

    /**
     * Protected so subclasses can call resetAll on every new view; each resettable lazy below
     * registers with this group.
     */
    protected val resettableGroup = createResettableManager()

    /**
     * Each component is built from view!!, so it must first be read once onCreateView has
     * returned. The first read happens in onViewCreated, and reading earlier would throw.
     */
    private val endDateComponent by resettableGroup.createResettableLazy {
        EndDateComponentImpl(view!!)
    }
    private val infoCategoryComponent by resettableGroup.createResettableLazy {
        SybebexCoverCategoryComponent.CoverCategoryViewImpl(view!!)
    }
    private val infoLengthComponent by resettableGroup.createResettableLazy {
        SybebexCoverDurationComponent.DurationViewImpl(view!!)
    }
    private val infoDateComponent by resettableGroup.createResettableLazy {
        SybebexCoverDateComponent.InfoCoverDateViewImpl(view!!)
    }
    /**
     * Nullable because the lookup may find no such view in a subclass layout; callers use ?. and
     * then attach no listener.
     */
    protected val timeNextTextView: View? by resettableGroup.createResettableLazy {
        findFragmentViewById(R.id.time_next_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before any read of viewModel, since the lazy delegate reads mViewModelFactory and
        // the first read happens in onViewCreated.
        ComponentHolder.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen does not show these parts of the shared layout
        view.findViewById<View>(SharedR.id.stepper_layout).visibility = View.GONE
        view.findViewById<View>(SharedR.id.title_text).visibility = View.GONE
        view.findViewById<View>(SharedR.id.subtitle_text).visibility = View.GONE
        view.findViewById<View>(SharedR.id.title_layout).visibility = View.GONE
        view.findViewById<View>(SharedR.id.babysitter_layout).visibility = View.GONE
        view.findViewById<View>(SharedR.id.babysitter_name_text).visibility = View.GONE
        view.findViewById<View>(SharedR.id.babysitter_separator).visibility = View.GONE
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and do not pile up when the view is recreated.
        infoCategoryComponent.observeCoverCategory(viewModel.coverCategory, viewLifecycleOwner)
        infoLengthComponent.observeSubtitle(viewModel.coverDuration, viewLifecycleOwner)
        infoDateComponent.observeTitleData(viewModel.coverDate, viewLifecycleOwner)
        infoDateComponent.createClickEvents().also { clickEvents ->
            clickEvents.startDateClickObserver.observe(viewLifecycleOwner) {
                showDateDialog(it)
            }
            clickEvents.endDateClickObserver.observe(viewLifecycleOwner) {
                showTimeDialog(it)
            }
        }

        // The date flows two ways: endDateCalendar feeds the component, and the component's
        // selectedDate is written back to viewModel.endDate.
        endDateComponent.observeData(viewModel.endDateCalendar, viewLifecycleOwner)
        endDateComponent.endDateState.selectedDate.observe(viewLifecycleOwner) {
            updateEndDate(it)
        }
    }

    private fun showDateDialog(unit: Unit?) {
        // A null emission is ignored and opens no picker.
        unit ?: return
        DatePickerHelper.showEndDatePicker(
            requireActivity(),
            viewModel
        )
    }

    private fun showTimeDialog(unit: Unit?) {
        unit ?: return
        DatePickerHelper.showStartDatePicker(
            requireActivity(),
            viewModel
        )
    }

    private fun updateEndDate(date: Date?) {
        // A null selection leaves viewModel.endDate unchanged.
        date ?: return
        viewModel.endDate.value = date
    }
}
