package inject;

/** A provider of T handed to the hand-written factories; each get() returns an instance of T. */
public interface DaggerProvider<T> extends dagger.internal.Provider<T> {
}
