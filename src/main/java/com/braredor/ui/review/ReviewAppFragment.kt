/*
 * Drives a review prompt that moves from a heart view to a question with good and bad choices,
 * then to a good or bad follow-up, each change animated with view transitions. Taps on the heart,
 * its text or the root, or an openQuestionEvent from the shared ReviewViewModel, lead to
 * showQuestionState, which wires the choices to showGoodState and showHeartState. currentLayoutId
 * records the current state, feeds analyticsTag and decides when trackPage runs. Entering the good
 * state starts a star animation on a ConstraintLayout, with stars revealed, topped up and thinned
 * by repeating delayed timers. View lookups are resettable lazies tied to viewsLazyHolder, reset
 * in onCreateView.
 */
package com.braredor.ui.review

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.R
import com.braredor.di.Injector
import com.braredor.di.inject
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.hit.AnalyticsHit
import com.braredor.manager.analytics.hit.ReviewEvent
import com.braredor.manager.navigation.coordinator.ReviewCoordinator
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.findView
import com.braredor.ui.util.runDelayed
import com.braredor.ui.util.setTextByUserType
import com.braredor.util.DimToPx
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.random
import com.braredor.util.transition.AppearTransition
import com.braredor.model.viewmodel.ReviewViewModel
import java.util.ArrayList
import javax.inject.Inject

class ReviewAppFragment : AnalyticsPageFragment() {

    companion object ReviewAppFragmentFactory {

        fun create(): ReviewAppFragment {
            return ReviewAppFragment()
        }
    }

    /**
     * Holds only analyticsTag; resetting it after a state change makes the tag be derived again
     * from currentLayoutId.
     */
    private val viewsCache = createResettableManager()

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory


    private val layoutId = 1

    /**
     * Returns the same constant in every state; what differs between states is carried by
     * analyticsTag.
     */
    override fun getPageType() = layoutId

    /**
     * Only ever set to the three layout ids below. Because it starts at layout_question, the first
     * showQuestionState call does not call trackPage.
     */
    private var currentLayoutId: Int? = R.id.layout_question

    @Inject
    lateinit var coordinator: ReviewCoordinator

    private val viewsLazyHolder = createResettableManager()

    /**
     * Example: showGoodState sets layout_good and resets viewsCache, so the next read yields
     * ReviewEvent.Good.
     */
    override val analyticsTag: AnalyticsHit? by createResettableLazy(viewsCache) {

        when (currentLayoutId) {

            R.id.layout_question -> ReviewEvent.Question()

            R.id.layout_bad -> ReviewEvent.Bad()

            R.id.layout_good -> ReviewEvent.Good()

            else -> null
        }
    }

