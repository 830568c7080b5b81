/*
 * Builds InstalledNavigator objects for Dagger from five providers. get() reads every provider
 * once per call, casts each result and passes them to newInstance, which constructs a new
 * navigator. The factory keeps no other state.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.SybebexNavigator;
import app.navigation2.StuckNavigator;
import app.navigation2.ProfileNavigator;
import com.braredor.manager.updater.UpdateRenderer;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class MediaFactory implements Factory {
  /**
   * The provider fields are final and set once, so a given factory always builds from the same
   * five providers.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  public MediaFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider) {
    // No checks are made here, so a null provider surfaces as a NullPointerException when get()
    // runs.
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public InstalledNavigator get() {
    // Provider order must match newInstance: SybebexNavigator, UpdateRenderer, StuckNavigator,
    // ProfileNavigator, RoadSolver. Swapped providers still compile, since all fields share one
    // type, but they throw ClassCastException here.
    return newInstance((SybebexNavigator) firstProvider.get(), (UpdateRenderer) secondProvider.get(), (StuckNavigator) thirdProvider.get(), (ProfileNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static MediaFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider) {
    return new MediaFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * The constructor receives the arguments in this order. The two router parameters hold different
   * types, SybebexNavigator and ProfileNavigator.
   */
  public static InstalledNavigator newInstance(SybebexNavigator router,
      UpdateRenderer renderer, StuckNavigator navigator, ProfileNavigator routerProfile,
      RoadSolver solver) {
    return new InstalledNavigator(router, renderer, navigator, routerProfile, solver);
  }
}
