/*
 * Two singleton outcomes of the rating check, each handled by its own branch in
 * RaterCoordinator.render.
 */
package com.braredor.manager.rater

sealed class RaterState {
    object PromptState : RaterState()
    object ExternalState : RaterState()
}
