/*
 * Abstract base class whose only content is one private final key field.
 */
package app.base;

public abstract class NamedBase {
    private final String key = "";
}
