/*
 * Concrete subclass of HomeStateFactory that adds nothing and inherits createDestinationState
 * unchanged.
 */
package app.home.state;

public final class HomeStateFactoryImpl extends HomeStateFactory {
}
