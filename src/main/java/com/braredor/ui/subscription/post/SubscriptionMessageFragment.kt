/*
 * Animates a subscription page's header as its content scrolls: each scroll event shrinks the
 * header offset reported to the host activity and moves the page's images and text by their own
 * rates. onScrollChange turns scrollY into a header fraction from 1 (at the top) to 0 (scrolled
 * past the offset). fractionBetween maps that fraction to an alpha for each view, and applyFade
 * and applyLoFi then place the views. Start positions are read lazily on the first scroll after
 * layout, and views are found through resettable delegates that share one tracker.
 */
package com.braredor.ui.subscription.post

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.braredor.R
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.page.SubscriptionMessageTracker
import com.braredor.ui.subscription.SubscriptionCallbacks
import com.braredor.ui.util.findViewOrNull
import com.braredor.ui.widget.NestedScrollingView
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.image.ImageUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Subscription message page whose header images move and fade while the content is scrolled.
 */
class SubscriptionMessageFragment : AnalyticsPageFragment(), NestedScrollView.OnScrollChangeListener {
    private var pageNumber: Int = 0
    private var lastScrollY: Int = 0
    private val analyticsTracker: AnalyticsTracker = SubscriptionMessageTracker()


    /**
     * Each start position is read once, on first access, which is the first scroll callback. It is
     * then kept for this fragment instance and is not reset with the view delegates.
     */
    private val pullToUpYProp by lazy {
        pullToUpLayout?.y ?: 0f
    }

    private val starYProp by lazy {
        starImageView?.y ?: 0f
    }

    private val heartYProp by lazy {
        heartImageView?.y ?: 0f
    }

    private val contactYProp by lazy {
        contactImageView?.y ?: 0f
    }

    private val paulineTextYProp by lazy {
        paulineTextView?.y ?: 0f
    }

    private val paulineLayoutYProp by lazy {
        paulineLayout?.y ?: 0f
    }

