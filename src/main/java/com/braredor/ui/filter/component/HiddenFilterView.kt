/*
 * Keeps a chip and switch in step with ControlPanel.isSybebexHiddenVisible, reading a null value
 * as false. bind seeds the flag from the current LiveData value, then updates it from container
 * taps, user switch changes and later emissions. User changes also emit an edit event. Visual
 * updates run through updateTransition, which animates the chip colours and syncs the switch from
 * the stored flag.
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

/**
 * Same pattern as the custom filter, but the state mirrors `isSybebexHiddenVisible` directly
 * rather than a range test.
 */
internal interface HiddenFilterView {
    val container: ViewGroup
    val chip: Chip
    val switch: SwitchCompat
    val isChecked: Boolean
    val clickHandler: ExpandableConfig

    fun observe(
        controlPanelObserver: MutableLiveData<ControlPanel?>,
        owner: LifecycleOwner,
        editFilterLiveData: MutableLiveData<Any>
    )

    fun setChecked3(value: Boolean)

    object HiddenFilterBinder {
        fun bind(
            view: HiddenFilterView,
            controlPanelObserver: MutableLiveData<ControlPanel?>,
            owner: LifecycleOwner,
            editFilterLiveData: MutableLiveData<Any>
        ) {
            // Becomes true after any user toggle; from then on emissions still update the flag but
            // no longer redraw the switch or chip.
            var isCustomSwitchState = false
            // Without a ControlPanel yet, the filter starts unchecked, unlike the holder's default
            // of true.
            val initialVisible = controlPanelObserver.value?.isSybebexHiddenVisible ?: false
            view.setChecked3(initialVisible)
            updateTransition(view)

            // Each tap flips the flag, so two quick taps return it to its starting value but still
            // emit two edit events.
            view.container.setOnClickListener {
                view.setChecked3(!view.isChecked)
                isCustomSwitchState = true
                updateTransition(view)
                editFilterLiveData.emitEvent(Unit)
            }

            view.switch.setOnCheckedChangeListener { _, isChecked ->
                // A switch change that already matches the state comes from a programmatic sync.
                if (isChecked == view.isChecked) return@setOnCheckedChangeListener
                view.setChecked3(isChecked)
                isCustomSwitchState = true
                updateTransition(view)
                editFilterLiveData.emitEvent(Unit)
            }

            // Null panels are skipped, and a panel whose visibility already matches the flag
            // leaves everything untouched.
            controlPanelObserver.observe(owner) { controlPanel ->
                controlPanel ?: return@observe

                val current = view.isChecked
                val visible = controlPanel.isSybebexHiddenVisible ?: false

                if (current != visible) {
                    view.setChecked3(visible)
                    if (!isCustomSwitchState) {
                        updateTransition(view)
                        isCustomSwitchState = false
                    }
                }
            }
        }

        // Builds a fresh LiveData per call and rebinds the chip's click listener to it, so earlier
        // handlers stop receiving chip taps; the holder's clickHandler getter calls this on every
        // read.
        fun createClickHandler(view: HiddenFilterView): ExpandableConfig {
            val liveData = MutableLiveData<Any>()
            view.chip.setOnClickListener { liveData.emitEvent(Unit) }
            return ExpandableConfig(liveData)
        }

        // The transition is started on the container before the switch and chip change, so their
        // colours animate from the old state.
        private fun updateTransition(view: HiddenFilterView) {
            val set = AutoTransition().apply {
                addTransition(ChipColorTransition())
                addTransition(TextColorTransition())
                ordering = TransitionSet.ORDERING_TOGETHER
            }
            TransitionManager.beginDelayedTransition(view.container, set)
            // Setting the switch here re-enters the switch listener, whose equality guard stops it
            // from emitting.
            view.switch.isChecked = view.isChecked

            if (view.isChecked) {
                view.chip.styleChipColored(
                    view.chip.context.resolveAttrOrDefault(ColorRes.hiddenFilterColor)
                )
            } else {
                view.chip.styleChipDefault()
            }
        }
    }

    // The filter screen builds its hidden-sybebex component through this name.
    companion object {
        fun Impl(view: View): HiddenFilterView = HiddenFilterViewHolder(view)
    }

    class HiddenFilterViewHolder(view: View) : HiddenFilterView {
        override val container: ViewGroup = view.findViewById(ViewIds.hiddenFilterContainer)
        override val chip: Chip = view.findViewById(ViewIds.hiddenFilterChip)
        override val switch: SwitchCompat = view.findViewById(ViewIds.hiddenFilterSwitch)

        /**
         * The default of true only lasts until bind seeds it from the panel.
         */
        private var checked = true

        override val isChecked: Boolean get() = checked

        override val clickHandler: ExpandableConfig
            get() = HiddenFilterBinder.createClickHandler(this)

        override fun setChecked3(value: Boolean) {
            checked = value
        }

        override fun observe(
            controlPanelObserver: MutableLiveData<ControlPanel?>,
            owner: LifecycleOwner,
            editFilterLiveData: MutableLiveData<Any>
        ) {
            HiddenFilterBinder.bind(
                this,
                controlPanelObserver,
                owner,
                editFilterLiveData
            )
        }
    }
}
