package app.settings2;

import app.account.AdminCheckKt;
import app.model.Access;

import com.braredor.kmm.data.config.TypeSettingAction;
import com.braredor.kmm.feature.settings.SettingsItem;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class TextSettingFactory {
    /**
     * A null access counts as non-admin and gives visibilityOf(false); only the key differs per
     * subclass.
     */
    public final SettingsItem.TypeSubItem createSetting(Access access) {
        return new SettingsItem.TypeSubItem(
            VisibilityKt.visibilityOf(access != null ? AdminCheckKt.isAdmin(access) : false),
            getSettingKey(),
            TypeSettingAction.INSTANCE
        );
    }

    public abstract String getSettingKey();
}
