/*
 * Declares a contract for turning error keys into user-facing text. Four resolve methods take an
 * optional key and always return a non-null String. Thirty accessors each return one nested data
 * class that groups the wording for one error area, and each of those data classes is returned by
 * exactly one accessor. Every group is an immutable data class made only of required String
 * properties, so an implementation has to supply every text when it builds a group. The interface
 * declares no shared state and no call order, so both are left to implementers.
 */
package app.errors

interface WordingErrors {
    /**
     * The key parameter is nullable but the result is not, so an implementation must still produce
     * some String when called with null or with a key it does not know.
     */
    fun resolveMessage(messageKey: String?): String
    /**
     * This has the same nullable-key, non-null-result signature as resolveMessage. Nothing in the
     * interface tells the three resolve methods apart, so any difference between them lives only
     * in implementations.
     */
    fun resolveFallback(messageKey: String?): String
    fun resolveBackendMessage(messageKey: String?): String
    /**
     * This is the only text method that takes no input, so callers can get a message without any
     * key in hand.
     */
    fun fallbackMessage(): String

    /**
     * None of the accessors take arguments, so a group cannot vary per key. Callers fetch the
     * whole group and read the one property for their case.
     */
    fun userError(): WordingUserError
    fun childError(): WordingChildError
    /**
     * Properties in this group start with network_ rather than backend_api_, so a scheme that
     * expects the backend_api_ prefix does not fit these names.
     */
    fun networkError(): WordingNetwork
    /**
     * Like the network group, these properties use an api_error_ prefix instead of backend_api_.
     */
    fun serverError(): WordingServer
    fun accountError(): WordingAccountError
    fun pictureError(): WordingPictureError
    fun addressError(): WordingAddressError
    fun firebaseError(): WordingFirebaseError
    fun bankAccountError(): WordingBankAccountError
    fun creditCardError(): WordingCreditCardError
    fun deviceError(): WordingDeviceError
    fun dataBackendError(): WordingDataBackend
    fun companyError(): WordingCompanyError
    fun paymentError(): WordingPaymentError
    fun paymentIntentError(): WordingPaymentIntentError
    fun stripeError(): WordingStripeError
    fun stuckError(): WordingStuckError
    fun abuseError(): WordingAbuseError
    fun ssoError(): WordingSSOError
    fun subscriptionError(): WordingSubscriptionError
    fun subscriptionPauseError(): WordingSubscriptionPauseError
    fun paymentDayError(): WordingPayDayError
    fun sybebexError(): WordingSybebexError
    fun applicationError(): WordingApplicationError
    fun sybebexApplicationError(): WordingSybebexApplicationError
    fun controlPanelError(): WordingControlPanelError
    fun employeeError(): WordingEmployeeError
    fun trustError(): WordingTrustError
    fun charterError(): WordingCharterError
    fun promoCodeError(): WordingPromoCode

    /**
     * Even a group with one property gets data-class equals, hashCode, copy and component1, so two
     * instances holding equal text compare equal.
     */
    data class WordingAbuseError(
        val backend_api_abuse_already_exists: String,
    )

    data class WordingAccountError(
        val backend_api_account_not_found: String,
        val backend_api_account_unverified: String,
    )

    /**
     * The three texts here share the backend_api_address_ prefix. Each still has to be set one by
     * one, because the constructor gives no defaults.
     */
    data class WordingAddressError(
        val backend_api_address_not_found: String,
        val backend_api_address_last_is_undeletable: String,
        val backend_api_address_country_not_editable: String,
    )

    data class WordingApplicationError(
        val backend_api_application_not_found: String,
        val backend_api_application_cannot_accept: String,
        val backend_api_application_cannot_decline: String,
        val backend_api_application_rejected: String,
    )

    /**
     * This constructor takes fourteen Strings of the same type, so swapping two positional
     * arguments still compiles and silently pairs a case with the wrong text. Named arguments
     * avoid that.
     */
    data class WordingSybebexApplicationError(
        val backend_api_sybebex_application_selfish_bastard: String,
        val backend_api_sybebex_application_already_booked: String,
        val backend_api_sybebex_application_archived: String,
        val backend_api_sybebex_application_overlapping: String,
        val backend_api_sybebex_application_already_applied: String,
        val backend_api_sybebex_application_coward: String,
        val backend_api_sybebex_application_need_applicant_confirmation: String,
        val backend_api_sybebex_application_cannot_accept_applicant: String,
        val backend_api_sybebex_application_cannot_decline: String,
        val backend_api_sybebex_application_too_late: String,
        val backend_api_sybebex_application_no_more_week_days: String,
        val backend_api_sybebex_application_active_week_day_not_found: String,
        val backend_api_sybebex_application_refused_by_parent: String,
        val backend_api_sybebex_application_cannot_debook_recurrent: String,
    )

