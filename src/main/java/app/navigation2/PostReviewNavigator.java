/*
 * Declares navigation to the review screens: two form openers that take a request code, default
 * methods that open them with a null code, and openers for a review's detail and the review list.
 * PostReviewNavigatorDefaults forwards to the two form openers after applying defaults chosen by a
 * bit mask, refusing any call whose trailing argument is non-null.
 */
package app.navigation2;

import app.dialog7.DialogAction.ReviewPostNew;

import intent.ActivityNavigator;

public interface PostReviewNavigator extends ActivityNavigator {
    /**
     * requestCode may be null, which is what startPostReviewNew passes.
     */
    void startPostReviewNewActivity(androidx.fragment.app.FragmentActivity activity, ReviewPostNew review, Integer requestCode);

    void startPostReviewOldActivity(androidx.fragment.app.FragmentActivity activity, int reviewId, Integer requestCode);

    // The names the deep-link resolver opens the review forms by.
    default void startPostReviewNew(androidx.fragment.app.FragmentActivity activity, ReviewPostNew review) { startPostReviewNewActivity(activity, review, null); }

    default void startPostReviewOld(androidx.fragment.app.FragmentActivity activity, int reviewId) { startPostReviewOldActivity(activity, reviewId, null); }

    void startReviewDetailActivity(androidx.fragment.app.FragmentActivity activity, int reviewId);

    void startReviewListActivity(androidx.fragment.app.FragmentActivity activity);

    public static abstract class PostReviewNavigatorDefaults {
        /**
         * Bit 4 marks requestCode as defaulted, so mask 4 with code 12 still opens the form with
         * null; the review object is always passed as given.
         */
        public static void withDefaultPostReviewNew(PostReviewNavigator postReviewNavigator, androidx.fragment.app.FragmentActivity activity, ReviewPostNew reviewPostNew, Integer requestCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPostReviewNewActivity");
            }
            if ((mask & 4) != 0) {
                requestCode = null;
            }
            postReviewNavigator.startPostReviewNewActivity(activity, reviewPostNew, requestCode);
        }

        /**
         * Mirrors withDefaultPostReviewNew for the form keyed by an int reviewId, which has no
         * default of its own.
         */
        public static void withDefaultPostReviewOld(PostReviewNavigator postReviewNavigator, androidx.fragment.app.FragmentActivity activity, int reviewId, Integer requestCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPostReviewOldActivity");
            }
            if ((mask & 4) != 0) {
                requestCode = null;
            }
            postReviewNavigator.startPostReviewOldActivity(activity, reviewId, requestCode);
        }
    }
}
