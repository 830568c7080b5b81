/*
 * Builds the settings top bar from the subclass's title, always with no icon (Icon.NONE).
 */
package settings.items;

import com.braredor.kmm.feature.settings.Topbar;
import com.braredor.kmm.ui.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class SettingsItemFactory {
    @NotNull
    public abstract String getTitle();

    public final Topbar createSettingsItem() {
        final String title = this.getTitle();
        return new Topbar(title, Icon.NONE);
    }
}
