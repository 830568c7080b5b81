/*
 * Declares the views a time picker screen exposes and links them to a TimeSliderPicker through two
 * LiveData values. The implementation looks up each view by id lazily, on first access.
 * bindTimeObservers registers the observers, then builds the presenter from the current LiveData
 * values and calls initialize. The presenter reports changes by writing to those LiveData values.
 * Their observers push non-null values into the presenter's startTime and endTime. All the
 * presenter's inputs come from the view accessors, so the lazy lookups run when binding happens.
 */
package com.braredor.ui.time

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import res.ViewIds

interface TimePickerView {

    val startTimeView: TextView

    val endTimeView: View

    val iconView: ImageView

    val titleView: TextView

    val cancelView: View

    val listView: RecyclerView

    val bottomView: View

    var presenter: TimeSliderPicker?

    fun bindTimeObservers(
        startTimeObserver: MutableLiveData<String>,
        endTimeObserver: MutableLiveData<String>,
        owner: LifecycleOwner
    )

    class TimePickerViewImpl(view: ViewGroup) : TimePickerView {

        override fun bindTimeObservers(
            startTimeObserver: MutableLiveData<String>,
            endTimeObserver: MutableLiveData<String>,
            owner: LifecycleOwner
        ) {
            TimePickerBinder.bindTimeObservers(
                this,
                startTimeObserver,
                endTimeObserver,
                owner
            )
        }

        override val startTimeView by lazy {
            view.findViewById<TextView>(ViewIds.startTime)
        }

        override val endTimeView by lazy {
            view.findViewById<View>(ViewIds.endTime)
        }

        override val iconView by lazy {
            view.findViewById<ImageView>(ViewIds.icon)
        }

        override val titleView by lazy {
            view.findViewById<TextView>(ViewIds.title)
        }

        override val cancelView by lazy {
            view.findViewById<View>(ViewIds.cancel)
        }

        override val listView by lazy {
            // The !! throws on first access if no view with this id is found.
            view.findViewById<RecyclerView>(ViewIds.timeList)!!
        }

        override val bottomView by lazy {
            view.findViewById<View>(ViewIds.bottomBar)
        }

        // Assigned by TimePickerBinder.bindTimeObservers. Until then the observer callbacks see
        // null and do nothing.
        override var presenter: TimeSliderPicker? = null

    }


    object TimePickerBinder {
        /**
         * Assigns every non-null start value to the presenter without comparing it with the
         * current one. Unlike the end path, it triggers no animation or scroll.
         */
        private val onStartTimeChanged = { view: TimePickerView, value: String? ->
            value?.let {
                view.presenter?.startTime = it
            }
        }

        private val onEndTimeChanged = { view: TimePickerView, value: String? ->
            val presenter = view.presenter

            value?.let {
                // Only a value that differs from presenter.endTime switches to end mode and
                // scrolls, so repeating the current end time causes no animation. Nothing happens
                // while presenter is null.
                if (presenter != null && presenter.endTime != it) {
                    presenter.endTime = it
                    presenter.animateToEndMode()
                    presenter.scrollToTime(it)
                }
            }
        }

        fun bindTimeObservers(
            view: TimePickerView,
            startTimeObserver: MutableLiveData<String>,
            endTimeObserver: MutableLiveData<String>,
            owner: LifecycleOwner
        ) {
            // These observers are added before the presenter exists. On a first bind, any value
            // LiveData delivers here meets a null presenter and is ignored, so the initial values
            // reach the presenter through the constructor arguments below instead.
            startTimeObserver.observe(owner) { it?.let { v -> onStartTimeChanged(view, v) } }
            endTimeObserver.observe(owner) { it?.let { v -> onEndTimeChanged(view, v) } }
            view.presenter = TimeSliderPicker(
                context = view.listView.context,
                initialMode = 1,
                startTime = startTimeObserver.value,
                endTime = endTimeObserver.value,
                recyclerView = view.listView,
                startLabel = view.startTimeView,
                startIndicator = view.endTimeView,
                indicator = view.iconView,
                endLabel = view.titleView,
                endIndicator = view.cancelView,
                selectionView = view.bottomView,
                shiftEnabled = true,
                object : TimeSliderPicker.TimeChangeListener {
                    override fun onStartTimeChanged(startTime: String) {
                        // Setting value must happen on the main thread. While the owner is active,
                        // the observer above also receives the new value and assigns it to
                        // presenter.startTime.
                        startTimeObserver.value = startTime
                    }

                    override fun onEndTimeChanged(endTime: String) {
                        // The end observer compares this value with presenter.endTime before
                        // animating or scrolling.
                        endTimeObserver.value = endTime
                    }
                }
            )
            // Runs only after presenter is assigned, so any listener calls made during
            // initialization find the observers already registered.
            view.presenter?.initialize()
        }
    }
}
