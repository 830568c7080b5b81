/*
 * Static helpers that write a remote config client and a ViewModel factory straight into fields of
 * a PostReviewOldActivity, without any null check.
 */
package com.braredor.ui.review.rate;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteConfigClient;

import inject.Injector;

public abstract class PostReviewOldActivityMembersInjector implements Injector {
    /**
     * Overwrites mRemoteConfig on every call, so the last value injected is the one kept.
     */
    public static void injectRemoteClient(PostReviewOldActivity postReviewOldActivity, RemoteConfigClient remoteConfigClient) {
        postReviewOldActivity.mRemoteConfig = remoteConfigClient;
    }

    public static void injectViewModelFactory(PostReviewOldActivity postReviewOldActivity, ViewModelProvider.Factory factory) {
        postReviewOldActivity.mViewModelFactory = factory;
    }
}
