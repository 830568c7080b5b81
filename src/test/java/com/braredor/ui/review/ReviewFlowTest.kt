package com.braredor.ui.review

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.feature.review.list.ReviewListActivity
import com.braredor.manager.rater.ContextRater
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.review.rate.PostReviewOldActivity
import com.braredor.ui.widget.VectorRatingBar
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.Sybebex
import stubs.backend.User

/** Posting a review (old pager, then the rate-app page), a user's reviews, the too-old notice. */
@RunWith(RobolectricTestRunner::class)
class ReviewFlowTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    private fun deeplink(link: String) = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun oldPagerPostsTheReviewThenAsksToRateTheAppAndTheReviewIsListed() {
        val me = TestSession.signIn()
        val (bob, sybebex) = backend.pastBabysitting(me)
        // the parent's history offers to review the babysitting; with the new form off, the old pager opens, for the home's result
        val home = OnScreen.link("history")
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.review_title)) }
        OnScreen.tap(app.getString(R.string.review_title))
        val request = shadowOf(home).peekNextStartedActivityForResult()
        assertTrue(request.requestCode >= 0)
        val post = OnScreen.next()
        assertEquals(PostReviewOldActivity::class.java, post.javaClass)
        post.findViewById<VectorRatingBar>(R.id.review_rating_bar).rating = 5f
        post.findViewById<EditText>(R.id.description_review_text_view).setText("Great evening")
        OnScreen.touch(post.findViewById(R.id.button))
        OnScreen.waitFor(15000) { backend.store.reviews.values.any { it.sybebexId == sybebex } }
        val review = backend.store.reviews.values.single()
        assertEquals(listOf(me, bob, 5.0), listOf(review.authorId, review.reviewedId, review.score))

        // a top rating moves on to the rate-the-app page: heart, "good", share
        val heart = OnScreen.pagedIn(post.findViewById(R.id.heart_layout))
        // The heart step shows first, without the question and its choices
        assertEquals(listOf(true, false, false), listOf(R.id.heart_layout, R.id.question_text_view, R.id.good_layout).map { post.findViewById<View>(it).isShown })
        OnScreen.touch(heart)
        // The page's question shows with its height (the other version's star places take none)
        OnScreen.waitFor { post.findViewById<View>(R.id.question_text_view).let { it.isShown && it.height > 0 } }
        OnScreen.touch(post.findViewById(R.id.good_layout))
        // The good step: its stars come in with a size, and the bad choice's text is gone
        OnScreen.waitFor { post.findViewById<ViewGroup>(R.id.star_layout).children.any { it.isShown && it.width > 2 && it.height > 2 } }
        assertEquals(listOf(true, false), listOf(R.id.good_text_view, R.id.bad_text_view).map { post.findViewById<View>(it).isShown })
        OnScreen.touch(post.findViewById(R.id.good_layout))
        idle()
        assertTrue(post.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)
        assertTrue(shadowOf(post).resultIntent.getBundleExtra("bundle")!!.getBoolean("rate_available"))
        // The home hands the rating offered to its rater: first Play's in-app review (its stand-in), then the store's page
        System.setProperty("braredor.playstore.review", "fake")
        shadowOf(home).receiveResult(request.intent, shadowOf(post).resultCode, shadowOf(post).resultIntent)
        OnScreen.waitFor { !ContextRater(app).read() }
        shadowOf(home).receiveResult(request.intent, shadowOf(post).resultCode, shadowOf(post).resultIntent)
        val started = mutableListOf<Intent>()
        OnScreen.waitFor { generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }; started.any { it.data?.scheme == "market" } }
        // the store's page is this app's own
        assertEquals("market://details?id=com.braredor", started.first { it.data?.scheme == "market" }.dataString)

        val list = deeplink("braredor://app/reviews?action=GET&user_id=$bob")
        assertEquals(ReviewListActivity::class.java, list.javaClass)
        // Bob's reviews list the new one under its author's name, with its text
        OnScreen.waitFor(15000) { OnScreen.texts(list.window.decorView).let { "Alice Martin" in it && it.any { text -> "Great evening" in text } } }
    }

    /** The heart step says what to do; on the bad step, the thumbs-down touched in its middle opens the feedback mail. */
    @Test
    fun rateAppPagesThumbsDownOpensTheMail() {
        val (_, sybebex) = backend.pastBabysitting(TestSession.signIn())
        val post = deeplink("braredor://app/reviews?action=POST&sybebex_id=$sybebex")
        post.findViewById<VectorRatingBar>(R.id.review_rating_bar).rating = 5f
        OnScreen.touch(post.findViewById(R.id.button))
        OnScreen.pagedIn(post.findViewById(R.id.heart_layout))
        OnScreen.touch(app.getString(R.string.review_heart_text))
        OnScreen.waitFor { post.findViewById<View>(R.id.question_text_view).isShown }
        OnScreen.touch(post.findViewById(R.id.bad_layout))
        OnScreen.waitFor { post.findViewById<View>(R.id.bad_text_view).isShown }
        OnScreen.pass(500)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("message/rfc822"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.mail"; name = "org.mail.Compose" } })
        shadowOf(app).clearNextStartedActivities()
        OnScreen.touch(post.findViewById(R.id.bad_layout))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity?.action)
        assertTrue(post.isFinishing)
    }

    @Test
    fun reviewLinkOpensTheOldPager() {
        val (_, sybebex) = backend.pastBabysitting(TestSession.signIn())
        assertEquals(PostReviewOldActivity::class.java, deeplink("braredor://app/reviews?action=POST&sybebex_id=$sybebex").javaClass)
    }

    /** With the new review form on, the history's review row of a babysitting that ended over two weeks ago gives the too-late notice. */
    @Test
    fun oldBabysittingsReviewRowShowsTheTooLateNotice() {
        System.setProperty("braredor.remote.isEnabled", "true")
        try {
            backend.pastBabysitting(TestSession.signIn(), endedDaysAgo = 20)
            val history = OnScreen.link("history")
            OnScreen.waitFor { OnScreen.shows(app.getString(R.string.review_title)) }
            OnScreen.tap(app.getString(R.string.review_title))
            val notice = OnScreen.dialog(history, "sybebex_rate_too_old")
            OnScreen.waitFor { app.getString(R.string.rating_prompt_title) in OnScreen.texts(notice) }
            OnScreen.tap(app.getString(R.string.rating_prompt_close), root = notice)
            OnScreen.waitFor { (history as FragmentActivity).supportFragmentManager.findFragmentByTag("sybebex_rate_too_old") == null }
        } finally {
            System.clearProperty("braredor.remote.isEnabled")
        }
    }
}

/** A babysitting of [parentId] that babysitter Bob did and that ended [endedDaysAgo] days ago; gives (babysitter, sybebex). */
internal fun BackendStub.pastBabysitting(parentId: Int, endedDaysAgo: Long = 2): Pair<Int, Int> = synchronized(store) {
    val bob = User(store.newId(), null).apply { firstName = "Bob"; role = "babysitter"; createdAt = store.now() }
    store.users[bob.id] = bob
    val sybebex = Sybebex(store.newId(), parentId).apply {
        start = store.now().minusDays(endedDaysAgo + 1)
        end = store.now().minusDays(endedDaysAgo)
        createdAt = store.now().minusDays(endedDaysAgo + 3)
    }
    store.sybebexes[sybebex.id] = sybebex
    val intent = stubs.backend.Intent(store.newId(), sybebex.id, bob.id)
    store.intents[intent.id] = intent
    sybebex.bookedIntentId = intent.id
    bob.id to sybebex.id
}
