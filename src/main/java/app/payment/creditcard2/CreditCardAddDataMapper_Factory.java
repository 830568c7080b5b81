package app.payment.creditcard2;

import dagger.internal.Factory;

/**
 * Builds the CreditCardAddDataMapper of the payment graph (it has no abstract member), a new one on each get().
 */
public final class CreditCardAddDataMapper_Factory implements Factory<CreditCardAddDataMapper> {
    @Override
    public CreditCardAddDataMapper get() {
        return newInstance();
    }

    public static CreditCardAddDataMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CreditCardAddDataMapper newInstance() {
        return new CreditCardAddDataMapper() {};
    }

    private static final class InstanceHolder {
        static final CreditCardAddDataMapper_Factory INSTANCE = new CreditCardAddDataMapper_Factory();
    }
}
