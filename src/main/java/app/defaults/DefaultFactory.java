package app.defaults;

public abstract class DefaultFactory {
    /**
     * Builds settings with the default (empty) list of values.
     */
    public static final DefaultSettings createDefault() {
        return new DefaultSettings();
    }
}
