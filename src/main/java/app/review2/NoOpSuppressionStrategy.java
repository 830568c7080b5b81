/*
 * addSuppressed ignores both arguments, so suppressed exceptions are dropped.
 */
package app.review2;

/*
 * No-op strategy
 */
final class NoOpSuppressionStrategy extends SuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
    }
}
