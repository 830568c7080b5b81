package rater.state

import com.braredor.manager.rater.RaterState

/**
 * Tells which rating step the rater shows next.
 */
interface RatingStatusProvider {
    fun calculateRating(): RaterState
}
