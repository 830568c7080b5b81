/*
 * Injection factory for UserNavigator, built from the app.navigation2 community and details
 * navigators.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.CommunityNavigator;
import app.navigation2.DetailsNavigator;

/**
 * Both imported types are the app.navigation2 versions, which shadow any same-named types in
 * this package.
 */
public final class UserNavigatorFactory implements Factory<UserNavigator> {
  /**
   * Both providers are stored unresolved and read only in get().
   */
  private final DaggerProvider<CommunityNavigator> providerA;

  private final DaggerProvider<DetailsNavigator> providerB;

  public UserNavigatorFactory(DaggerProvider<CommunityNavigator> providerA,
      DaggerProvider<DetailsNavigator> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static UserNavigatorFactory create(DaggerProvider<CommunityNavigator> providerA,
      DaggerProvider<DetailsNavigator> providerB) {
    return new UserNavigatorFactory(providerA, providerB);
  }

  /**
   * The community navigator goes first and the details navigator second, as the constructor
   * expects; each call returns a new instance.
   */
  public static UserNavigator newInstance(CommunityNavigator a, DetailsNavigator b) {
    return new UserNavigator(a, b);
  }

  @Override
  public UserNavigator get() {
    // Resolves both providers once per call, community first.
    return newInstance(providerA.get(), providerB.get());
  }
}
