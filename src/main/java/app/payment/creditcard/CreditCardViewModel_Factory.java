package app.payment.creditcard;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class CreditCardViewModel_Factory implements Factory<CreditCardViewModel> {
    private final Provider creditCardAddDataMapperProvider;
    private final Provider creditCardInputMapperProvider;
    private final Provider creditCardInputDataFactoryProvider;
    private final Provider creditCardNameInputFactoryProvider;
    private final Provider creditCardUiFactoryProvider;
    private final Provider paymentClientProvider;
    private final Provider deviceSettingManagerProvider;

    public CreditCardViewModel_Factory(Provider creditCardAddDataMapperProvider, Provider creditCardInputMapperProvider, Provider creditCardInputDataFactoryProvider, Provider creditCardNameInputFactoryProvider, Provider creditCardUiFactoryProvider, Provider paymentClientProvider, Provider deviceSettingManagerProvider) {
        this.creditCardAddDataMapperProvider = creditCardAddDataMapperProvider;
        this.creditCardInputMapperProvider = creditCardInputMapperProvider;
        this.creditCardInputDataFactoryProvider = creditCardInputDataFactoryProvider;
        this.creditCardNameInputFactoryProvider = creditCardNameInputFactoryProvider;
        this.creditCardUiFactoryProvider = creditCardUiFactoryProvider;
        this.paymentClientProvider = paymentClientProvider;
        this.deviceSettingManagerProvider = deviceSettingManagerProvider;
    }

    @Override
    public CreditCardViewModel get() {
        return newInstance((app.payment.creditcard2.CreditCardAddDataMapper) creditCardAddDataMapperProvider.get(), (app.payment.creditcard3.CreditCardInputMapper) creditCardInputMapperProvider.get(), (app.payment.creditcard4.CreditCardInputDataFactory) creditCardInputDataFactoryProvider.get(), (app.payment.creditcard5.CreditCardNameInputFactory) creditCardNameInputFactoryProvider.get(), (creditcard.CreditCardUiFactory) creditCardUiFactoryProvider.get(), (payment.PaymentClient) paymentClientProvider.get(), (com.braredor.kmm.client.device.DeviceSettingManager) deviceSettingManagerProvider.get());
    }

    public static CreditCardViewModel_Factory create(Provider creditCardAddDataMapperProvider, Provider creditCardInputMapperProvider, Provider creditCardInputDataFactoryProvider, Provider creditCardNameInputFactoryProvider, Provider creditCardUiFactoryProvider, Provider paymentClientProvider, Provider deviceSettingManagerProvider) {
        return new CreditCardViewModel_Factory(creditCardAddDataMapperProvider, creditCardInputMapperProvider, creditCardInputDataFactoryProvider, creditCardNameInputFactoryProvider, creditCardUiFactoryProvider, paymentClientProvider, deviceSettingManagerProvider);
    }

    public static CreditCardViewModel newInstance(app.payment.creditcard2.CreditCardAddDataMapper creditCardAddDataMapper, app.payment.creditcard3.CreditCardInputMapper creditCardInputMapper, app.payment.creditcard4.CreditCardInputDataFactory creditCardInputDataFactory, app.payment.creditcard5.CreditCardNameInputFactory creditCardNameInputFactory, creditcard.CreditCardUiFactory creditCardUiFactory, payment.PaymentClient paymentClient, com.braredor.kmm.client.device.DeviceSettingManager deviceSettingManager) {
        return new CreditCardViewModel(creditCardAddDataMapper, creditCardInputMapper, creditCardInputDataFactory, creditCardNameInputFactory, creditCardUiFactory, paymentClient, deviceSettingManager);
    }
}
