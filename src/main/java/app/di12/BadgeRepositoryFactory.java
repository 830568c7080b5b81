package app.di12;

import app.badge.repository.BadgeRepository;
import container.DependencyContainer;
import inject.Factory;
import inject.Preconditions;
import provision.DaggerProvider;

public final class BadgeRepositoryFactory implements Factory {
    private final ServiceProvider module;
    private final DaggerProvider provider;

    /**
     * Static, so the repository can be obtained without constructing this factory.
     */
    public static BadgeRepository provideBadgeRepository(ServiceProvider serviceProvider, DependencyContainer dependencyContainer) {
        return (BadgeRepository) Preconditions.checkNotNull(serviceProvider.createBadgeRepository(dependencyContainer));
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
        // Each get() fetches the container and calls createBadgeRepository again. Nothing is kept
        // between calls.
        return provideBadgeRepository(this.module, (DependencyContainer) this.provider.get());
    }
}
