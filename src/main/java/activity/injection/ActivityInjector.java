package activity.injection;

import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListActivity;
import com.braredor.ui.sybebex.actions.SybebexActionDialog;

/**
 * Fills the fields of already-created objects; it never creates them.
 */
public interface ActivityInjector {
    void injectSybebexActionDialog(SybebexActionDialog sybebexActionDialog);

    void injectApplicationIntentListActivity(ApplicationIntentListActivity applicationIntentListActivity);

    // The form the screens call: each overload hands on to the named method above.
    default void inject(SybebexActionDialog target) { injectSybebexActionDialog(target); }
    default void inject(ApplicationIntentListActivity target) { injectApplicationIntentListActivity(target); }
}
