package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class UserFeedDB(
public val id: Int,
public val godparents_id: kotlin.String?,
public val pending_godparents_ids: kotlin.String?,
public val godchildren_id: kotlin.String?,
public val pending_godchildren_id: kotlin.String?,
public val suggested_godchildren_id: kotlin.String?,
public val favorite_babysitters_id: kotlin.String?,
public val favorite_parents_id: kotlin.String?,
public val friends_id: kotlin.String?,
public val common_friends_id: kotlin.String?,
public val address_book_friends_id: kotlin.String?,
public val facebook_friends_id: kotlin.String?,
public val enterprise_friends_id: kotlin.String?,
) {
    /**
     * Only id goes through an adapter, mapping Int to the stored Long; the nullable String id
     * lists are stored as they are.
     */
    public class UserFeedDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    )
}
