package app.enterprises;

import com.braredor.ui.enterprises.EnterprisesActivity;
import com.braredor.ui.enterprises.EnterprisesFailureDialog;
import com.braredor.ui.enterprises.register.EnterprisesAdvantageFragment;

/**
 * Fills the injected members of enterprise screens, with one method per screen type.
 */
public interface EnterprisesInjector {
    void injectActivity(EnterprisesActivity activity);
    void injectAdvantageFragment(EnterprisesAdvantageFragment fragment);
    void injectFailureDialog(EnterprisesFailureDialog dialog);

    default void inject(EnterprisesActivity activity) {
        injectActivity(activity);
    }

    default void inject(EnterprisesAdvantageFragment fragment) {
        injectAdvantageFragment(fragment);
    }

    default void inject(EnterprisesFailureDialog dialog) {
        injectFailureDialog(dialog);
    }
}
