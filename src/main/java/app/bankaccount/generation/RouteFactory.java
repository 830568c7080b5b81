package app.bankaccount.generation;

import app.account2.BankAccountGenerationProxyState;
import com.braredor.kmm.data.config.BankAccountRepositoryConfig;

public abstract class RouteFactory {
    /**
     * getRouteBuilder() is called afresh on every create, and its data is built before the button
     * UI is.
     */
    public final BankAccountGenerationDeleteButtonUI create(BankAccountGenerationProxyState state, BankAccountRepositoryConfig.DeleteParams type) {
        return new BankAccountGenerationDeleteButtonUI(getRouteBuilder().buildDataUI(state), type);
    }

    public abstract BankAccountGenerationDeleteButtonDataMapper getRouteBuilder();
}
