/*
 * Dependency-free Dagger factory for ExpandCollector: create() returns one shared factory instance
 * kept in a lazy holder, while get() builds a new ExpandCollector on each call.
 */
package com.braredor.model.viewmodel;

public final class Discount implements dagger.internal.Factory {

    private static final class Holder {
        private static final Discount instance = new Discount();

        private Holder() {
        }

        static Discount getInstance() {
            return instance;
        }
    }

    public static Discount create() {
        return Discount.Holder.getInstance();
    }

    public static ExpandCollector newInstance() {
        return new ExpandCollector();
    }

    @Override
    public ExpandCollector get() {
        return newInstance();
    }
}
