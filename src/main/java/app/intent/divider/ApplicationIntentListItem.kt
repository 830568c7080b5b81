/*
 * Gives subclasses a helper that wraps a divider id in ApplicationIntentDividerFullDataUI.
 */
package app.intent.divider

abstract class ApplicationIntentListItem {

    fun createDivider(dividerId: String): ApplicationIntentDividerFullDataUI {
        return ApplicationIntentDividerFullDataUI(
            dividerId = dividerId
        )
    }
}
