/*
 * Injection factory for AppNavigator, which needs thirteen collaborators: eleven navigators and
 * routers, a RemoteConfigClient and a RoadSolver. The providers are stored once, and each get()
 * resolves all thirteen and passes them by position to newInstance, which calls the AppNavigator
 * constructor. DetailsNavigator, PaymentNavigator and the other single-type imports name
 * app.navigation2 types, and these imports shadow any same-named types in this package.
 */
package app.navigation;

import com.braredor.kmm.client.remote.RemoteConfigClient;
import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChatNavigator;
import app.navigation2.DetailsNavigator;
import app.navigation2.GenerationRouter;
import app.navigation2.ExternalRouterHub;
import app.navigation2.ExternalUrlRouter;
import app.navigation2.ListRouter;
import app.navigation2.PaymentNavigator;
import app.navigation2.PostReviewNavigator;
import app.navigation2.ReviewNavigator;
import app.navigation2.SettingsNavigator;

public final class AppNavigatorFactory implements Factory<AppNavigator> {
  /**
   * Fields A to M line up with constructor positions a to m. A swapped position is caught by the
   * compiler only where the two types are unrelated.
   */
  private final DaggerProvider<DetailsNavigator> providerA;

  private final DaggerProvider<ListRouter> providerB;

  private final DaggerProvider<ExternalRouterHub> providerC;

  private final DaggerProvider<ExternalUrlRouter> providerD;

  private final DaggerProvider<GenerationRouter> providerE;

  private final DaggerProvider<SettingsNavigator> providerF;

  private final DaggerProvider<SybebexNavigator> providerG;

  private final DaggerProvider<PaymentNavigator> providerH;

  private final DaggerProvider<PostReviewNavigator> providerI;

  private final DaggerProvider<ChatNavigator> providerJ;

  private final DaggerProvider<ReviewNavigator> providerK;

  /**
   * The only dependencies that are not navigators or routers: the remote config client and the
   * RoadSolver, which fill the last two positions.
   */
  private final DaggerProvider<RemoteConfigClient> providerL;

  private final DaggerProvider<RoadSolver> providerM;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() runs.
   */
  public AppNavigatorFactory(DaggerProvider<DetailsNavigator> providerA,
      DaggerProvider<ListRouter> providerB, DaggerProvider<ExternalRouterHub> providerC,
      DaggerProvider<ExternalUrlRouter> providerD, DaggerProvider<GenerationRouter> providerE,
      DaggerProvider<SettingsNavigator> providerF, DaggerProvider<SybebexNavigator> providerG,
      DaggerProvider<PaymentNavigator> providerH, DaggerProvider<PostReviewNavigator> providerI,
      DaggerProvider<ChatNavigator> providerJ, DaggerProvider<ReviewNavigator> providerK,
      DaggerProvider<RemoteConfigClient> providerL, DaggerProvider<RoadSolver> providerM) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
    this.providerF = providerF;
    this.providerG = providerG;
    this.providerH = providerH;
    this.providerI = providerI;
    this.providerJ = providerJ;
    this.providerK = providerK;
    this.providerL = providerL;
    this.providerM = providerM;
  }

  /**
   * Same as calling the constructor; it adds no caching or checks.
   */
  public static AppNavigatorFactory create(DaggerProvider<DetailsNavigator> providerA,
      DaggerProvider<ListRouter> providerB, DaggerProvider<ExternalRouterHub> providerC,
      DaggerProvider<ExternalUrlRouter> providerD, DaggerProvider<GenerationRouter> providerE,
      DaggerProvider<SettingsNavigator> providerF, DaggerProvider<SybebexNavigator> providerG,
      DaggerProvider<PaymentNavigator> providerH, DaggerProvider<PostReviewNavigator> providerI,
      DaggerProvider<ChatNavigator> providerJ, DaggerProvider<ReviewNavigator> providerK,
      DaggerProvider<RemoteConfigClient> providerL, DaggerProvider<RoadSolver> providerM) {
    return new AppNavigatorFactory(providerA, providerB, providerC, providerD, providerE, providerF, providerG, providerH, providerI, providerJ, providerK, providerL, providerM
    );
  }

  /**
   * Builds an AppNavigator from dependencies that are already resolved, bypassing the providers;
   * each call returns a new instance.
   */
  public static AppNavigator newInstance(DetailsNavigator a, ListRouter b,
      ExternalRouterHub c, ExternalUrlRouter d, GenerationRouter e, SettingsNavigator f,
      SybebexNavigator g, PaymentNavigator h, PostReviewNavigator i, ChatNavigator j,
      ReviewNavigator k, RemoteConfigClient l, RoadSolver m) {
    return new AppNavigator(a, b, c, d, e, f, g, h, i, j, k, l, m);
  }

  @Override
  public AppNavigator get() {
    // Calls each provider's get() exactly once per call, from A to M because Java evaluates
    // arguments left to right. Whether a dependency is shared or fresh depends on its provider.
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get(), providerG.get(), providerH.get(), providerI.get(), providerJ.get(), providerK.get(), providerL.get(), providerM.get());
  }
}
