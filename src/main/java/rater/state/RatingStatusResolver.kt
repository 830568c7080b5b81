package rater.state

import com.braredor.manager.rater.RaterState

class RatingStatusResolver(
    private val calculator: RatingStore,
) : RatingStatusProvider {
    override fun calculateRating(): RaterState {
        // The evaluated state is not used; ExternalState is always returned.
        when (calculator.isRated()) {
            true -> RaterState.PromptState
            false -> RaterState.ExternalState
        }
        // Callers always get ExternalState, whatever isRated returns.
        return RaterState.ExternalState
    }
}
