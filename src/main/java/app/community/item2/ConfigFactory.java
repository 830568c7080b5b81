package app.community.item2;

import com.braredor.kmm.data.config.InfoRequest;

public abstract class ConfigFactory {
    /**
     * Each call returns a new error item wrapping the given request.
     */
    public final CommunityListItemError create(InfoRequest blockCountry) {
        return new CommunityListItemError(blockCountry);
    }
}
