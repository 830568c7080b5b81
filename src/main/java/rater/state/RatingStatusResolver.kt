package rater.state

import com.braredor.manager.rater.RaterState

class RatingStatusResolver(
    private val calculator: RatingStore,
) : RatingStatusProvider {
    override fun calculateRating(): RaterState {
        // The in-app prompt while the flag is set, the store page once it has been reset.
        return when (calculator.isRated()) {
            true -> RaterState.PromptState
            false -> RaterState.ExternalState
        }
    }
}
