/*
 * Concrete subclass adding nothing, so DiscountList's visibleState is used as is.
 */
package feature.discount;

public final class DiscountListImpl extends DiscountList {
}
