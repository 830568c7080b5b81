package com.braredor.ui.sybebex.info;

/**
 * Writes the fields SybebexComponent fills on PostSybebexInfoFragmentV2; a null argument is stored unchecked.
 */
public abstract class InfoFragmentInjector implements dagger.MembersInjector<PostSybebexInfoFragmentV2> {
    public static void setViewModelFactory(PostSybebexInfoFragmentV2 instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.mViewModelFactory = value;
    }

    public static void setViewActions(PostSybebexInfoFragmentV2 instance, navigation.ViewActions value) {
        instance.coordinator = value;
    }

    public static void setRemoteUrls(PostSybebexInfoFragmentV2 instance, com.braredor.kmm.client.remote.RemoteUrls value) {
        instance.requestConfig = value;
    }
}
