package app.config.provider;

import com.braredor.kmm.data.config.CardConfig;
import payment.creditcard.state.CreditCardGenerationProxyState;

public abstract class ConfigProvider {

    /**
     * Calls getDelegate() again on each call, then pairs the button data it builds with
     * configValue.
     */
    public final CardButtonConfig createConfig(
        CreditCardGenerationProxyState creditCard,
        boolean isBusy,
        CardConfig.ConfigValue configValue
    ) {
        return new CardButtonConfig(getDelegate().build(creditCard, isBusy), configValue);
    }

    public abstract CreditCardSaveButtonDataFactory getDelegate();

}
