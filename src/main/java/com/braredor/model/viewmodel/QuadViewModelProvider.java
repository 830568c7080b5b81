/*
 * Dagger factory for SocialLoginViewModel. get() asks each of four suppliers for an object, casts
 * it, and feeds the results to newInstance in the order application, auth repository, login
 * launcher, user repository. Each call produces a new view model. create() forwards to the
 * constructor in that same argument order.
 */
package com.braredor.model.viewmodel;

import android.app.Application;

import app.auth.AuthRepository;

import user.UserRepository;

import com.braredor.manager.LoginLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QuadViewModelProvider implements Factory {
    private final Provider applicationProvider;
    private final Provider managerProvider;
    private final Provider repositoryProvider;
    private final Provider settingsProvider;

    /**
     * The constructor takes the repository, then the manager, then the settings supplier, the same
     * order newInstance uses. The fields are declared in a different order, so match callers by
     * position, not by field layout.
     */
    public QuadViewModelProvider(Provider applicationProvider, Provider repositoryProvider, Provider managerProvider, Provider settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static QuadViewModelProvider create(Provider applicationProvider, Provider repositoryProvider, Provider managerProvider, Provider settingsProvider) {
        return new QuadViewModelProvider(applicationProvider, repositoryProvider, managerProvider, settingsProvider);
    }

    public static SocialLoginViewModel newInstance(Application application, AuthRepository authRepository, LoginLauncher loginLauncher, UserRepository userRepository2) {
        return new SocialLoginViewModel(application, authRepository, loginLauncher, userRepository2);
    }

    @Override
    public SocialLoginViewModel get() {
        // settingsProvider supplies the UserRepository and managerProvider the LoginLauncher. If
        // the wrong object is wired, the cast throws ClassCastException, and only once get() runs.
        return newInstance((Application) this.applicationProvider.get(), (AuthRepository) this.repositoryProvider.get(), (LoginLauncher) this.managerProvider.get(), (UserRepository) this.settingsProvider.get());
    }
}
