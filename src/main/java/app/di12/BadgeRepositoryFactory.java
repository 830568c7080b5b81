/*
 * Supplies a BadgeRepository. get() takes a KoinApplication from the provider and passes it to
 * ServiceProvider.provideBadgeRepository, and a null result is rejected.
 */
package app.di12;

import app.badge.repository.BadgeRepository;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class BadgeRepositoryFactory implements Factory {
    private final ServiceProvider module;
    private final DaggerProvider provider;

    public static BadgeRepository provideBadgeRepository(ServiceProvider serviceProvider, KoinApplication dependencyContainer) {
        // checkNotNull turns a null repository from the module into a NullPointerException here,
        // instead of later where the repository is used.
        return (BadgeRepository) Preconditions.checkNotNull(serviceProvider.provideBadgeRepository(dependencyContainer));
    }

    public static BadgeRepositoryFactory create(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        return new BadgeRepositoryFactory(serviceProvider, daggerProvider);
    }

    public BadgeRepositoryFactory(ServiceProvider serviceProvider, DaggerProvider daggerProvider) {
        this.module = serviceProvider;
        this.provider = daggerProvider;
    }

    @Override
    public BadgeRepository get() {
        // No instance is cached, so each call reads the provider and asks the module again.
        return provideBadgeRepository(this.module, (KoinApplication) this.provider.get());
    }
}
