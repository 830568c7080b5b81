/*
 * Runs the post-review flow as a full-screen activity: Launcher.createIntent packs the sybebex id
 * into a "bundle" extra, and onCreate reads it back into the ReviewViewModel. A pager that can't
 * be swiped shows one or two review pages. Two view-model events end the flow. reviewEvent either
 * moves the pager to the rating page or finishes with RESULT_OK. scoreEvent finishes with
 * RESULT_OK and adds a "rate_available" flag when its value is 2. Injection has to run before any
 * lazy property is read, because the view model and the rate check both use injected fields.
 */
package com.braredor.ui.review.rate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.kmm.client.remote.RemoteConfigClient
import androidx.viewpager.widget.ViewPager
import com.braredor.manager.analytics.PagerProvider
import com.braredor.model.viewmodel.ReviewViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.util.addPageSelectedListener
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.ui.widget.SwipeableViewPager
import com.braredor.util.distinctLiveData
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import app.discount.AppInjector
import javax.inject.Inject
import app.model.Review
import resources.R as ResR
import review2.ReviewPrompt
import reviewui.R

/**
 * Shows the review pages in a pager that can't be swiped. Once a review is posted, it moves on to
 * the rating page when that page is available, otherwise it finishes.
 */
class PostReviewOldActivity : BaseActivity(), PagerProvider {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mRemoteConfig: RemoteConfigClient

    private val viewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ReviewViewModel::class.java)
    }
    /**
     * Evaluated once per activity instance, so the adapter's page count and the check in
     * handleReviewResult always see the same answer.
     */
    private val isRateAvailable by lazy { ReviewPrompt.shouldRequestReview(this, mRemoteConfig) }
    /**
     * Looked up lazily from the content view, so it must not be read before setContentView; it
     * belongs to the activity's resettables.
     */
    val viewPager: SwipeableViewPager? by createResettableLazy(getResettables()) {
        findViewById<SwipeableViewPager>(R.id.view_pager)
    }
    override fun getPager(): ViewPager? = viewPager
    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)
    /**
     * Has 2 pages when rating is available and 1 otherwise, so page index 1 exists only in the
     * first case.
     */
    val adapter: ReviewPagerAdapter by createResettableLazy(getResettables()) {
        ReviewPagerAdapter(
            supportFragmentManager,
            if (isRateAvailable) 2 else 1)
    }
    private val toolbarComponent: ToolbarComponent by createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so mViewModelFactory and mRemoteConfig are set before the viewModel
        // and isRateAvailable lazies read them.
        AppInjector.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        intent?.getBundleExtra("bundle")?.let {
            // A bundle without a sybebex id falls back to 0; without a bundle at all, no id is
            // set.
            viewModel.onSybebexIdChanged(it.getSybebexId() ?: 0)
        }
        setContentView(R.layout.fragment_review)
        // The title and close icon are supplied as LiveData; bindPagerIcons below also receives
        // liveHomeIcon.
        val livedata = MutableLiveData<String>().apply {
            value = getString(ResR.string.review_title)
        }
        val liveHomeIcon = MutableLiveData<Int>().apply {
            value = ResR.drawable.ic_close
        }
        toolbarComponent.observeToolbar(
            this,
            livedata,
            liveHomeIcon.distinctLiveData()
        )
        viewPager?.run {
            offscreenPageLimit = 1
            swipeEnabled = false
            adapter = this@PostReviewOldActivity.adapter
            // Removes existing page-change listeners, so the pager carries only the listeners
            // attached below.
            clearOnPageChangeListeners()
            toolbarComponent.bindPagerIcons(this, liveHomeIcon)
            // Selecting page 1, the second page, schedules viewModel.emitClose() to run 1900 ms
            // later through the pager's postDelayed.
            addPageSelectedListener { position ->
                if (position == 1) {
                    postDelayed({
                        viewModel.emitClose()
                    }, 1900)
                }
            }
            doAnalyticsOnPageScrolled()
        }
        viewModel.reviewEvent.observe(this) {
            handleReviewResult(it)
        }
        viewModel.scoreEvent.observe(this) {
            finishWithRateResult(it)
        }
    }

    private fun handleReviewResult(review: Review?) {
        // A null event is ignored. Otherwise ReviewPrompt.canShowReview takes the rate flag and
        // the adapter's page count and decides between animating to page 1 and finishing with
        // RESULT_OK and no data.
        val resultNotNull = review ?: return
        if (ReviewPrompt.canShowReview(isRateAvailable, resultNotNull, adapter.pageCount)) {
            viewPager?.setCurrentItem(1, true)
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun finishWithRateResult(intent: Int?) {
        // A null value is ignored. For example, 2 returns RESULT_OK with an Intent whose "bundle"
        // extra holds rate_available=true, while 1 or any other value returns RESULT_OK with no
        // data.
        val nonNull = intent ?: return
        this.setResult(
            Activity.RESULT_OK,
            if (nonNull == 2) {
                Intent().putExtra("bundle", Bundle().apply {
                    putBoolean("rate_available", true)
                })
            } else {
                null
            }
        )
        finish()
    }


    companion object Launcher {
        /**
         * Stores the id under the same "bundle" key that onCreate reads back.
         */
        fun createIntent(
            activity: Activity,
            sybebexId: Int
        ): Intent = Intent(activity, PostReviewOldActivity::class.java).putExtra(
            "bundle",
            Bundle().apply { putSybebexId(sybebexId) }
        )
    }
}
