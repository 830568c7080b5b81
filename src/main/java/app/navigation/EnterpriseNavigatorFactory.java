/*
 * Injection factory for this package's EnterpriseNavigator, built from an ExternalUrlRouter, the
 * app.navigation2 EnterpriseNavigator and RemoteLinks.
 */
package app.navigation;

import com.braredor.kmm.client.remote.RemoteLinks;
import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ExternalUrlRouter;

public final class EnterpriseNavigatorFactory implements Factory<EnterpriseNavigator> {
  private final DaggerProvider<ExternalUrlRouter> providerA;

  /**
   * Fully qualified so that it does not clash with this package's EnterpriseNavigator, which is
   * the type get() returns.
   */
  private final DaggerProvider<app.navigation2.EnterpriseNavigator> providerB;

  private final DaggerProvider<RemoteLinks> providerC;

  public EnterpriseNavigatorFactory(DaggerProvider<ExternalUrlRouter> providerA,
      DaggerProvider<app.navigation2.EnterpriseNavigator> providerB, DaggerProvider<RemoteLinks> providerC) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
  }

  public static EnterpriseNavigatorFactory create(DaggerProvider<ExternalUrlRouter> providerA,
      DaggerProvider<app.navigation2.EnterpriseNavigator> providerB, DaggerProvider<RemoteLinks> providerC) {
    return new EnterpriseNavigatorFactory(providerA, providerB, providerC
    );
  }

  /**
   * The same-named navigator sits second, between the URL router and the links; the order must
   * match the constructor.
   */
  public static EnterpriseNavigator newInstance(ExternalUrlRouter a, app.navigation2.EnterpriseNavigator b,
      RemoteLinks c) {
    return new EnterpriseNavigator(a, b, c);
  }

  @Override
  public EnterpriseNavigator get() {
    // Resolves the three providers once each per call, left to right.
    return newInstance(providerA.get(), providerB.get(), providerC.get());
  }
}
