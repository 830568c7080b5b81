/*
 * Builds a Topbar from the subclass's title, Icon.NONE, Icon.IC_FILTER and the shared
 * DialogAction.Filter instance.
 */
package app.history.label;

import app.dialog7.DialogAction;
import com.braredor.kmm.feature.home.sybebex.Topbar;
import com.braredor.kmm.ui.Icon;

public abstract class HomeSection {
    public final Topbar create() {
        String title = getTitle();
        return new Topbar(title, Icon.NONE, Icon.IC_FILTER, DialogAction.Filter.INSTANCE);
    }

    public abstract String getTitle();
}
