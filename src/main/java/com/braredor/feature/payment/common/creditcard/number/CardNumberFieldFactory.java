/*
 * Hands out one shared, dependency-free factory through getInstance, whose get builds a new
 * CardNumberField on every call.
 */
package com.braredor.feature.payment.common.creditcard.number;

import dagger.internal.Factory;

public final class CardNumberFieldFactory implements Factory {

    // Lazily initialised singleton holder
    private static abstract class CardNumberFieldHolder {
        /**
         * The JVM initialises the holder class only on first use, so INSTANCE is created once, on
         * the first getInstance call.
         */
        private static final CardNumberFieldFactory INSTANCE = new CardNumberFieldFactory();

        static CardNumberFieldFactory getInstance() {
            return INSTANCE;
        }
    }

    public static CardNumberFieldFactory getInstance() {
        return CardNumberFieldHolder.getInstance();
    }

    public static CardNumberField newInstance() {
        return new CardNumberField();
    }

    @Override
    public CardNumberField get() {
        return newInstance();
    }
}
