/*
 * Declares one navigation method, taking the host activity and a ChatStatus.
 */
package app.navigation2;

import app.dialog7.DialogAction.ChatStatus;
import intent.ActivityNavigator;

public interface SettingsNavigator2 extends ActivityNavigator {
    void startSettingsDetailActivity(androidx.fragment.app.FragmentActivity activity, ChatStatus status);
}
