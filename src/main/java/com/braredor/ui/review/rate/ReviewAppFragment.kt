/*
 * Runs a review prompt as a short sequence of steps: a heart teaser, a question with good and bad
 * choices, then a bad or good follow-up, with an animated field of stars once the good step has
 * finished appearing. View references are lazy values held by viewResetter, which is cleared in
 * onCreateView so each new view hierarchy is looked up again. The analytics screen is a lazy value
 * held by lifecycleResetter and is recomputed from currentStep after each reset. Click listeners
 * are rebound at every step, and the close and share handlers end the flow by emitting a score to
 * the shared ReviewViewModel.
 */
package com.braredor.ui.review.rate

import analytics.AnalyticsHit
import analytics.ReviewScreen
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.ReviewViewModel
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.setTextByState
import com.braredor.util.dpToPx
import com.braredor.util.randomInRange
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.discount.ComponentHolder
import javax.inject.Inject
import app.navigation.MailRoleLauncher
import review2.ReviewPrompt
import review.R
import strings.StringIds
import app.transition.RotationTransition

class ReviewAppFragment : AnalyticsPageFragment() {

    /**
     * Set by the injection in onCreate; it must be in place before viewModel is first read.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coordinator: MailRoleLauncher

    /**
     * Holds only analyticsScreen, so calling resetAll here forces the screen to be worked out
     * again from currentStep.
     */
    private val lifecycleResetter = createResettableManager()

    override val pageIndex: Int = 1

    // Id of the layout of the step currently shown, drives the analytics tag
    private var currentStep: Int? = R.id.question_layout

    /**
     * Cached until lifecycleResetter is reset. For example, after showBadState sets currentStep to
     * bad_layout and resets, the next read gives BadInvitationScreen, and an unknown step gives
     * null.
     */
    override val analyticsScreen: AnalyticsHit? by lifecycleResetter.createResettableLazy {
        when (currentStep) {
            R.id.question_layout -> ReviewScreen.AppInvitationScreen
            R.id.bad_layout -> ReviewScreen.BadInvitationScreen
            R.id.good_layout -> ReviewScreen.GoodInvitationScreen
            else -> null
        }
    }

