package app.defaults;

public abstract class DefaultFactory {
    /**
     * Builds settings with only the middle argument set, to 1; the others are null.
     */
    public static final DefaultSettings createDefault() {
        return new DefaultSettings(null, 1, null);
    }
}
