/*
 * Holds one user feed row: an Int id and nullable string columns for related users. Its adapter
 * converts only the id to and from the stored Long.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class UserFeedDB(
public val id: Int,
public val godparentsId: kotlin.String?,
public val pendingGodparentsIds: kotlin.String?,
public val godchildrenId: kotlin.String?,
public val pendingGodchildrenId: kotlin.String?,
public val suggestedGodchildrenId: kotlin.String?,
public val favoriteBabysittersId: kotlin.String?,
public val favoriteParentsId: kotlin.String?,
public val friendsId: kotlin.String?,
public val commonFriendsId: kotlin.String?,
public val addressBookFriendsId: kotlin.String?,
public val facebookFriendsId: kotlin.String?,
public val enterpriseFriendsId: kotlin.String?,
) {
    /**
     * Only id needs an adapter; the string columns are stored as they are.
     */
    public class UserFeedDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    )
}
