package com.braredor.ui.sybebex.starttime;

/**
 * Writes the fields SybebexComponent fills on PostSybebexStartTimeFragment; a null argument is stored unchecked.
 */
public abstract class StartTimeFragmentInjector implements dagger.MembersInjector<PostSybebexStartTimeFragment> {
    public static void setViewModelFactory(PostSybebexStartTimeFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
