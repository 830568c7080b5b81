/*
 * Builds CreditCardNavigator objects for Dagger. get() reads a PaymentNavigator from the first
 * provider and a UserCreditCardManager from the second, and newInstance passes both to a new
 * navigator on every call.
 */
package app.navigation;

import app.navigation2.PaymentNavigator;
import com.braredor.kmm.client.user.UserCreditCardManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProfileEditFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public ProfileEditFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CreditCardNavigator get() {
    // Provider order matters: swapped providers still compile but throw ClassCastException here.
    return newInstance((PaymentNavigator) firstProvider.get(), (UserCreditCardManager) secondProvider.get());
  }

  public static ProfileEditFactory create(Provider firstProvider,
      Provider secondProvider) {
    return new ProfileEditFactory(firstProvider, secondProvider);
  }

  public static CreditCardNavigator newInstance(PaymentNavigator activity,
      UserCreditCardManager manager) {
    return new CreditCardNavigator(activity, manager);
  }
}
