/*
 * Static helpers that set a ReviewFragment's analytics tracker, remote config client and ViewModel
 * factory by direct field assignment; none depends on another, so they may be called in any order.
 */
package com.braredor.ui.review.rate;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteConfigClient;
import com.braredor.manager.analytics.AnalyticsTracker;

import inject.Injector;

public abstract class ReviewFragmentMembersInjector implements Injector {
    /**
     * Assigns the tracker to the analytics field, replacing any earlier value.
     */
    public static void injectAnalytics(ReviewFragment reviewFragment, AnalyticsTracker analyticsTracker) {
        reviewFragment.analytics = analyticsTracker;
    }

    public static void injectRemoteClient(ReviewFragment reviewFragment, RemoteConfigClient remoteConfigClient) {
        reviewFragment.mRemoteConfig = remoteConfigClient;
    }

    public static void injectViewModelFactory(ReviewFragment reviewFragment, ViewModelProvider.Factory factory) {
        reviewFragment.mViewModelFactory = factory;
    }
}
