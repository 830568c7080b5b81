/*
 * Builds the save-button UI model: the subclass-supplied delegate turns card state and the busy
 * flag into button data, which is then paired with the config value.
 */
package app.config.provider;

import com.braredor.kmm.data.config.CardConfig;
import payment.creditcard.state.CreditCardGenerationProxyState;

public abstract class ConfigProvider {

    public final CreditCardGenerationSaveButtonUI createConfig(
        CreditCardGenerationProxyState creditCard,
        boolean isBusy,
        CardConfig.ConfigValue configValue
    ) {
        return new CreditCardGenerationSaveButtonUI(getDelegate().build(creditCard, isBusy), configValue);
    }

    public abstract CreditCardSaveButtonDataFactory getDelegate();

}
