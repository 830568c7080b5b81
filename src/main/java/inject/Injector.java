package inject;

/** Sets the injected members of an already created T. */
public interface Injector<T> extends dagger.MembersInjector<T> {
}
