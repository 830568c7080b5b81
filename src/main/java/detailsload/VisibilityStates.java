/*
 * Concrete class that gives access to the inherited visibleState and hiddenState builders.
 */
package detailsload;

public final class VisibilityStates extends VisibilityStateBase {

}
