/*
 * Builds a stateless DividerMarginItem from the given divider id.
 */
package details.divider

abstract class DividerMarginFactory {

    fun createDividerMargin(dividerId: String): DividerMarginItem {
        return DividerMarginItem(
            dividerId = dividerId
        )
    }

}
