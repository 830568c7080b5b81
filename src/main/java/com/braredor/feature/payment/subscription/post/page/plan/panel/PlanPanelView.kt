/*
 * Drives a plan picker panel: a SeekBar whose progress runs in steps of 100 per plan, title and
 * subtitle labels for up to three plans, and info, loading, asterisk and next sections.
 * PanelBinder.bindState compares each section of new data with the state the view stored last,
 * rebinds only the sections that changed, then stores the new state. createPlanFlows installs the
 * SeekBar listener, which reads that stored state to map a position to a Plan, and turns clicks
 * and slider moves into the flows of SubscriptionPostPagePlanPanelEventUI. Label scale and color
 * follow the slider continuously, and releasing the thumb snaps it to the nearest stop.
 */
package com.braredor.feature.payment.subscription.post.page.plan.panel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braredor.kmm.feature.payment.subscription.post.page.plan.panel.PlanPanelDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.util.ProgressAnimation
import com.braredor.util.behavior.clicks
import app.ui.model.CommonInfoDataUI
import app.ui.loading.CommonLoadingData
import commonres.ColorRes2
import commonres.ViewIds2
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.model.Plan
import app.subscription.ui2.PlanPanelAsteriskDataUI
import app.subscription.postpage.SubscriptionPostPagePlanPanelNextDataUI
import app.subscription2.SubscriptionPostPagePlanPanelSliderDataUI
import app.subscription2.SubscriptionPostPagePlanPanelSliderDataUI.SliderPosition
import planres.ViewIds

/**
 * Gives PanelBinder access to the panel's views and its last rendered state, so the binding and
 * event logic can run against any implementation.
 */
internal interface PlanPanelView {
    fun getRightTitle(): TextView
    fun createFlows(scope: CoroutineScope): SubscriptionPostPagePlanPanelEventUI

    fun getAsteriskLabel(): TextView
    fun getLeftTitle(): TextView
    /**
     * Returns the data from the last setState call, or null before the first render; bindState and
     * the slider listener both read it.
     */
    fun getState(): PlanPanelDataUI?
    fun getRightSubtitle(): TextView
    fun getNextButton(): TextView
    fun render(newDataUI: PlanPanelDataUI)
    fun getSliderContainer(): ViewGroup
    fun getCenterSubtitle(): TextView
    fun getInfoTitle(): TextView

    fun getSeparator(): View

    fun getLoadingContainer(): FrameLayout
    fun setState(state: PlanPanelDataUI)
    fun getInfoContainer(): ViewGroup
    fun getInfoDescription(): TextView
    fun getCenterTitle(): TextView

    fun getLeftSubtitle(): TextView
    fun getSlider(): SeekBar

    /**
     * Resolves the label colors from resources on each call; the PanelColors parameter is not
     * read.
     */
    companion object PanelColors {
        fun getAccentColor(colors: PanelColors, context: Context): Int {
            return ContextCompat.getColor(context, ColorRes2.planLabelAccent)
        }

        fun getTextColor(colors: PanelColors, context: Context): Int {
            return ColorRes2.planLabel.let { colorRes ->
                ContextCompat.getColor(context, colorRes)
            }
        }
    }

    object PanelBinder {
        /**
         * Sets the slider range from the number of non-null plans and moves the thumb to the
         * configured stop. For example, two plans give max 100, and CENTER gives progress 100.
         */
        private fun applyInitialProgress(data: SubscriptionPostPagePlanPanelSliderDataUI, view: PlanPanelView) {
            val dataList: List<Plan> = listOfNotNull(
                data.planLeft,
                data.planCenter,
                data.planRight
            )
            val dataSize = dataList.size
            view.getSlider().max = (dataSize - 1) * 100
            val sliderPosition: Int = data.sliderInitPosition.let {
                when (it) {
                    SliderPosition.LEFT -> 0
                    SliderPosition.CENTER -> 1
                    SliderPosition.RIGHT -> 2
                }
            }
            val progress = sliderPosition * 100
            view.getSlider().progress = progress
            // Styles the labels directly, so they match the new progress even when no SeekBar
            // listener is installed yet.
            animateLabels(view, progress, data)
        }

