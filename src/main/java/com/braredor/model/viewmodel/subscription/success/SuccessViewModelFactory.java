/*
 * Supplies SubscriptionSuccessViewModel to a Dagger graph. On each get it resolves an Application,
 * a UserBasicManager and a ConfigFlowSource from three stored providers and builds a fresh
 * instance through provideViewModel.
 */
package com.braredor.model.viewmodel.subscription.success;

import android.app.Application;

import com.braredor.kmm.client.user.UserBasicManager;

import app.config.flow.ConfigFlowSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuccessViewModelFactory implements Factory {
    private final Provider application;
    private final Provider billing;
    private final Provider user;

    /**
     * The parameter order is application, user, billing, which differs from the field declaration
     * order. get casts user to UserBasicManager and billing to ConfigFlowSource.
     */
    public SuccessViewModelFactory(Provider application, Provider user, Provider billing) {
        this.application = application;
        this.user = user;
        this.billing = billing;
    }

    public static SuccessViewModelFactory create(Provider application, Provider user, Provider billing) {
        return new SuccessViewModelFactory(application, user, billing);
    }

    public static SubscriptionSuccessViewModel provideViewModel(Application application, UserBasicManager userBasicManager, ConfigFlowSource configFlowSource) {
        return new SubscriptionSuccessViewModel(application, userBasicManager, configFlowSource);
    }

    @Override
    public SubscriptionSuccessViewModel get() {
        return provideViewModel((Application) this.application.get(), (UserBasicManager) this.user.get(), (ConfigFlowSource) this.billing.get());
    }
}
