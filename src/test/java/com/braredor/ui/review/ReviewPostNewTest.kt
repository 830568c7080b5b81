package com.braredor.ui.review

import app.dialog7.DialogAction
import app.res3.ResourceIds
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.review.post.ReviewPostNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Posting a review on the new screen, from its road. */
@RunWith(RobolectricTestRunner::class)
class ReviewPostNewTest : ProgramTest() {
    /** The new review screen posts the notation of the babysitter. */
    @Test
    fun newReviewScreenPostsTheReview() {
        val me = TestSession.signIn()
        val (bob, sybebex) = backend.pastBabysitting(me)
        OnScreen.road(ProgramHost.start(), DialogAction.ReviewPostNew(sybebex))
        val post = OnScreen.next()
        assertEquals(ReviewPostNewActivity::class.java, post.javaClass)
        OnScreen.waitFor { OnScreen.shows("Bob") }
        // The personal block's comment shows whole, with no format placeholder left raw
        val texts = OnScreen.texts(post.window.decorView)
        assertTrue(texts.toString(), post.getString(ResourceIds.review_post_comment) in texts && texts.none { "%1\$s" in it })
        // the notation: the fifth star, the personal and the professional texts, then the page's button
        OnScreen.tapButton(post.window.decorView, fromEnd = 2)
        OnScreen.type("Kind and on time")
        OnScreen.type("Great evening", last = true)
        OnScreen.tap(post.getString(R.string.review_post_button))
        OnScreen.waitFor { backend.store.reviews.values.any { it.sybebexId == sybebex } }
        val review = backend.store.reviews.values.single()
        assertEquals(listOf(me, bob, 5.0), listOf(review.authorId, review.reviewedId, review.score))
        // a top rating moves on to the rate-the-app page: thumbs up, then validate (the top bar's close comes last) leaves with the rating offered
        OnScreen.waitFor { OnScreen.texts(post.window.decorView).contains(post.getString(R.string.review_post_subtitle_parent)) }
        OnScreen.tapButton(post.window.decorView, fromEnd = 1)
        OnScreen.waitFor { OnScreen.texts(post.window.decorView).contains(post.getString(R.string.review_post_title_good_parent)) }
        OnScreen.tapButton(post.window.decorView, fromEnd = 1)
        OnScreen.waitFor { post.isFinishing }
        assertTrue(shadowOf(post).resultIntent.getBundleExtra("bundle")!!.getBoolean("rate_available"))
    }
}
