package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import datetime.Birthday

/**
 * Only id is non-null, so code reading any other column must handle null. Several *_id columns are
 * String? rather than Int?, so they cannot be used as a single integer key the way parent_id or
 * babysitter_id can.
 */
data class SybebexDB(
    val id: Int,
    val desc: String?,
    val price_unit: String?,
    val currency: String?,
    val timezone: String?,
    val school_subject: String?,
    val created_at: Birthday?,
    val start_time: Birthday?,
    val local_start_time: Birthday?,
    val next_local_start_time: Birthday?,
    val end_time: Birthday?,
    val local_end_time: Birthday?,
    val price: Int?,
    val category_id: Int?,
    val number_of_days_to_pay: Int?,
    val school_type: Int?,
    val is_archived: Boolean?,
    val is_app_payment_desired: Boolean?,
    val is_declaration_desired: Boolean?,
    val is_booked_in_smart_alert: Boolean?,
    val is_me_in_smart_alert: Boolean?,
    val is_booked_in_favorite: Boolean?,
    val is_history_failed: Boolean?,
    val is_history_success: Boolean?,
    val is_hidden: Boolean?,
    val parent_id: Int?,
    val babysitter_id: Int?,
    val start_address_id: Int?,
    val booked_application_intent_id: Int?,
    val joined_application_intent_id: Int?,
    val sybebex_action_id: Int?,
    val sybebex_affinity_for_control_panel_id: String?,
    val last_payment_intent_id: Int?,
    val channels_id: String?,
    val children_id: String?,
    val favorite_babysitters_id: String?,
    val reviews_id: String?,
    val week_days_id: String?,
    val pay_weeks_id: String?,
    val last_babysitter_viewers_id: String?,
    val application_intent_feed_id: Int?,
    val nb_active_application_intents: Int?,
) {
    /**
     * Holds one adapter for each Int and Birthday column. String and Boolean columns have none.
     * The types are star-projected, so the compiler never checks an adapter against its column
     * type, and a mismatch can only appear at runtime.
     */
    class ColumnAdapters(
        val idAdapter: ColumnAdapter<*, *>,
        val created_atAdapter: ColumnAdapter<*, *>,
        val start_timeAdapter: ColumnAdapter<*, *>,
        val local_start_timeAdapter: ColumnAdapter<*, *>,
        val next_local_start_timeAdapter: ColumnAdapter<*, *>,
        val end_timeAdapter: ColumnAdapter<*, *>,
        val local_end_timeAdapter: ColumnAdapter<*, *>,
        val priceAdapter: ColumnAdapter<*, *>,
        val category_idAdapter: ColumnAdapter<*, *>,
        val number_of_days_to_payAdapter: ColumnAdapter<*, *>,
        val school_typeAdapter: ColumnAdapter<*, *>,
        val parent_idAdapter: ColumnAdapter<*, *>,
        val babysitter_idAdapter: ColumnAdapter<*, *>,
        val start_address_idAdapter: ColumnAdapter<*, *>,
        val booked_application_intent_idAdapter: ColumnAdapter<*, *>,
        val joined_application_intent_idAdapter: ColumnAdapter<*, *>,
        val sybebex_action_idAdapter: ColumnAdapter<*, *>,
        val last_payment_intent_idAdapter: ColumnAdapter<*, *>,
        val application_intent_feed_idAdapter: ColumnAdapter<*, *>,
        val nb_active_application_intentsAdapter: ColumnAdapter<*, *>,
    )
}
