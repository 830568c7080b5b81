/*
 * Dagger factory for EventFlowViewModel, which needs no dependencies. The factory is one shared
 * instance, while each get() builds a new view model.
 */
package com.braredor.model.viewmodel;

import dagger.internal.Factory;

public final class SingletonViewModelProvider implements Factory {
    /**
     * The holder class defers creating INSTANCE until getInstance() first touches it, and the JVM
     * initializes the class only once.
     */
    private static abstract class SingletonHolder {
        private static final SingletonViewModelProvider INSTANCE = new SingletonViewModelProvider();

        static SingletonViewModelProvider getInstance() {
            return INSTANCE;
        }
    }

    public static SingletonViewModelProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static EventFlowViewModel newViewModel() {
        return new EventFlowViewModel();
    }

    @Override
    public EventFlowViewModel get() {
        return newViewModel();
    }
}
