/*
 * Binds the tag cloud chips to TagCloudDataUI states and turns chip taps into subject selections.
 * TagCloudViewImpl looks up eight chips and styles them as default, with the other chip hidden.
 * observeData hands a state stream to TagCloudBindings.bindData, which colors chips whose flag is
 * set and shows or hides the other chip. renderData keeps the last state in data, and the other
 * chip's click handler reads it to build SubjectType.Other. Reading tagClickEvents installs
 * listeners that post the tapped SubjectType into a new MutableLiveData.
 */
package com.braredor.ui.sybebex.component.tag.cloud

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.kmm.ui.Display
import com.braredor.ui.util.getColorCompat
import com.braredor.ui.util.styleChipColored
import com.braredor.ui.util.styleChipDefault
import com.braredor.util.distinctLiveData
import com.google.android.material.chip.Chip
import app.util.extensions.SybebexCover
import res.ViewIds
import app.account.SubjectType

interface TagCloudView {

    fun observeData(cloudObserver: LiveData<TagCloudDataUI>, owner: LifecycleOwner)

    val tagClickEvents: TagClickEvents

    val homeworkChip: Chip
    val frenchChip: Chip
    val mathChip: Chip
    val pianoChip: Chip
    val englishChip: Chip
    val spanishChip: Chip
    val physicsChip: Chip
    val otherChip: Chip

    /**
     * Last state rendered by renderData. It stays null until a non-null state arrives.
     */
    var data: TagCloudDataUI?

    class TagCloudViewImpl(view: View) : TagCloudView {
        override val homeworkChip: Chip = view.findViewById(ViewIds.homework_chip)
        override val frenchChip: Chip = view.findViewById(ViewIds.french_chip)
        override val mathChip: Chip = view.findViewById(ViewIds.math_chip)
        override val pianoChip: Chip = view.findViewById(ViewIds.piano_chip)
        override val englishChip: Chip = view.findViewById(ViewIds.english_chip)
        override val spanishChip: Chip = view.findViewById(ViewIds.spanish_chip)
        override val physicsChip: Chip = view.findViewById(ViewIds.physics_chip)
        override val otherChip: Chip = view.findViewById(ViewIds.other_chip)

        init {
            homeworkChip.styleChipDefault()
            frenchChip.styleChipDefault()
            mathChip.styleChipDefault()
            pianoChip.styleChipDefault()
            englishChip.styleChipDefault()
            spanishChip.styleChipDefault()
            physicsChip.styleChipDefault()
            otherChip.styleChipDefault()
            // The other chip stays hidden until a state with otherDisplay VISIBLE is rendered.
            otherChip.visibility = View.GONE
        }

        override fun observeData(cloudObserver: LiveData<TagCloudDataUI>, owner: LifecycleOwner) =
            TagCloudBindings.bindData(this, cloudObserver, owner)

        // This is a getter, so every read runs bindClickEvents again. Each run replaces every
        // chip's listener with one that posts into a new MutableLiveData, so only the
        // TagClickEvents from the latest read receives taps.
        override val tagClickEvents: TagClickEvents get() = TagCloudBindings.bindClickEvents(this)

        override var data: TagCloudDataUI? = null
    }

    object TagCloudBindings {

        /**
         * Observing with owner means rendering happens only while the owner is active and stops
         * when it is destroyed.
         */
        fun bindData(
            view: TagCloudView,
            cloudObserver: LiveData<TagCloudDataUI>,
            owner: LifecycleOwner
        ) =
            cloudObserver.distinctLiveData().observe(owner) { data ->
                view.renderData(data)
            }

