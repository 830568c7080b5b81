/*
 * Declares no members of its own, so implementers supply BaseFragmentListener's two callbacks
 * under this type.
 */
package app.navigation;

public interface ExtendedActionListener extends BaseFragmentListener {
}
