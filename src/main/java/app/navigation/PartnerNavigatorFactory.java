package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import navigators.HireNavigator;

/**
 * Single dependency: each get() resolves the HireNavigator provider and wraps it in a new
 * PartnerNavigator.
 */
public final class PartnerNavigatorFactory implements Factory<PartnerNavigator> {
  private final DaggerProvider<HireNavigator> providerA;

  public PartnerNavigatorFactory(DaggerProvider<HireNavigator> providerA) {
    this.providerA = providerA;
  }

  public static PartnerNavigatorFactory create(DaggerProvider<HireNavigator> providerA) {
    return new PartnerNavigatorFactory(providerA);
  }

  public static PartnerNavigator newInstance(HireNavigator a) {
    return new PartnerNavigator(a);
  }

  @Override
  public PartnerNavigator get() {
    return newInstance(providerA.get());
  }
}