        private fun TagCloudView.renderData(data: TagCloudDataUI?) {
            // A null state is skipped, and the chips keep their last rendering.
            if (data == null) return

            val chips = listOf(
                homeworkChip to data.isHomeworkEnabled,
                frenchChip to data.isFrenchEnabled,
                mathChip to data.isMathEnabled,
                pianoChip to data.isPianoEnabled,
                englishChip to data.isEnglishEnabled,
                spanishChip to data.isSpanishEnabled,
                physicsChip to data.isPhysicEnabled,
                otherChip to data.isOtherEnabled
            )
            // Every chip is restyled on each render, so a chip that was colored goes back to
            // default as soon as its flag turns false.
            chips.forEach { (chip, enabled) ->
                if (enabled) {
                    chip.styleChipColored(
                        chip.context.getColorCompat(SybebexCover.OvernightCover.colorRes)
                    )
                } else {
                    chip.styleChipDefault()
                }
            }
            // Any Display value other than VISIBLE or HIDDEN leaves the other chip's visibility
            // unchanged.
            when (data.otherDisplay) {
                Display.VISIBLE -> {
                    otherChip.visibility = View.VISIBLE
                }
                Display.HIDDEN -> {
                    otherChip.visibility = View.GONE
                }

                else -> {}
            }
            // The text is set even when the chip is hidden, and a null otherText clears it.
            otherChip.text = data.otherText
            // The state is stored after rendering, so an Other tap reports the text the chip
            // currently shows.
            this.data = data
        }

        fun bindClickEvents(view: TagCloudView): TagClickEvents {
            // This has no initial value, so subscribers get nothing until the first tap.
            val tagClickObserver = MutableLiveData<SubjectType>()
            view.homeworkChip.setOnClickListener { v -> onHomeworkClicked(tagClickObserver, v) }
            view.frenchChip.setOnClickListener { v -> onFrenchClicked(tagClickObserver, v) }
            view.mathChip.setOnClickListener { v -> onMathClicked(tagClickObserver, v) }
            view.pianoChip.setOnClickListener { v -> onPianoClicked(tagClickObserver, v) }
            view.englishChip.setOnClickListener { v -> onEnglishClicked(tagClickObserver, v) }
            view.spanishChip.setOnClickListener { v -> onSpanishClicked(tagClickObserver, v) }
            view.physicsChip.setOnClickListener { v -> onPhysicsClicked(tagClickObserver, v) }
            // The other chip also receives the view, because its event label comes from the
            // rendered state, not from a fixed subject.
            view.otherChip.setOnClickListener { v -> onOtherClicked(tagClickObserver, view, v) }
            return TagClickEvents(tagClickObserver)
        }

        private fun onHomeworkClicked(tagClickObserver: MutableLiveData<SubjectType>, v: View) {
            tagClickObserver.value = SubjectType.Homework
        }

        private fun onFrenchClicked(tagClickObserver: MutableLiveData<SubjectType>, v: View) {
            tagClickObserver.value = SubjectType.French
        }

        private fun onMathClicked(tagClickObserver: MutableLiveData<SubjectType>, v: View) {
            tagClickObserver.value = SubjectType.Math
        }

        private fun onPianoClicked(tagClickObserver: MutableLiveData<SubjectType>, v: View) {
            tagClickObserver.value = SubjectType.Piano
        }

        private fun onEnglishClicked(tagClickObserver: MutableLiveData<SubjectType>, v: View) {
            tagClickObserver.value = SubjectType.English
        }

        private fun onSpanishClicked(tagClickObserver: MutableLiveData<SubjectType>, v: View) {
            tagClickObserver.value = SubjectType.Spanish
        }

        private fun onPhysicsClicked(tagClickObserver: MutableLiveData<SubjectType>, v: View) {
            tagClickObserver.value = SubjectType.Physic
        }

        private fun onOtherClicked(
            tagClickObserver: MutableLiveData<SubjectType>,
            view: TagCloudView,
            v: View
        ) {
            // If the rendered otherText is "Chess", the tap posts Other("Chess"). If no state has
            // been rendered or its text is null, orEmpty supplies an empty string as the label.
            tagClickObserver.value = SubjectType.Other(view.data?.otherText.orEmpty())
        }
    }

}
