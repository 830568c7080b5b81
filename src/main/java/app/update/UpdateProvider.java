package app.update;

import com.braredor.manager.updater.UpdateInfo;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface UpdateProvider {
    UpdateInfo getUpdateInfo();
}
