package app.navigation;

import app.navigation2.ExternalUrlRouter;
import com.braredor.kmm.client.remote.RemoteLinks;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds the EnterpriseNavigator the enterprise screen uses from the url router, the enterprise
 * router and the remote links. Each get() call constructs a new navigator.
 */
public final class EnterprisesViewActionsFactory implements Factory {
  private final Provider urlRouterProvider;

  private final Provider enterpriseRouterProvider;

  private final Provider linksProvider;

  public EnterprisesViewActionsFactory(Provider urlRouterProvider, Provider enterpriseRouterProvider,
      Provider linksProvider) {
    this.urlRouterProvider = urlRouterProvider;
    this.enterpriseRouterProvider = enterpriseRouterProvider;
    this.linksProvider = linksProvider;
  }

  @Override
  public EnterpriseNavigator get() {
    return new EnterpriseNavigator((ExternalUrlRouter) urlRouterProvider.get(),
        (app.navigation2.EnterpriseNavigator) enterpriseRouterProvider.get(), (RemoteLinks) linksProvider.get());
  }

  public static EnterprisesViewActionsFactory create(Provider urlRouterProvider,
      Provider enterpriseRouterProvider, Provider linksProvider) {
    return new EnterprisesViewActionsFactory(urlRouterProvider, enterpriseRouterProvider, linksProvider);
  }
}
