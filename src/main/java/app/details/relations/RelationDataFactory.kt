/*
 * Builds the godparents details item. A subclass supplies the title for the count, the injected
 * RelationFactory turns the godparent lists into relation data, and an action that opens the
 * displayed user's godparent list is attached.
 */
package app.details.relations

import app.dialog7.DialogAction
import app.model.InfoList
import app.model.User
import app.relation.RelationFactory
import model.communitylist.CommunityListType

abstract class RelationDataFactory(
    private val relationFactory: RelationFactory
) {

    abstract fun getRelationTitle(relationsCount: Int): String

    fun createRelationData(
        loggedUser: User?,
        userGodparents: InfoList?,
        loggedUserGodparents: InfoList?,
        displayedUser: User?
    ): GodparentsDataItem? {
        val relationsCount = userGodparents?.totalCount ?: 0
        val title = getRelationTitle(relationsCount)
        // On one's own profile the logged user's list is passed as null. This also happens when
        // both users are null, since null ids match.
        val displayedUserGodparents = if(loggedUser?.id == displayedUser?.id) null else loggedUserGodparents
        val relation = relationFactory.createRelationData(userGodparents, displayedUserGodparents, displayedUser, title)
        // A null result from RelationFactory means no item is built.
        relation ?: return null

        // Falls back to id 0 when no user is displayed.
        val navigation = DialogAction.CommunityList(CommunityListType.UserGodparents(displayedUser?.id ?: 0))
        return GodparentsDataItem(relation, navigation)
    }
}
