/*
 * Runs the same review flow inside an expanded bottom sheet and shares ReviewViewModel with the
 * host activity through the activity-scoped provider. onCreate passes the sybebex id from the
 * arguments into the view model. The pager, adapter and toolbar are created lazily and dropped
 * each time onCreateView inflates a new layout. This fragment does not call setResult. When it
 * finishes, it collapses or dismisses the sheet and calls the host BaseActivity's onActivityResult
 * directly with its own targetRequestCode. The sheet's behavior is captured when the dialog is
 * shown, and the home, toolbar and result paths all pass it to collapseOrDismiss.
 */
package com.braredor.ui.review.rate

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.manager.analytics.AnalyticsTracker
import androidx.viewpager.widget.ViewPager
import com.braredor.manager.analytics.PagerProvider
import com.braredor.model.viewmodel.ReviewViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.util.addPageSelectedListener
import com.braredor.ui.util.bottomSheetCallbackWithBehavior
import com.braredor.ui.util.collapseOrDismiss
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.ui.widget.SwipeableViewPager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.discount.AppInjector
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.model.Review
import resources.R as ResR
import review2.ReviewPrompt
import reviewui.R

class ReviewFragment : BottomSheetDialogFragment(), PagerProvider {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var mRemoteConfig: RemoteConfigClient
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Stays null until the dialog's show listener runs; the close paths hand it to
     * collapseOrDismiss as it is.
     */
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Scoped to the host activity, so this fragment and the activity share one ReviewViewModel;
     * activity!! throws if it is read while the fragment is detached.
     */
    private val viewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory)
            .get(ReviewViewModel::class.java)
    }
    private val isRateAvailable by lazy { ReviewPrompt.shouldRequestReview(requireContext(), mRemoteConfig) }
    private val resettableGroup = createResettableManager()
    val viewPager: SwipeableViewPager? by createResettableLazy(resettableGroup) {
        findFragmentViewById(R.id.view_pager) as SwipeableViewPager?
    }
    override fun getPager(): ViewPager? = viewPager
    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)
    /**
     * Pages are added to childFragmentManager, so they belong to this fragment; the count is 2
     * when rating is available and 1 otherwise.
     */
    val adapter: ReviewPagerAdapter by createResettableLazy(resettableGroup) {
        ReviewPagerAdapter(
            childFragmentManager,
            if (isRateAvailable) 2 else 1)
    }

    private val toolbarComponent: ToolbarComponent by createResettableLazy(resettableGroup) {
        ToolbarComponent.DefaultToolbarHost(this)
    }

    /**
     * Builds the sheet callback on first access, using whatever behavior holds at that moment.
     */
    private val behaviorCallbackLazy = lazy {
        bottomSheetCallbackWithBehavior(WeakReference(analytics), behavior)
    }

    private val bottomSheetCallback get() = behaviorCallbackLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before the arguments are read, because
        // viewModel needs mViewModelFactory.
        AppInjector.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.onSybebexIdChanged(it.getSybebexId() ?: 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : BottomSheetDialog(requireContext(), ResR.style.BottomSheetDialogTheme) {
        // A back press stops the analytics tracker before the dialog's default handling runs.
        override fun onBackPressed() {
            analytics.onStop()
            super.onBackPressed()
        }
    }.apply {
        setOnShowListener { dialogInterface ->
            (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.apply {
                    // Clear the sheet container's default background
                    setBackgroundColor(0)

                    // Here behavior is the dialog's own; it must be stored before
                    // bottomSheetCallback is first read two lines down, or the callback lazy would
                    // capture null.
                    this@ReviewFragment.behavior = behavior
                    behavior.apply {
                        // Opens fully expanded with a peek height of 0, so the collapsed state
                        // leaves no visible sheet.
                        state = BottomSheetBehavior.STATE_EXPANDED
                        addBottomSheetCallback(bottomSheetCallback)
                        peekHeight = 0
                    }
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_review, container, false)
        // Clears the cached pager, adapter and toolbar, so the next access rebuilds them against
        // this new view instead of the previous one.
        resettableGroup.resetAll()
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // The home button closes the sheet through its behavior and consumes the event.
        item.itemId == android.R.id.home -> {
            collapseOrDismiss(behavior)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarComponent.setNavigation(ResR.string.review_title, ResR.drawable.ic_close) {
            collapseOrDismiss(behavior)
        }
        setupViewPager()
        // Both observers are tied to viewLifecycleOwner, so they stop with this view and not with
        // the fragment.
        viewModel.reviewEvent.observe(viewLifecycleOwner) { handleReviewResult(it) }
        viewModel.scoreEvent.observe(viewLifecycleOwner) { finishWithResult(it) }
    }

    private fun setupViewPager() {
        viewPager?.run {
            offscreenPageLimit = 1
            swipeEnabled = false
            adapter = this@ReviewFragment.adapter
            addPageSelectedListener { position ->
                if (position == 1) {
                    // As in the activity, reaching page 1 schedules emitClose to run 1900 ms
                    // later.
                    postDelayed({
                        viewModel.emitClose()
                    }, 1900)
                }
            }
            doAnalyticsOnPageScrolled()
        }
    }

    private fun handleReviewResult(review: Review?) {
        val resultNotNull = review ?: return
        // Either animates to page 1, or closes the sheet and reports RESULT_OK with no data to the
        // host under targetRequestCode.
        if (ReviewPrompt.canShowReview(isRateAvailable, resultNotNull, adapter.pageCount)) {
            viewPager?.setCurrentItem(1, true)
        } else {
            collapseOrDismiss(behavior)
            (activity as? BaseActivity)
                ?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
    }

    private fun finishWithResult(intent: Int?) {
        // A null value is ignored. Otherwise the sheet closes and the host receives RESULT_OK. A
        // value of 2 adds a "bundle" extra with rate_available=true; for example, 1 sends null
        // data.
        val nonNull = intent ?: return
        collapseOrDismiss(behavior)
        (activity as? BaseActivity)
            ?.onActivityResult(targetRequestCode,
                Activity.RESULT_OK,
                if (nonNull == 2) {
                    Intent().putExtra("bundle", Bundle().apply {
                        putBoolean("rate_available", true)
                    })
                } else {
                    null
                }
            )
    }

    companion object
}