    private val viewModel by lazy {

        // Scoped to the activity, so this ReviewViewModel is shared with the activity; activity!!
        // means the first read must happen while the fragment is attached.
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ReviewViewModel::class.java)
    }

    /**
     * Uses !!, so a missing layout_root fails on first read; the other lookups are nullable, and
     * callers skip their work when they are null.
     */
    private val rootLayout by createResettableLazy(viewsLazyHolder) { findView(R.id.layout_root)!! as ViewGroup }

    private val heartLayout by createResettableLazy(viewsLazyHolder) { findView(R.id.layout_heart) as ImageView? }

    private val actionsLayout by createResettableLazy(viewsLazyHolder) { findView(R.id.layout_actions) as LinearLayout? }

    private val questionLayout by createResettableLazy(viewsLazyHolder) { findView(R.id.layout_question) as LinearLayout? }

    private val heartTextView by createResettableLazy(viewsLazyHolder) { findView(R.id.text_heart) as TextView? }

    private val questionTextView by createResettableLazy(viewsLazyHolder) { findView(R.id.text_question) as TextView? }

    private val goodTextView by createResettableLazy(viewsLazyHolder) { findView(R.id.text_good) as TextView? }

    private val badTextView by createResettableLazy(viewsLazyHolder) { findView(R.id.text_bad) as TextView? }

    private val badLayout by createResettableLazy(viewsLazyHolder) { findView(R.id.layout_bad) as ImageView? }

    private val closeImageView by createResettableLazy(viewsLazyHolder) { findView(R.id.image_close) as ImageView? }

    private val goodLayout by createResettableLazy(viewsLazyHolder) { findView(R.id.layout_good) as ImageView? }

    private val starLayout by createResettableLazy(viewsLazyHolder) { findView(R.id.layout_stars) as ConstraintLayout? }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mViewModelFactory and coordinator are set
        // before anything later reads them.
        Injector
            .getComponent(context!!)
            .inject(this)
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_review_app, container, false)

        // Resets the view lookups after each inflate, so they do not keep views from an earlier
        // view of this fragment.
        viewsLazyHolder.reset()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        heartLayout?.setOnClickListener {

            showQuestionState()
        }

        heartTextView?.setOnClickListener {

            showQuestionState()
        }

        questionTextView?.setTextByUserType(
            R.string.review_application_subtitle_pa,
            R.string.review_application_subtitle_bs
        )

        badTextView?.setTextByUserType(
            R.string.review_application_bad_title_pa,
            R.string.review_application_bad_title_bs
        )

        goodTextView?.setTextByUserType(
            R.string.review_application_good_title_pa,
            R.string.review_application_good_title_bs
        )

        // stars start hidden, tiny and centered, with a random rotation

        val starConstraints = ConstraintSet()
        // Cloning copies the layout's current constraints, so only the star entries set below
        // change when the set is applied.
        starConstraints.clone(starLayout)
        starsList.forEach { image ->

            val clickListener = StarClickListener(image, starConstraints)
            image.setOnClickListener(clickListener)
            // Sets the starting point that showStar animates from: centered by a bias of 0.5, 2 by
            // 2 in size, invisible and fully transparent.
            starAttrs.find { image.id == it.res }?.let { att ->
                starConstraints.setHorizontalBias(att.res, 0.5f)
                starConstraints.setVerticalBias(att.res, 0.5f)
                starConstraints.constrainWidth(att.res, 2)
                starConstraints.constrainHeight(att.res, 2)
                starConstraints.setVisibility(att.res, View.INVISIBLE)
                starConstraints.setAlpha(att.res, 0f)
                // Rotation is a multiple of 5 degrees; for example, a draw of 3 gives 15 degrees.
                starConstraints.setRotation(att.res, (0..700).random() * 5f)
            }
        }
        // Applies all starting constraints at once, with no transition.
        starConstraints.applyTo(starLayout)

        rootLayout.setOnClickListener {
            // showQuestionState removes this listener, so only the first root tap changes state.
            showQuestionState()
        }
        // Observed with viewLifecycleOwner, so it stops when the view is destroyed. It acts only
        // while the heart is still visible, that is, before the question has replaced it.
        viewModel.openQuestionEvent.observe(viewLifecycleOwner, Observer<Unit> { content ->
            if (content != null && heartLayout?.visibility == View.VISIBLE) {
                showQuestionState()
            }
        })
    }

    /**
     * Attached only to the good-state transition, so stars start only after that layout change
     * finishes animating.
     */
    private inner class StarTransitionEndListener : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
        }

        /**
         * Starts nine staggered reveals. Index 3, for example, fires after 1500 ms plus a random 0
         * to 200 ms. At 12 s the thinning loop starts, and at 17.2 s the top-up loop starts.
         */
        override fun onTransitionEnd(transition: Transition) {

            (0..8).forEach { index ->

                revealStarAt(index)
            }

            //hide extra stars
            runDelayed(12_000) {
                hideExtraStars()
            }

            runDelayed(17_200) {
                scheduleStarShow()
            }
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {

        }

        override fun onTransitionResume(transition: Transition) {

        }
    }

    private inner class StarClickListener(
        private val view: ImageView,
        private val constraintSet: ConstraintSet
    ) : View.OnClickListener {

        override fun onClick(v: View) {

            // A tapped star is hidden, which makes it non-VISIBLE and so eligible to be shown
            // again by the reveal and top-up loops.
            hideStar(view)
        }
    }

    /**
     * Bad follow-up. The close and bad-layout listeners are rebound first, so they take effect
     * even if a missing view makes the method return early. A tap on the bad layout opens feedback
     * through the coordinator, then closes with argument 3.
     */
    private fun showHeartState() {
        closeImageView?.setOnClickListener { viewModel.close(3) }
        badLayout?.let { view ->
            view.setOnClickListener {
                coordinator.openFeedback(requireActivity(), rootLayout)
                requireContext().withReviewParticipationBennerMessage()
                viewModel.close(3)
            }

        }
        val animationLayout1 = questionLayout ?: return
        val goodBeanLayout = goodLayout ?: return
        val questionLayout = questionTextView ?: return
        val heartLayout = badTextView ?: return
        val closeLayout = closeImageView ?: return

        val transition = AutoTransition()
        transition.ordering = AutoTransition.ORDERING_TOGETHER
        // The transition starts before the visibility and scale changes, so it captures the start
        // state and animates to the new one.
        TransitionManager.beginDelayedTransition(animationLayout1, transition)

        goodBeanLayout.visibility = View.GONE
        questionLayout.visibility = View.GONE
        heartLayout.visibility = View.VISIBLE
        closeLayout.scaleX = 2.0f
        closeLayout.scaleY = 2.0f

        actionsLayout?.requestLayout()

        // Computed before currentLayoutId is overwritten, so a repeated call does not track the
        // page again.
        val stateChanged = currentLayoutId != R.id.layout_bad
        currentLayoutId = R.id.layout_bad

        // Reset before trackPage, so the tracked tag is already ReviewEvent.Bad.
        viewsCache.reset()

        if (stateChanged) {
            trackPage()
        }
    }

    /**
     * Mirrors showHeartState for the good choice: it hides the bad layout instead, opens the app
     * rating sheet and closes with argument 2. Its transition also carries
     * StarTransitionEndListener to start the stars.
     */
    private fun showGoodState() {
        closeImageView?.setOnClickListener { viewModel.close(2) }
        goodLayout?.let { view ->
            view.setOnClickListener {
                BottomSheetUtils.openAppRating(this, rootLayout)
                requireContext().withReviewParticipationBennerMessage()
                viewModel.close(2)
            }

        }
        val animationLayout1 = questionLayout ?: return
        val goodBeanLayout = badLayout ?: return
        val questionLayout = questionTextView ?: return
        val heartLayout = goodTextView ?: return
        val closeLayout = closeImageView ?: return

        val transition = AutoTransition()
            .setOrdering(AutoTransition.ORDERING_TOGETHER)
            .addListener(StarTransitionEndListener())

        TransitionManager.beginDelayedTransition(animationLayout1, transition)

        goodBeanLayout.visibility = View.GONE
        questionLayout.visibility = View.GONE
        heartLayout.visibility = View.VISIBLE
        closeLayout.scaleX = 2.0f
        closeLayout.scaleY = 2.0f

        actionsLayout?.requestLayout()

        val stateChanged = currentLayoutId != R.id.layout_good
        currentLayoutId = R.id.layout_good

        viewsCache.reset()

        if (stateChanged) {
            trackPage()
        }
    }

    private fun showQuestionState() {
        // Removing the root listener stops later root taps from reaching this method.
        rootLayout.setOnClickListener(null)
        closeImageView?.setOnClickListener { viewModel.close(1) }
        goodLayout?.let { view ->
            view.setOnClickListener {
                showGoodState()
            }

        }
        badLayout?.let { view ->
            view.setOnClickListener {
                showHeartState()
            }
        }
        // Returns only after the listeners are rebound, so repeated triggers from the heart, its
        // text, the root or the event animate the change once.
        if (questionTextView?.visibility == View.VISIBLE) {
            return
        }
        val heartBeanLayout = heartTextView ?: return
        val goodBeanLayout = heartLayout ?: return
        val questionLayout = questionTextView ?: return
        val animationLayout1 = actionsLayout ?: return

        // A 200 ms fade in, with the heart and its text sliding out to the left while the question
        // text and actions slide in from the right.
        val transaction: Transition = TransitionSet()
            .addTransition(Fade(Fade.IN).apply { duration = 200 })
            .addTransition(
                Slide(Gravity.LEFT).apply { duration = 200 }
                    .addTarget(goodBeanLayout)
                    .addTarget(heartBeanLayout)
            )
            .addTransition(
                Slide(Gravity.RIGHT).apply { duration = 200 }
                    .addTarget(questionLayout)
                    .addTarget(animationLayout1)
            )

        // Rooted at rootLayout, so both the outgoing and incoming views are inside the captured
        // scene.
        TransitionManager.beginDelayedTransition(rootLayout, transaction)

        questionLayout.visibility = View.VISIBLE
        animationLayout1.visibility = View.VISIBLE

        goodBeanLayout.visibility = View.GONE
        heartBeanLayout.visibility = View.GONE

        // Checked and tracked before currentLayoutId is updated, and viewsCache is not reset here.
        if (currentLayoutId != R.id.layout_question) {
            trackPage()
        }

        currentLayoutId = R.id.layout_question
    }


    private val starSizes by lazy {

        // Seven values from DimToPx, applied to 8 through 32 in steps of 4. If context is null on
        // the first read, the list stays empty for the fragment's life and showStar leaves sizes
        // unchanged.
        ArrayList<Float>()
            .also { list ->
                context?.let { ctx ->
                    list.add(DimToPx(8f, ctx))
                    list.add(DimToPx(12f, ctx))
                    list.add(DimToPx(16f, ctx))
                    list.add(DimToPx(20f, ctx))
                    list.add(DimToPx(24f, ctx))
                    list.add(DimToPx(28f, ctx))
                    list.add(DimToPx(32f, ctx))
                }
            }
    }

    /**
     * Pairs a star view id with the horizontal and vertical bias, each a fraction from 0 to 1,
     * where showStar places it.
     */
    data class StarAttr(

        val res: Int,
        val biasH: Float,
        val biasV: Float)

    private val starAttrs by lazy {
        /**
         * 27 entries. The res values are the ids matched by starsList, by the star setup in
         * onViewCreated and by showStar.
         */
        ArrayList<StarAttr>().apply {
            add(StarAttr(R.id.image_star_1, 0.045f, 0.1f))
            add(StarAttr(R.id.image_star_2, 0.16f, 0.03f))
            add(StarAttr(R.id.image_star_3, 0.200f, 0.2f))
            add(StarAttr(R.id.image_star_4, 0.35f, 0.08f))
            add(StarAttr(R.id.image_star_5, 0.44f, 0.14f))
            add(StarAttr(R.id.image_star_6, 0.50f, 0.04f))
            add(StarAttr(R.id.image_star_7, 0.66f, 0.07f))
            add(StarAttr(R.id.image_star_8, 0.78f, 0.19f))
            add(StarAttr(R.id.image_star_9, 0.83f, 0.12f))
            add(StarAttr(R.id.image_star_10, 0.920f, 0.02f))
            add(StarAttr(R.id.image_star_11, 0.930f, 0.42f))
            add(StarAttr(R.id.image_star_12, 0.130f, 0.51f))
            add(StarAttr(R.id.image_star_13, 0.046f, 0.620f))
            add(StarAttr(R.id.image_star_14, 0.055f, 0.35f))
            add(StarAttr(R.id.image_star_15, 0.17f, 0.75f))
            add(StarAttr(R.id.image_star_16, 0.120f, 0.95f))
            add(StarAttr(R.id.image_star_17, 0.080f, 0.85f))
            add(StarAttr(R.id.image_star_18, 0.38f, 0.68f))
            add(StarAttr(R.id.image_star_19, 0.27f, 0.820f))
            add(StarAttr(R.id.image_star_20, 0.47f, 0.800f))
            add(StarAttr(R.id.image_star_21, 0.42f, 0.90f))
            add(StarAttr(R.id.image_star_22, 0.640f, 0.960f))
            add(StarAttr(R.id.image_star_23, 0.670f, 0.760f))
            add(StarAttr(R.id.image_star_24, 0.740f, 0.860f))
            add(StarAttr(R.id.image_star_25, 0.890f, 0.940f))
            add(StarAttr(R.id.image_star_26, 0.910f, 0.64f))
            add(StarAttr(R.id.image_star_27, 0.955f, 0.780f))
        }
    }

    private val starsList by createResettableLazy(viewsLazyHolder) {
        // Keeps only the ids found in the current view, in starAttrs order, cast to ImageView.
        ArrayList<ImageView>().apply {
            starAttrs.forEach { attr ->
                this@ReviewAppFragment.findView(attr.res)?.let {
                    this@apply.add(it as ImageView)
                }
            }
        }
    }

    private fun scheduleStarShow() {
        // Shows one random hidden star while fewer than 11 are visible; with exactly 11 visible,
        // it shows none.
        if (starsList.filter { it.visibility == View.VISIBLE }.size < 11) {
            starsList.filter { it.visibility != View.VISIBLE }.shuffled().firstOrNull()?.let { starImage ->
                showStar(starImage)
            }
        }
        // Reschedules every 3000 ms plus a random 0 to 700 ms, and only while the fragment is
        // added, so the loop ends after it is removed.
        if (isAdded) {
            runDelayed((0..700).random() + 3_000L) {
                scheduleStarShow()
            }
        }
    }

    private fun revealStarAt(index: Int) {
        runDelayed(index * 500L + (0..200).random()) {
            // The star is picked when the delay fires, not when it is scheduled, so the nine
            // reveals see each other's results and pick only still-hidden stars.
            starsList.filter { it.visibility != View.VISIBLE }.shuffled().firstOrNull()?.let { starImage ->
                showStar(starImage)
            }
        }
    }

    /**
     * Moves one star from its collapsed starting constraints to its StarAttr position, with a
     * random size, full alpha and visibility. Only that star is a transition target. If its id has
     * no StarAttr, no constraint changes, but the transition still begins.
     */
    private fun showStar(starImage: ImageView) {
        val constraintLayoutOf = starLayout ?: return
        val transition = buildStarShowTransition()

        val newConstrains = ConstraintSet()
        newConstrains.clone(constraintLayoutOf)

        val randAttr = starAttrs.find { image -> starImage.id == image.res }

        randAttr?.let { att ->
            newConstrains.setAlpha(att.res, 1f)

            newConstrains.setHorizontalBias(att.res, att.biasH)
            newConstrains.setVerticalBias(att.res, att.biasV)
            starSizes.shuffled().firstOrNull()?.let { rightSize ->
                newConstrains.constrainWidth(att.res, rightSize.toInt())
                newConstrains.constrainHeight(att.res, rightSize.toInt())
            }

            newConstrains.setVisibility(att.res, View.VISIBLE)
            transition.addTarget(att.res)
        }

        // beginDelayedTransition must come before applyTo so the change animates rather than
        // jumping.
        TransitionManager.beginDelayedTransition(constraintLayoutOf, transition)
        newConstrains.applyTo(constraintLayoutOf)
    }

    private fun buildStarShowTransition(): Transition {

        // Setting 140 ms on the TransitionSet passes that duration to every child, so each part
        // runs 140 ms, whatever duration the child was given.
        return TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(Fade(Fade.OUT).apply { duration = 200 })
            .addTransition(ChangeBounds())
            .addTransition(AppearTransition().apply { duration = 140 })
            .addTransition(Fade(Fade.IN).apply { duration = 200 })
            .excludeChildren(ImageView::class.java, true)
            .apply { duration = 140 }
    }

    private fun hideExtraStars() {
        // Hides one random visible star while more than 8 are visible; for example, 10 visible
        // drops to 9, then 8, and then it stops. Running alongside the top-up loop, which adds
        // stars below 11, this keeps the visible count mostly between 8 and 11.
        if (starsList.filter { it.visibility == View.VISIBLE }.size > 8) {
            starsList.filter { it.visibility == View.VISIBLE }.shuffled().firstOrNull()?.let { starImage ->
                hideStar(starImage)
            }
        }
        // Repeats every 3500 ms plus a random 0 to 300 ms while the fragment is added.
        if (isAdded) {
            runDelayed((0..300).random() + 3_500L) {
                hideExtraStars()
            }
        }
    }

    private fun hideStar(starImage: ImageView) {
        val constraintLayoutOf = starLayout ?: return
        // The transition begins before the visibility change, so the star fades and its bounds
        // collapse.
        TransitionManager.beginDelayedTransition(constraintLayoutOf, buildStarHideTransition())
        starImage.visibility = View.GONE
    }

    private fun buildStarHideTransition(): Transition {

        // The 140 ms set on the TransitionSet applies to both the fade and the bounds change.
        return TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(Fade(Fade.OUT))
            .addTransition(ChangeBounds())
            .apply { duration = 140 }
    }
}