    /**
     * The header travel in pixels: the sub_header dimension minus 36dp.
     */
    private val subHeaderOffsetProp by lazy {
        resources.getDimension(R.dimen.sub_header).toInt() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics).toInt()
    }

    private val offsetPxProp by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
    }

    private val paulineXProp by lazy {
        paulineLayout?.x ?: 0f
    }

    private val spacingSmallProp by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
    }

    /**
     * This is null when the activity does not implement SubscriptionCallbacks, so every host call
     * below is skipped.
     */
    private val hostActivity: SubscriptionCallbacks?
        get() = activity as? SubscriptionCallbacks

    override fun getAnalyticsTracker(): AnalyticsTracker = analyticsTracker

    /**
     * Returns pageNumber, which starts at 0.
     */
    override fun getPageType(): Int {
        return pageNumber
    }

    /*
     * View bindings
     */
    private val viewGroupHolder = ViewDelegates.createTracker()
    private val scrollView by ViewDelegates.resettable(viewGroupHolder) {
        findViewOrNull<NestedScrollingView>(R.id.scroll_content)
    }

    private val nextButton by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<TextView>(R.id.text_next) }
    private val pullToUpLayout by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<ViewGroup>(R.id.layout_pull_to_up) }
    private val starImageView by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<ImageView>(R.id.image_star) }
    private val heartImageView by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<ImageView>(R.id.image_heart) }
    private val contactImageView by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<ImageView>(R.id.image_contact) }
    private val paulineTextView by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<TextView>(R.id.text_pauline) }
    private val paulineImageView by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<ImageView>(R.id.image_pauline) }
    private val paulineLayout by ViewDelegates.resettable(viewGroupHolder) { findViewOrNull<FrameLayout>(R.id.layout_pauline) }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_subscription_message, container, false)
        // Resets the tracker shared by the view delegates below, each time a new layout is
        // inflated.
        viewGroupHolder.reset()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.tag = 3
        loadPaulineImage()

        setupScrollListener()
        setupNextButton()
    }

    private fun loadPaulineImage() {
        ImageUtils.loadPauline(paulineImageView)
    }

    private fun setupScrollListener() {
        val host = hostActivity
        if (host != null) {
            scrollView?.setOnScrollChangeListener(this)
            // Starts the header at its full offset, matching scrollY 0 before any scroll event.
            host.updateHeaderOffset(subHeaderOffsetProp)
        }
    }

    private fun setupNextButton() {
        nextButton?.setOnClickListener { hostActivity?.onNextClicked() }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The header offset shrinks one pixel per scrolled pixel and stops at 0. With an offset of
        // 200, scrollY 50 gives 150 and scrollY 250 gives 0.
        hostActivity?.updateHeaderOffset(Math.max(0, subHeaderOffsetProp - scrollY))
        lastScrollY = scrollY

        val yScroll = subHeaderOffsetProp
        val currentYScroll = min(scrollY, yScroll)

        // headerScrollFraction equals 1 - min(scrollY, offset) / offset. With an offset of 200 and
        // scrollY 100, this gives 0.5.
        val headerScrollFraction = (subHeaderOffsetProp -currentYScroll).toFloat() / yScroll.toFloat()

        // fade out the button
        val pullToUpFraction = fractionBetween(0.8f, 0.4f, headerScrollFraction)
        // pullToUpFraction reaches 0 once headerScrollFraction is at or below 0.4, meaning 60% of
        // the offset has been scrolled. At that point every view passed to applyFade is set
        // INVISIBLE, not only the pull-to-up layout.
        val showButton = pullToUpFraction == 0f

        val pullToUpFactor = 1.0f
        val pauvisibility = if (showButton) View.INVISIBLE else View.VISIBLE
        applyFade(pullToUpLayout,pullToUpYProp, scrollY, pullToUpFactor, pullToUpFraction, pauvisibility )
        applyFade(paulineTextView, paulineTextYProp, scrollY, pullToUpFactor, pullToUpFraction, pauvisibility)

        // This layout gets no fade. applyLoFi moves, slides and scales it instead.
        applyLoFi(paulineLayout, paulineLayoutYProp, scrollY, pullToUpFactor)

        // move then star
        val giftFraction = fractionBetween(0.55f, 0.4f, headerScrollFraction)
        // The factors set how fast each view rises relative to the scroll. At scrollY 100, the
        // star moves up 85px, the heart 50px and the contact image 20px.
        val giftFactor = 0.85f
        applyFade(starImageView, starYProp, scrollY, giftFactor, giftFraction, pauvisibility)


        // move then heart
        val heartFraction = fractionBetween(0.7f, 0.45f, headerScrollFraction)

        val heartFactor = 0.5f
        applyFade(heartImageView, heartYProp, scrollY, heartFactor, heartFraction, pauvisibility)


        // move contactImage
        val contactFraction = fractionBetween(0.8f, 0.6f, headerScrollFraction)

        val contactFactor = 0.2f
        applyFade(contactImageView,contactYProp, scrollY, contactFactor, contactFraction, pauvisibility)

    }

    /**
     * @param fromValue The value where we start
     * @param toValue The value where we end
     * @param currentValue The current value
     *
     * @return percentage (0.0 - 1.0) of current between from & to
     */
    private fun fractionBetween(fromValue: Float, toValue: Float, currentValue: Float): Float {
        // fromValue is larger than toValue here, so a larger current value gives a larger result.
        // For example, from 0.8 to 0.4 with current 0.6 gives 0.5, and any current value above 0.8
        // gives 1.
        return if (currentValue > fromValue) {
            1.0f
        } else if (currentValue < toValue) {
            0.0f
        } else {
            (currentValue - toValue) / (fromValue - toValue)
        }
    }

    // Moves the view up with the scroll and optionally sets its alpha and visibility
    private fun applyFade(view: View?, startY: Float, scrollAmount: Int, factor: Float, fraction: Float?, visibility: Int?) {
        view?.let {
            // The view's y is recomputed from its captured start on every event, so repeated calls
            // do not add up.
            it.y = startY - factor * scrollAmount
            // A null fraction or visibility leaves that property unchanged.
            fraction?.let { f -> it.alpha = f }
            visibility?.let { vis -> it.visibility = vis }
        }
    }

    // Moves the view up (not above -offsetPxProp), slides it horizontally and shrinks it with the scroll
    private fun applyLoFi(view: View?, startY: Float, scrollAmount: Int, factor: Float) {
        view?.let {
            // The shrink runs until the scroll times the factor reaches twice the start y.
            val totalRange = startY*2
            val diff = max(totalRange - factor * scrollAmount, 0f) //should go to 0
            // With startY 100, factor 1 and scroll 50: the range is 200, diff is 150 and the
            // fraction is 0.75.
            val diffFraction = diff/totalRange

            //abs help us to force the diff to stay positive
            val absDiffFraction = abs(diffFraction)

            // The square root makes the change slow at first and faster near the end. For example,
            // 0.75 becomes about 0.866.
            val easeInOutDiff = absDiffFraction.toDouble().pow(0.5).toFloat()

            // The view rises with the scroll but stops at 16dp above the top.
            it.y = max(startY - factor * scrollAmount, -offsetPxProp.toFloat())
            // The x position slides from the captured start x toward the 16dp spacing as the eased
            // value goes from 1 to 0.
            it.x = spacingSmallProp + (paulineXProp - spacingSmallProp) * easeInOutDiff
            // The scale goes from 1 down to 0.6. An eased value of 0.866 gives about 0.946, and
            // the scale is 0.6 once the range is used up.
            it.scaleX = 0.6f+(1f - 0.6f)*easeInOutDiff
            it.scaleY = 0.6f+(1f - 0.6f)*easeInOutDiff
        }
    }

    companion object {

        /**
         * Returns a new fragment with no arguments.
         */
        fun create(): SubscriptionMessageFragment = SubscriptionMessageFragment()
    }

}
