package com.braredor.ui.sybebex.category;

/**
 * Writes the fields SybebexComponent fills on PostSybebexCategoryFragment; a null argument is stored unchecked.
 */
public abstract class CategoryFragmentInjector implements dagger.MembersInjector<PostSybebexCategoryFragment> {
    public static void setViewModelFactory(PostSybebexCategoryFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
