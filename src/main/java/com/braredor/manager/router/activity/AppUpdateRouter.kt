/*
 * Asks the Play in-app review library for a review flow and launches it over the given activity,
 * or opens the app's store page. The review manager is built once, on first use, from the
 * application context.
 */
package com.braredor.manager.router.activity

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import app.intent.openMarketPage
import app.navigation2.AppUpdateNavigator

internal class AppUpdateRouter(context: Context) : AppUpdateNavigator {

    private val manager by lazy {
        // The setting braredor.playstore.review ("fake") gives the review library's stand-in, for a device with no Play Store.
        if (System.getProperty("braredor.playstore.review") == "fake") FakeReviewManager(context.applicationContext)
        else ReviewManagerFactory.create(context.applicationContext)
    }

    override suspend fun startAppUpdate(activity: FragmentActivity) {
        // Suspends until the library returns a ReviewInfo. Nothing here catches a failure, so it
        // reaches the caller and launchReview is skipped.
        val reviewInfo = manager.requestReview()
        manager.launchReview(activity, reviewInfo)
    }

    override suspend fun showUpdateComplete(activity: FragmentActivity) {
        activity.openMarketPage()
    }
}