    /**
     * The one_time and long_time properties are two separate texts, one for each side of the
     * 24-hour limit in their names. This type only stores text and enforces no duration.
     */
    data class WordingSybebexError(
        val backend_api_sybebex_not_found: String,
        val backend_api_sybebex_not_a_selected_favorite: String,
        val backend_api_sybebex_not_a_favorite: String,
        val backend_api_sybebex_need_to_be_booked: String,
        val backend_api_sybebex_already_reviewed: String,
        val backend_api_sybebex_review_is_immutable: String,
        val backend_api_sybebex_cannot_hide: String,
        val backend_api_sybebex_cannot_archive_reviewed_or_paid: String,
        val backend_api_sybebex_cannot_edit_if_booked: String,
        val backend_api_sybebex_cannot_edit_favorite_babysitters: String,
        val backend_api_sybebex_one_time_cannot_last_longer_than_24_hours: String,
        val backend_api_sybebex_long_time_cannot_last_less_than_24_hours: String,
        val backend_api_sybebex_cannot_add_week_days_if_not_recurrent: String,
        val backend_api_sybebex_wrong_price_unit_for_recurrent: String,
        val backend_api_sybebex_end_time_lower_than_start_time: String,
        val backend_api_sybebex_cannot_start_in_the_past: String
    )

    /**
     * A single required text, built and compared like the other one-property groups.
     */
    data class WordingBankAccountError(
        val backend_api_bank_account_not_found: String,
    )

    /**
     * Both texts are required. A group cannot be built with only one of them filled in.
     */
    data class WordingCharterError(
        val backend_api_charter_already_signed: String,
        val backend_api_charter_not_found: String,
    )

    data class WordingChildError(
        val backend_api_child_not_found: String,
    )

    data class WordingCompanyError(
        val backend_api_company_not_found: String,
    )

    data class WordingControlPanelError(
        val backend_api_control_panel_not_found: String,
    )

    data class WordingCreditCardError(
        val backend_api_credit_card_not_found: String,
    )

    /**
     * These twenty keys have no area segment. For example, backend_api_not_found is a different
     * property from backend_api_user_not_found in WordingUserError, so setting one does not fill
     * the other.
     */
    data class WordingDataBackend(
        val backend_api_wrong_value: String,
        val backend_api_required_fields: String,
        val backend_api_conflict: String,
        val backend_api_not_found: String,
        val backend_api_resource_missing: String,
        val backend_api_access_required: String,
        val backend_api_role_required: String,
        val backend_api_ip_required: String,
        val backend_api_cannot_parse_data: String,
        val backend_api_unhandled_stripe_error: String,
        val backend_api_need_basic_data: String,
        val backend_api_need_address: String,
        val backend_api_need_email: String,
        val backend_api_email_already_exists: String,
        val backend_api_email_not_found: String,
        val backend_api_wrong_credentials: String,
        val backend_api_need_logout: String,
        val backend_api_not_approved: String,
        val backend_api_account_kit_not_found: String,
        val backend_api_payload_too_large: String,
    )

    /**
     * Like the other single-text groups, this one only holds the wording for its one case.
     */
    data class WordingDeviceError(
        val backend_api_device_not_found: String,
    )

    /**
     * This group shares no property names with WordingCompanyError, even though both groups
     * concern companies, so changing one group's text never changes the other's.
     */
    data class WordingEmployeeError(
        val backend_api_employee_employee_no_active_company: String,
        val backend_api_employee_no_stripe_customer_found: String,
        val backend_api_employee_enrollment_limit_reached: String,
        val backend_api_employee_already_exist: String,
    )

