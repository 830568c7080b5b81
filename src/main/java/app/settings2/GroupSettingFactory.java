/*
 * Builds the admin-only switch-id settings item. Visibility follows the admin check on access, the
 * key comes from the subclass, and the switch-id dialog is the action.
 */
package app.settings2;

import app.account.AdminCheckKt;
import app.dialog7.DialogAction;
import app.model.Access;

import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class GroupSettingFactory {
    public final SettingsItem.AdminSwitchId createSetting(Access access) {
        // A null access counts as non-admin, so visibilityOf receives false.
        return new SettingsItem.AdminSwitchId(
            VisibilityKt.visibilityOf(access != null ? AdminCheckKt.isAdmin(access) : false),
            getSettingKey(),
            DialogAction.SwitchIdDialog.INSTANCE
        );
    }

    public abstract String getSettingKey();
}
