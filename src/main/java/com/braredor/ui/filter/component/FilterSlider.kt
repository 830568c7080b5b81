/*
 * Drives a distance filter made of a seek bar and a chip label, keeping the chosen distance in
 * meters and mapping it onto 21 uneven seek bar steps in the current unit. bind must run first: it
 * seeds the value from the control panel, attaches the listener, draws the chip and progress, then
 * observes later panel changes. Dragging routes progress back through progressToValue into
 * setValue and the chip. Releasing emits the edit event, and the filter event only past 100 units.
 * SliderImpl supplies the view lookups and the stored value.
 */
package com.braredor.ui.filter.component

import android.animation.ValueAnimator
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.kmm.ui.DistanceFormatter
import com.braredor.kmm.ui.LocalizedDistanceFormatter.DistanceUnit
import com.braredor.util.emitEvent
import com.google.android.material.chip.Chip
import core.StringIds
import filter.R
import app.model.ControlPanel
import kotlin.math.roundToInt

interface FilterSlider {

    val filterLiveData: MutableLiveData<Unit>

    val seekBar: SeekBar
    val chip: Chip
    val value: Int
    /**
     * True once the distance rounds above 100 display units, the top of the scale; for example
     * 150_000 meters in metric gives 150, so true.
     */
    val isCustomValue: Boolean
        get() {
            val value = this.value
            val distToKm = when (DistanceUnit.current()) {
                DistanceUnit.Imperial, DistanceUnit.UsCustomary -> {
                    DistanceFormatter.format(value).roundToInt()
                }
                DistanceUnit.Metric -> (value / 1000F).roundToInt()
            }
            return distToKm > 100
        }
    /**
     * Builds a new SliderState around filterLiveData on each read.
     */
    val state: SliderState
        get() = SliderState(filterLiveData)

    fun setValue(value: Int)

    /**
     * Sets 100 display units, converted to meters, then slides the seek bar there; each animation
     * frame also passes through onProgressChanged.
     */
    fun reset() {
        when (DistanceUnit.current()) {
            DistanceUnit.Imperial, DistanceUnit.UsCustomary -> DistanceFormatter.kmToMeters(100)
            DistanceUnit.Metric -> 100_000
        }.let { defaultInMeters ->
            setValue(defaultInMeters)
            animateProgressTo()
        }
    }

    fun bind(
        controlPanelObserver: MutableLiveData<ControlPanel>,
        isCustomSeekBarState: MutableLiveData<Boolean>,
        owner: LifecycleOwner,
        editFilterLiveData: MutableLiveData<Unit>
    ) {
        // A missing panel or maxDistance starts at 100_000 meters.
        val startValue = controlPanelObserver.value?.maxDistance ?: 100_000
        setValue(startValue)

        seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // fromUser is ignored, so programmatic changes from animateProgressTo or the
                // progress assignment below also snap value to the step's distance and redraw the
                // chip.
                setValue(progressToValue(progress))
                updateChipText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Marks the slider as user-driven, which stops onControlPanelChanged from
                // animating over the drag.
                isCustomSeekBarState.value = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only a value beyond the scale notifies filterLiveData, while the edit event
                // fires on every release.
                if (isCustomValue) {
                    filterLiveData.emitEvent(Unit)
                }
                editFilterLiveData.emitEvent(Unit)
            }
        })

        updateChipText()
        // Set after the listener is attached, so a change of progress here also runs
        // onProgressChanged and snaps value to a step.
        seekBar.progress = valueToProgress(value)

        controlPanelObserver.observe(owner) {
            // Null panels and equal distances are ignored there, so the value redelivered on
            // observe does not move the bar.
            onControlPanelChanged(isCustomSeekBarState, it)
        }
    }

    private fun animateProgressTo() {
        val targetProgress = valueToProgress(value)
        // Animates over 200 ms from the current progress to the step for value.
        ValueAnimator.ofInt(seekBar.progress, targetProgress).apply {
            duration = 200
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                seekBar.progress = animatedValue
            }
            start()
        }
    }

    // Steps of 1 up to 10, of 5 up to 30 and of 10 up to 100 display units; 21 is past the scale.
    private fun valueToProgress(value: Int): Int = when (DistanceUnit.current()) {
        DistanceUnit.Imperial, DistanceUnit.UsCustomary -> {
            DistanceFormatter.format(value).roundToInt()
        }
        DistanceUnit.Metric -> (value / 1000F).roundToInt()
    }.let {
        // Example: 25 km in metric gives 8 + 25 / 5 = 13, minus 1 is progress 12; anything above
        // 100 returns 21 straight from the function, skipping the minus.
        when (it) {
            in 0..10 -> it
            in 11..30 -> 8 + (it.div(5))
            in 31..100 -> 11 + (it.div(10))
            else -> return 21
        }.minus(1)
    }

    // Inverse of valueToProgress, giving the distance in meters.
    private fun progressToValue(progress: Int) = when (progress) {
        in 0..9 -> progress + 1
        in 10..13 -> 15 + (progress.minus(10) * 5)
        in 14..20 -> 10 * (progress.minus(10))
        else -> 200_000
    }.let {
        // Example: progress 12 gives 15 + 2 * 5 = 25, then 25_000 meters in metric; other units go
        // through DistanceFormatter.kmToDisplay before the scaling by 1000.
        when (DistanceUnit.current()) {
            DistanceUnit.Imperial, DistanceUnit.UsCustomary -> DistanceFormatter.kmToDisplay(it)
            DistanceUnit.Metric -> it.toFloat()
        }
    }.times(1000).roundToInt()

    private fun onControlPanelChanged(
        isCustomSeekBarState: MutableLiveData<Boolean>,
        controlPanel: ControlPanel?
    ) {
        if (controlPanel == null) {
            return
        }

        val curDistance = value
        // A panel without maxDistance counts as 0.
        val newDistance = controlPanel.maxDistance ?: 0

        if (curDistance == newDistance) {
            return
        }

        setValue(newDistance)
        // During a drag the new value is stored but the bar stays where the user holds it.
        if (isCustomSeekBarState.value == true) {
            return
        }

        animateProgressTo()
        isCustomSeekBarState.value = false
    }

    private fun updateChipText() {
        chip.apply {
            val dist = when (DistanceUnit.current()) {
                DistanceUnit.Imperial, DistanceUnit.UsCustomary -> DistanceFormatter.format(this@FilterSlider.value)
                    .roundToInt()
                DistanceUnit.Metric -> (this@FilterSlider.value / 1000F).roundToInt()
            }
            // Anything over 100 is shown with the max label, its number fixed at 100.
            text = when {
                dist > 100 -> context.getString(StringIds.FILTER_MAX_LABEL, "100")
                else -> context.getString(StringIds.FILTER_VALUE_LABEL, dist.toString())
            }
        }
    }

    // The filter screen builds its distance component through this name.
    companion object {
        /**
         * The view must contain the chip and seekBar ids that SliderImpl looks up.
         */
        fun Impl(view: View): FilterSlider = SliderImpl(view)
    }

    /**
     * Stores the value in a field starting at 100_000; the chip is found at construction, the seek
     * bar on first use.
     */
    class SliderImpl(view: View) : FilterSlider {
        private val liveData = MutableLiveData<Unit>()
        override val filterLiveData: MutableLiveData<Unit> get() = liveData
        private var currentValue = 100_000
        override val chip: Chip = view.findViewById(R.id.chip)
        override val seekBar: SeekBar by lazy { view.findViewById<SeekBar>(R.id.seekBar) }

        override val value: Int get() = currentValue
        override fun setValue(value: Int) {
            currentValue = value
        }
    }
}
