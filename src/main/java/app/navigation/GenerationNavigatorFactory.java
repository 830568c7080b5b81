package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import navigators.DispatchNavigator;

/**
 * Single dependency: each get() resolves the DispatchNavigator provider and wraps it in a new
 * GenerationNavigator.
 */
public final class GenerationNavigatorFactory implements Factory<GenerationNavigator> {
  private final DaggerProvider<DispatchNavigator> providerA;

  public GenerationNavigatorFactory(DaggerProvider<DispatchNavigator> providerA) {
    this.providerA = providerA;
  }

  public static GenerationNavigatorFactory create(DaggerProvider<DispatchNavigator> providerA) {
    return new GenerationNavigatorFactory(providerA);
  }

  public static GenerationNavigator newInstance(DispatchNavigator a) {
    return new GenerationNavigator(a);
  }

  @Override
  public GenerationNavigator get() {
    return newInstance(providerA.get());
  }
}
