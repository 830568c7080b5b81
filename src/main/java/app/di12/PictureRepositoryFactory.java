package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.picture.repository.PictureRepository2;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Resolves PictureRepository2 through ServiceProvider.providePictureRepository on each get(), passing the KoinApplication that the
 * provider holds; instance reuse depends on the caller's wrapper.
 */
public final class PictureRepositoryFactory implements Factory<PictureRepository2> {
    private final ServiceProvider module;
    private final Provider provider;

    public PictureRepositoryFactory(ServiceProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PictureRepositoryFactory create(ServiceProvider module, Provider provider) {
        return new PictureRepositoryFactory(module, provider);
    }

    @Override
    public PictureRepository2 get() {
        return Preconditions.checkNotNullFromProvides(module.providePictureRepository((KoinApplication) this.provider.get()));
    }
}
