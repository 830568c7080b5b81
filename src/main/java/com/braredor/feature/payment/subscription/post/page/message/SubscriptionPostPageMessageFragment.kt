/*
 * Drives one page of the subscription flow that shows a message board with a next-message control.
 * As the page scrolls, it animates a header of icons, text and a portrait. Each scroll offset is
 * turned into a remaining-header distance, pushed through a shared flow to the board view model,
 * and also used to fade, move and scale the header views. View lookups are resettable lazies,
 * cleared on each new view. The views' starting positions are plain lazies, read from the laid-out
 * views the first time a scroll callback needs them.
 */
package com.braredor.feature.payment.subscription.post.page.message

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.SubscriptionAnalytics
import analytics.SubscriptionEvent
import app.di20.PaymentComponentHolder as ComponentHolder
import payment.R
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity
import com.braredor.feature.payment.subscription.post.SubscriptionPostViewModel
import f8.NextMessageViewModel
import f8.NextMessageView as SubscriptionPostPageMessageNextViewHolder
import com.braredor.kmm.feature.payment.subscription.post.page.message.board.MessageBoard
import com.braredor.kmm.feature.payment.subscription.post.page.message.next.MessageStore
import com.braredor.kmm.feature.payment.subscription.post.page.message.next.NextMessageData
import kotlinx.coroutines.flow.map
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.util.findView
import com.braredor.ui.widget.NestedScrollingView
import com.braredor.util.image.ImageLoader
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messageboard.viewmodel.BoardViewModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class SubscriptionPostPageMessageFragment : AnalyticsPageFragment(), NestedScrollView.OnScrollChangeListener {

    /**
     * Must be injected before any of the view-model delegates below are first read, since all
     * three use it as their factory.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var scrollY = 0
    private var lastScrollY = 0
    private var scrollDirection = 1

    override val analyticsScreen: Analytics = SubscriptionAnalytics.SubscriptionPostLarmichetteScreen
    override val pageIndex: Int
        get() = scrollY

    /**
     * Holds the view lookups declared with createResettableLazy, so resetAll can clear them
     * together.
     */
    private val resettable = createResettableManager()
    /**
     * Carries how much header height is still visible, in pixels. The pre-draw hook and each
     * scroll event emit into it, and the board input reads it.
     */
    private val scrollEvents = MutableSharedFlow<Int>()

    private val boardViewModel: BoardViewModel by viewModels {
        mViewModelFactory
    }

    private val nextViewModel: NextMessageViewModel by viewModels {
        mViewModelFactory
    }

    private val subscriptionViewModel: SubscriptionPostViewModel by activityViewModels {
        mViewModelFactory
    }

    private val spacingPx: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            SPACING,
            resources.displayMetrics
        ).toInt()
    }

    private val marginPx: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MARGIN,
            resources.displayMetrics
        ).toInt()
    }

    private val iconSizePx: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            ICON_SIZE,
            requireContext().resources.displayMetrics
        ).toInt()
    }

    /**
     * Scroll distance over which the header animations run: the header dimension minus 36dp. The
     * animation ratio below divides by this value.
     */
    private val scrollThreshold: Int by lazy {
        val header: Int = resources.getDimension(R.dimen.message_header_height).toInt()
        val factorInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            HEADER_FACTOR,
            resources.displayMetrics
        ).toInt()
        header - factorInPx
    }

    // Initial view positions, read once on first use

    private val pullLayoutY: Float by lazy {
        // Reads the view's y at the first scroll callback, after layout, and keeps it for the life
        // of the fragment instance. It is the base that parallax offsets subtract from.
        pullToUpLayout?.y ?: 0f
    }

    private val starY: Float by lazy {
        starImageView?.y ?: 0f
    }

    private val heartY: Float by lazy {
        heartImageView?.y ?: 0f
    }

    private val contactY: Float by lazy {
        contactImageView?.y ?: 0f
    }

    private val paulineLayoutY: Float by lazy {
        paulineLayout?.y ?: 0f
    }

    private val textY: Float by lazy {
        paulineTextView?.y ?: 0f
    }

    /**
     * Starting x of the portrait layout. applyScaleTransform slides the layout from here toward
     * marginPx as it shrinks.
     */
    private val startX: Float by lazy {
        paulineLayout?.x ?: 0f
    }

    private val scrollView by createResettableLazy(resettable) {
        findView(R.id.scroll_view) as NestedScrollingView?
    }

    private val nextViewHolder: SubscriptionPostPageMessageNextViewHolder by createResettableLazy(resettable) {
        SubscriptionPostPageMessageNextViewHolder.NextMessageViewHolder(requireView())
    }

    private val pullToUpLayout by createResettableLazy(resettable) {
        findView(R.id.pull_to_up_layout) as ViewGroup?
    }

    private val starImageView by createResettableLazy(resettable) {
        findView(R.id.star_image_view) as ImageView?
    }

    private val heartImageView by createResettableLazy(resettable) {
        findView(R.id.heart_image_view) as ImageView?
    }

    private val contactImageView by createResettableLazy(resettable) {
        findView(R.id.contact_image_view) as ImageView?
    }

    private val paulineTextView by createResettableLazy(resettable) {
        findView(R.id.pauline_text_view) as TextView?
    }

    private val paulineImageView by createResettableLazy(resettable) {
        findView(R.id.pauline_image_view) as ImageView?
    }

    private val paulineLayout by createResettableLazy(resettable) {
        findView(R.id.pauline_layout) as FrameLayout?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory is set before anything in the
        // fragment can touch a view model.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_subscription_post_page_message, container, false)
        // Cleared right after inflating, so the lazy lookups below resolve against this new view
        // when onViewCreated first reads them.
        resettable.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tags the root view with this page's fixed position, 3.
        view.tag = POSITION
        // Work started below is tied to this view, so it ends when the view is destroyed.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        resetPaulineImage()
        attachScrollListeners()

        val input: MessageBoard.MessageBoardInput = object : MessageBoard.MessageBoardInput {
            // Floors each remaining-header value at the icon size. For example, with a 40dp icon
            // at density 2 (80px), an emitted 0 reaches the board as 80.
            override val flow: Flow<Int> = scrollEvents.map {
                max(it, iconSizePx)
            }
        }
        val output = boardViewModel.output(input)

        subscriptionViewModel.observeMessageBoard(output, lifecycleScope)

        // Next message subscription
        val next = nextViewHolder.observe(lifecycleScope)
        // Every next-message click is logged, carrying the launch argument's type when the host is
        // a SubscriptionPostActivity and null otherwise.
        next.clicks.onEach {
            analytics.onScreen(
                SubscriptionEvent.LarmichetteSuccessEvent(
                    (activity as? SubscriptionPostActivity)?.launchArgs?.sybebexType
                )
            )
        }.launchIn(lifecycleScope)
        val nextInput = object : MessageStore.FlowSource {
            private val flow = next.clicks

            // Each click hands on the message it was made on.
            override fun getFlow(): Flow<NextMessageData> = flow.map { nextViewModel.getSource().getMessage() }
        }
        val nextOutput = nextViewModel.onIntent(nextInput)
        // Each secondary message from the next-message view model is bound into the view holder,
        // for as long as the view's lifecycle scope is active.
        nextOutput.getSecondary().onEach {
            nextViewHolder.bindMessage(it)
        }.flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
        subscriptionViewModel.observeNextMessage(nextOutput, lifecycleScope)
    }

    private fun resetPaulineImage() {
        // Reloads the portrait as a blurred image on each new view.
        ImageLoader.loadBlurred(paulineImageView)
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Sends the remaining header distance, never below 0. With a threshold of 200 and scrollY
        // 50 this emits 150; at scrollY 300 it emits 0.
        lifecycleScope.launch {
            scrollEvents.emit(max(0, scrollThreshold - scrollY))
        }

        // Set to 1 when the content moved back up toward the top and -1 otherwise, and it stores
        // the offset for the next comparison.
        scrollDirection = if (lastScrollY > scrollY) 1 else -1
        lastScrollY = scrollY

        // Calculate progress based on scroll position
        val animationRatio =
            (scrollThreshold.toFloat() - min(scrollY, scrollThreshold)) / scrollThreshold

        // Pull to up animations
        val pullToUp = computeProgress(0.8f, 0.4f, animationRatio)
        // Hides the pull layout once its fade reaches 0. The same visibility is also passed to the
        // text, star, heart and contact views.
        val pullToUpVisibility = if (pullToUp == 0f) View.INVISIBLE else View.VISIBLE

        applyParallax(
            pullToUpLayout,
            pullLayoutY,
            scrollY,
            1.0f,
            pullToUp,
            pullToUpVisibility
        )

        // Pauline text animation
        applyParallax(
            paulineTextView,
            textY,
            scrollY,
            1.0f,
            pullToUp,
            pullToUpVisibility
        )

        // Pauline layout animation
        applyScaleTransform(
            paulineLayout,
            paulineLayoutY,
            scrollY,
            1.0f
        )

        // Star animation
        val starProgress = computeProgress(0.55f, 0.4f, animationRatio)
        // The factors below 1 make the star, heart and contact move more slowly than the content:
        // 0.85, 0.5 and 0.2 of the scroll distance.
        applyParallax(
            starImageView,
            starY,
            scrollY,
            0.85f,
            starProgress,
            pullToUpVisibility
        )

        // Heart animation
        val heartProgress = computeProgress(0.7f, 0.45f, animationRatio)
        applyParallax(
            heartImageView,
            heartY,
            scrollY,
            0.5f,
            heartProgress,
            pullToUpVisibility
        )

        // Contact animation
        val contactProgress = computeProgress(0.8f, 0.6f, animationRatio)
        applyParallax(
            contactImageView,
            contactY,
            scrollY,
            0.2f,
            contactProgress,
            pullToUpVisibility
        )
    }

    private fun attachScrollListeners() {
        // Routes scroll changes to onScrollChange. Before the first draw, it emits the full
        // threshold so the board starts from a fully shown header.
        scrollView?.setOnScrollChangeListener(this)
        scrollView?.doOnPreDraw {
            lifecycleScope.launch {
                scrollEvents.emit(scrollThreshold)
            }
        }
    }

    /**
     * Moves the view up by factor times the scroll offset from its base y. Base 100, factor 0.5
     * and scroll 40 give y 80. Alpha and visibility are set only when they are non-null.
     */
    private fun applyParallax(
        view: View?,
        maxValue: Float,
        currentValue: Int,
        factor: Float,
        currentAlpha: Float?,
        itemVisibility: Int?
    ) {
        view?.run {
            y = maxValue - factor * currentValue
            currentAlpha?.let { alpha = it }
            itemVisibility?.let { visibility = it }
        }
    }

    private fun applyScaleTransform(
        view: View?,
        maxValueY: Float,
        currentValue: Int,
        factor: Float
    ) {
        // Progress is 1 at scroll 0 and reaches 0 when factor times scroll equals twice the base
        // y. The square root makes the shrink and slide fast early on and slow near the end. With
        // base 100 and scroll 100: progress 0.5, ratio about 0.707, scale about 0.88, and y is 0.
        view?.run {
            val s = 2f * maxValueY
            val t = factor * currentValue
            val progress = max(s - t, 0f) / s

            // The layout follows the scroll upward, but only until it sits spacingPx above the top
            // edge.
            y = max(maxValueY - t, -spacingPx.toFloat())
            val ratio = abs(progress).pow(0.5f)
            x = marginPx + (startX - marginPx) * ratio

            // Scale runs from 1 at ratio 1 down to 0.6 at ratio 0.
            val scale = ratio * 0.39999998f + 0.6f
            scaleX = scale
            scaleY = scale
        }
    }

    /**
     * Maps the ratio linearly between end (giving 0) and start (giving 1) and clamps outside that
     * range. With start 0.8, end 0.4 and ratio 0.6 the result is 0.5.
     */
    private fun computeProgress(start: Float, end: Float, animationRatio: Float): Float {
        return when {
            animationRatio > start -> 1f
            animationRatio < end -> 0f
            else -> (animationRatio - end) / (start - end)
        }
    }

    companion object {
        fun createInstance() = SubscriptionPostPageMessageFragment()
        /**
         * Same as createInstance.
         */
        fun newInstance() = createInstance()
        private const val ICON_SIZE = 40f
        private const val SPACING = 16f
        private const val MARGIN = 16f
        private const val HEADER_FACTOR = 36f
        /**
         * Value written to the root view's tag in onViewCreated.
         */
        private const val POSITION = 3
    }
}
