/*
 * Injection factory for this package's ProfileNavigator, built from place-list, URI and child
 * navigators plus the app.navigation2 ProfileNavigator.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ChildNavigator;
import app.navigation2.PlaceListNavigator;
import app.navigation2.UriNavigator;

public final class ProfileNavigatorFactory implements Factory<ProfileNavigator> {
  private final DaggerProvider<PlaceListNavigator> providerA;

  private final DaggerProvider<UriNavigator> providerB;

  private final DaggerProvider<ChildNavigator> providerC;

  /**
   * Fully qualified because the simple name ProfileNavigator means the product type in this
   * package. CommunityNavigatorFactory, by contrast, imports the navigation2 type.
   */
  private final DaggerProvider<app.navigation2.ProfileNavigator> providerD;

  /**
   * Stores the four providers unresolved; construction builds nothing.
   */
  public ProfileNavigatorFactory(DaggerProvider<PlaceListNavigator> providerA,
      DaggerProvider<UriNavigator> providerB, DaggerProvider<ChildNavigator> providerC,
      DaggerProvider<app.navigation2.ProfileNavigator> providerD) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
  }

  public static ProfileNavigatorFactory create(DaggerProvider<PlaceListNavigator> providerA,
      DaggerProvider<UriNavigator> providerB, DaggerProvider<ChildNavigator> providerC,
      DaggerProvider<app.navigation2.ProfileNavigator> providerD) {
    return new ProfileNavigatorFactory(providerA, providerB, providerC, providerD
    );
  }

  /**
   * The same-named navigator goes last, in slot d, and callers must keep this order.
   */
  public static ProfileNavigator newInstance(PlaceListNavigator a, UriNavigator b, ChildNavigator c,
      app.navigation2.ProfileNavigator d) {
    return new ProfileNavigator(a, b, c, d);
  }

  @Override
  public ProfileNavigator get() {
    // Every call resolves the four providers once each, left to right, and returns a new
    // navigator.
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get());
  }
}
