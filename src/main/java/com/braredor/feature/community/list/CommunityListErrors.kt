package com.braredor.feature.community.list

import android.content.Context

/** The message of the failure CommunityListActivity throws when it is started without a list type. */
fun getErrorMessage(context: Context): String =
    "${context.javaClass.simpleName} started without a valid community_list_type extra"
