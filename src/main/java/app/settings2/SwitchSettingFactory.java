/*
 * Builds one admin-only settings item whose visibility follows the admin check on access. The
 * subclass provides the key, and a fixed debug config singleton is the action.
 */
package app.settings2;

import app.account.AdminCheckKt;
import app.model.Access;

import com.braredor.kmm.data.config.DebugRepositoryConfig;
import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class SwitchSettingFactory {
    public final SettingsItem.AdminFourOne createSetting(Access access) {
        // A null access counts as non-admin, so visibilityOf receives false.
        return new SettingsItem.AdminFourOne(
            VisibilityKt.visibilityOf(access != null ? AdminCheckKt.isAdmin(access) : false),
            getSettingKey(),
            DebugRepositoryConfig.INSTANCE
        );
    }

    public abstract String getSettingKey();
}
