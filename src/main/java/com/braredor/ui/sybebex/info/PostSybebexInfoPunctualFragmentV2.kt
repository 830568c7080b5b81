/*
 * Runs the punctual step of posting or editing a sybebex. It inflates the punctual layout and
 * binds a time cover component to the view model's punctual date. That component's date clicks
 * open a date picker, and its start and end time clicks open a time picker dialog.
 * onTimePickerResult reads a returned bundle, writes the start and end times into the view model
 * and emits a time updated event. The Next button hides the keyboard and runs the punctual, shared
 * info and final checks before emitting the next event.
 */
package com.braredor.ui.sybebex.info

import analytics.Analytics
import analytics.SybebexScreen
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.braredor.ui.sybebex.component.info.cover.date.DatePickerHelper
import com.braredor.ui.sybebex.component.info.cover.time.InfoCoverTimeView
import com.braredor.ui.time.TimePickerFragment
import com.braredor.ui.util.ActivityHelper
import com.braredor.util.emitEvent
import com.braredor.util.resettable.createResettableLazy
import layouts.LayoutIds
import strings.StringIds

class PostSybebexInfoPunctualFragmentV2 : PostSybebexInfoFragmentV2(), TimePickerFragment.TimePickerListener {

    companion object {

        fun newInstance() = PostSybebexInfoPunctualFragmentV2()
    }

    /**
     * Uses view!!, so it throws NullPointerException unless the view exists; it is first read in
     * onViewCreated.
     */
    private val infoTimeComponent by resettables.createResettableLazy {
        view!!.let {
            InfoCoverTimeView.InfoCoverTimeViewImpl(it)
        }
    }

    /**
     * Unlike the sibling screens, edit mode here comes from isEditing() rather than the
     * sybebex id. The value is fixed on first access.
     */
    private val timeTypeLazy = lazy {
        when (viewModel.isEditing) {
            true -> SybebexScreen.EditPunctual
            else -> SybebexScreen.PostPunctualInfo
        }
    }

    override val analyticsScreen: Analytics
        get() = timeTypeLazy.value

    override fun onTimePickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without a "bundle" extra or without a start time change nothing. For example, a
        // start of "20:00" with no end sets startTime only and emits no event.
        data?.getBundleExtra("bundle")?.let {
            it.getString("time_picker_start", null)?.let { rawValue ->
                viewModel.startTime.value = rawValue
                // The end time is only applied once a start time has been picked
                it.getString("time_picker_end", null)?.let { rawEndValue ->
                    viewModel.endTime.value = rawEndValue
                    emitEvent(viewModel.timeUpdatedEvent(), Unit)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(LayoutIds.fragment_post_sybebex_info_punctual, container, false)
        resettables.reset()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoTimeComponent.observeTitle(viewModel.punctualDate(), this)
        val titleTimeEvents = infoTimeComponent.bindClicks()
        titleTimeEvents.startDateClickObserver.observe(viewLifecycleOwner) {
            onDateChanged(it)
        }
        titleTimeEvents.startTimeClickObserver.observe(viewLifecycleOwner) {
            onStartTimeChanged(it)
        }
        titleTimeEvents.endTimeClickObserver.observe(viewLifecycleOwner) {
            onEndTimeChanged(it)
        }
        infoCTAComponent2.nextButton().setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun showTimePicker(type:Int, startStartTime: LiveData<String?>, startEndTime: LiveData<String?>) {
        val activity = requireActivity()
        // Missing LiveData values fall back to "19:30" for the start and "23:30" for the end, so
        // the dialog always receives both times.
        val timePickerFragment = TimePickerFragment.newInstance(
            0, startStartTime.value
                ?: "19:30", startEndTime.value ?: "23:30",
            activity.getString(StringIds.time_picker_title), type)
        // Registers this fragment as the dialog's target with request code 25, then shows the
        // dialog on the activity's fragment manager.
        timePickerFragment.setTargetFragment(this, 25)
        timePickerFragment.show(activity.supportFragmentManager, timePickerFragment.tag)
    }

    private fun onDateChanged(unit: Unit?) {
        // Null emissions are ignored.
        unit ?: return
        DatePickerHelper.showEndDatePicker(requireActivity(), viewModel)
    }

    private fun onStartTimeChanged(it: Unit?) {
        it ?: return
        // Start time clicks pass type 1 and end time clicks pass type 2; both pass the current
        // start and end LiveData.
        showTimePicker(1, viewModel.startTime, viewModel.endTime)
    }

    private fun onEndTimeChanged(it: Unit?) {
        it ?: return
        showTimePicker(2, viewModel.startTime, viewModel.endTime)
    }

    private fun onNextClicked(view: View) {
        activity?.let { ActivityHelper.hideKeyboard(it) }
        // The checks stop at the first error, so the next event is emitted only when all three
        // pass.
        if (viewModel.hasPunctualError()) return
        if (viewModel.hasSharedInfoError()) return
        if (viewModel.hasFinalCheckError()) return
        emitEvent(viewModel.nextEvent(), Unit)
    }
}
