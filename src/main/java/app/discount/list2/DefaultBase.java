/*
 * An empty final subclass; all its behaviour comes from LinkedDiscountItemFactory.
 */
package app.discount.list2;

public final class DefaultBase extends LinkedDiscountItemFactory {
}
