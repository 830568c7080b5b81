/*
 * Supplies PlatformInfo for Dagger. Each get() reads an Application from the held Provider and
 * passes it to CoreModule.providePlatformInfo through the static provideCache, which rejects a
 * null result with NullPointerException.
 */
package app.di12;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import platform.PlatformInfo;

public final class CacheFactory implements Factory {
    private final CoreModule module;
    private final Provider provider;

    public CacheFactory(CoreModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheFactory create(CoreModule module, Provider provider) {
        return new CacheFactory(module, provider);
    }

    public static PlatformInfo provideCache(CoreModule coreModule, Application application) {
        return (PlatformInfo) Preconditions.checkNotNull(coreModule.providePlatformInfo(application));
    }

    @Override
    public PlatformInfo get() {
        // The raw Provider result is cast to Application, so any other type throws
        // ClassCastException.
        return provideCache(module, (Application) this.provider.get());
    }
}
