/*
 * Wraps a params object in an error item and returns null for a null source, so no item is built
 * around nothing.
 */
package app.home;

import com.braredor.kmm.data.config.HomeRepositoryConfig;
import com.braredor.kmm.feature.home.sybebex.HomeItem;

public abstract class HomeMapper {
    public final HomeItem.ErrorItem wrap(HomeRepositoryConfig.GetHomeBSDays2Params source) {
        return ( source != null ) ?  new HomeItem.ErrorItem(source) : null;
    }
}
