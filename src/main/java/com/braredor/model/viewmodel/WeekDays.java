/*
 * Dependency-free Dagger factory for Babysitter: create() returns a single factory instance from a
 * lazy holder class, and get() builds a new Babysitter on every call.
 */
package com.braredor.model.viewmodel;

public final class WeekDays implements dagger.internal.Factory {

    private static final class Holder {
        private static final WeekDays instance = new WeekDays();

        private Holder() {
        }

        static WeekDays getInstance() {
            return instance;
        }
    }

    public static WeekDays create() {
        return WeekDays.Holder.getInstance();
    }

    public static Babysitter newInstance() {
        return new Babysitter();
    }

    @Override
    public Babysitter get() {
        return newInstance();
    }
}
