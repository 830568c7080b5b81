package navigation;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int babysitterHomeView = R.id.babysitter_home_view;
    public static final int bottomNavigation = R.id.bottom_navigation;
    public static final int chatTab = R.id.chat_tab;
    public static final int communityTab = R.id.community_tab;
    public static final int historyTab = R.id.history_tab;
    public static final int homeTab = R.id.home_tab;
    public static final int parentHomeView = R.id.parent_home_view;
    public static final int settingsTab = R.id.settings_tab;
}
