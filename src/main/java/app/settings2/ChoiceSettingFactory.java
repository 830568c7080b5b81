/*
 * Builds one admin-only settings item. Its visibility follows whether the access is an admin, its
 * key comes from the subclass, and its action is a fixed singleton.
 */
package app.settings2;

import app.account.AdminCheckKt;
import app.model.Access;

import com.braredor.kmm.data.config.DebugAction418;
import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class ChoiceSettingFactory {
    public final SettingsItem.AdminFourEighteen createSetting(Access access) {
        // A null access counts as non-admin, so visibilityOf receives false.
        return new SettingsItem.AdminFourEighteen(
            VisibilityKt.visibilityOf(access != null ? AdminCheckKt.isAdmin(access) : false),
            getSettingKey(),
            DebugAction418.INSTANCE
        );
    }

    public abstract String getSettingKey();
}
