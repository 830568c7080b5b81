package app.navigation;

import navigator.MessagingNavigator;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import n90.a_2;
import w80.e_2;

/**
 * Builds an ExternalUrlPresenter from two providers. Each get() call constructs a new instance.
 */
public final class FeedFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  public FeedFactory(a_2 firstProvider, a_2 secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ExternalUrlPresenter get() {
    // The first provider must yield MessagingNavigator and the second RemoteConfigClient.
    return newInstance((MessagingNavigator) firstProvider.get(), (RemoteConfigClient) secondProvider.get());
  }

  public static FeedFactory create(a_2 firstProvider,
      a_2 secondProvider) {
    return new FeedFactory(firstProvider, secondProvider);
  }

  public static ExternalUrlPresenter newInstance(MessagingNavigator router,
      RemoteConfigClient remoteConfigClient) {
    return new ExternalUrlPresenter(router, remoteConfigClient);
  }
}
