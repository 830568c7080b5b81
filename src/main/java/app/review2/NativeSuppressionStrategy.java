/*
 * Delegates to Throwable.addSuppressed, which itself rejects null and self suppression.
 */
package app.review2;

final class NativeSuppressionStrategy extends SuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }
}
