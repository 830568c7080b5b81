package activity.injection;

import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListActivity;
import com.braredor.ui.sybebex.actions.SybebexActionDialog;

/**
 * Fills the fields of already-created objects; it never creates them.
 */
public interface ActivityInjector {
    void injectSybebexActionDialog(SybebexActionDialog sybebexActionDialog);

    void injectApplicationIntentListActivity(ApplicationIntentListActivity applicationIntentListActivity);

    // The one-name form the dialog calls.
    default void inject(SybebexActionDialog sybebexActionDialog) { injectSybebexActionDialog(sybebexActionDialog); }
}
