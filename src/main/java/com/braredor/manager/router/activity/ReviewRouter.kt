/*
 * Implements PostReviewNavigator with one dialog and three Activity launches. The dialog goes
 * through a transaction that removes any earlier instance under its tag before showing the new
 * one. Launches that take a nullable request code start for a result only when a code is given.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.PostReviewNavigator
import com.braredor.feature.review.list.ReviewListActivity
import com.braredor.feature.review.tooold.ReviewTooOldDialog
import com.braredor.ui.review.post.ReviewPostNewActivity
import com.braredor.ui.review.rate.PostReviewOldActivity

class ReviewRouter : PostReviewNavigator {
    override fun startReviewListActivity(activity: FragmentActivity) {
        val fragment = ReviewTooOldDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("sybebex_rate_too_old")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "sybebex_rate_too_old")
    }

    override fun startPostReviewOldActivity(activity: FragmentActivity, id: Int, requestCode: Int?) {
        // A requestCode of 3 leads to startActivityForResult with 3, while null leads to a plain
        // startActivity. The elvis cannot fire after a launch, because startActivityForResult
        // returns Unit.
        PostReviewOldActivity.createIntent(activity, id).apply {
            requestCode?.let { activity.startActivityForResult(this, it) } ?: activity.startActivity(this)
        }
    }

    /**
     * The request code rule is the same as above, and road is handed to the intent builder.
     */
    override fun startPostReviewNewActivity(activity: FragmentActivity, road: DialogAction.ReviewPostNew, requestCode: Int?) {
        ReviewPostNewActivity.createIntent(activity, road).apply {
            requestCode?.let { activity.startActivityForResult(this, it) } ?: activity.startActivity(this)
        }
    }

    /**
     * This is always a plain launch, so the caller gets no result back.
     */
    override fun startReviewDetailActivity(activity: FragmentActivity, id: Int) {
        ReviewListActivity.createIntent(activity, id).let {
            activity.startActivity(it)
        }
    }
}
