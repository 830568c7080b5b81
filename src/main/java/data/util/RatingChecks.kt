/*
 * A missing score counts as zero, so only scores of five or more are top.
 */
package data.util

import app.model.Review

fun Review.hasTopRating(): Boolean =
    (score ?: 0.0) >= 5.0
