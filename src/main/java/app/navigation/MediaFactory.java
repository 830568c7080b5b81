package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.SybebexNavigator;
import navigator.MediaNavigator;
import app.navigation2.ProfileNavigator;
import com.braredor.manager.updater.UpdateRenderer;
import n90.a_2;
import w80.e_2;

/**
 * Builds an InstalledNavigator from five providers. Each get() call constructs a new instance.
 */
public final class MediaFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  private final a_2 fifthProvider;

  public MediaFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider,
      a_2 fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public InstalledNavigator get() {
    // Provider order must match newInstance: SybebexNavigator, UpdateRenderer, MediaNavigator,
    // ProfileNavigator, RoadSolver. Swapped providers still compile, since all fields share one
    // type, but they throw ClassCastException here.
    return newInstance((SybebexNavigator) firstProvider.get(), (UpdateRenderer) secondProvider.get(), (MediaNavigator) thirdProvider.get(), (ProfileNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static MediaFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider, a_2 fifthProvider) {
    return new MediaFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static InstalledNavigator newInstance(SybebexNavigator router,
      UpdateRenderer renderer, MediaNavigator navigator, ProfileNavigator routerProfile,
      RoadSolver solver) {
    return new InstalledNavigator(router, renderer, navigator, routerProfile, solver);
  }
}
