/*
 * Shows a minimum price as a chip label driven by a seek bar, storing the value in hundreds, so a
 * stored 25 stands for a minPrice of 2500. The binder seeds the stored value from the
 * ControlPanel, wires the seek bar listener, then follows later emissions. The bar is drawn
 * inverted, so every write to the bar uses max minus the stored value, and every read converts
 * back the same way. The shared isCustomSeekBarState LiveData marks that the user has started
 * dragging, which stops emissions from animating the bar.
 */
package com.braredor.ui.filter.component

import android.animation.ValueAnimator
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.model.ControlPanel
import com.braredor.util.emitEvent
import com.google.android.material.chip.Chip
import design.StringIds
import layout.ViewIds

internal interface SeekBarFilterView {
    val chip: Chip
    val seekBar: SeekBar
    val progress2: Int

    fun bind(
        controlPanelObserver: MutableLiveData<ControlPanel?>,
        isCustomSeekBarState: MutableLiveData<Boolean>,
        owner: LifecycleOwner,
        editFilterLiveData: MutableLiveData<Any>
    )

    fun setProgress2(value: Int)

    object SeekBarFilterBinder {
        fun bind(
            view: SeekBarFilterView,
            controlPanelObserver: MutableLiveData<ControlPanel?>,
            isCustomSeekBarState: MutableLiveData<Boolean>,
            owner: LifecycleOwner,
            editFilterLiveData: MutableLiveData<Any>
        ) {
            // Division by 100 followed by toInt truncates: a minPrice of 2550 gives 25, and a
            // missing panel or price gives 0.
            val initialProgress = controlPanelObserver.value?.minPrice?.let { (it / 100.0f).toInt() } ?: 0
            view.setProgress2(initialProgress)

            // The seek bar runs inverted: its progress is max minus the stored value
            view.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // With max 100 and a bar progress of 30, the stored value becomes 70; the label is
                // rebuilt on every change, whether made by the user or by code.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    view.setProgress2(seekBar.max - progress)
                    refreshLabel(view)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isCustomSeekBarState.value = true
                }

                // Only the end of a drag emits an edit event, not each step along the way.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    editFilterLiveData.emitEvent(Unit)
                }
            })

            // The listener is already attached when the bar is set here, so a change also runs
            // onProgressChanged, which writes back the same value.
            updateLabel(view)
            view.seekBar.progress = view.seekBar.max - view.progress2

            controlPanelObserver.observe(owner) { controlPanel ->
                controlPanel ?: return@observe

                val minPrice = controlPanel.minPrice ?: 0
                // The stored value is scaled back by 100 before comparing, so a minPrice such as
                // 2550 never equals 2500 and the block runs on every such emission.
                if ((view.progress2 * 100) != minPrice) {
                    val newProgress = (minPrice / 100.0f).toInt()
                    view.setProgress2(newProgress)
                    val isCustom = isCustomSeekBarState.value ?: false
                    // Once the user has touched the bar, the stored value still follows the panel,
                    // but the bar and label are left as they are.
                    if (!isCustom) {
                        animateProgress(view)
                        isCustomSeekBarState.value = false
                    }
                }
            }
        }

        fun refreshLabel(view: SeekBarFilterView) {
            updateLabel(view)
        }

        // Runs for 200 ms from the bar's current position to the inverted target; each frame sets
        // the bar's progress, which fires onProgressChanged, so the stored value and label pass
        // through the intermediate values and end at the target.
        private fun animateProgress(view: SeekBarFilterView) {
            ValueAnimator.ofInt(
                view.seekBar.progress,
                view.seekBar.max - view.progress2
            ).apply {
                duration = 200
                addUpdateListener { view.seekBar.progress = it.animatedValue as Int }
            }.start()
        }

        // StringIds.priceFilterChipText takes the stored value as its single string argument.
        private fun updateLabel(view: SeekBarFilterView) {
            view.chip.text = view.chip.context.getString(
                StringIds.priceFilterChipText,
                view.progress2.toString()
            )
        }
    }

    // The filter screen builds its price component through this name.
    companion object {
        fun Impl(view: View): SeekBarFilterView = SeekBarFilterViewHolder(view)
    }

    class SeekBarFilterViewHolder(view: View) : SeekBarFilterView {
        override val chip: Chip = view.findViewById(ViewIds.priceFilterChip)
        /**
         * The lookup is lazy and happens on first access, which in bind is when the change
         * listener is attached.
         */
        override val seekBar: SeekBar by lazy { view.findViewById<SeekBar>(ViewIds.priceFilterSeekBar) }

        private var progress = 0
        override val progress2: Int get() = progress

        override fun setProgress2(value: Int) {
            progress = value
        }

        override fun bind(
            controlPanelObserver: MutableLiveData<ControlPanel?>,
            isCustomSeekBarState: MutableLiveData<Boolean>,
            owner: LifecycleOwner,
            editFilterLiveData: MutableLiveData<Any>
        ) {
            SeekBarFilterBinder.bind(
                this,
                controlPanelObserver,
                isCustomSeekBarState,
                owner,
                editFilterLiveData
            )
        }
    }
}
