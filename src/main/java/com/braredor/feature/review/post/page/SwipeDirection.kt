/*
 * Defines a closed set of three singleton swipe outcomes, so a when expression over them can be
 * exhaustive.
 */
package com.braredor.feature.review.post.page

sealed class SwipeDirection {
    data object Down : SwipeDirection()

    data object Up : SwipeDirection()

    data object None : SwipeDirection()
}