    /**
     * Scoped to the host activity, so other users of the same activity and factory get the same
     * instance. The activity!! assertion throws if this is first read while the fragment is
     * detached.
     */
    private val viewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ReviewViewModel::class.java)
    }

    private val viewResetter = createResettableManager()

    /**
     * Asserted non-null, so reading it throws if root_layout is missing or the fragment has no
     * view. The other views are nullable, and their handlers skip work when they are absent.
     */
    private val rootLayout: ViewGroup by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.root_layout)!! as ViewGroup
    }
    private val heartLayout: ImageView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.heart_layout) as ImageView?
    }
    private val actionsLayout: LinearLayout? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.actions_layout) as LinearLayout?
    }
    private val questionLayout: LinearLayout? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.question_layout) as LinearLayout?
    }
    private val heartTextView: TextView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.heart_text_view) as TextView?
    }
    private val questionTextView: TextView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.question_text_view) as TextView?
    }
    private val goodTextView: TextView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.good_text_view) as TextView?
    }
    private val badTextView: TextView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.bad_text_view) as TextView?
    }
    private val badLayout: ImageView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.bad_layout) as ImageView?
    }
    private val closeImageView: ImageView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.close_image_view) as ImageView?
    }
    private val goodLayout: ImageView? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.good_layout) as ImageView?
    }
    private val starLayout: ConstraintLayout? by viewResetter.createResettableLazy {
        findFragmentViewById(R.id.star_layout) as ConstraintLayout?
    }

    /**
     * Seven star sizes, from 8 dp to 32 dp in steps of 4 dp, converted to pixels. If there is no
     * context on the first read, the list stays empty for the fragment's lifetime, and revealStar
     * then leaves the star's size unchanged.
     */
    private val starSizes by lazy {
        arrayListOf<Float>().also { list ->
            context?.let { context ->
                list += dpToPx(dp = 8f, context = context)
                list += dpToPx(dp = 12f, context = context)
                list += dpToPx(dp = 16f, context = context)
                list += dpToPx(dp = 20f, context = context)
                list += dpToPx(dp = 24f, context = context)
                list += dpToPx(dp = 28f, context = context)
                list += dpToPx(dp = 32f, context = context)
            }
        }
    }

    /**
     * Each of the 27 entries gives a star's final position as ConstraintSet biases, which are
     * fractions from 0 to 1 of the free space along each axis. The entries are not tied to a view,
     * so they survive view recreation.
     */
    private val starAttrs by lazy {
        arrayListOf(
            StarAttr(R.id.star_1, 0.045f, 0.1f),
            StarAttr(R.id.star_2, 0.16f, 0.03f),
            StarAttr(R.id.star_3, 0.2f, 0.2f),
            StarAttr(R.id.star_4, 0.35f, 0.08f),
            StarAttr(R.id.star_5, 0.44f, 0.14f),
            StarAttr(R.id.star_6, 0.5f, 0.04f),
            StarAttr(R.id.star_7, 0.66f, 0.07f),
            StarAttr(R.id.star_8, 0.78f, 0.19f),
            StarAttr(R.id.star_9, 0.83f, 0.12f),
            StarAttr(R.id.star_10, 0.92f, 0.02f),
            StarAttr(R.id.star_11, 0.93f, 0.42f),
            StarAttr(R.id.star_12, 0.13f, 0.51f),
            StarAttr(R.id.star_13, 0.046f, 0.62f),
            StarAttr(R.id.star_14, 0.055f, 0.35f),
            StarAttr(R.id.star_15, 0.17f, 0.75f),
            StarAttr(R.id.star_16, 0.12f, 0.95f),
            StarAttr(R.id.star_17, 0.08f, 0.85f),
            StarAttr(R.id.star_18, 0.38f, 0.68f),
            StarAttr(R.id.star_19, 0.27f, 0.82f),
            StarAttr(R.id.star_20, 0.47f, 0.8f),
            StarAttr(R.id.star_21, 0.42f, 0.9f),
            StarAttr(R.id.star_22, 0.64f, 0.96f),
            StarAttr(R.id.star_23, 0.67f, 0.76f),
            StarAttr(R.id.star_24, 0.74f, 0.86f),
            StarAttr(R.id.star_25, 0.89f, 0.94f),
            StarAttr(R.id.star_26, 0.91f, 0.64f),
            StarAttr(R.id.star_27, 0.955f, 0.78f)
        )
    }

    /**
     * Only stars whose ids are found in the current view are kept. The list is rebuilt after
     * viewResetter is reset, so it never points at views from a destroyed hierarchy.
     */
    private val starsList: ArrayList<ImageView> by viewResetter.createResettableLazy {
        starAttrs.mapNotNullTo(ArrayList()) { starAttr ->
            findFragmentViewById(starAttr.res) as ImageView?
        }
    }

    /**
     * Recurring loop that reveals one random hidden star each round while fewer than 11 are
     * visible. Together with scheduleStarHide, which trims above 8, this keeps the visible count
     * around 8 to 11.
     */
    private fun scheduleNextStarReveal() {
        if (starsList.filter { it.visibility == View.VISIBLE }.size < 11) {
            starsList.filter { it.visibility != View.VISIBLE }.shuffled().firstOrNull()?.let { imageView ->
                revealStar(imageView)
            }
        }
        // The loop ends once the fragment is no longer added, so it does not keep posting after
        // removal. The delay is 3000 ms plus randomInRange(0..700).
        if (isAdded) {
            postDelayedToHandler(timeM = 3000 + randomInRange(0..700).toLong()) {
                scheduleNextStarReveal()
            }
        }
    }

    /**
     * One-shot reveal after index × 500 ms plus randomInRange(0..200). For example, index 4 fires
     * after about 2000 ms. The star is chosen among the stars still hidden when the task fires, so
     * successive calls reveal different stars.
     */
    private fun scheduleStarRevealAt(index: Int) {
        postDelayedToHandler(timeM = index * 500L + randomInRange(0..200)) {
            starsList.filter { it.visibility != View.VISIBLE }.shuffled().firstOrNull()?.let { imageView ->
                revealStar(imageView)
            }
        }
    }

    /**
     * The delayed transition is started before the ConstraintSet is applied. This lets the change
     * from the 2 px centred start state, set in onViewCreated, to the final bias and size animate
     * instead of jumping.
     */
    private fun revealStar(imageView: ImageView) {
        val layout = starLayout ?: return
        TransitionManager.beginDelayedTransition(layout, createRevealTransition())
        val constraints = ConstraintSet().apply {
            clone(layout)
        }
        // If the view's id has no StarAttr, the cloned constraints are applied back unchanged.
        starAttrs
            .firstOrNull { imageView.id == it.res }
            ?.let { starAttr ->
                constraints.setAlpha(starAttr.res, 1f)
                constraints.setHorizontalBias(starAttr.res, starAttr.biasH)
                constraints.setVerticalBias(starAttr.res, starAttr.biasV)
                starSizes.shuffled().firstOrNull()?.let { size ->
                    constraints.constrainWidth(starAttr.res, size.toInt())
                    constraints.constrainHeight(starAttr.res, size.toInt())
                }
                constraints.setVisibility(starAttr.res, View.VISIBLE)
                createRevealTransition().addTarget(starAttr.res)
            }
        constraints.applyTo(layout)
    }

    /**
     * Recurring loop that hides one random visible star while more than 8 are visible. It repeats
     * every 3500 ms plus randomInRange(0..300) for as long as the fragment is added.
     */
    private fun scheduleStarHide() {
        if (starsList.filter { it.visibility == View.VISIBLE }.size > 8) {
            starsList.filter { it.visibility == View.VISIBLE }.shuffled().firstOrNull()?.let { imageView ->
                hideStar(imageView)
            }
        }
        if (isAdded) {
            postDelayedToHandler(timeM = 3500 + randomInRange(0..300).toLong()) {
                scheduleStarHide()
            }
        }
    }

    /**
     * The star is set to GONE rather than INVISIBLE, and it still counts as hidden, so the reveal
     * functions can show it again. On a later reveal it keeps its previous size unless a new one
     * is picked.
     */
    private fun hideStar(imageView: ImageView) {
        val layout = starLayout ?: return
        TransitionManager.beginDelayedTransition(layout, createHideTransition())
        imageView.visibility = View.GONE
    }

    /**
     * Fades, bounds and rotation run together. The duration set on the whole TransitionSet is
     * applied to every child, so each child runs for 140 ms whatever its own value.
     */
    private fun createRevealTransition(): Transition {
        return TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(
                Fade(Fade.OUT).apply {
                    duration = 200
                }
            )
            .addTransition(ChangeBounds())
            .addTransition(
                RotationTransition()
                    .apply {
                        duration = 140
                    }
            )
            .addTransition(
                Fade(Fade.IN).apply {
                    duration = 200
                }
            )
            .excludeChildren(ImageView::class.java, true)
            .apply {
                duration = 140
            }
    }

    /**
     * Fades the star out and animates the bounds change together over 140 ms. Used by hideStar
     * just before the visibility change.
     */
    private fun createHideTransition(): Transition {
        return TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(
                Fade(Fade.OUT)
            )
            .addTransition(ChangeBounds())
            .apply {
                duration = 140
            }
    }

    private fun onRootClicked(view: View) {
        showHeartState()
    }

    /**
     * Reacts to a non-null closeEvent only while the heart teaser is still showing. It then
     * advances to the question step, and null values or events at later steps are ignored.
     */
    private fun onStateChanged(unit: Unit?) {
        if (unit != null && heartLayout?.visibility == View.VISIBLE) {
            showHeartState()
        }
    }

    private fun onHeartClicked(view: View) {
        showHeartState()
    }

    private fun onHeartTextClicked(view: View) {
        showHeartState()
    }

    /**
     * Score 1 ends the flow from the question step. The bad step emits 3 and the good step emits
     * 2.
     */
    private fun onHeartStateCloseClicked(view: View) {
        viewModel.emitScore(1)
    }

    private fun onHeartStateBadClicked(view: View) {
        showBadState()
    }

    private fun onHeartStateGoodClicked(view: View) {
        showGoodState()
    }

    private fun onBadStateCloseClicked(view: View) {
        viewModel.emitScore(3)
    }

    /**
     * Opens the mail flow from the host activity and records that the review was prompted before
     * closing with score 3. requireActivity and requireContext throw if the fragment is detached.
     */
    private fun onBadShareClicked(view: View) {
        coordinator.openMailWithRole(requireActivity(), rootLayout)
        ReviewPrompt.markReviewPrompted(requireContext())
        viewModel.emitScore(3)
    }

    private fun onGoodStateCloseClicked(view: View) {
        viewModel.emitScore(2)
    }

    /**
     * Records the prompt and closes with score 2, without opening any other screen.
     */
    private fun onGoodShareClicked(view: View) {
        ReviewPrompt.markReviewPrompted(requireContext())
        viewModel.emitScore(2)
    }

    private fun onStarViewClicked(imageView: ImageView, view: View) {
        hideStar(imageView)
    }

    /**
     * Listeners are rebound before the null guards, so clicks move to bad-step handlers even if
     * some views are missing. The transition on questionLayout animates the good choice and the
     * question text disappearing while the bad text appears, and the close icon is drawn at twice
     * its size.
     */
    private fun showBadState() {
        closeImageView?.setOnClickListener(::onBadStateCloseClicked)
        badLayout?.setOnClickListener(::onBadShareClicked)
        val layout = questionLayout ?: return
        val goodLayout = goodLayout ?: return
        val questionTextView = questionTextView ?: return
        val badTextView = badTextView ?: return
        val closeImageView = closeImageView ?: return
        TransitionManager.beginDelayedTransition(
            layout,
            AutoTransition().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
            }
        )
        goodLayout.visibility = View.GONE
        questionTextView.visibility = View.GONE
        badTextView.visibility = View.VISIBLE
        closeImageView.apply {
            scaleX = 2.0f
            scaleY = 2.0f
        }
        actionsLayout?.requestLayout()
        // The analytics hit is sent only on the first entry to this step, so repeated taps do not
        // report it again.
        if (currentStep != R.id.bad_layout) {
            currentStep = R.id.bad_layout
            // The reset comes before the hit so that analyticsScreen is recomputed from bad_layout
            // rather than returning the cached question screen.
            lifecycleResetter.resetAll()
            sendAnalyticsHit()
        }
    }

    /**
     * Mirrors showBadState for the good choice. The star animation starts only when the layout
     * transition ends, so stars do not appear while the step is still changing.
     */
    private fun showGoodState() {
        closeImageView?.setOnClickListener(::onGoodStateCloseClicked)
        goodLayout?.setOnClickListener(::onGoodShareClicked)
        val layout = questionLayout ?: return
        val badLayout = badLayout ?: return
        val questionTextView = questionTextView ?: return
        val goodTextView = goodTextView ?: return
        val closeImageView = closeImageView ?: return
        TransitionManager.beginDelayedTransition(
            layout,
            AutoTransition().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                addListener(object : Transition.TransitionListener {

                    override fun onTransitionEnd(transition: Transition) {
                        // The range 0..8 gives nine staggered reveals, the last one at about 4000
                        // ms plus a random part. The hide loop starts at 12000 ms and the
                        // recurring reveal loop at 17200 ms.
                        for (star in 0..8) {
                            scheduleStarRevealAt(star)
                        }
                        postDelayedToHandler(timeM = 10000L + 2000L) {
                            scheduleStarHide()
                        }
                        postDelayedToHandler(timeM = 15200L + 2000L) {
                            scheduleNextStarReveal()
                        }
                    }

                    override fun onTransitionResume(transition: Transition) {

                    }

                    override fun onTransitionPause(transition: Transition) {

                    }

                    override fun onTransitionCancel(transition: Transition) {

                    }

                    override fun onTransitionStart(transition: Transition) {

                    }

                })
            }
        )
        badLayout.visibility = View.GONE
        questionTextView.visibility = View.GONE
        goodTextView.visibility = View.VISIBLE
        closeImageView.apply {
            scaleX = 2.0f
            scaleY = 2.0f
        }
        actionsLayout?.requestLayout()
        if (currentStep != R.id.good_layout) {
            currentStep = R.id.good_layout
            lifecycleResetter.resetAll()
            sendAnalyticsHit()
        }
    }

    /**
     * Despite its name, this moves from the heart teaser to the question step. The root listener
     * is removed so further root taps do nothing, and close, good and bad are bound to the
     * question-step handlers.
     */
    private fun showHeartState() {
        rootLayout.setOnClickListener(null)
        closeImageView?.setOnClickListener(::onHeartStateCloseClicked)
        goodLayout?.setOnClickListener(::onHeartStateGoodClicked)
        badLayout?.setOnClickListener(::onHeartStateBadClicked)
        // If the question text is already visible, the listeners are rebound but the slide
        // animation is not repeated.
        if (questionTextView?.visibility == View.VISIBLE) {
            return
        }
        val heartTextView = heartTextView ?: return
        val heartLayout = heartLayout ?: return
        val questionTextView = questionTextView ?: return
        val actionsLayout = actionsLayout ?: return
        // The heart and its text slide out to the left while the question and actions slide in
        // from the right, with a fade, all within rootLayout.
        TransitionManager.beginDelayedTransition(
            rootLayout,
            TransitionSet()
                .addTransition(
                    Fade(Fade.IN).apply {
                        duration = 200
                    }
                )
                .addTransition(
                    Slide(Gravity.LEFT).apply {
                        duration = 200
                        addTarget(heartLayout)
                        addTarget(heartTextView)
                    }
                )
                .addTransition(
                    Slide(Gravity.RIGHT).apply {
                        duration = 200
                        addTarget(questionTextView)
                        addTarget(actionsLayout)
                    }
                )
        )
        questionTextView.visibility = View.VISIBLE
        actionsLayout.visibility = View.VISIBLE
        heartLayout.visibility = View.GONE
        heartTextView.visibility = View.GONE
        // A hit is sent only when arriving from another step. The first display does not report
        // from here, because currentStep starts as question_layout.
        if (currentStep != R.id.question_layout) {
            sendAnalyticsHit()
        }
        currentStep = R.id.question_layout
    }

    /** Reports the step now shown, as the page's analytics screen. */
    private fun sendAnalyticsHit() = refresh()

    /**
     * Injection runs before super.onCreate, so mViewModelFactory and coordinator are set before
     * any lifecycle code can read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        isVisibleToUser = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view lazies are reset so that later reads resolve against this newly inflated
        // hierarchy instead of the previous one.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_review_app, container, false)
        viewResetter.resetAll()
        return view
    }

    /**
     * Binds the heart-step listeners, sets each text with setTextByState from its pair of string
     * ids, and puts every star into its hidden start state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        heartLayout?.setOnClickListener(::onHeartClicked)
        heartTextView?.setOnClickListener(::onHeartTextClicked)
        questionTextView?.setTextByState(
            parentRes = StringIds.reviewQuestionTitle,
            babysitterRes = StringIds.reviewQuestionBody
        )
        badTextView?.setTextByState(
            parentRes = StringIds.reviewBadTitle,
            babysitterRes = StringIds.reviewBadBody
        )
        goodTextView?.setTextByState(
            parentRes = StringIds.reviewGoodTitle,
            babysitterRes = StringIds.reviewGoodBody
        )
        // Each listed star starts invisible, 2 px in size and centred at bias 0.5. setRotation gets a random
        // multiple of 5 between 0 and 3500.
        ConstraintSet().apply {
            clone(starLayout)
            starsList.forEach { imageView ->
                imageView.setOnClickListener { clickedView -> onStarViewClicked(imageView, clickedView) }
                // Only stars with a matching StarAttr are reset, which is the same set that
                // revealStar can later move.
                starAttrs.firstOrNull { imageView.id == it.res }?.let { starAttr ->
                    setHorizontalBias(starAttr.res, 0.5f)
                    setVerticalBias(starAttr.res, 0.5f)
                    constrainWidth(starAttr.res, 2)
                    constrainHeight(starAttr.res, 2)
                    setVisibility(starAttr.res, View.INVISIBLE)
                    setAlpha(starAttr.res, 0f)
                    setRotation(starAttr.res, randomInRange(0..700) * 5f)
                }
            }
        }.applyTo(starLayout)
        // Any tap on the root advances to the question step, once, because showHeartState then
        // removes this listener.
        rootLayout.setOnClickListener(::onRootClicked)
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again for a new view.
        viewModel.closeEvent.observe(viewLifecycleOwner, ::onStateChanged)
    }

    /**
     * Pairs a star view id with its final horizontal and vertical bias.
     */
    data class StarAttr(
        val res: Int,
        val biasH: Float,
        val biasV: Float
    )

    /**
     * create takes no arguments and sets no arguments bundle, so every instance starts on the
     * heart step.
     */
    companion object Factory {
        fun create(): ReviewAppFragment {
            return ReviewAppFragment()
        }
    }
}
