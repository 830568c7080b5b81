/*
 * Static helpers assigning a RemoteUrls instance and a ViewModel factory directly to fields of a
 * ReviewUserFragment.
 */
package com.braredor.ui.review.rate;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import inject.Injector;

public abstract class ReviewUserFragmentMembersInjector implements Injector {
    /**
     * Stores the given RemoteUrls in the fragment's config field.
     */
    public static void injectRemoteClient(ReviewUserFragment reviewUserFragment, RemoteUrls remoteUrls) {
        reviewUserFragment.config = remoteUrls;
    }

    public static void injectViewModelFactory(ReviewUserFragment reviewUserFragment, ViewModelProvider.Factory factory) {
        reviewUserFragment.mViewModelFactory = factory;
    }
}
