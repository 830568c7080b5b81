/*
 * Creates a trust details header whose only input is the key the subclass supplies.
 */
package app.trust2;

import com.braredor.kmm.feature.trust.details.TrustDetailsItem;

public abstract class TrustDetailsFactory {
    public final TrustDetailsItem.Header createDetails() {
        return new TrustDetailsItem.Header(getDetailsKey());
    }

    public abstract String getDetailsKey();
}
