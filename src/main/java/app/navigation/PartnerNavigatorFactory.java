/*
 * Injection factory whose product is YoopalaNavigator rather than a type named after the factory.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.YoopalaRouter;

/**
 * Single dependency: each get() resolves the YoopalaRouter provider and wraps it in a new
 * YoopalaNavigator.
 */
public final class PartnerNavigatorFactory implements Factory<YoopalaNavigator> {
  private final DaggerProvider<YoopalaRouter> providerA;

  /**
   * Holds the router provider unresolved; no router is requested until get() runs.
   */
  public PartnerNavigatorFactory(DaggerProvider<YoopalaRouter> providerA) {
    this.providerA = providerA;
  }

  public static PartnerNavigatorFactory create(DaggerProvider<YoopalaRouter> providerA) {
    return new PartnerNavigatorFactory(providerA);
  }

  /**
   * Wraps a router the caller already holds in a new YoopalaNavigator, skipping the provider.
   */
  public static YoopalaNavigator newInstance(YoopalaRouter a) {
    return new YoopalaNavigator(a);
  }

  @Override
  public YoopalaNavigator get() {
    return newInstance(providerA.get());
  }
}
