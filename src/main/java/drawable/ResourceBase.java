/*
 * Empty abstract class with no fields, methods or constructors declared.
 */
package drawable;

public abstract class ResourceBase {
}
