package account

import app.account.ElderelAction
import app.account.ListAction
import app.model.CommunityAction

/**
 * Reads the favorite action of a user's community actions: no action hides the row, "add" offers
 * to add the user to the favorites, "favorite" to remove them; any other value is not known.
 */
object ListActionResolver {
    fun findListAction(action: CommunityAction): ListAction? = when (action.favorite) {
        null -> ListAction.Null
        "add" -> ListAction.Add
        "favorite" -> ListAction.Favorite
        else -> null
    }
}

/**
 * The elderel (godchild) action of a user's community actions, read the same way: "add" for a
 * pending godchild to accept, "elderel" for a godchild.
 */
fun CommunityAction.toGodchildAction(): ElderelAction? = when (elderel) {
    null -> ElderelAction.Null
    "add" -> ElderelAction.Add
    "elderel" -> ElderelAction.Elderel
    else -> null
}
