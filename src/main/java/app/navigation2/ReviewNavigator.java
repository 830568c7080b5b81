/*
 * Declares navigation to a rating screen and a review screen, plus startReport, which simply opens
 * the review screen with the same argument.
 */
package app.navigation2;

import app.dialog7.DialogAction.AbuseAction;
import app.dialog7.DialogAction.ReportUnbookDialog2;

import intent.ActivityNavigator;

public interface ReviewNavigator extends ActivityNavigator {
    void startRatingActivity(androidx.fragment.app.FragmentActivity activity, AbuseAction external);

    void startReviewActivity(androidx.fragment.app.FragmentActivity activity, ReportUnbookDialog2 review);

    // The name AppNavigator.openReport opens the unbooking report by.
    default void startReport(androidx.fragment.app.FragmentActivity activity, ReportUnbookDialog2 review) {
        startReviewActivity(activity, review);
    }
}
