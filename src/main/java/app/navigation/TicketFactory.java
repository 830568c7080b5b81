package app.navigation;

import app.navigation2.MailContactNavigator;
import app.navigation2.ProfileNavigator;
import com.braredor.kmm.client.user.UserRoleManager;
import platform.PlatformInfo;
import n90.a_2;
import w80.e_2;

/**
 * Builds a MailProfileNavigator from four providers. Each get() call constructs a new instance.
 */
public final class TicketFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  public TicketFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public MailProfileNavigator get() {
    // The order here differs from SessionScreenFactory: PlatformInfo comes third and
    // UserRoleManager fourth. Mixing the two orders throws ClassCastException.
    return newInstance((MailContactNavigator) firstProvider.get(), (ProfileNavigator) secondProvider.get(), (PlatformInfo) thirdProvider.get(), (UserRoleManager) fourthProvider.get());
  }

  public static TicketFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider) {
    return new TicketFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static MailProfileNavigator newInstance(MailContactNavigator router,
      ProfileNavigator profile, PlatformInfo client, UserRoleManager roles) {
    return new MailProfileNavigator(router, profile, client, roles);
  }
}
