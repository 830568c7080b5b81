/*
 * Supplies a RemoteTag, obtained from RemoteConfigProvider.getUploadConfig using the
 * KoinApplication that get() reads from the provider.
 */
package app.di12;

import com.braredor.kmm.client.remote.RemoteTag;
import org.koin.core.KoinApplication;
import inject.Factory;
import dagger.internal.Preconditions;
import inject.DaggerProvider;

public final class RemoteTagFactory implements Factory {
    private final RemoteConfigProvider module;
    private final DaggerProvider provider;

    public RemoteTagFactory(RemoteConfigProvider remoteConfigProvider, DaggerProvider daggerProvider) {
        this.module = remoteConfigProvider;
        this.provider = daggerProvider;
    }

    public static RemoteTagFactory create(RemoteConfigProvider remoteConfigProvider, DaggerProvider daggerProvider) {
        return new RemoteTagFactory(remoteConfigProvider, daggerProvider);
    }

    public static RemoteTag provideRemoteTag(RemoteConfigProvider remoteConfigProvider, KoinApplication dependencyContainer) {
        // checkNotNull turns a null module result into a NullPointerException, so get() never
        // returns null.
        return (RemoteTag) Preconditions.checkNotNull(remoteConfigProvider.getUploadConfig(dependencyContainer));
    }

    @Override
    public RemoteTag get() {
        // The provider's value is cast to KoinApplication on every call, which throws
        // ClassCastException for any other type.
        return provideRemoteTag(this.module, (KoinApplication) this.provider.get());
    }
}
