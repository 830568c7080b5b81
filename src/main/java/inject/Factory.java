package inject;

/** A hand-written factory: a provider that the graph can hand on wherever a DaggerProvider is taken. */
public interface Factory<T> extends dagger.internal.Factory<T>, DaggerProvider<T> {
}
