/*
 * Bridges UseCaseComponent into Dagger for FriendFlowUseCase. get() passes the stored component
 * and a KoinApplication from the held Provider to the static provideFriendFlowUseCase, which
 * performs the call and the null check.
 */
package app.di12;

import com.braredor.kmm.usecase.FriendFlowUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Wraps UseCaseComponent.friendFlowUseCase; each get() fetches a KoinApplication again and keeps no
 * instance.
 */
public final class FriendFlowUseCaseFactory implements Factory {
    private final UseCaseComponent component;
    private final Provider provider;

    public FriendFlowUseCaseFactory(UseCaseComponent component, Provider provider) {
        this.component = component;
        this.provider = provider;
    }

    public static FriendFlowUseCase provideFriendFlowUseCase(UseCaseComponent useCaseComponent, KoinApplication paramsHolder) {
        // A null from friendFlowUseCase throws NullPointerException rather than reaching injection
        // sites.
        return (FriendFlowUseCase) Preconditions.checkNotNull(useCaseComponent.friendFlowUseCase(paramsHolder));
    }

    public static FriendFlowUseCaseFactory create(UseCaseComponent useCaseComponent, Provider provider) {
        return new FriendFlowUseCaseFactory(useCaseComponent, provider);
    }

    @Override
    public FriendFlowUseCase get() {
        // The raw Provider result is cast to KoinApplication, so any other type throws
        // ClassCastException.
        return provideFriendFlowUseCase(component, (KoinApplication) provider.get());
    }
}
