/*
 * Injection factory for DetailsHireNavigator, built from the app.navigation2 DetailsNavigator and
 * SettingsNavigator, a RemoteConfigClient and a RoadSolver.
 */
package app.navigation;

import com.braredor.kmm.client.remote.RemoteConfigClient;
import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;
import app.navigation2.SettingsNavigator;

public final class DetailsHireNavigatorFactory implements Factory<DetailsHireNavigator> {
  /**
   * The DetailsNavigator import names the app.navigation2 type and shadows this package's
   * DetailsNavigator. This field therefore does not hold the type that DetailsNavigatorFactory
   * produces.
   */
  private final DaggerProvider<DetailsNavigator> providerA;

  private final DaggerProvider<SettingsNavigator> providerB;

  private final DaggerProvider<RemoteConfigClient> providerC;

  private final DaggerProvider<RoadSolver> providerD;

  /**
   * Stores all four providers unresolved; nothing is built until get() runs.
   */
  public DetailsHireNavigatorFactory(DaggerProvider<DetailsNavigator> providerA,
      DaggerProvider<SettingsNavigator> providerB, DaggerProvider<RemoteConfigClient> providerC,
      DaggerProvider<RoadSolver> providerD) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
  }

  public static DetailsHireNavigatorFactory create(DaggerProvider<DetailsNavigator> providerA,
      DaggerProvider<SettingsNavigator> providerB, DaggerProvider<RemoteConfigClient> providerC,
      DaggerProvider<RoadSolver> providerD) {
    return new DetailsHireNavigatorFactory(providerA, providerB, providerC, providerD
    );
  }

  public static DetailsHireNavigator newInstance(DetailsNavigator a, SettingsNavigator b,
      RemoteConfigClient c, RoadSolver d) {
    return new DetailsHireNavigator(a, b, c, d);
  }

  @Override
  public DetailsHireNavigator get() {
    // Each provider is resolved once per call, in order from A to D, and the results fill
    // constructor slots a to d.
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get());
  }
}
