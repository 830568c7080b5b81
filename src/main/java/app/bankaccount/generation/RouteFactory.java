package app.bankaccount.generation;

import app.account2.BankAccountGenerationProxyState;
import com.braredor.kmm.data.config.BankAccountRepositoryConfig;

public abstract class RouteFactory {
    /**
     * mapper() is called afresh on every create, and its result is applied before the Route is
     * built.
     */
    public final Route create(BankAccountGenerationProxyState state, BankAccountRepositoryConfig.Type type) {
        return new Route(mapper().map(state), type);
    }

    public abstract RouteMapper mapper();
}
