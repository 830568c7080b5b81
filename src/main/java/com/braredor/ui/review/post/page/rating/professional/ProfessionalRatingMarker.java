/*
 * Declares an empty abstract base type; subclasses inherit no state or behavior.
 */
package com.braredor.ui.review.post.page.rating.professional;

public abstract class ProfessionalRatingMarker {
}
