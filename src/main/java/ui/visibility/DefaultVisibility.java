/*
 * Concrete Visibility with no additions, giving access to its visible and hidden states.
 */
package ui.visibility;

public final class DefaultVisibility extends Visibility {
}
