/*
 * Bridges UseCaseComponent into Dagger for FriendListUseCase. get() hands the stored component and
 * the excP value to the static provideFriendListUseCase, which calls friendListUseCase and can be
 * used without an instance.
 */
package app.di12;

import com.braredor.kmm.usecase.FriendListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Wraps UseCaseComponent.friendListUseCase; excP must supply a KoinApplication, fetched again on
 * every get().
 */
public final class FriendListUseCaseFactory implements Factory {
    private final UseCaseComponent module;
    private final Provider excP;

    public FriendListUseCaseFactory(UseCaseComponent module, Provider excP) {
        this.module = module;
        this.excP = excP;
    }

    public static FriendListUseCase provideFriendListUseCase(UseCaseComponent mod, KoinApplication params) {
        // Throws NullPointerException when friendListUseCase returns null.
        return (FriendListUseCase) Preconditions.checkNotNull(mod.friendListUseCase(params));
    }

    public static FriendListUseCaseFactory create(UseCaseComponent module, Provider excP) {
        return new FriendListUseCaseFactory(module, excP);
    }

    @Override
    public FriendListUseCase get() {
        // A value that is not a KoinApplication throws ClassCastException at this cast.
        return provideFriendListUseCase(module, (KoinApplication) excP.get());
    }
}
