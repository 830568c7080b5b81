package com.braredor.ui.sybebex.edit;

/**
 * Writes the fields SybebexComponent fills on EditSybebexActivity; a null argument is stored unchecked.
 */
public abstract class EditActivityInjector implements dagger.MembersInjector<EditSybebexActivity> {
    public static void setViewModelFactory(EditSybebexActivity instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }
}
