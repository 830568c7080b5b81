package com.braredor.ui.sybebex.post;

/**
 * Writes the fields SybebexComponent fills on PostSybebexActivity; a null argument is stored unchecked.
 */
public abstract class PostActivityInjector implements dagger.MembersInjector<PostSybebexActivity> {
    public static void setTracker(PostSybebexActivity instance, com.braredor.manager.analytics.AnalyticsTracker value) {
        instance.mAnalyticsClient = value;
    }

    public static void setViewModelFactory(PostSybebexActivity instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
