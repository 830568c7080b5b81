package app.navigation;

import app.navigation2.PaymentNavigator;
import com.braredor.kmm.client.user.UserCreditCardManager;
import n90.a_2;
import w80.e_2;

/**
 * Builds a CreditCardNavigator from two providers. Each get() call constructs a new instance.
 */
public final class ProfileEditFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  public ProfileEditFactory(a_2 firstProvider, a_2 secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CreditCardNavigator get() {
    // The first provider must yield PaymentNavigator and the second UserCreditCardManager.
    return newInstance((PaymentNavigator) firstProvider.get(), (UserCreditCardManager) secondProvider.get());
  }

  public static ProfileEditFactory create(a_2 firstProvider,
      a_2 secondProvider) {
    return new ProfileEditFactory(firstProvider, secondProvider);
  }

  public static CreditCardNavigator newInstance(PaymentNavigator activity,
      UserCreditCardManager manager) {
    return new CreditCardNavigator(activity, manager);
  }
}
