/*
 * Builds a CommunityListItemError from a ConfigEntry, one new object per create call.
 */
package app.community.item2;

import com.braredor.kmm.data.config.ConfigEntry;

public abstract class ConfigFactory {
    public final CommunityListItemError create(ConfigEntry blockCountry) {
        return new CommunityListItemError(blockCountry);
    }
}
