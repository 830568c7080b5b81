package com.braredor.ui.time

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.braredor.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet picking a start and an end time on a TimeSliderPicker. The picked pair goes back to
 * the target fragment in an Intent whose "bundle" extra holds time_picker_start, time_picker_end
 * and time_picker_day (the index given to newInstance).
 */
class TimePickerFragment : BottomSheetDialogFragment() {

    /**
     * Receives the picked times; requestCode is the target request code.
     */
    interface TimePickerListener {
        fun onTimePickerResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /** The name PaymentPunctualFragment implements. */
    interface Callback : TimePickerListener

    private val startTime = MutableLiveData<String>()
    private val endTime = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        startTime.value = savedInstanceState?.getString(KEY_START) ?: args.getString(KEY_START)
        endTime.value = savedInstanceState?.getString(KEY_END) ?: args.getString(KEY_END)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_time_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.time_picker_header).text = requireArguments().getString(KEY_TITLE)
        val pickerView = TimePickerView.TimePickerViewImpl(view as ViewGroup)
        pickerView.bindTimeObservers(startTime, endTime, viewLifecycleOwner)
        // Type 2 opens the picker on the end time; the binder always starts on the start time.
        if (requireArguments().getInt(KEY_TYPE) == TimeSliderPicker.MODE_END) {
            pickerView.presenter?.animateToEndMode()
        }
        view.findViewById<View>(R.id.confirm).setOnClickListener { sendResult() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_START, startTime.value)
        outState.putString(KEY_END, endTime.value)
    }

    private fun sendResult() {
        val data = Intent().putExtra("bundle", Bundle().apply {
            putString(KEY_START, startTime.value)
            putString(KEY_END, endTime.value)
            putInt(KEY_DAY, requireArguments().getInt(KEY_DAY))
        })
        val target = targetFragment
        if (target is TimePickerListener) {
            target.onTimePickerResult(targetRequestCode, Activity.RESULT_OK, data)
        } else {
            target?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        }
        dismiss()
    }

    /**
     * Builds the picker in ApplicationIntentFeedDB's named form; requestCode is the picker type.
     */
    object Factory {
        fun create(day: Int, defaultStartTime: String, defaultEndTime: String, dayName: String, requestCode: Int) =
            newInstance(day, defaultStartTime, defaultEndTime, dayName, requestCode)
    }

    companion object {
        private const val KEY_START = "time_picker_start"
        private const val KEY_END = "time_picker_end"
        private const val KEY_DAY = "time_picker_day"
        private const val KEY_TITLE = "time_picker_title"
        private const val KEY_TYPE = "time_picker_type"

        val factory = Factory

        /**
         * type 1 edits the start time first, type 2 the end time.
         */
        fun newInstance(day: Int, startTime: String, endTime: String, title: String, type: Int) =
            TimePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_DAY, day)
                    putString(KEY_START, startTime)
                    putString(KEY_END, endTime)
                    putString(KEY_TITLE, title)
                    putInt(KEY_TYPE, type)
                }
            }
    }
}