        private fun bindAsterisk(view: PlanPanelView, data: PlanPanelAsteriskDataUI) {
            view.getAsteriskLabel().visibility = if (data.layoutDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getAsteriskLabel().text = data.text
        }

        private fun bindNext(view: PlanPanelView, data: SubscriptionPostPagePlanPanelNextDataUI) {
            view.getNextButton().visibility = if (data.layoutDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getNextButton().text = data.text
        }

        /**
         * Uses GONE here, so hidden info parts free their layout space, while the other sections
         * use INVISIBLE and keep theirs.
         */
        private fun bindInfo(view: PlanPanelView, data: CommonInfoDataUI) {
            view.getInfoContainer().visibility = if (data.layoutDisplay.isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            view.getInfoTitle().visibility = if (data.titleDisplay.isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            view.getInfoTitle().text = data.titleText

            // The description shows the button fields, and createPlanFlows turns its clicks into
            // the retry flow.
            view.getInfoDescription().visibility = if (data.buttonDisplay.isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            view.getInfoDescription().text = data.buttonText
        }

        /**
         * Binds the three plan columns, the separator and the slider container, then sets the
         * initial thumb position once the slider is shown.
         */
        private fun bindSlider(view: PlanPanelView, data: SubscriptionPostPagePlanPanelSliderDataUI) {
            view.getSliderContainer().visibility = if (data.layoutDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }

            // tags hold the slider progress a click on the label moves to

            // left side
            view.getLeftTitle().visibility = if (data.planLeftTitleDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getLeftTitle().text = data.planLeftTitleText

            view.getLeftSubtitle().visibility = if (data.planLeftSubtitleDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getLeftSubtitle().text = data.planLeftSubtitleText
            // An Int tag is the progress that onTagClicked animates to when the label is tapped;
            // labels have no tag until this method first runs, so their clicks do nothing before
            // then.
            view.getLeftTitle().tag = 0
            view.getLeftSubtitle().tag = 0

            //center side
            view.getCenterTitle().visibility = if (data.planCenterTitleDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getCenterTitle().text = data.planCenterTitleText

            view.getCenterSubtitle().visibility = if (data.planCenterSubtitleDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getCenterSubtitle().text = data.planCenterSubtitleText
            view.getCenterTitle().tag = 100
            view.getCenterSubtitle().tag = 100

            // right side
            view.getRightTitle().visibility = if (data.planRightTitleDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getRightTitle().text = data.planRightTitleText

            view.getRightSubtitle().visibility = if (data.planRightSubtitleDisplay.isVisible) {
                VISIBLE
            } else {
                INVISIBLE
            }
            view.getRightSubtitle().text = data.planRightSubtitleText
            view.getRightTitle().tag = 200
            view.getRightSubtitle().tag = 200

            view.getSeparator().visibility = if (data.centerPointDisplay.isVisible) {
                VISIBLE
            } else {
                GONE
            }
            // getState still returns the previous state here because bindState stores the new one
            // only after the binders run. So the initial progress is applied only when the slider
            // goes from hidden or absent to visible, not on every slider update. post defers it to
            // the slider's message queue, after this binding pass.
            if (view.getState()?.sliderData?.getLayoutDisplay()?.isVisible != true && data.layoutDisplay.isVisible) {
                view.getSlider().post {
                    applyInitialProgress(data, view)
                }
            }
        }

        /**
         * Shows the loading overlay only while the loading data is visible, and otherwise removes
         * it from layout.
         */
        private fun bindLoading(view: PlanPanelView, data: CommonLoadingData) {
            view.getLoadingContainer().visibility = if (data.layoutDisplay.isVisible) {
                VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * Call this once per view: it replaces any previous SeekBar listener and creates new
         * shared flows. The flows stay active for the lifetime of scope.
         */
        fun createPlanFlows(
            view: PlanPanelView,
            scope: CoroutineScope
        ): SubscriptionPostPagePlanPanelEventUI {
            // With SharingStarted.Eagerly and replay 0, collection starts at once, and clicks made
            // while nobody collects are dropped.
            val buttonFlow = view.getInfoDescription().clicks().flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly, 0)
            val nextFlow = view.getNextButton().clicks().flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly, 0)
            // This flow has no replay and no buffer, so emit suspends until the collectors take
            // the value; the listener therefore emits from a launched coroutine instead of on the
            // UI callback.
            val eventFlow = MutableSharedFlow<Plan>()
            view.getSlider().setOnSeekBarChangeListener(
                object : OnSeekBarChangeListener {
                    // Holds the last selected plan, so a new event is emitted only when the
                    // nearest stop maps to a different plan.
                    private var plan: Plan? = null
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Rounds to the nearest stop: progress 149 gives 1.49 and then 1, and 150
                        // gives 2.
                        val position = (progress / 100f).roundToInt()
                        val sliderData = view.getState()?.sliderData
                        // When a slot is empty, the nearest non-null plan is used instead, so with
                        // only left and right plans, stop 1 maps to the right plan. Before any
                        // state is stored, every branch yields null.
                        val newPlan = when (position) {
                            0 -> sliderData?.getPlanLeft()
                                ?: sliderData?.getPlanCenter()
                                ?: sliderData?.getPlanRight()

                            1 -> sliderData?.getPlanCenter()
                                ?: sliderData?.getPlanLeft()
                                ?: sliderData?.getPlanRight()

                            else -> sliderData?.getPlanRight()
                                ?: sliderData?.getPlanCenter()
                                ?: sliderData?.getPlanLeft()
                        }
                        // A null plan still replaces the remembered one but emits nothing, so
                        // returning to a real plan afterwards emits it again.
                        if (newPlan != plan) {
                            plan = newPlan
                            scope.launch {
                                newPlan
                                    ?.let { valuePlan ->
                                        eventFlow.emit(valuePlan)
                                    }
                            }
                        }
                        // Runs for user drags and for programmatic changes alike, including each
                        // frame of the snap and tag animations.
                        applySliderProgress(view, progress, view.getState()?.sliderData)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    // Snaps a released thumb to the nearest multiple of 100. For example, a
                    // release at 140 gives round(1.4) = 1, and the thumb animates from 140 to 100
                    // over 100 ms.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        val sliderX = seekBar?.progress ?: 0
                        val closestStop = (sliderX / 100f).roundToInt() * 100
                        if (closestStop != sliderX) {
                            val animator = ValueAnimator.ofInt(sliderX, closestStop).apply {
                                duration = 100
                                addUpdateListener { animator ->
                                    val animatedValue = animator.animatedValue as Int
                                    // Each frame sets progress, which calls onProgressChanged
                                    // again, so the labels and the plan event follow the snap.
                                    view.getSlider().progress = animatedValue
                                }
                            }
                            animator.start()
                        }
                    }
                }
            )
            // The next flow carries next-button clicks, retry carries info-description clicks, and
            // eventPlan carries plan changes.
            return SubscriptionPostPagePlanPanelEventUI(
                next = nextFlow,
                retry = buttonFlow,
                eventPlan = eventFlow
            )
        }

        /**
         * Enlarges the labels at the stops around progress, up to 1.4 times, and shifts their
         * color from the text color toward the accent color, in proportion to how close the thumb
         * is to each stop.
         */
        private fun animateLabels(
            view: PlanPanelView,
            progress: Int,
            data: SubscriptionPostPagePlanPanelSliderDataUI?
        ) {
            val context = view.getLeftTitle().context
            val titles = arrayOf(view.getLeftTitle(), view.getCenterTitle(), view.getRightTitle())
            // Resets all titles first, so a label the thumb has left does not keep its old scale
            // or color.
            titles.forEach { textView ->
                textView.scaleX = 1f
                textView.scaleY = 1f
                textView.setTextColor(PanelColors.getTextColor(PanelColors, textView.context))
            }
            // The thumb sits between stops positionMin and positionMax. Progress 130 gives 1.3, so
            // the stops are 1 and 2; at exactly 100 both are 1.
            val sliderPosition = progress / 100f
            val positionMin = floor(sliderPosition).roundToInt()
            val positionMax = ceil(sliderPosition).roundToInt()
            val scale = 1.4f
            val startColor = PanelColors.getTextColor(PanelColors, context)
            val endColor = PanelColors.getAccentColor(PanelColors, context)
            // Splits the ARGB ints into 0–255 channels, so each channel can be interpolated
            // linearly.
            val startR = (startColor shr 16) and 0xFF
            val startG = (startColor shr 8) and 0xFF
            val startB = (startColor) and 0xFF
            val endR = (endColor shr 16) and 0xFF
            val endG = (endColor shr 8) and 0xFF
            val endB = (endColor) and 0xFF
            val diffR = endR - startR
            val diffG = endG - startG
            val diffB = endB - startB
            // with a plan missing, the second stop is shown by the right title
            val shouldSwap = data?.planLeft == null ||
                    data.planCenter == null ||
                    data.planRight == null

            // label at the lower stop
            val closeView = when (positionMin) {
                0 -> view.getLeftTitle()
                // When any plan is missing, and also when data is null, stop 1 maps to the right
                // title and stop 2 to the center title.
                1 -> if (shouldSwap) view.getRightTitle() else view.getCenterTitle()
                else -> if (shouldSwap) view.getCenterTitle() else view.getRightTitle()
            }
            // label at the upper stop
            val farView = when (positionMax) {
                0 -> view.getLeftTitle()
                1 -> if (shouldSwap) view.getRightTitle() else view.getCenterTitle()
                else -> if (shouldSwap) view.getCenterTitle() else view.getRightTitle()
            }
            // Closeness to the lower stop: at 1.3 this is 0.7, giving scale 1 + 0.4 × 0.7 = 1.28.
            val closeProgress = 1f - (sliderPosition - positionMin)
            val closeScale = 1f + (scale - 1f) * (closeProgress)
            // Each channel moves closeProgress of the way from the text color to the accent color,
            // truncated to an Int.
            val higherR = (startR + (diffR * closeProgress)).toInt()
            val higherG = (startG + (diffG * closeProgress)).toInt()
            val higherB = (startB + (diffB * closeProgress)).toInt()
            closeView.scaleX = closeScale
            closeView.scaleY = closeScale
            // Alpha is always 255, so any transparency in the resource colors is dropped.
            closeView.setTextColor(Color.argb(255, higherR, higherG, higherB))

            // This only runs between stops; at an exact stop, only the close label is styled, at
            // full scale and accent color.
            if (positionMin != positionMax) {
                // This equals the fractional part, so 1.3 gives 0.3 and scale 1.12. The two
                // labels' weights always add up to 1.
                val farProgress = 1f - (positionMax - sliderPosition)
                val farScale = 1f + (scale - 1f) * (farProgress)
                val lowerR = (startR + (diffR * farProgress)).toInt()
                val lowerG = (startG + (diffG * farProgress)).toInt()
                val lowerB = (startB + (diffB * farProgress)).toInt()
                farView.setTextColor(Color.argb(255, lowerR, lowerG, lowerB))
                farView.scaleX = farScale
                farView.scaleY = farScale
            }
        }

        /**
         * Public entry for restyling the labels at a given progress; the SeekBar listener calls it
         * on every progress change.
         */
        fun applySliderProgress(
            view: PlanPanelView,
            progress: Int,
            data: SubscriptionPostPagePlanPanelSliderDataUI?
        ) {
            animateLabels(view, progress, data)
        }

        /**
         * On the first render the stored state is null, so every section differs from it and all
         * of them are bound.
         */
        fun bindState(view: PlanPanelView, newDataUI: PlanPanelDataUI) {
            if (newDataUI.infoData != view.getState()?.infoData) {
                bindInfo(view, newDataUI.infoData)
            }
            if (newDataUI.loadingData != view.getState()?.loadingData) {
                bindLoading(view, newDataUI.loadingData)
            }
            if (newDataUI.asteriskData != view.getState()?.asteriskData) {
                bindAsterisk(view, newDataUI.asteriskData)
            }
            if (newDataUI.nextData != view.getState()?.nextData) {
                bindNext(view, newDataUI.nextData)
            }
            if (newDataUI.sliderData != view.getState()?.sliderData) {
                bindSlider(view, newDataUI.sliderData)
            }
            // Must come after the binders, because bindSlider reads the previous state to decide
            // whether to set the initial progress.
            view.setState(newDataUI)
            return
        }
    }

    /**
     * Looks up all panel views once from the given root and keeps the rendered state between
     * render calls.
     */
    class PlanPanelViewImpl(view: View) : PlanPanelView {
        /**
         * Last rendered data. PanelBinder and the slider listener read it; only setState writes
         * it.
         */
        private var state: PlanPanelDataUI? = null

        private val sliderContainer: ViewGroup = view.findViewById(ViewIds.sliderContainer)

        private val asteriskLabel: TextView = view.findViewById(ViewIds.asteriskLabel)

        private val slider: SeekBar = view.findViewById(ViewIds.slider)
        private val loadingContainer: FrameLayout = view.findViewById(ViewIds2.loadingContainer)
        private val infoContainer: ViewGroup = view.findViewById<ViewGroup>(ViewIds.infoContainer)
        private val infoDescription: TextView = view.findViewById<TextView>(ViewIds.infoDescription)
        private val infoTitle: TextView = view.findViewById<TextView>(ViewIds.infoTitle)

        private val leftTitle: TextView = view.findViewById(ViewIds.leftTitle)
        private val leftSubtitle: TextView = view.findViewById(ViewIds.leftSubtitle)
        private val centerTitle: TextView = view.findViewById(ViewIds.centerTitle)
        private val centerSubtitle: TextView = view.findViewById(ViewIds.centerSubtitle)
        private val rightTitle: TextView = view.findViewById(ViewIds.rightTitle)
        private val rightSubtitle: TextView = view.findViewById(ViewIds.rightSubtitle)
        private val separator: View = view.findViewById(ViewIds.separator)
        private val nextButton = view.findViewById<TextView>(ViewIds.nextButton)

        /**
         * Tapping a title or a subtitle moves the slider to that column's stop, through the tags
         * that bindSlider sets.
         */
        init {
            leftTitle.setOnClickListener {
                onTagClicked(it)
            }
            centerTitle.setOnClickListener {
                onTagClicked(it)
            }
            rightTitle.setOnClickListener {
                onTagClicked(it)
            }
            leftSubtitle.setOnClickListener {
                onTagClicked(it)
            }
            centerSubtitle.setOnClickListener {
                onTagClicked(it)
            }
            rightSubtitle.setOnClickListener {
                onTagClicked(it)
            }
        }

        override fun getNextButton(): TextView {
            return nextButton
        }

        override fun getSlider(): SeekBar {
            return slider
        }

        override fun getSeparator(): View {
            return separator
        }

        override fun getState(): PlanPanelDataUI? {
            return state
        }

        override fun render(newDataUI: PlanPanelDataUI) {
            PanelBinder.bindState(this, newDataUI)
        }

        override fun getSliderContainer(): ViewGroup {
            return sliderContainer
        }

        /**
         * Starts a ProgressAnimation on the slider, built with the current progress and the tag as
         * the target, and a 150 ms duration. Views with a non-Int tag are ignored.
         */
        private fun onTagClicked(v: View) {
            val tag = v.tag
            if (tag is Int) {
                val currentProgress = slider.progress
                val animation = ProgressAnimation(slider, currentProgress, tag).apply {
                    duration = 150
                }
                slider.startAnimation(animation)
            }
        }

        override fun getInfoTitle(): TextView {
            return infoTitle
        }

        override fun getInfoDescription(): TextView {
            return infoDescription
        }

        override fun getInfoContainer(): ViewGroup {
            return infoContainer
        }

        override fun getLoadingContainer(): FrameLayout {
            return loadingContainer
        }

        override fun getAsteriskLabel(): TextView {
            return asteriskLabel
        }

        override fun getRightTitle(): TextView {
            return rightTitle
        }

        override fun getCenterTitle(): TextView {
            return centerTitle
        }

        override fun getLeftTitle(): TextView {
            return leftTitle
        }

        override fun getCenterSubtitle(): TextView {
            return centerSubtitle
        }

        override fun getRightSubtitle(): TextView {
            return rightSubtitle
        }

        override fun getLeftSubtitle(): TextView {
            return leftSubtitle
        }

        /**
         * Delegates to createPlanFlows, passing this view, so the listener reads this instance's
         * stored state.
         */
        override fun createFlows(scope: CoroutineScope): SubscriptionPostPagePlanPanelEventUI {
            return PanelBinder.createPlanFlows(this, scope)
        }

        override fun setState(state: PlanPanelDataUI) {
            this.state = state
        }
    }
}
