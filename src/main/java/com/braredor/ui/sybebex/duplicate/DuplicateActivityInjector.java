package com.braredor.ui.sybebex.duplicate;

/**
 * Writes the fields SybebexComponent fills on DuplicateSybebexActivity; a null argument is stored unchecked.
 */
public abstract class DuplicateActivityInjector implements dagger.MembersInjector<DuplicateSybebexActivity> {
    public static void setTracker(DuplicateSybebexActivity instance, com.braredor.manager.analytics.AnalyticsTracker value) {
        instance.mAnalyticsClient = value;
    }

    public static void setViewModelFactory(DuplicateSybebexActivity instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
