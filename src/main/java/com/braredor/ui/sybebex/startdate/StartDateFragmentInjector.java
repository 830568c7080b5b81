package com.braredor.ui.sybebex.startdate;

/**
 * Writes the fields SybebexComponent fills on PostSybebexStartDateFragment; a null argument is stored unchecked.
 */
public abstract class StartDateFragmentInjector implements dagger.MembersInjector<PostSybebexStartDateFragment> {
    public static void setViewModelFactory(PostSybebexStartDateFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
