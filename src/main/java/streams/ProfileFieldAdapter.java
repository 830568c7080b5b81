/*
 * Abstract and empty; it defines a type but no behaviour at all.
 */
package streams;

public abstract class ProfileFieldAdapter {
}
