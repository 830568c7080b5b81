package app.navigation;

import app.navigation2.MailContactNavigator;
import com.braredor.kmm.client.user.UserBasicManager;
import com.braredor.kmm.client.user.UserRoleManager;
import platform.PlatformInfo;
import n90.a_2;
import w80.e_2;

/**
 * Builds an ExternalMailNavigator from four providers. Each get() call constructs a new navigator.
 */
public final class SessionScreenFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  public SessionScreenFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public ExternalMailNavigator get() {
    // Providers are read first to fourth, in the order newInstance expects. A provider that yields
    // the wrong type throws ClassCastException here.
    return newInstance((MailContactNavigator) firstProvider.get(), (PlatformInfo) secondProvider.get(), (UserRoleManager) thirdProvider.get(), (UserBasicManager) fourthProvider.get());
  }

  public static SessionScreenFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider) {
    return new SessionScreenFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ExternalMailNavigator newInstance(MailContactNavigator router, PlatformInfo info,
      UserRoleManager roles, UserBasicManager basic) {
    return new ExternalMailNavigator(router, info, roles, basic);
  }
}
