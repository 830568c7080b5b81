/*
 * Shows a review flow as a bottom-sheet dialog that pages through one or two child pages and then
 * closes itself. Dependencies are injected in onCreate, which then passes the id from the
 * arguments to an activity-scoped ReviewViewModel. The dialog's show listener configures the
 * sheet's behavior. onCreateView inflates the layout before onViewCreated wires the toolbar, the
 * pager and two LiveData observers. Either a state with no further page or any result code closes
 * the sheet and reports RESULT_OK to the host activity with the target request code.
 */
package com.braredor.ui.review

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.common.DrawableRes
import com.braredor.common.StyleRes
import com.braredor.di.Injector
import com.braredor.di.inject
import com.braredor.domain.model.ReviewState
import com.braredor.model.viewmodel.ReviewViewModel
import com.braredor.manager.analytics.AnalyticsAware
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.manager.config.RemoteConfig
import com.braredor.review.LayoutIds
import com.braredor.review.LayoutRes
import com.braredor.review.StringRes
import com.braredor.ui.BaseActivity
import com.braredor.ui.util.BehaviorCallbacks
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.ViewPagerUtils
import com.braredor.ui.util.findView
import com.braredor.ui.util.readId
import com.braredor.ui.util.writeId
import com.braredor.ui.widget.SwipeableViewPager
import com.braredor.util.delegate.bind
import com.braredor.util.delegate.tracker
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference
import javax.inject.Inject

class ReviewFragment : BottomSheetDialogFragment(), AnalyticsAware {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mRemoteConfig: RemoteConfig
    @Inject
    lateinit var analytics: AnalyticsTracker

    private val lazyStore = tracker()
    /**
     * Read through lazyStore, which is tracked only after inflation in onCreateView, so it must
     * not be read earlier.
     */
    override val viewPager: SwipeableViewPager? by lazyStore.bind { findView(LayoutIds.viewpager) }
    private val adapter: ReviewPagerAdapter by lazyStore.bind {
        // Each pane is one page: two-pane gives an adapter with 2 pages, otherwise 1.
        val childCount = if (isTwoPane) 2 else 1
        ReviewPagerAdapter(childFragmentManager, childCount)
    }
    private val toolbarComponent: ToolbarComponent by lazyStore.bind {
        ToolbarComponent.DefaultToolbarHost(this)
    }

    private val viewModel: ReviewViewModel by lazy {
        // Scoped to the activity, so the fragment shares the instance with the activity.
        // activity!! throws if the fragment is not attached.
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ReviewViewModel::class.java)
    }
    private val isTwoPane: Boolean by lazy {
        // Needs the injected mRemoteConfig, so it must not be read before inject runs in onCreate.
        ReviewUtils.isTwoPane(requireContext(), mRemoteConfig)
    }
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private val behaviorCallback: BottomSheetBehavior.BottomSheetCallback by lazy {
        // Passes behavior as it stands at first access. The show listener assigns behavior before
        // reading this, so the value is not null there.
        BehaviorCallbacks.createCallback(this, WeakReference(analytics), behavior)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        // A missing id in the bundle becomes 0. With no arguments at all, setReviewId is not
        // called.
        arguments?.let { viewModel.setReviewId(it.readId() ?: 0) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SheetDialog(this, context!!, StyleRes.BottomSheetTheme_Dark)

        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.apply { setBackgroundColor(0) }

            bottomSheet?.let {
                // Stored so that dismiss calls and the lazy callback can reach the sheet's
                // behavior.
                behavior = dialog.behavior
                dialog.behavior.apply {
                    L(3)
                    A(behaviorCallback)
                    H(0)
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater
            .inflate(LayoutRes.fragment_review, container, false)
            .also { lazyStore.track() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the home item by dismissing through the stored behavior.
            android.R.id.home -> BottomSheetUtils.dismiss(this, behavior).let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarComponent.setupNavigation(StringRes.review_navbar_title, DrawableRes.ic_close) {
            BottomSheetUtils.dismiss(this@ReviewFragment, behavior)
        }
        setupPager()

        viewModel.state.observe(viewLifecycleOwner, Observer<ReviewState> {
            it?.let { state ->
                val isNextPageValid = ReviewUtils.hasNextPage(isTwoPane, state, adapter.currentPosition)

                when {
                    // Animates to page 1, which triggers the delayed advance set up in setupPager.
                    isNextPageValid -> viewPager?.setCurrentItem(1, true)
                    else -> {
                        BottomSheetUtils.dismiss(this, behavior)
                        (activity as? BaseActivity)?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                    }
                }
            }
        })
        // Reacts to any non-null code the same way. The value is not passed on, and RESULT_OK is
        // always reported.
        viewModel.resultCode.observe(viewLifecycleOwner, Observer<Int> { code ->
            code?.let {
                BottomSheetUtils.dismiss(this, behavior)
                (activity as? BaseActivity)?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
        })
    }

    private fun setupPager() {
        viewPager?.let { view ->
            view.offscreenPageLimit = 1
            // With swiping off, pages change only through setCurrentItem in the state observer.
            view.setSwipeEnabled(false)
            view.adapter = adapter
            ViewPagerUtils.onPageSelected(view) {
                // Once the second page is reached, advance the review after a short delay
                if (it == 1) {
                    view.postDelayed({ viewModel.advance() }, 1900L)
                }
            }
            ViewPagerUtils.setup(view)
        }
    }

    private class SheetDialog(private val fragment: ReviewFragment, context: Context, theme: Int) : BottomSheetDialog(context, theme) {
        override fun onBackPressed() {
            // Records the back press before the default handling closes the dialog.
            fragment.analytics.trackBackPressed()
            super.onBackPressed()
        }
    }

    companion object Factory {
        fun newInstance(i: Int): ReviewFragment {
            return ReviewFragment().apply {
                arguments = Bundle().apply {
                    // Stores the id that onCreate reads back with readId.
                    writeId(i)
                }
            }
        }
    }

}
