package app.di12;

import android.app.Application;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import com.braredor.manager.FacebookInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds FacebookInitializer through AnalyticsModule.createFirebaseManager, reading its inputs from the providers on each get().
 */
public final class AnalyticsClientFactory implements Factory<FacebookInitializer> {
    private final AnalyticsModule module;
    private final Provider application;
    private final Provider remoteConfigClient;

    public AnalyticsClientFactory(AnalyticsModule module, Provider application, Provider remoteConfigClient) {
        this.module = module;
        this.application = application;
        this.remoteConfigClient = remoteConfigClient;
    }

    public static AnalyticsClientFactory create(AnalyticsModule module, Provider application, Provider remoteConfigClient) {
        return new AnalyticsClientFactory(module, application, remoteConfigClient);
    }

    @Override
    public FacebookInitializer get() {
        return Preconditions.checkNotNullFromProvides(module.createFirebaseManager((Application) this.application.get(), (RemoteConfigClient) this.remoteConfigClient.get()));
    }
}
