package app.review2;

/**
 * How a suppressed exception is attached to the throwable it belongs to.
 */
abstract class SuppressionStrategy {
    public abstract void addSuppressed(Throwable throwable, Throwable suppressed);
}
