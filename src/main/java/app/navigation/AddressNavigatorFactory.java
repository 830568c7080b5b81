/*
 * Injection factory for AddressNavigator, built from a single PlaceListNavigator provider that the
 * factory stores.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.PlaceListNavigator;

public final class AddressNavigatorFactory implements Factory<AddressNavigator> {
  private final DaggerProvider<PlaceListNavigator> providerA;

  public AddressNavigatorFactory(DaggerProvider<PlaceListNavigator> providerA) {
    this.providerA = providerA;
  }

  public static AddressNavigatorFactory create(DaggerProvider<PlaceListNavigator> providerA) {
    return new AddressNavigatorFactory(providerA);
  }

  public static AddressNavigator newInstance(PlaceListNavigator a) {
    return new AddressNavigator(a);
  }

  @Override
  public AddressNavigator get() {
    // Resolves the provider on every call, so each get() builds a new AddressNavigator.
    return newInstance(providerA.get());
  }
}
