/*
 * Abstract accessors for a raw review list, a video-badge flag and a float score.
 */
package com.braredor.ui.review.post.page.rating.professional;

import java.util.List;

public abstract class ProfessionalRatingSummary {
    public abstract List getReviews();

    public abstract boolean getShowVideoBadge();

    public abstract float getScore();
}
