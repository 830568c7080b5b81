package app.navigation;

import com.braredor.manager.AppManager;
import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ChatNavigator;

/**
 * Unlike SubscriptionResultNavigatorFactory, this factory takes an AppManager instead of a
 * RoadSolver as its second dependency.
 */
public final class SubscriptionResultNavigator2Factory implements Factory<SubscriptionResultNavigator2> {
  private final DaggerProvider<ChatNavigator> providerA;

  private final DaggerProvider<AppManager> providerB;

  public SubscriptionResultNavigator2Factory(DaggerProvider<ChatNavigator> providerA, DaggerProvider<AppManager> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static SubscriptionResultNavigator2Factory create(DaggerProvider<ChatNavigator> providerA,
      DaggerProvider<AppManager> providerB) {
    return new SubscriptionResultNavigator2Factory(providerA, providerB);
  }

  public static SubscriptionResultNavigator2 newInstance(ChatNavigator a, AppManager b) {
    return new SubscriptionResultNavigator2(a, b);
  }

  /**
   * Each get() resolves both providers again and returns a new navigator.
   */
  @Override
  public SubscriptionResultNavigator2 get() {
    return newInstance(providerA.get(), providerB.get());
  }
}
