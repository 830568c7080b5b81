package app.review2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A map key that holds its throwable weakly and matches another key of the same throwable
 * instance, so a probe key finds the stored one.
 */
final class WeakThrowableKey extends WeakReference<Throwable> {
    private final int hash;

    WeakThrowableKey(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        if (throwable == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        hash = System.identityHashCode(throwable);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        if (this == other) {
            return true;
        }
        WeakThrowableKey key = (WeakThrowableKey) other;
        return hash == key.hash && get() == key.get();
    }
}
