/*
 * Drives a filter chip and switch pair whose checked state means the application count of a
 * ControlPanel has no limit. The binder seeds the state from the current LiveData value. It then
 * keeps the state in step with container taps, user changes to the switch and later ControlPanel
 * emissions. The holder only stores the flag, and every visual change goes through
 * updateTransition, which copies the flag to the switch and restyles the chip inside one animated
 * transition. User-driven changes also emit an edit event.
 */
package com.braredor.ui.filter.component

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.model.ControlPanel
import app.transition.ChipColorTransition
import app.transition.TextColorTransition
import com.braredor.ui.util.styleChipColored
import com.braredor.ui.util.styleChipDefault
import com.braredor.util.emitEvent
import com.braredor.util.resolveAttrOrDefault
import com.google.android.material.chip.Chip
import design.ColorRes
import layout.ViewIds

internal interface CustomFilterView {
    val container: ViewGroup
    val chip: Chip
    val switch: SwitchCompat
    val isChecked: Boolean
    val clickHandler: BankAccountMapper

    fun observe(
        controlPanelObserver: MutableLiveData<ControlPanel?>,
        owner: LifecycleOwner,
        editFilterLiveData: MutableLiveData<Any>
    )

    fun setChecked2(value: Boolean)

    companion object FilterLimits {
        // Returns 200_000 for max and 19 otherwise; the first lies outside 0..19 and the second
        // inside, so isOutOfRange maps them back to checked and unchecked.
        fun getLimit(max: Boolean): Int {
            return if (max) 200_000 else 19
        }

        // The range 0..19 is inclusive: 19 and 0 are in range, while 20 or -1 are out of range and
        // mean the filter is checked.
        // The filter screen's forms: the applications component, and the limit sent for a
        // selection (checked = no limit).
        fun Impl(view: View): CustomFilterView = CustomFilterViewHolder(view)

        // Turns a selection into the limit to send: true gives 200_000, false gives 19.
        fun toValue(selection: Boolean): Int = getLimit(selection)

        fun isOutOfRange(value: Int): Boolean {
            return value !in 0..19
        }
    }

    object CustomFilterBinder {
        fun bind(
            view: CustomFilterView,
            controlPanelObserver: MutableLiveData<ControlPanel?>,
            owner: LifecycleOwner,
            editFilterLiveData: MutableLiveData<Any>
        ) {
            // Set once the user taps the container or flips the switch; while it is set,
            // ControlPanel emissions still change the flag but skip updateTransition, so the
            // switch and chip keep their current look.
            var isCustomSwitchState = false
            val initialApps = controlPanelObserver.value?.maxApplications
            // A missing ControlPanel or a null maxApplications starts the filter checked, while a
            // count of 10 starts it unchecked.
            view.setChecked2(if (initialApps == null) true else FilterLimits.isOutOfRange(initialApps))
            updateTransition(view)

            view.container.setOnClickListener {
                view.setChecked2(!view.isChecked)
                isCustomSwitchState = true
                updateTransition(view)
                editFilterLiveData.emitEvent(Unit)
            }

            // updateTransition sets switch.isChecked from the flag, which fires this listener with
            // a value that already matches; the early return keeps that from counting as a user
            // edit or emitting an event.
            view.switch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked == view.isChecked) return@setOnCheckedChangeListener
                view.setChecked2(isChecked)
                isCustomSwitchState = true
                updateTransition(view)
                editFilterLiveData.emitEvent(Unit)
            }

            // Emissions whose checked state already matches the view cause no change and no
            // redraw.
            controlPanelObserver.observe(owner) { controlPanel ->
                controlPanel ?: return@observe

                val current = view.isChecked
                // As in the initial read, a null count is treated as no limit, which is out of
                // range, so the filter ends up checked.
                val minApps = controlPanel.maxApplications ?: FilterLimits.getLimit(true)
                val limit = FilterLimits.isOutOfRange(minApps)

                if (current != limit ) {
                    view.setChecked2(limit)
                    if (!isCustomSwitchState) {
                        updateTransition(view)
                        isCustomSwitchState = false
                    }
                }
            }
        }

        /**
         * Each call makes a new LiveData and replaces the chip's click listener, so only the
         * handler returned last receives chip taps; the holder's clickHandler getter calls this on
         * every read.
         */
        fun createClickHandler(view: CustomFilterView): BankAccountMapper {
            val liveData = MutableLiveData<Any>()
            view.chip.setOnClickListener { liveData.emitEvent(Unit) }
            return BankAccountMapper(liveData)
        }

        /**
         * beginDelayedTransition runs before the switch and chip change, so the transition
         * captures the old state and animates chip and text colours together to the new one.
         */
        private fun updateTransition(view: CustomFilterView) {
            val set = AutoTransition().apply {
                addTransition(ChipColorTransition())
                addTransition(TextColorTransition())
                ordering = TransitionSet.ORDERING_TOGETHER
            }
            TransitionManager.beginDelayedTransition(view.container, set)
            view.switch.isChecked = view.isChecked

            if (view.isChecked) {
                view.chip.styleChipColored(
                    view.chip.context.resolveAttrOrDefault(ColorRes.customFilterColor)
                )
            } else {
                view.chip.styleChipDefault()
            }
        }
    }

    class CustomFilterViewHolder(view: View) : CustomFilterView {
        override val container: ViewGroup = view.findViewById(ViewIds.customFilterContainer)
        override val chip: Chip = view.findViewById(ViewIds.customFilterChip)
        override val switch: SwitchCompat = view.findViewById(ViewIds.customFilterSwitch)

        /**
         * Starts true, but bind overwrites it before the first redraw.
         */
        private var checked = true

        override val isChecked: Boolean get() = checked

        override val clickHandler: BankAccountMapper
            get() = CustomFilterBinder.createClickHandler(this)

        override fun setChecked2(value: Boolean) {
            checked = value
        }

        override fun observe(
            controlPanelObserver: MutableLiveData<ControlPanel?>,
            owner: LifecycleOwner,
            editFilterLiveData: MutableLiveData<Any>
        ) {
            CustomFilterBinder.bind(
                this,
                controlPanelObserver,
                owner,
                editFilterLiveData
            )
        }
    }
}
