/*
 * Bridges ServiceProvider into Dagger for FileRepository. The static provideFileRepository holds
 * the module call and the null check, and get() only passes the stored module and a
 * KoinApplication from the provider.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.error.FileRepository;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Obtains FileRepository from ServiceProvider.createFileRepository on each get(), passing a
 * freshly fetched KoinApplication; nothing is cached here.
 */
public final class FileRepositoryFactory implements Factory {
    private final ServiceProvider module;
    private final Provider provider;

    public FileRepositoryFactory(ServiceProvider serviceProvider, Provider provider) {
        this.module = serviceProvider;
        this.provider = provider;
    }

    public static FileRepository provideFileRepository(ServiceProvider serviceProvider, KoinApplication paramsHolder) {
        // Calls ServiceProvider.provideFileRepository. A null return throws NullPointerException.
        return (FileRepository) Preconditions.checkNotNull(serviceProvider.provideFileRepository(paramsHolder));
    }

    public static FileRepositoryFactory create(ServiceProvider serviceProvider, Provider provider) {
        return new FileRepositoryFactory(serviceProvider, provider);
    }

    @Override
    public FileRepository get() {
        // The raw Provider value is cast to KoinApplication, so another type throws
        // ClassCastException.
        return provideFileRepository(module, (KoinApplication) provider.get());
    }
}
