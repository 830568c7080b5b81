/*
 * Records suppressed exceptions in a side cache instead of on the Throwable itself, appending each
 * one to the list SuppressedExceptionCache keeps for that throwable.
 */
package app.review2;

import java.util.List;

final class CacheSuppressionStrategy extends SuppressionStrategy {
    private final SuppressedExceptionCache suppressions = new SuppressedExceptionCache();

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        List list;
        // The self check runs first, so passing null for both arguments raises
        // IllegalArgumentException rather than NullPointerException.
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }

        list =  suppressions.getSuppressedList(throwable);

        list.add(suppressed);

    }
}
