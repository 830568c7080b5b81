/*
 * Decides when to ask for an app review. It compares the time stored through AppRaterPrompt
 * against a remote-config day interval, and markReviewPrompted stores the current time.
 */
package review2

import android.content.Context
import app.model.Review
import app.prompt.AppRaterPrompt
import app.prompt.PromptFlag
import com.braredor.kmm.client.remote.RemoteConfigClient
import data.util.hasTopRating
import java.util.Calendar

object ReviewPrompt {
    private var prompted: Boolean = false

    @JvmStatic
    fun shouldRequestReview(ctx: Context, rc: RemoteConfigClient): Boolean {
        val flag = PromptFlag()
        val ask = flag.load(ctx, true) as Boolean
        val raterPrompt = AppRaterPrompt(ask, ctx)
        val lastPromptTime = (raterPrompt.load(ctx, 0L) as Number).toLong()
        val timeDifference = Calendar.getInstance().timeInMillis - lastPromptTime
        // Integer division gives whole days, e.g. a 36-hour gap yields 1.
        val differenceInDays = timeDifference / (1000 * 60 * 60 * 24)
        // The comparison is strictly greater: with an interval of 7, a gap of exactly 7 days
        // returns false.
        return prompted || differenceInDays > rc.appRaterDaysAskInterval
    }

    @JvmStatic
    fun markReviewPrompted(ctx: Context) {
        val timestamp: Long = Calendar.getInstance().timeInMillis
        val prompt = AppRaterPrompt(true, ctx)
        prompt.save(ctx, timestamp)
    }

    @JvmStatic
    fun canShowReview(enabled: Boolean, review: Review, rating: Int): Boolean {
        return enabled && review.hasTopRating() && review.id != 0
    }
}
