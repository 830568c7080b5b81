/*
 * Builds one admin-only settings item. Its visibility depends on whether the access belongs to an
 * admin, its key is supplied by the subclass, and its config is a shared singleton.
 */
package app.settings2;

import app.account.AdminCheckKt;
import app.model.Access;

import com.braredor.kmm.data.config.Action401UnderSixteenConfig;
import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class SliderSettingFactory {
    public final SettingsItem.AdminFourOneUnderSixteen createSetting(
        Access access
    ) {
        // A null access is treated as non-admin, so visibilityOf receives false here.
        return new SettingsItem.AdminFourOneUnderSixteen(
            VisibilityKt.visibilityOf(access != null ? AdminCheckKt.isAdmin(access) : false),
            getSettingKey(),
            Action401UnderSixteenConfig.INSTANCE
        );
    }

    public abstract String getSettingKey();
}
