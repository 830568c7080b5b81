/*
 * Injection factory for InstalledReviewNavigator that combines three app.navigation2 navigators
 * with an update renderer and two user managers.
 */
package app.navigation;

import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.kmm.client.user.UserRoleManager;
import com.braredor.manager.updater.UpdateRenderer;
import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.SybebexNavigator;
import app.navigation2.PostReviewNavigator;
import app.navigation2.StuckNavigator;

/**
 * Six dependencies in constructor order: SybebexNavigator, PostReviewNavigator,
 * StuckNavigator, UpdateRenderer, UserCreditCardManager, UserRoleManager.
 */
public final class InstalledReviewNavigatorFactory implements Factory<InstalledReviewNavigator> {
  /**
   * Fields A to F follow the constructor order; each is stored unresolved and read only in get().
   */
  private final DaggerProvider<SybebexNavigator> providerA;

  private final DaggerProvider<PostReviewNavigator> providerB;

  private final DaggerProvider<StuckNavigator> providerC;

  /**
   * The last three dependencies come from outside the navigation packages: the update renderer,
   * then the credit-card manager, then the role manager.
   */
  private final DaggerProvider<UpdateRenderer> providerD;

  private final DaggerProvider<UserCreditCardManager> providerE;

  private final DaggerProvider<UserRoleManager> providerF;

  /**
   * Construction only stores references; no provider is called here.
   */
  public InstalledReviewNavigatorFactory(DaggerProvider<SybebexNavigator> providerA,
      DaggerProvider<PostReviewNavigator> providerB, DaggerProvider<StuckNavigator> providerC,
      DaggerProvider<UpdateRenderer> providerD, DaggerProvider<UserCreditCardManager> providerE,
      DaggerProvider<UserRoleManager> providerF) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
    this.providerF = providerF;
  }

  /**
   * Equivalent to the constructor; it adds no checks or caching.
   */
  public static InstalledReviewNavigatorFactory create(DaggerProvider<SybebexNavigator> providerA,
      DaggerProvider<PostReviewNavigator> providerB, DaggerProvider<StuckNavigator> providerC,
      DaggerProvider<UpdateRenderer> providerD, DaggerProvider<UserCreditCardManager> providerE,
      DaggerProvider<UserRoleManager> providerF) {
    return new InstalledReviewNavigatorFactory(providerA, providerB, providerC, providerD, providerE, providerF
    );
  }

  /**
   * Creates a new instance from resolved dependencies and skips every provider.
   */
  public static InstalledReviewNavigator newInstance(SybebexNavigator a, PostReviewNavigator b,
      StuckNavigator c, UpdateRenderer d, UserCreditCardManager e, UserRoleManager f) {
    return new InstalledReviewNavigator(a, b, c, d, e, f);
  }

  @Override
  public InstalledReviewNavigator get() {
    // All six providers are resolved once each per call, from A to F, left to right.
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get());
  }
}
