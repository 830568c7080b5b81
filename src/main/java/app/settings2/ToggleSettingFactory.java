/*
 * Builds one admin-only settings item. Its visibility follows whether the access is an admin, its
 * key comes from the subclass, and its action is a fixed singleton.
 */
package app.settings2;

import app.account.AdminCheckKt;
import app.model.Access;

import com.braredor.kmm.data.config.Action503;
import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class ToggleSettingFactory {
    public final SettingsItem.AdminFiveThree createSetting(Access access) {
        // A null access is treated as non-admin, so visibilityOf receives false.
        return new SettingsItem.AdminFiveThree(
            VisibilityKt.visibilityOf(access != null ? AdminCheckKt.isAdmin(access) : false),
            getSettingKey(),
            Action503.INSTANCE
        );
    }

    public abstract String getSettingKey();
}
