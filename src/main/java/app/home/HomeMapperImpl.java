/*
 * Concrete subclass that adds nothing, so the wrapping mapper can be instantiated.
 */
package app.home;

public final class HomeMapperImpl extends HomeMapper {
}
