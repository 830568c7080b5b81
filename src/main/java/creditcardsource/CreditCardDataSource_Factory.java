package creditcardsource;

import dagger.internal.Factory;

/**
 * Builds the CreditCardDataSource the payment graph gives its view models, a new one on each get().
 */
public final class CreditCardDataSource_Factory implements Factory<CreditCardDataSource> {
    @Override
    public CreditCardDataSource get() {
        return newInstance();
    }

    public static CreditCardDataSource_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CreditCardDataSource newInstance() {
        return new CreditCardDataSource();
    }

    private static final class InstanceHolder {
        static final CreditCardDataSource_Factory INSTANCE = new CreditCardDataSource_Factory();
    }
}
