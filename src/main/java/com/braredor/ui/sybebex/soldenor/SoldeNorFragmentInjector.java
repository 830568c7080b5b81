package com.braredor.ui.sybebex.soldenor;

/**
 * Writes the fields SybebexComponent fills on PostSybebexSoldeNorFragment; a null argument is stored unchecked.
 */
public abstract class SoldeNorFragmentInjector implements dagger.MembersInjector<PostSybebexSoldeNorFragment> {
    public static void setDismissListener(PostSybebexSoldeNorFragment instance, app.navigation.DismissListener value) {
        instance.coordinator = value;
    }

    public static void setViewModelFactory(PostSybebexSoldeNorFragment instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
