/*
 * Builds MailProfileNavigator objects for Dagger from four providers. get() reads each provider
 * once per call, casts the results and hands them to newInstance, which constructs a new navigator
 * each time.
 */
package app.navigation;

import app.navigation2.MailContactNavigator;
import app.navigation2.ProfileNavigator;
import com.braredor.kmm.client.user.UserRoleManager;
import platform.PlatformInfo;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TicketFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  public TicketFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public MailProfileNavigator get() {
    // The expected order is MailContactNavigator, ProfileNavigator, PlatformInfo, UserRoleManager.
    // PlatformInfo sits third here but second in SessionScreenFactory, so providers cannot be
    // copied between the two by position.
    return newInstance((MailContactNavigator) firstProvider.get(), (ProfileNavigator) secondProvider.get(), (PlatformInfo) thirdProvider.get(), (UserRoleManager) fourthProvider.get());
  }

  public static TicketFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider) {
    return new TicketFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * A static path that bypasses the providers, so the arguments reach the constructor unchanged
   * and in order.
   */
  public static MailProfileNavigator newInstance(MailContactNavigator router,
      ProfileNavigator profile, PlatformInfo client, UserRoleManager roles) {
    return new MailProfileNavigator(router, profile, client, roles);
  }
}
