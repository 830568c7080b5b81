/*
 * Builds ExternalUrlPresenter objects for Dagger. get() reads the router provider and the remote
 * config provider once per call, and newInstance passes both to the presenter constructor, so
 * every call yields a new presenter.
 */
package app.navigation;

import app.navigation2.ExternalUrlRouter;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FeedFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public FeedFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ExternalUrlPresenter get() {
    // The first provider must yield ExternalUrlRouter and the second RemoteConfigClient.
    return newInstance((ExternalUrlRouter) firstProvider.get(), (RemoteConfigClient) secondProvider.get());
  }

  public static FeedFactory create(Provider firstProvider,
      Provider secondProvider) {
    return new FeedFactory(firstProvider, secondProvider);
  }

  /**
   * Can be used without a factory instance when both dependencies are already at hand.
   */
  public static ExternalUrlPresenter newInstance(ExternalUrlRouter router,
      RemoteConfigClient remoteConfigClient) {
    return new ExternalUrlPresenter(router, remoteConfigClient);
  }
}
