package app.ui.text;

import app.dialog7.DialogAction;

import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.Display;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class SettingsRowBuilder {
    public abstract String getLabel();

    // Shown only when the number is non-zero and the flag is set.
    public final SettingsItem.Rate invoke(Integer number, Boolean flag) {
        // A null number or a null flag both make the row hidden.
        Display visibilityOf = VisibilityKt.visibilityOf(number != null && number.intValue() != 0 && (flag == null ? false : flag.booleanValue()));
        // The label comes from the subclass, and the action is always the external store rating.
        String label = getLabel();
        return new SettingsItem.Rate(visibilityOf, label, DialogAction.OpenExternalStoreRate.INSTANCE);
    }

    /** The rate row, under the name the theme card calls. */
    public final SettingsItem.Rate createRow(Integer number, Boolean flag) {
        return invoke(number, flag);
    }
}
