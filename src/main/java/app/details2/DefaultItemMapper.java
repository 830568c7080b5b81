/*
 * A concrete ItemMapper that cannot be extended and adds nothing, so mapName behaves exactly as
 * inherited.
 */
package app.details2;

public final class DefaultItemMapper extends ItemMapper {
	
}
