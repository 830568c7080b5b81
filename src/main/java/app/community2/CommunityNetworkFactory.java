/*
 * Builds header data for two fixed sections. Each pairs a literal tag with a key that a subclass
 * supplies through the matching abstract getter.
 */
package app.community2;

public abstract class CommunityNetworkFactory {
    public final CommunityHomeItemHeaderDataUI getCommunity() {
        return new CommunityHomeItemHeaderDataUI("community", getCommunityKey());
    }

    public final CommunityHomeItemHeaderDataUI getNetwork() {
        return new CommunityHomeItemHeaderDataUI("network", getNetworkKey());
    }

    public abstract String getCommunityKey();

    public abstract String getNetworkKey();
}