    /**
     * Firebase-related wording is grouped here, apart from the firebase token texts that sit in
     * WordingUserError. The two groups have to be kept in step by hand.
     */
    data class WordingFirebaseError(
        val backend_api_firebase_link_to_facebook: String,
        val backend_api_firebase_federated_user_id_already_linked: String,
        val backend_api_firebase_phone_number_too_short: String,
        val backend_api_firebase_invalid_phone_number: String,
        val backend_api_firebase_user_not_found: String,
        val backend_api_firebase_invalid_email: String,
    )

    /**
     * Unlike most groups, none of these three names contain backend_api_.
     */
    data class WordingNetwork(
        val network_unreachable: String,
        val network_slow: String,
        val network_unknown: String,
    )

    /**
     * These two names are distinct from WordingSybebexError's
     * backend_api_sybebex_need_to_be_booked. Each is a separate required text.
     */
    data class WordingPayDayError(
        val backend_api_pay_day_need_to_be_booked: String,
        val backend_api_pay_day_not_a_recurrent_sybebex: String,
    )

    /**
     * This is the largest group, with thirty-seven same-typed Strings. Some cases look close to
     * ones in WordingStripeError, such as backend_api_payment_expired_card and
     * backend_api_stripe_card_expired, but they are separate properties, and editing one leaves
     * the other unchanged.
     */
    data class WordingPaymentError(
        val backend_api_payment_immutable_status: String,
        val backend_api_payment_source_user_already_has_source: String,
        val backend_api_payment_source_required_source: String,
        val backend_api_payment_source_not_found: String,
        val backend_api_payment_stripe_account_error: String,
        val backend_api_payment_stripe_charge_error: String,
        val backend_api_payment_stripe_customer_error: String,
        val backend_api_payment_stripe_account_not_found: String,
        val backend_api_payment_stripe_customer_not_found: String,
        val backend_api_payment_no_payment_method: String,
        val backend_api_payment_no_babysitter_account: String,
        val backend_api_payment_no_babysitter_bank_account: String,
        val backend_api_payment_reason_not_allowed: String,
        val backend_api_payment_currency_not_valid: String,
        val backend_api_payment_sybebex_not_found: String,
        val backend_api_payment_sybebex_already_paid: String,
        val backend_api_payment_sybebex_not_booked: String,
        val backend_api_payment_cannot_delete_if_subscribed: String,
        val backend_api_payment_recurrent_sybebex_not_by_cash: String,
        val backend_api_payment_charge_already_refunded: String,
        val backend_api_payment_transfer_not_reversable: String,
        val backend_api_payment_invoice_not_paid: String,
        val backend_api_payment_invalid_payment_condition: String,
        val backend_api_payment_payment_intent_already_exists: String,
        val backend_api_payment_account_number_invalid: String,
        val backend_api_payment_bank_account_already_exists: String,
        val backend_api_payment_bank_account_unsupported_country: String,
        val backend_api_payment_invalid_request_error: String,
        val backend_api_payment_incorrect_number: String,
        val backend_api_payment_incorrect_cvc: String,
        val backend_api_payment_processing_error: String,
        val backend_api_payment_credit_card_already_exists: String,
        val backend_api_payment_payment_intent_failed: String,
        val backend_api_payment_payment_intent_amount_too_large: String,
        val backend_api_payment_payment_intent_amount_too_small: String,
        val backend_api_payment_expired_card: String,
        val backend_api_payment_card_decline_rate_limit_exceeded: String,
    )

    /**
     * These two texts are separate from the backend_api_payment_payment_intent_* properties in
     * WordingPaymentError. A payment-intent text therefore may have to be set in both groups.
     */
    data class WordingPaymentIntentError(
        val backend_api_payment_intent_authentication_failure: String,
        val backend_api_payment_intent_idempotency_key_already_exist: String,
    )

    /**
     * Four required texts. As with every group, copy can replace one of them while keeping the
     * rest.
     */
    data class WordingPictureError(
        val backend_api_picture_not_found: String,
        val backend_api_picture_last_is_undeletable: String,
        val backend_api_picture_file_type_not_supported: String,
        val backend_api_picture_no_file_selected: String,
    )

    /**
     * backend_api_promo_code_not_found here is a different property from
     * backend_api_subscription_promo_code_not_found in WordingSubscriptionError.
     */
    data class WordingPromoCode(
        val backend_api_promo_code_max_redemptions_reached: String,
        val backend_api_promo_code_max_redemptions_per_user_reached: String,
        val backend_api_promo_code_archived: String,
        val backend_api_promo_code_expired: String,
        val backend_api_promo_code_no_more_referral: String,
        val backend_api_promo_code_recipient_same_as_issuer: String,
        val backend_api_promo_code_not_found: String,
    )

