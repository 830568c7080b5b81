/*
 * Contract that supplies update information as a single UpdateType value.
 */
package app.update;

import com.braredor.manager.updater.UpdateType;

public interface UpdateProvider {
    UpdateType getUpdateInfo();
}
