/*
 * Wraps a divider id in a divider details item; nothing else is set.
 */
package details

abstract class DetailsDividerFullFactory {

    fun createDividerFull(dividerId: String): DetailsCommonItemDividerFullDataUI =
        DetailsCommonItemDividerFullDataUI(
            dividerId = dividerId
        )

}