    /**
     * Two required texts, each one read by its own property.
     */
    data class WordingSSOError(
        val backend_api_sso_account_kit: String,
        val backend_api_sso_facebook: String,
    )

    /**
     * The three texts share the api_error_ prefix and are read by property name like every other
     * group.
     */
    data class WordingServer(
        val api_error_503: String,
        val api_error_upkeep: String,
        val api_error_unknown: String,
    )

    /**
     * backend_api_stripe_card_declined and backend_api_stripe_stripe_card_declined are two
     * separate properties. A constructor call has to give both, and they may hold different text.
     */
    data class WordingStripeError(
        val backend_api_stripe_subscription_payment_intent_requires_action: String,
        val backend_api_stripe_card_declined: String,
        val backend_api_stripe_card_expired: String,
        val backend_api_stripe_account_number_invalid: String,
        val backend_api_stripe_account_country_invalid_address: String,
        val backend_api_stripe_invoice_upcoming_none: String,
        val backend_api_stripe_expired: String,
        val backend_api_stripe_bank_account_unusable: String,
        val backend_api_stripe_routing_number_invalid: String,
        val backend_api_stripe_stripe_card_declined: String,
        val backend_api_stripe_stripe_customer_max_subscriptions: String,
        val backend_api_stripe_stripe_country_unsupported: String,
        val backend_api_stripe_stripe_resource_missing: String,
        val backend_api_stripe_stripe_parameter_invalid_integer: String,
        val backend_api_stripe_stripe_amount_too_small: String,
    )

    /**
     * Both texts are required, and the group has value equality like the others.
     */
    data class WordingStuckError(
        val backend_api_stuck_under_sixteen: String,
        val backend_api_stuck_banned: String,
    )

    /**
     * Eleven required Strings of the same type, so named arguments keep each text tied to its own
     * case.
     */
    data class WordingSubscriptionError(
        val backend_api_subscription_not_found: String,
        val backend_api_subscription_need_credit_card: String,
        val backend_api_subscription_no_plan_found_for_stripe_id: String,
        val backend_api_subscription_no_stripe_customer_found: String,
        val backend_api_subscription_already_canceled: String,
        val backend_api_subscription_promo_code_not_found: String,
        val backend_api_subscription_max_redemptions_reached: String,
        val backend_api_subscription_not_active: String,
        val backend_api_subscription_already_exists: String,
        val backend_api_subscription_payment_failed: String,
        val backend_api_subscription_required: String,
    )

    /**
     * These properties form a group of their own, apart from WordingSubscriptionError, under the
     * backend_api_subscription_pause_ prefix.
     */
    data class WordingSubscriptionPauseError(
        val backend_api_subscription_pause_already_charged: String,
        val backend_api_subscription_pause_wrong_month: String,
        val backend_api_subscription_pause_already_paused_enough: String,
        val backend_api_subscription_pause_pause_not_active: String,
        val backend_api_subscription_pause_not_paused: String,
        val backend_api_subscription_pause_month_already_begun: String,
    )

    /**
     * One required text, read by its single property.
     */
    data class WordingTrustError(
        val backend_api_trust_wrong_phone_number: String,
    )

    /**
     * Phone number, Facebook id and email each appear twice, once plain and once with an _auth
     * suffix, which gives six separate required texts. Filling only the plain ones is not enough
     * to build the group.
     */
    data class WordingUserError(
        val backend_api_user_not_found: String,
        val backend_api_user_duplicate_account: String,
        val backend_api_user_phone_number_already_exists: String,
        val backend_api_user_facebook_id_already_exists: String,
        val backend_api_user_email_already_exists: String,
        val backend_api_user_invalid_firebase_token: String,
        val backend_api_user_expired_firebase_token: String,
        val backend_api_user_invalid_user_name: String,
        val backend_api_user_delete_not_allowed: String,
        val backend_api_user_phone_number_already_exists_auth: String,
        val backend_api_user_facebook_id_already_exists_auth: String,
        val backend_api_user_email_already_exists_auth: String,
        val backend_api_user_creation_not_allowed: String,
    )
}
