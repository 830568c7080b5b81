/*
 * Dagger factory for BoardViewModel. The factory itself is a single instance, created when the
 * nested holder class is first used, while create and get return a new view model on every call.
 */
package messageboard.viewmodel;

import dagger.internal.Factory;

public final class BoardViewModelFactory implements Factory {
    public static BoardViewModelFactory getInstance() {
        return BoardViewModelFactory.SingletonHolder.getInstance();
    }

    public static BoardViewModel create() {
        return new BoardViewModel();
    }

    @Override
    public BoardViewModel get() {
        return create();
    }

    private static abstract class SingletonHolder {
        private static final BoardViewModelFactory instance = new BoardViewModelFactory();

        static BoardViewModelFactory getInstance() {
            return BoardViewModelFactory.SingletonHolder.instance;
        }
    }
}
