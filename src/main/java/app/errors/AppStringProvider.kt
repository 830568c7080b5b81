/*
 * AppStringProvider implements WordingErrors by reading localized Android string resources through
 * the stored appContext. Most overrides build one WordingErrors holder per error group, filling
 * its String slots from fixed resource ids. Three overrides take a raw backend message:
 * resolveMessage maps card-decline codes to text, while resolveBackendMessage and resolveFallback
 * turn backend field names into readable labels and format them into templates. Nothing is cached
 * and no state but appContext is shared, so every call does fresh getString lookups that follow
 * the context's configuration at that moment, and no call order is required.
 */
package app.errors

import android.content.Context
import com.braredor.kmm.util.splitToStringList
import res.R

/**
 * Suppresses the TooManyFunctions static-analysis rule, which the long run of WordingErrors
 * overrides in this class would otherwise trip.
 */
@Suppress("TooManyFunctions")
class AppStringProvider(
    private val appContext: Context
) : WordingErrors {

    /**
     * Delegates to resolveDeclineMessage with the stored context. For example,
     * "insufficient_funds" gives the insufficient-funds text and null gives
     * error_payment_code_unknown.
     */
    override fun resolveMessage(backendMessage: String?): String {
        return resolveDeclineMessage(backendMessage, appContext)
    }

    override fun resolveBackendMessage(backendMessage: String?): String {
        // The field name is first turned into a label by resolveFieldLabel and then passed as the
        // format argument of the wrong_value template. For example, "start_time" puts the
        // start-time label into the sentence, and null puts "?" there. If the template has no
        // placeholder, the extra argument is silently ignored.
        return appContext.getString(R.string.api_data_backend_error_wrong_value, resolveFieldLabel(backendMessage, appContext))
    }

    /**
     * Same label resolution as resolveBackendMessage, applied to the required-field template.
     */
    override fun resolveFallback(backendMessage: String?): String {
        // No decline-code mapping runs here, so the input is read only as a field name or a field
        // group, never as a payment code.
        return appContext.getString(R.string.api_data_backend_error_required_field, resolveFieldLabel(backendMessage, appContext))
    }

    override fun fallbackMessage(): String {
        // Takes no input, so the result depends only on the default resource and the context's
        // configuration.
        return appContext.getString(R.string.api_data_backend_error_default)
    }

    /**
     * Arguments are positional and all Strings, so their order must match the
     * WordingDataBackend constructor exactly. A swap still compiles and shows the wrong text
     * for a case. wrong_value and required_field are read here without arguments, so any format
     * placeholder they hold stays unfilled. In resolveBackendMessage and resolveFallback the same
     * resources do get a field label.
     */
    override fun dataBackendError() =
        WordingErrors.WordingDataBackend(
            appContext.getString(R.string.api_data_backend_error_wrong_value),
            appContext.getString(R.string.api_data_backend_error_required_field),
            appContext.getString(R.string.api_data_backend_error_blank),
            appContext.getString(R.string.api_data_backend_error_null),
            appContext.getString(R.string.api_data_backend_error_invalid),
            appContext.getString(R.string.api_data_backend_error_max_length),
            appContext.getString(R.string.api_data_backend_error_min_length),
            appContext.getString(R.string.api_data_backend_error_max_value),
            appContext.getString(R.string.api_data_backend_error_min_value),
            appContext.getString(R.string.api_data_backend_error_unique),
            appContext.getString(R.string.api_data_backend_error_does_not_exist),
            appContext.getString(R.string.api_data_backend_error_incorrect_type),
            appContext.getString(R.string.api_data_backend_error_invalid_choice),
            appContext.getString(R.string.api_data_backend_error_empty),
            appContext.getString(R.string.api_data_backend_error_not_a_list),
            appContext.getString(R.string.api_data_backend_error_date),
            appContext.getString(R.string.api_data_backend_error_datetime),
            appContext.getString(R.string.api_data_backend_error_max_digits),
            appContext.getString(R.string.api_data_backend_error_max_decimal_places),
            appContext.getString(R.string.api_data_backend_error_not_a_dict)
        )

    /**
     * Positional: no-internet, timeout, then unknown, in the order the WordingNetwork
     * constructor takes them.
     */
    override fun networkError() =
        WordingErrors.WordingNetwork(
            appContext.getString(R.string.error_network_no_internet),
            appContext.getString(R.string.error_network_call_timeout),
            appContext.getString(R.string.error_network_unknown)
        )

    /**
     * A one-slot holder: the not-found text is the only wording this group carries.
     */
    override fun controlPanelError() =
        WordingErrors.WordingControlPanelError(
            appContext.getString(R.string.api_control_panel_error_not_found)
        )

    /**
     * Positional: account not-found first, unverified second.
     */
    override fun accountError() =
        WordingErrors.WordingAccountError(
            appContext.getString(R.string.api_account_error_not_found),
            appContext.getString(R.string.api_account_error_unverified)
        )

    /**
     * Thirteen positional Strings. The three _auth variants come after invalid_username and
     * delete_not_allowed rather than next to their non-auth counterparts, so only the
     * WordingUserError constructor order decides which text each slot gets.
     */
    override fun userError() =
        WordingErrors.WordingUserError(
            appContext.getString(R.string.api_user_error_not_found),
            appContext.getString(R.string.api_user_error_duplicate_account),
            appContext.getString(R.string.api_user_error_phone_number_already_exists),
            appContext.getString(R.string.api_user_error_facebook_user_id_already_exists),
            appContext.getString(R.string.api_user_error_email_already_exists),
            appContext.getString(R.string.api_user_error_invalid_firebase_token),
            appContext.getString(R.string.api_user_error_expired_firebase_token),
            appContext.getString(R.string.api_user_error_invalid_username),
            appContext.getString(R.string.api_user_error_delete_not_allowed),
            appContext.getString(R.string.api_user_error_phone_number_already_exists_auth),
            appContext.getString(R.string.api_user_error_facebook_user_id_already_exists_auth),
            appContext.getString(R.string.api_user_error_email_already_exists_auth),
            appContext.getString(R.string.api_user_error_creation_not_allowed)
        )

    /**
     * Named arguments bind each resource to its parameter, so order does not matter here. A
     * renamed parameter fails at compile time instead of shifting text. Parameter and resource
     * names are worded differently, for example enrollment_limit_reached takes
     * api_employee_error_reach_enrolment_limit.
     */
    override fun employeeError() = WordingErrors.WordingEmployeeError(
        backend_api_employee_employee_no_active_company = appContext.getString(R.string.api_employee_error_no_active_company),
        backend_api_employee_no_stripe_customer_found = appContext.getString(R.string.api_employee_error_no_stripe_customer_id_found),
        backend_api_employee_enrollment_limit_reached = appContext.getString(R.string.api_employee_error_reach_enrolment_limit),
        backend_api_employee_already_exist = appContext.getString(R.string.api_employee_error_already_exists)
    )

    /**
     * One slot, holding the wrong-phone-number text.
     */
    override fun trustError() =
        WordingErrors.WordingTrustError(
            appContext.getString(R.string.api_trust_error_wrong_phone_number)
        )

    /**
     * One slot, holding the device not-found text.
     */
    override fun deviceError() =
        WordingErrors.WordingDeviceError(
            appContext.getString(R.string.api_device_error_not_found)
        )

    /**
     * One slot, holding the single abuse text.
     */
    override fun abuseError() =
        WordingErrors.WordingAbuseError(
            appContext.getString(R.string.api_abuse_error)
        )

    /**
     * The only slot takes api_generic_error, a generic resource rather than a company-specific
     * one, so editing that resource also changes this group's text.
     */
    override fun companyError() =
        WordingErrors.WordingCompanyError(
            appContext.getString(R.string.api_generic_error)
        )

    /**
     * One slot, holding the child not-found text.
     */
    override fun childError() =
        WordingErrors.WordingChildError(
            appContext.getString(R.string.api_child_error_not_found)
        )

    /**
     * The first slot takes the sybebex-application not-found resource rather than an
     * application_error one. Order must follow the WordingApplicationError constructor, since
     * every argument is a String.
     */
    override fun applicationError() =
        WordingErrors.WordingApplicationError(
            appContext.getString(R.string.api_sybebex_application_error_not_found),
            appContext.getString(R.string.api_application_error_can_be_accepted_once_all_infos_are_valid),
            appContext.getString(R.string.api_application_error_can_be_decline_once_all_infos_are_valid),
            appContext.getString(R.string.api_sybebex_application_error_already_rejected)
        )

    /**
     * Thirty-seven positional Strings, the longest builder here. api_payment_intent_error
     * resources are mixed in at slots 23, 24 and 33 to 35 among the api_payment_error ones.
     * Inserting or removing an entry shifts every later slot without any compile error.
     */
    override fun paymentError() =
        WordingErrors.WordingPaymentError(
            appContext.getString(R.string.api_payment_error_immutable_payment_status),
            appContext.getString(R.string.api_payment_error_source_user_already_has_source),
            appContext.getString(R.string.api_payment_error_source_required_source),
            appContext.getString(R.string.api_payment_error_source_not_found),
            appContext.getString(R.string.api_payment_error_stripe_account_error),
            appContext.getString(R.string.api_payment_error_stripe_charge_error),
            appContext.getString(R.string.api_payment_error_stripe_customer_error),
            appContext.getString(R.string.api_payment_error_stripe_account_not_found),
            appContext.getString(R.string.api_payment_error_stripe_customer_not_found),
            appContext.getString(R.string.api_payment_error_no_payment_method_found),
            appContext.getString(R.string.api_payment_error_no_babysitter_account_found),
            appContext.getString(R.string.api_payment_error_no_babysitter_bank_account_found),
            appContext.getString(R.string.api_payment_error_not_authorized_reason),
            appContext.getString(R.string.api_payment_error_currency_not_valid_for_current_country),
            appContext.getString(R.string.api_payment_error_sybebex_not_found),
            appContext.getString(R.string.api_payment_error_sybebex_already_paid),
            appContext.getString(R.string.api_payment_error_sybebex_not_booked_or_finished),
            appContext.getString(R.string.api_payment_error_cannot_delete_paymentSource_if_subscribed),
            appContext.getString(R.string.api_payment_error_cannot_pay_recurrent_through_cash),
            appContext.getString(R.string.api_payment_error_charge_already_refunded),
            appContext.getString(R.string.api_payment_error_transfer_not_reversable),
            appContext.getString(R.string.api_payment_error_invoice_not_paid),
            appContext.getString(R.string.api_payment_intent_error_payment_condition_invalid),
            appContext.getString(R.string.api_payment_intent_error_payment_intent_already_exists),
            appContext.getString(R.string.api_payment_error_account_number_invalid),
            appContext.getString(R.string.api_payment_error_bank_account_already_exists),
            appContext.getString(R.string.api_payment_error_country_unsupported),
            appContext.getString(R.string.api_payment_error_invalid_request),
            appContext.getString(R.string.api_payment_error_incorrect_number),
            appContext.getString(R.string.api_payment_error_incorrect_cvc),
            appContext.getString(R.string.api_payment_error_processing_error),
            appContext.getString(R.string.api_payment_error_credit_card_already_exists),
            appContext.getString(R.string.api_payment_intent_error_intent_does_not_exist),
            appContext.getString(R.string.api_payment_intent_error_intent_amount_too_large),
            appContext.getString(R.string.api_payment_intent_error_intent_amount_too_small),
            appContext.getString(R.string.api_payment_error_expired_card),
            appContext.getString(R.string.api_payment_error_unmapped_field)
        )

    /**
     * Uses an explicit return type and a block body, unlike the expression-bodied builders around
     * it. The result is built the same way.
     */
    override fun ssoError(): WordingErrors.WordingSSOError {
        // Two positional slots: the account-kit text first, then the facebook-account text.
        return WordingErrors.WordingSSOError(
            appContext.getString(R.string.api_sso_error_account_kit),
            appContext.getString(R.string.api_sso_error_account_facebook)
        )
    }

    /**
     * One slot, holding the credit-card not-found text.
     */
    override fun creditCardError() =
        WordingErrors.WordingCreditCardError(
            appContext.getString(R.string.api_credit_card_error_not_found)
        )

    /**
     * Four positional slots: not-found, empty resource, unsupported file type, no file selected.
     */
    override fun pictureError() =
        WordingErrors.WordingPictureError(
            appContext.getString(R.string.api_picture_error_not_found),
            appContext.getString(R.string.api_picture_error_resource_cannot_be_empty),
            appContext.getString(R.string.api_picture_error_file_type_not_supported),
            appContext.getString(R.string.api_picture_error_no_file_selected)
        )

    /**
     * Only two intent texts go here. The other api_payment_intent_error resources are read by
     * paymentError.
     */
    override fun paymentIntentError() =
        WordingErrors.WordingPaymentIntentError(
            appContext.getString(R.string.api_payment_intent_error_authentication_failure),
            appContext.getString(R.string.api_payment_intent_error_idempotency_key_already_exists)
        )

    /**
     * Six positional slots, in the WordingSubscriptionPauseError constructor order.
     */
    override fun subscriptionPauseError() =
        WordingErrors.WordingSubscriptionPauseError(
            appContext.getString(R.string.api_subscription_pause_error_already_charged),
            appContext.getString(R.string.api_subscription_pause_error_too_early_or_too_late),
            appContext.getString(R.string.api_subscription_pause_error_pause_already_done),
            appContext.getString(R.string.api_subscription_pause_error_cannot_unpause_if_not_paused),
            appContext.getString(R.string.api_subscription_pause_error_no_pause_month_for_user),
            appContext.getString(R.string.api_subscription_pause_error_cannot_be_upodated_if_month_already_begun)
        )

    /**
     * Seven positional slots. The last one, api_promo_code_error_not_found, is also read by
     * subscriptionError.
     */
    override fun promoCodeError() =
        WordingErrors.WordingPromoCode(
            appContext.getString(R.string.api_promo_code_error_max_redemption_reached),
            appContext.getString(R.string.api_promo_code_error_max_redemption_per_user_reached),
            appContext.getString(R.string.api_promo_code_error_archived),
            appContext.getString(R.string.api_promo_code_error_expired),
            appContext.getString(R.string.api_promo_code_error_no_more_referral),
            appContext.getString(R.string.api_promo_code_error_recipient_same_as_recipient),
            appContext.getString(R.string.api_promo_code_error_not_found)
        )

    /**
     * Positional: the 503 text, then upkeep, then unknown.
     */
    override fun serverError() =
        WordingErrors.WordingServer(
            appContext.getString(R.string.api_server_error_503),
            appContext.getString(R.string.api_server_error_upkeep),
            appContext.getString(R.string.api_server_error_unknown)
        )

    /**
     * One slot, holding the bank-account not-found text.
     */
    override fun bankAccountError() =
        WordingErrors.WordingBankAccountError(
            appContext.getString(R.string.api_bank_account_error_not_found)
        )

    /**
     * Three positional slots: not-found, last-address-not-deletable, country-not-editable.
     */
    override fun addressError() =
        WordingErrors.WordingAddressError(
            appContext.getString(R.string.api_address_error_not_found),
            appContext.getString(R.string.api_address_error_last_is_not_deletable),
            appContext.getString(R.string.api_address_error_country_cannot_be_edited)
        )

    /**
     * Eleven positional slots. The sixth reads api_promo_code_error_not_found from the promo-code
     * group, so editing that resource changes the text in both holders.
     */
    override fun subscriptionError() =
        WordingErrors.WordingSubscriptionError(
            appContext.getString(R.string.api_subscription_error_not_found),
            appContext.getString(R.string.api_subscription_error_need_credit_card),
            appContext.getString(R.string.api_subscription_error_no_plan_found_for_stripe_id),
            appContext.getString(R.string.api_subscription_error_no_stripe_customer_found),
            appContext.getString(R.string.api_subscription_error_subscription_already_canceled),
            appContext.getString(R.string.api_promo_code_error_not_found),
            appContext.getString(R.string.api_subscription_error_promo_code_max_redemption_reached),
            appContext.getString(R.string.api_subscription_error_is_not_active_for_opening_sybebex),
            appContext.getString(R.string.api_subscription_error_already_exist),
            appContext.getString(R.string.api_subscription_error_payment_failed),
            appContext.getString(R.string.api_subscription_error_field_required)
        )

    /**
     * Two positional slots: already-signed first, then not-found.
     */
    override fun charterError() =
        WordingErrors.WordingCharterError(
            appContext.getString(R.string.api_charter_error_already_signed),
            appContext.getString(R.string.api_charter_error_not_found)
        )
    /**
     * Sixteen slots bound by name. Parameter names and resource names are often worded
     * differently, so each pair is matched by the parameter name on the left, not by how the
     * resource reads.
     */
    override fun sybebexError(): WordingErrors.WordingSybebexError {
        return WordingErrors.WordingSybebexError(
            backend_api_sybebex_not_found = appContext.getString(R.string.api_sybebex_error_not_found),
            backend_api_sybebex_not_a_selected_favorite = appContext.getString(R.string.api_sybebex_error_need_selected_favorite_babysitter),
            backend_api_sybebex_not_a_favorite = appContext.getString(R.string.api_sybebex_error_not_favorite_babysitter),
            backend_api_sybebex_need_to_be_booked = appContext.getString(R.string.api_sybebex_error_need_to_be_approved_or_paid),
            backend_api_sybebex_already_reviewed = appContext.getString(R.string.api_sybebex_error_already_reviewed_error),
            backend_api_sybebex_review_is_immutable = appContext.getString(R.string.api_sybebex_error_review_is_immutable),
            backend_api_sybebex_cannot_hide = appContext.getString(R.string.api_sybebex_error_can_be_hidden_only_if_archived),
            backend_api_sybebex_cannot_archive_reviewed_or_paid = appContext.getString(R.string.api_sybebex_error_can_be_archived_only_if_not_paid_nor_reviewed),
            backend_api_sybebex_cannot_edit_if_booked = appContext.getString(R.string.api_sybebex_error_can_be_edited_only_if_no_babysitter_are_booked),
            backend_api_sybebex_cannot_edit_favorite_babysitters = appContext.getString(R.string.api_sybebex_error_can_be_edited_only_if_no_favorite_babysitters_are_selected_when_start_program_sybebex_is_empty),
            backend_api_sybebex_one_time_cannot_last_longer_than_24_hours = appContext.getString(R.string.api_sybebex_error_only_single_event_can_start_more_than_24_hours_from_now),
            backend_api_sybebex_long_time_cannot_last_less_than_24_hours = appContext.getString(R.string.api_sybebex_error_sybebex_recurrent_cannot_be_longer_than_24_hours),
            backend_api_sybebex_cannot_add_week_days_if_not_recurrent = appContext.getString(R.string.api_sybebex_error_can_only_add_week_days_for_recurrent_babysitters),
            backend_api_sybebex_wrong_price_unit_for_recurrent = appContext.getString(R.string.api_sybebex_error_price_unit_for_recurrent_must_be_per_hour),
            backend_api_sybebex_end_time_lower_than_start_time = appContext.getString(R.string.api_sybebex_error_start_time_should_be_lower_than_end_time),
            backend_api_sybebex_cannot_start_in_the_past = appContext.getString(R.string.api_sybebex_error_cant_start_in_the_past)
        )
    }

    /**
     * Fifteen positional slots that mix error_payment_code resources, which resolveDeclineMessage
     * also reads, with api_stripe_error ones. error_payment_code_unknown fills both slot 2 and
     * slot 10, so editing it changes both. The trailing comma is allowed Kotlin syntax and adds no
     * slot.
     */
    override fun stripeError() =
        WordingErrors.WordingStripeError(
            appContext.getString(R.string.api_stripe_error_subscription_payment_intent_requires_action),
            appContext.getString(R.string.error_payment_code_unknown),
            appContext.getString(R.string.error_payment_code_expired_card),
            appContext.getString(R.string.api_stripe_error_account_number_invalid),
            appContext.getString(R.string.api_stripe_error_country_invalid_address),
            appContext.getString(R.string.api_stripe_error_invoice_upcoming_none),
            appContext.getString(R.string.api_stripe_error_expired_card),
            appContext.getString(R.string.api_stripe_error_bank_account_unusable),
            appContext.getString(R.string.api_stripe_error_routing_number_invalid),
            appContext.getString(R.string.error_payment_code_unknown),
            appContext.getString(R.string.api_stripe_error_invalid_integer),
            appContext.getString(R.string.api_stripe_error_country_unsupported),
            appContext.getString(R.string.api_stripe_error_resource_missing),
            appContext.getString(R.string.api_stripe_error_parameter_invalid_integer),
            appContext.getString(R.string.api_stripe_error_amount_too_small),
        )

    /**
     * One slot draws on api_account_error_refused_by_parent from the account group, so this
     * builder is not limited to sybebex_application resources. Positional order must follow
     * the WordingSybebexApplicationError constructor.
     */
    override fun sybebexApplicationError() =
        WordingErrors.WordingSybebexApplicationError(
            appContext.getString(R.string.api_sybebex_application_error_selfish_bastard),
            appContext.getString(R.string.api_sybebex_application_error_already_booked),
            appContext.getString(R.string.api_sybebex_application_error_archived),
            appContext.getString(R.string.api_sybebex_application_error_is_already_booked),
            appContext.getString(R.string.api_sybebex_application_error_already_applied),
            appContext.getString(R.string.api_sybebex_application_error_coward),
            appContext.getString(R.string.api_sybebex_application_error_need_confirmation_for_accepted_babysitter),
            appContext.getString(R.string.api_sybebex_application_error_can_be_accepted_once_all_infos_are_valid),
            appContext.getString(R.string.api_sybebex_application_error_can_be_decline_once_all_infos_are_valid),
            appContext.getString(R.string.api_sybebex_application_error_too_late),
            appContext.getString(R.string.api_sybebex_application_error_no_more_week_day_to_apply_for),
            appContext.getString(R.string.api_sybebex_application_error_active_week_day_not_found),
            appContext.getString(R.string.api_account_error_refused_by_parent),
            appContext.getString(R.string.api_sybebex_application_error_can_not_debook_recurrent)
        )

    /**
     * Two positional slots for the WordingPayDayError holder. The trailing comma adds no slot.
     */
    override fun paymentDayError() =
        WordingErrors.WordingPayDayError(
            appContext.getString(R.string.api_pay_day_error_need_to_be_booked_or_finished),
            appContext.getString(R.string.api_pay_day_error_not_a_recurrent_sybebex),
        )

    /**
     * Two positional slots: the under-sixteenth text first, then the accepted-cancellation-or-ban
     * text.
     */
    override fun stuckError() =
        WordingErrors.WordingStuckError(
            appContext.getString(R.string.api_sybebex_stuck_error_under_sixteenth),
            appContext.getString(R.string.api_sybebex_stuck_error_accepted_cancellation_or_under_ban)
        )

    /**
     * Six positional slots, in the WordingFirebaseError constructor order.
     */
    override fun firebaseError() =
        WordingErrors.WordingFirebaseError(
            appContext.getString(R.string.api_firebase_error_invalid_phone_number),
            appContext.getString(R.string.api_firebase_error_credential_already_in_use),
            appContext.getString(R.string.api_firebase_error_phone_number_must_have_at_least_x_characters),
            appContext.getString(R.string.api_firebase_error_federated_user_id_already_linked),
            appContext.getString(R.string.api_firebase_error_user_not_found),
            appContext.getString(R.string.api_firebase_error_invalid_email)
        )

    // Unknown codes are returned as they are; a missing code gets the generic message.
    private fun resolveDeclineMessage(errorCode: String?, context: Context): String {
        // Handling null first smart-casts errorCode to String, so the else branch below can return
        // it directly as a non-null String.
        if (errorCode == null) {
            return context.getString(R.string.error_payment_code_unknown)
        }

        // Matching is exact and case-sensitive, with eight codes mapped. For example, "Lost_Card"
        // or " lost_card" misses every branch and is returned verbatim.
        return when (errorCode) {
            "generic_decline" -> context.getString(R.string.error_payment_code_generic_decline)
            "do_not_honor" -> context.getString(R.string.error_payment_code_do_not_honor)
            "transaction_not_allowed" -> context.getString(R.string.error_payment_code_transaction_not_allowed)
            "pickup_card" -> context.getString(R.string.error_payment_code_pickup_card)
            "lost_card" -> context.getString(R.string.error_payment_code_lost_card)
            "stolen_card" -> context.getString(R.string.error_payment_code_stolen_card)
            "expired_card" -> context.getString(R.string.error_payment_code_expired_card)
            "insufficient_funds" -> context.getString(R.string.error_payment_code_insufficient_funds)
            else -> errorCode
        }
    }

    // Maps a backend field name, or a group of field names, to a readable label.
    private fun resolveFieldLabel(errorCode: String?, context: Context): String {
        // A null field name still yields a value, so the resolveBackendMessage and resolveFallback
        // templates always get an argument.
        if (errorCode == null) {
            // For example, resolveFallback(null) produces the required-field sentence with "?" in
            // the label position.
            return "?"
        }

        // Single field names are checked exactly before any splitting. A lone "start_time" gets
        // its own label and never reaches the group rules below.
        return when (errorCode) {
            "start_address" -> {
                context.getString(R.string.messages_fields_start_address)
            }
            "favorite_babysitters_ids" -> {
                context.getString(R.string.messages_fields_favorite_babysiters_ids)
            }
            "start_time" -> {
                context.getString(R.string.messages_fields_start_time)
            }
            else -> {
                // Any other input is broken into a list by splitToStringList, and that list is
                // tested against known field groups.
                val list = errorCode.splitToStringList()
                // The first matching branch wins. containsAll ignores order and extra names, so a
                // group matches as long as all its names are present.
                when {
                    // Address group: all six names must appear. For example, [city, route,
                    // country_code, location_lat, location_lng, google_place_id, zip] matches, but
                    // the same list without google_place_id falls through to the later checks.
                    list.containsAll(
                        listOf(
                            "country_code",
                            "city",
                            "location_lng",
                            "google_place_id",
                            "route",
                            "location_lat"
                        )
                    ) -> {
                        context.getString(R.string.messages_fields_user_addresses)
                    }
                    // The start-time pair is tested before the end-time pair. A list holding all
                    // four time names, such as [start_time, local_start_time, end_time,
                    // local_end_time], gets the merged start label and never the end one.
                    list.containsAll(
                        listOf(
                            "local_start_time",
                            "start_time"
                        )
                    ) -> {
                        context.getString(R.string.messages_fields_sybebex_merged)
                    }
                    // Reached only when the start pair is incomplete. For example,
                    // [local_end_time, end_time] gets the merged end-time label.
                    list.containsAll(
                        listOf(
                            "local_end_time",
                            "end_time"
                        )
                    ) -> {
                        context.getString(R.string.messages_fields_end_time_merged)
                    }
                    // Price group of three names. When none of the four groups match, the original
                    // errorCode string, not the split list, is returned and becomes the label.
                    list.containsAll(
                        listOf(
                            "price_unit",
                            "start_address_id",
                            "price"
                        )
                    ) -> {
                        context.getString(R.string.messages_fields_favorite_price_list)
                    }
                    else -> errorCode
                }
            }
        }
    }
}
