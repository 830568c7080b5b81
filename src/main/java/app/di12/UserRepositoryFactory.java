package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.UserRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves UserRepository through ServiceProvider.provideUserRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class UserRepositoryFactory implements Factory<UserRepository> {
    private final ServiceProvider module;
    private final Provider provider;

    public UserRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new UserRepositoryFactory(module, provider);
    }

    @Override
    public UserRepository get() {
        return Preconditions.checkNotNullFromProvides(module.provideUserRepository((KoinApplication) this.provider.get()));
    }
}
