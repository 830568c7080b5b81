/*
 * Shows a week-day schedule screen on top of PostSybebexInfoFragmentV2 by wiring a cover-date
 * component and a day picker component to the inherited view model. Both components are built
 * lazily against the current view and cleared through resettables each time onCreateView inflates
 * a layout, so their first use is in onViewCreated. Edited day times come back through
 * onActivityResult and go into the day picker along with the view model's start and end time data.
 * Date clicks open pickers bound to the same view model.
 */
package com.braredor.ui.sybebex.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.braredor.ui.sybebex.component.ApplicationIntentFeedDB as SybebexInfoWeekDaysComponent
import com.braredor.ui.sybebex.component.info.cover.date.InfoCoverDateView as SybebexCoverDateComponent
import com.braredor.ui.sybebex.component.info.cover.date.DatePickerHelper
import com.braredor.util.resettable.createResettableLazy
import layout.LayoutIds
import app.state.TimeSchedule

abstract class PostSybebexInfoWeekDayFragmentV2 : PostSybebexInfoFragmentV2() {

    companion object {}

    /**
     * Built on first access with requireView(), so it must not be touched before onCreateView has
     * returned a view.
     */
    private val infoDateComponent: SybebexCoverDateComponent by
        resettables.createResettableLazy { SybebexCoverDateComponent.InfoCoverDateViewImpl(requireView()) }
    private val infoWeekDaysComponent: SybebexInfoWeekDaysComponent by
        resettables.createResettableLazy { SybebexInfoWeekDaysComponent.DayPickerView(requireView()) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only results for request code 15 that carry an intent are read. A missing start or end
        // string ends the handling, and a missing day falls back to -1, which is skipped. For
        // example, a bundle holding both strings and day 3 updates day 3 with a TimeSchedule of
        // those two strings.
        if (requestCode == 15 && data != null) {
            data.getBundleExtra("bundle")?.let { bundle ->
                val start = bundle.getString("time_picker_start", null) ?: return
                val end = bundle.getString("time_picker_end", null) ?: return
                val day = bundle.getInt("time_picker_day", -1)
                if (day != -1) {
                    infoWeekDaysComponent.setDayTime(
                        viewModel.startTimeData(),
                        viewModel.endTimeData(),
                        day,
                        TimeSchedule(start, end))
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing removes any items already added, so this screen shows no options menu entries
        // of its own.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutIds.postSybebexInfoWeekDay, container, false)
        // Resetting after inflation makes the lazy components build again on their next access, so
        // they attach to this new view rather than to one from an earlier view lifecycle.
        resettables.resetAll()
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val sheet = bottomSheet
        // A bottom sheet that is currently added gets the item first, and its answer is returned
        // as is; otherwise the superclass handles it.
        if (sheet != null && sheet.isAdded) {
            return sheet.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoDateComponent.observeTitleData(viewModel.titleData(), this)
        infoWeekDaysComponent.bind(
            activity,
            this,
            viewModel.isEditable,
            viewModel.startTimeData(),
            viewModel.endTimeData(),
            viewModel.dayCheckedData(),
            this
        )

        with(infoDateComponent.createClickEvents()) {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
            // neither handler runs against a stale view.
            startDateClickObserver.observe(viewLifecycleOwner, ::openCalendar)
            endDateClickObserver.observe(viewLifecycleOwner, ::openDayPicker)
        }
    }

    private fun openCalendar(data: Unit?) {
        // Both click handlers ignore null emissions, so only a real Unit event opens a picker.
        data ?: return
        DatePickerHelper.showEndDatePicker(
            requireActivity(),
            viewModel
        )
    }

    private fun openDayPicker(data: Unit?) {
        data ?: return
        DatePickerHelper.showStartDatePicker(
            requireActivity(),
            viewModel
        )
    }
}
