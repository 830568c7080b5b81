/*
 * Injection factory for GenerationNavigator over a single GenerationRouter provider.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.GenerationRouter;

/**
 * Single dependency: each get() resolves the GenerationRouter provider and wraps it in a new
 * GenerationNavigator.
 */
public final class GenerationNavigatorFactory implements Factory<GenerationNavigator> {
  private final DaggerProvider<GenerationRouter> providerA;

  /**
   * Keeps the provider unresolved; the router is requested only inside get().
   */
  public GenerationNavigatorFactory(DaggerProvider<GenerationRouter> providerA) {
    this.providerA = providerA;
  }

  public static GenerationNavigatorFactory create(DaggerProvider<GenerationRouter> providerA) {
    return new GenerationNavigatorFactory(providerA);
  }

  /**
   * Builds a navigator from a router the caller already holds, skipping the provider; each call
   * returns a new instance.
   */
  public static GenerationNavigator newInstance(GenerationRouter a) {
    return new GenerationNavigator(a);
  }

  @Override
  public GenerationNavigator get() {
    return newInstance(providerA.get());
  }
}
