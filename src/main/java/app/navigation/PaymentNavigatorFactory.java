/*
 * Injection factory for this package's PaymentNavigator, built from the app.navigation2
 * PaymentNavigator and a RoadSolver.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;

public final class PaymentNavigatorFactory implements Factory<PaymentNavigator> {
  /**
   * Fully qualified because the simple name PaymentNavigator means the product type here.
   */
  private final DaggerProvider<app.navigation2.PaymentNavigator> providerA;

  private final DaggerProvider<RoadSolver> providerB;

  public PaymentNavigatorFactory(DaggerProvider<app.navigation2.PaymentNavigator> providerA,
      DaggerProvider<RoadSolver> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static PaymentNavigatorFactory create(DaggerProvider<app.navigation2.PaymentNavigator> providerA,
      DaggerProvider<RoadSolver> providerB) {
    return new PaymentNavigatorFactory(providerA, providerB);
  }

  /**
   * The navigation2 navigator goes first and the RoadSolver second, matching the constructor.
   */
  public static PaymentNavigator newInstance(app.navigation2.PaymentNavigator a, RoadSolver b) {
    return new PaymentNavigator(a, b);
  }

  @Override
  public PaymentNavigator get() {
    // Resolves both providers once per call and returns a new instance.
    return newInstance(providerA.get(), providerB.get());
  }
}
