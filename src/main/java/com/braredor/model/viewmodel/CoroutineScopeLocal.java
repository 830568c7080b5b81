/*
 * Dagger factory producing a ControlPanelViewModel from a control panel repository and a user
 * control panel manager. get() resolves both providers and passes them to newInstance, which calls
 * the constructor; create() wraps the providers.
 */
package com.braredor.model.viewmodel;

import app.controlpanel.repository.ControlPanelRepository;

import com.braredor.kmm.client.user.UserControlPanelManager;

public final class CoroutineScopeLocal implements dagger.internal.Factory {
    private final javax.inject.Provider controlPanelRepositoryProvider;
    private final javax.inject.Provider userControlPanelManagerProvider;

    /**
     * The first provider must yield a ControlPanelRepository and the second a
     * UserControlPanelManager, because get() casts them in that order.
     */
    public CoroutineScopeLocal(javax.inject.Provider provider, javax.inject.Provider provider_2) {
        this.controlPanelRepositoryProvider = provider;
        this.userControlPanelManagerProvider = provider_2;
    }

    public static CoroutineScopeLocal create(javax.inject.Provider provider, javax.inject.Provider provider_2) {
        return new CoroutineScopeLocal(provider, provider_2);
    }

    public static ControlPanelViewModel newInstance(ControlPanelRepository controlPanelRepository, UserControlPanelManager userControlPanelManager) {
        return new ControlPanelViewModel(controlPanelRepository, userControlPanelManager);
    }

    @Override
    public ControlPanelViewModel get() {
        return newInstance((ControlPanelRepository) this.controlPanelRepositoryProvider.get(), (UserControlPanelManager) this.userControlPanelManagerProvider.get());
    }
}
