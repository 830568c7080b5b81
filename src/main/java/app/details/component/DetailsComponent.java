/*
 * Declares how the detail, apply and dialog screens receive their dependencies: one named method
 * per target type, plus default inject overloads for the four activity types. Each overload only
 * forwards to its named method, so both call forms reach the same implementation.
 */
package app.details.component;

import com.braredor.feature.details.application.DetailsApplicationActivity;
import com.braredor.feature.details.user.DetailsUserActivity;
import com.braredor.ui.apply.ApplyActivity;
import com.braredor.ui.details.DetailsSybebexActivity;
import com.braredor.ui.details.dialog.iban.BankAccountForceDialog;
import com.braredor.ui.details.dialog.iban.BankAccountPersuadeDialog;
import com.braredor.ui.details.dialog.kyc.KycForceDialog;

public interface DetailsComponent {

  void injectDetailsSybebex(DetailsSybebexActivity activity);
  void injectApply(ApplyActivity activity);
  void injectDetailsUser(DetailsUserActivity activity);
  void injectDetailsApplication(DetailsApplicationActivity activity);
  /**
   * The three dialog types have no inject overload, so dialogs must call injectKycForce,
   * injectBankAccountPersuade or injectBankAccountForce by name.
   */
  void injectKycForce(KycForceDialog dialog);
  void injectBankAccountPersuade(BankAccountPersuadeDialog dialog);
  void injectBankAccountForce(BankAccountForceDialog dialog);

  // The form the screens call: each overload hands on to the named method above.
  default void inject(DetailsSybebexActivity target) { injectDetailsSybebex(target); }
  default void inject(ApplyActivity target) { injectApply(target); }
  default void inject(DetailsUserActivity activity) { injectDetailsUser(activity); }
  default void inject(DetailsApplicationActivity activity) { injectDetailsApplication(activity); }
}
