/*
 * Builds one admin-only settings item. Its visibility follows whether the access is an admin, its
 * key comes from the subclass, and its action is a singleton.
 */
package app.settings2;

import app.account.AdminCheckKt;
import app.model.Access;

import com.braredor.kmm.data.config.Action402;
import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class TextSettingFactory {
    public final SettingsItem.AdminFourTwo createSetting(Access access) {
        // A null access counts as non-admin, so visibilityOf receives false.
        return new SettingsItem.AdminFourTwo(
            VisibilityKt.visibilityOf(access != null ? AdminCheckKt.isAdmin(access) : false),
            getSettingKey(),
            Action402.INSTANCE
        );
    }

    public abstract String getSettingKey();
}
