/*
 * Builds ExternalMailNavigator objects for Dagger from four providers. get() reads each provider
 * once per call, casts the results and passes them to newInstance, which constructs a new
 * navigator every time.
 */
package app.navigation;

import app.navigation2.MailContactNavigator;
import com.braredor.kmm.client.user.UserBasicManager;
import com.braredor.kmm.client.user.UserRoleManager;
import platform.PlatformInfo;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SessionScreenFactory implements Factory {
  /**
   * Raw provider fields, linked to their dependencies only by position.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  public SessionScreenFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider) {
    // Stored without checks, so a null provider fails with NullPointerException only when get()
    // calls it.
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public ExternalMailNavigator get() {
    // The expected order is MailContactNavigator, PlatformInfo, UserRoleManager, UserBasicManager.
    // The two user managers are distinct types, so swapping their providers throws
    // ClassCastException.
    return newInstance((MailContactNavigator) firstProvider.get(), (PlatformInfo) secondProvider.get(), (UserRoleManager) thirdProvider.get(), (UserBasicManager) fourthProvider.get());
  }

  public static SessionScreenFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider) {
    return new SessionScreenFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ExternalMailNavigator newInstance(MailContactNavigator router, PlatformInfo info,
      UserRoleManager roles, UserBasicManager basic) {
    return new ExternalMailNavigator(router, info, roles, basic);
  }
}
