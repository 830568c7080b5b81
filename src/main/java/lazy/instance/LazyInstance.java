/*
 * Creates the SharedObject on the first getInstance call and returns that same object afterwards.
 */
package lazy.instance;

import shared.SharedObject;

public abstract class LazyInstance {
    private static SharedObject instance;

    public static SharedObject getInstance() {
        if (instance == null) {
            instance = new SharedObject();
        }

        return instance;
    }
}
