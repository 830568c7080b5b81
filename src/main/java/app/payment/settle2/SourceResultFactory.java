/*
 * Builds post-settle content in two steps. The subclass's mapper first converts the proxy state,
 * and the result is then paired with the given params entry.
 */
package app.payment.settle2;

import app.payment.PaymentPostSettleProxyState;

import com.braredor.kmm.data.config.RepositoryConfigDefaults;

public abstract class SourceResultFactory {
    public final PaymentPostSettleContentUI createResult(
        PaymentPostSettleProxyState proxyState,
        RepositoryConfigDefaults.PostPaymentIntentSybebexParams bsEntry
    ) {
        return new PaymentPostSettleContentUI(getSource().toPaymentPostSettleContentUI(proxyState), bsEntry);
    }

    public abstract PaymentPostSettleContentMapper getSource();
}
