package com.braredor.ui.sybebex.enddate;

/**
 * Writes the fields SybebexComponent fills on PostSybebexEndDateFragment; a null argument is stored unchecked.
 */
public abstract class EndDateFragmentInjector implements dagger.MembersInjector<PostSybebexEndDateFragment> {
    public static void setViewModelFactory(PostSybebexEndDateFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
