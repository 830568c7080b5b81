package com.braredor.ui.sybebex.tag;

/**
 * Writes the fields SybebexComponent fills on PostSybebexTagTutoringFragment; a null argument is stored unchecked.
 */
public abstract class TagFragmentInjector implements dagger.MembersInjector<PostSybebexTagTutoringFragment> {
    public static void setViewModelFactory(PostSybebexTagTutoringFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }

    public static void setNavigationActions(PostSybebexTagTutoringFragment instance, navigation.NavigationActions value) {
        instance.coordinator = value;
    }
}
