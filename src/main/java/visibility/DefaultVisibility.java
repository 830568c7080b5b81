/*
 * An empty final subclass; both of its states come from VisibilityBase.
 */
package visibility;

public final class DefaultVisibility extends VisibilityBase {
}
