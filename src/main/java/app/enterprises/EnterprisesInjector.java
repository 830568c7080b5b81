/*
 * Contract for filling the members of three enterprises screens: an activity, an advantage
 * fragment and a failure dialog. EnterprisesComponent.Builder.build() returns an implementation,
 * and callers may use either the named methods or the inject overloads.
 */
package app.enterprises;

import com.braredor.ui.enterprises.EnterprisesActivity;
import com.braredor.ui.enterprises.EnterprisesFailureDialog;
import com.braredor.ui.enterprises.register.EnterprisesAdvantageFragment;

public interface EnterprisesInjector {
    void injectActivity(EnterprisesActivity activity);
    void injectAdvantageFragment(EnterprisesAdvantageFragment fragment);
    void injectFailureDialog(EnterprisesFailureDialog dialog);

    // The form the screens call: each overload hands on to the named method above.
    default void inject(EnterprisesActivity target) { injectActivity(target); }
    default void inject(EnterprisesAdvantageFragment target) { injectAdvantageFragment(target); }
    default void inject(EnterprisesFailureDialog target) { injectFailureDialog(target); }
}
