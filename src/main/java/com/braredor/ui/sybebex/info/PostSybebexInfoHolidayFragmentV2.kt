/*
 * Runs the holiday step of posting or editing a sybebex. It inflates the holiday layout and binds
 * a date cover component to the view model's holiday dates. It opens date pickers when that
 * component reports start or end date clicks. The Next button hides the keyboard, then runs the
 * holiday, period, shared info and final checks in that order, and emits the next event only when
 * none of them reports an error.
 */
package com.braredor.ui.sybebex.info

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braredor.ui.sybebex.component.info.cover.date.DatePickerHelper
import com.braredor.ui.sybebex.component.info.cover.date.InfoCoverDateView
import com.braredor.ui.util.ActivityHelper
import com.braredor.util.emitEvent
import com.braredor.util.resettable.createResettableLazy
import layouts.LayoutIds

class PostSybebexInfoHolidayFragmentV2 : PostSybebexInfoFragmentV2() {

    companion object {

        fun newInstance() = PostSybebexInfoHolidayFragmentV2()
    }

    /**
     * A null or zero sybebex id means a new posting and any other id means an edit. The result
     * is computed on first access and then kept for this fragment instance.
     */
    private val holidayTypeLazy = lazy {
        when {
            (viewModel.sybebexId ?: 0) != 0 -> SybebexScreen.EditHoliday
            else -> SybebexScreen.PostHolidayInfo
        }
    }

    override val analyticsScreen: Analytics
        get() = holidayTypeLazy.value

    /**
     * Built from requireView(), so the first access must come after onCreateView has returned;
     * reading it earlier throws IllegalStateException.
     */
    private val infoDateComponent by resettables.createResettableLazy {
        requireView().let {
            InfoCoverDateView.InfoCoverDateViewImpl(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(LayoutIds.fragment_post_sybebex_info_holiday, container, false)
        // Resets the resettable lazies, such as infoDateComponent, after inflating and before
        // onViewCreated first reads them.
        resettables.reset()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoDateComponent.observeTitleData(viewModel.holidayDates(), this)
        val dateClickEvents = infoDateComponent.createClickEvents()
        // The observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // a recreated view does not stack duplicate observers.
        dateClickEvents.startDateClickObserver.observe(viewLifecycleOwner) {
            showDatePicker(it)
        }
        dateClickEvents.endDateClickObserver.observe(viewLifecycleOwner) {
            showDateRangePicker(it)
        }
        infoCTAComponent2.nextButton().setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun showDatePicker(unit: Unit?) {
        // Null emissions from the click stream are ignored and open no picker.
        unit ?: return
        DatePickerHelper.showEndDatePicker(requireActivity(), viewModel)
    }

    private fun showDateRangePicker(unit: Unit?) {
        unit ?: return
        DatePickerHelper.showStartDatePicker(requireActivity(), viewModel)
    }

    private fun onNextClicked(view: View) {
        activity?.let { ActivityHelper.hideKeyboard(it) }
        // The checks return at the first error, so later checks are skipped; the keyboard is
        // already hidden either way.
        if (viewModel.hasHolidayError()) return
        if (viewModel.hasPeriodError()) return
        if (viewModel.hasSharedInfoError()) return
        if (viewModel.hasFinalCheckError()) return
        emitEvent(viewModel.nextEvent(), Unit)
    }
}
