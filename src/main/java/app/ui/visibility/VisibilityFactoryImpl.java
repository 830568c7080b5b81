/*
 * Concrete subclass of VisibilityFactory that adds nothing to its inherited final methods.
 */
package app.ui.visibility;

public final class VisibilityFactoryImpl extends VisibilityFactory {
}
