package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import model.Birthday

/**
 * Row of the user table. Only id is required; every other column may be null. The String fields
 * ending in _id are stored as plain text with no adapter, unlike the Int ids.
 */
data class UserDB(
    val id: Int,
    val country: String?,
    val desc: String?,
    val email: String?,
    val facebook_id: String?,
    val first_name: String?,
    val last_name: String?,
    val locale: String?,
    val default_picture_url: String?,
    val education: String?,
    val telephone: String?,
    val birthday: Birthday?,
    val created_at: Birthday?,
    val current_address_id: Int?,
    val current_picture_id: Int?,
    val facebook_friends_total_count: Int?,
    val history_count: Int?,
    val average_review_score: Double?,
    val is_banned: Boolean?,
    val has_basic_data: Boolean?,
    val is_subscribed: Boolean?,
    val is_cgu_accepted: Boolean?,
    val is_email_accepted: Boolean?,
    val is_telephone_verified: Boolean?,
    val badge_trust_id: String?,
    val bank_account_id: Int?,
    val charter_id: Int?,
    val community_action_id: Int?,
    val company_id: Int?,
    val control_panel_id: Int?,
    val credit_card_id: Int?,
    val employee_id: Int?,
    val kyc_id: Int?,
    val role_id: Int?,
    val subscription_id: Int?,
    val user_affinity_id: String?,
    val accesses_id: String?,
    val addresses_id: String?,
    val cards_id: String?,
    val babysitter_channels_id: String?,
    val children_id: String?,
    val discounts_id: String?,
    val pictures_id: String?,
    val reviews_id: String?,
    val sybebex_feed_id: Int?,
    val user_feed_id: Int?
) {
    /**
     * One adapter per column whose Kotlin type differs from its stored type. Int columns are
     * stored as Long, and the Birthday columns birthday and created_at are stored as String. A new
     * Int or Birthday column needs its own adapter here.
     */
    class UserDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val birthdayAdapter: ColumnAdapter<Birthday, String>,
        val created_atAdapter: ColumnAdapter<Birthday, String>,
        val current_address_idAdapter: ColumnAdapter<Int, Long>,
        val current_picture_idAdapter: ColumnAdapter<Int, Long>,
        val facebook_friends_total_countAdapter: ColumnAdapter<Int, Long>,
        val history_countAdapter: ColumnAdapter<Int, Long>,
        val bank_account_idAdapter: ColumnAdapter<Int, Long>,
        val charter_idAdapter: ColumnAdapter<Int, Long>,
        val community_action_idAdapter: ColumnAdapter<Int, Long>,
        val company_idAdapter: ColumnAdapter<Int, Long>,
        val control_panel_idAdapter: ColumnAdapter<Int, Long>,
        val credit_card_idAdapter: ColumnAdapter<Int, Long>,
        val employee_idAdapter: ColumnAdapter<Int, Long>,
        val kyc_idAdapter: ColumnAdapter<Int, Long>,
        val role_idAdapter: ColumnAdapter<Int, Long>,
        val subscription_idAdapter: ColumnAdapter<Int, Long>,
        val sybebex_feed_idAdapter: ColumnAdapter<Int, Long>,
        val user_feed_idAdapter: ColumnAdapter<Int, Long>
    )
}
