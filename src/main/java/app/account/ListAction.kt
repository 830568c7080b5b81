/*
 * Three list actions, where Favorite's toString prints its bare name like the data objects.
 */
package app.account

sealed class ListAction {
    data object Null : ListAction()
    data object Add : ListAction()
    object Favorite : ListAction() {
        override fun toString(): String {
            return "Favorite"
        }
    }
}
