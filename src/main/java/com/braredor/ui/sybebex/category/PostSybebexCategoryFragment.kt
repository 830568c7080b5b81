/*
 * Shows the category step of the sybebex post flow as a list of four fixed categories. A tap
 * writes the chosen type into a form view model scoped to the host activity and then emits a
 * repeat-input event. Views are looked up lazily and cached through a resettable manager, which is
 * cleared each time a new hierarchy is inflated. Injection in onCreate supplies the view model
 * factory before the view model is first read. The host can call startExitAnimation to animate the
 * list out, while the other root children transition over the same duration and the title is
 * hidden.
 */
package com.braredor.ui.sybebex.category

import android.content.Context
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.SybebexType
import analytics.Analytics
import analytics.SybebexScreen
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.ui.sybebex.post.PostSybebexActivity
import com.braredor.ui.util.animationEndListener
import com.braredor.ui.util.findView
import com.braredor.util.emitEvent
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import common.DrawableRes
import common.StringIds
import app.di20.SybebexComponentHolder as ComponentHolder
import feature.AnimationIds
import feature.LayoutIds
import feature.ViewIds
import javax.inject.Inject

/**
 * One page of the sybebex post flow where the user picks a category; a pick updates the form
 * view model shared with the host activity.
 */
class PostSybebexCategoryFragment : AnalyticsPageFragment(), CategoryAdapter.CategorySelectionListener {

    override val analyticsScreen: Analytics = SybebexScreen.PostCategory

    /**
     * Reports selectedPosition, which starts at 0.
     */
    override val pageIndex: Int get() = selectedPosition

    companion object {

        fun buildCategories(context: Context): ArrayList<SybebexCategoryDataUI> {
            // Four entries in a fixed order. The list is stacked from the end, so it fills toward
            // the bottom.
            return arrayListOf(
                SybebexCategoryDataUI(
                    iconRes = DrawableRes.icPunctual,
                    iconRotation = 15f,
                    title = context.getString(StringIds.punctualTitle),
                    subtitle = context.getString(StringIds.punctualSubtitle),
                    sybebexType = SybebexType.Punctual),
                SybebexCategoryDataUI(
                    iconRes = DrawableRes.icRecurrent,
                    iconRotation = -15f,
                    title = context.getString(StringIds.recurrentTitle),
                    subtitle = context.getString(StringIds.recurrentSubtitle),
                    sybebexType = SybebexType.Recurrent),
                SybebexCategoryDataUI(
                    iconRes = DrawableRes.icHoliday,
                    iconRotation = 0f,
                    title = context.getString(StringIds.holidayTitle),
                    subtitle = context.getString(StringIds.holidaySubtitle),
                    sybebexType = SybebexType.Holiday),
                SybebexCategoryDataUI(
                    iconRes = DrawableRes.icTutoring,
                    iconRotation = -25f,
                    title = context.getString(StringIds.tutoringTitle),
                    subtitle = context.getString(StringIds.tutoringSubtitle),
                    sybebexType = SybebexType.Tutoring)
            )
        }

        /**
         * Does nothing outside PostSybebexActivity. A background tap steps back only while the
         * post option is hidden.
         */
        private fun onRootClicked(
            fragment: PostSybebexCategoryFragment,
            @Suppress("UNUSED_PARAMETER") view: View) {
            // A background tap does nothing when this fragment sits in any other activity or is
            // detached.
            val activity = fragment.activity as? PostSybebexActivity ?: return
            if (!activity.isPostOptionVisible) {
                activity.postOptionBackward()
            }
        }

        fun newInstance() = PostSybebexCategoryFragment()
    }

    private var selectedPosition = 0

    private val resettables = createResettableManager()
    /**
     * Scoped to the activity, so every fragment using the same factory shares this form state. It
     * needs an attached activity and an injected factory on first access.
     */
    private val viewModel: SybebexFormViewModel by lazy {
        val factory = mViewModelFactory
        ViewModelProviders.of(activity!!, factory)
            .get(SybebexFormViewModel::class.java)
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Each lookup runs on first read and is cached until resettables.reset() clears it for the
     * next view hierarchy.
     */
    private val recyclerView by createResettableLazy(resettables) { findView<RecyclerView>(ViewIds.categoryRecyclerView)!! }
    private val categoryTextView by createResettableLazy(resettables) { findView<TextView>(ViewIds.categoryTextView)!! }
    private val rootLayout by createResettableLazy(resettables) { findView<ViewGroup>(ViewIds.categoryRootLayout)!! }

    override fun onCategoryClick(sybebexType: SybebexType) {
        // The type is set before the event fires, so observers of repeatInput see the new
        // priceType.
        viewModel.priceType.value = sybebexType
        viewModel.repeatInput.emitEvent(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before anything reads viewModel, which would otherwise touch an
        // uninitialized lateinit factory.
        ComponentHolder.getComponent(context!!).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(LayoutIds.fragmentPostSybebexCategory, container, false)

        // Drop the views cached for a previous view hierarchy
        resettables.reset()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click goes through the companion helper, which checks the host activity before
        // stepping back.
        rootLayout.setOnClickListener { PostSybebexCategoryFragment.onRootClicked(this@PostSybebexCategoryFragment, it) }

        // Setup adapter
        recyclerView.adapter = CategoryAdapter(PostSybebexCategoryFragment.buildCategories(requireContext()), this)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager.reverseLayout = false
        // With reverseLayout false, items keep their order top to bottom. When they do not fill
        // the list's height, they are pushed against its bottom edge.
        layoutManager.stackFromEnd = true                   // fill list starting from end
        recyclerView.layoutManager = layoutManager
    }

    fun startExitAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(requireContext(), AnimationIds.categoryListExit)

        // After the exit animation ends, the list is hidden so it does not reappear in its resting
        // state.
        controller.animation.animationEndListener {
            recyclerView.visibility = View.INVISIBLE
        }

        recyclerView.layoutAnimation = controller
        // Rebinding forces a new layout pass, and scheduleLayoutAnimation makes that pass run the
        // exit controller on each child.
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()

        // The other root children animate over the same duration as the list. The list is excluded
        // because its own layout animation already moves it.
        TransitionManager.beginDelayedTransition(rootLayout, AutoTransition().apply {
            setDuration(controller.animation.duration)
            excludeTarget(recyclerView, true)
        })

        // This change comes after beginDelayedTransition, so the transition captures and animates
        // it.
        categoryTextView.visibility = View.INVISIBLE
    }

}
