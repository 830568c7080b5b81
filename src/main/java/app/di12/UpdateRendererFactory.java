package app.di12;

import android.app.Application;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import com.braredor.manager.updater.UpdateRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import platform.PlatformInfo;

/**
 * Builds UpdateRenderer through UpdaterProvider.provideUpdater, reading its inputs from the providers on each get().
 */
public final class UpdateRendererFactory implements Factory<UpdateRenderer> {
    private final UpdaterProvider module;
    private final Provider application;
    private final Provider remoteConfig;
    private final Provider platformInfo;

    public UpdateRendererFactory(UpdaterProvider module, Provider application, Provider remoteConfig, Provider platformInfo) {
        this.module = module;
        this.application = application;
        this.remoteConfig = remoteConfig;
        this.platformInfo = platformInfo;
    }

    public static UpdateRendererFactory create(UpdaterProvider module, Provider application, Provider remoteConfig, Provider platformInfo) {
        return new UpdateRendererFactory(module, application, remoteConfig, platformInfo);
    }

    @Override
    public UpdateRenderer get() {
        return Preconditions.checkNotNullFromProvides(module.provideUpdater((Application) this.application.get(), (RemoteConfigClient) this.remoteConfig.get(), (PlatformInfo) this.platformInfo.get()));
    }
}
