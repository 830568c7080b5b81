/*
 * Dagger factory with no dependencies that builds CardButtonConfig: create() hands out one factory
 * instance kept in a lazily loaded holder class, and get() makes a new CardButtonConfig each time.
 */
package com.braredor.model.viewmodel;

public final class ProfileFieldAdapter implements dagger.internal.Factory {

    private static final class Holder {
        private static final ProfileFieldAdapter instance = new ProfileFieldAdapter();

        private Holder() {
        }

        static ProfileFieldAdapter getInstance() {
            return instance;
        }
    }

    public static ProfileFieldAdapter create() {
        return ProfileFieldAdapter.Holder.getInstance();
    }

    public static CardButtonConfig newInstance() {
        return new CardButtonConfig();
    }

    @Override
    public CardButtonConfig get() {
        return newInstance();
    }
}
