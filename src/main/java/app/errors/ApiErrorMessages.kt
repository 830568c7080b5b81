/*
 * Turns error values into user-facing text. On the instance side, messageFor unwraps a
 * RepositoryError to its errorType and hands it to describeApiError. describeApiError dispatches
 * on the AppError subtype to one private formatter per error group. Each formatter fetches that
 * group's wording object from the abstract messages property and, inside with, returns the
 * property for the specific error. A few errors carry data (a field, a field list, a decline
 * code), and these go through resolver functions on messages instead. The companion offers
 * separate static lookups that need an Android Context and never read messages.
 */
package app.errors

import app.state.describe

/**
 * Subclasses shape the wording only by supplying messages. None of the functions here is open, and
 * all instance text is read through that one property, so two subclasses differ only in the
 * WordingErrors they return.
 */
abstract class ApiErrorMessages {

    /**
     * These helpers take loosely typed input (Any?) and a Context rather than reading messages, so
     * they need no instance. All three go through getMessage. It returns null when context is
     * null, before it looks at the error. It also returns null for anything that is not a
     * RepositoryError, a DiscountError or an ErrorType. Only getDiscountErrorMessage turns that
     * null into text, using error.toString(), so with a null context it always shows the error's
     * own string.
     */
    companion object {
        /** The text of a repository error's type, the form the discounts dialog calls. */
        fun getMessage(error: Any?, context: android.content.Context?): String? = if (context == null) null else when (error) {
            is RepositoryError -> error.type.describe(context)
            is com.braredor.model.viewmodel.DiscountViewModel.DiscountsStatus.DiscountError ->
                error.repositoryError.type.describe(context)
            is ErrorType -> error.describe(context)
            else -> null
        }

        /** getMessage under the name the legacy applications list calls. */
        fun toMessage(error: Any?, context: android.content.Context?): String? = getMessage(error, context)

        /** The same text, or the error's own text, as the legacy trust list shows it. */
        fun getDiscountErrorMessage(error: Any, context: android.content.Context?): String = getMessage(error, context) ?: error.toString()
    }

    /**
     * Source of every string the instance side returns. Each formatter calls one group accessor on
     * it per call, for example messages.dataBackendError(), and reads a property of the result.
     * UnknownError skips the groups and uses messages.fallbackMessage(). The data-carrying
     * branches call resolveBackendMessage, resolveFallback or resolveMessage on it directly.
     */
    abstract val messages: WordingErrors

    /**
     * Dispatches on the runtime subtype to the matching group formatter. The when is an expression
     * with no else, so the compiler requires a branch for every AppError subtype; a new subtype
     * will not compile until a branch and a formatter are added here. Example:
     * GeneralError.ConflictError goes to formatGeneralError and returns
     * messages.dataBackendError().backend_api_conflict.
     */
    fun describeApiError(apiError: AppError): String =
        when (apiError) {
            is AppError.ApiError.GeneralError -> formatGeneralError(apiError)
            is AppError.ApiError.AbuseError -> formatAbuseError(apiError)
            is AppError.ApiError.AccountError -> formatAccountError(apiError)
            is AppError.ApiError.UserError -> formatUserError(apiError)
            is AppError.ApiError.FirebaseError -> formatFirebaseError(apiError)
            is AppError.ApiError.PromoCodeError -> formatPromoCodeError(apiError)
            is AppError.ApiError.SubscriptionError -> formatSubscriptionError(apiError)
            is AppError.ApiError.SubscriptionPauseError -> formatSubscriptionPauseError(apiError)
            is AppError.ApiError.PayDayError -> formatPayDayError(apiError)
            is AppError.ApiError.StripeError -> formatStripeError(apiError)
            is AppError.ApiError.PaymentError -> formatPaymentError(apiError)
            is AppError.ApiError.ApplicationError -> formatApplicationError(apiError)
            is AppError.ApiError.CharterError -> formatCharterError(apiError)
            is AppError.ApiError.ControlPanelError -> formatControlPanelError(apiError)
            is AppError.ApiError.DeviceError -> formatDeviceError(apiError)
            is AppError.ApiError.EmployeeError -> formatEmployeeError(apiError)
            is AppError.ApiError.SybebexError -> formatSybebexError(apiError)
            is AppError.ApiError.SybebexApplicationError -> formatSybebexApplicationError(apiError)
            is AppError.ApiError.AddressError -> formatAddressError(apiError)
            is AppError.ApiError.SsoError -> formatSsoError(apiError)
            is AppError.ApiError.StuckError -> formatStuckError(apiError)
            is AppError.ApiError.PictureError -> formatPictureError(apiError)
            is AppError.ApiError.TrustError -> formatTrustError(apiError)
            is AppError.ApiError.CreditCardError -> formatCreditCardError(apiError)
            is AppError.ApiError.BankAccountError -> formatBankAccountError(apiError)
            is AppError.ApiError.CompanyError -> formatCompanyError(apiError)
            is AppError.ApiError.PaymentIntentError -> formatPaymentIntentError(apiError)
            is AppError.ApiError.ChildError -> formatChildError(apiError)
            is AppError.ApiError.UnknownError -> messages.fallbackMessage()
            is AppError.ServerError -> formatServerError(apiError)
            is AppError.NetworkError -> formatNetworkError(apiError)
        }

    /**
     * Formats [GeneralError] related errors.
     */
    private fun formatGeneralError(error: AppError.ApiError.GeneralError): String =
        with(messages.dataBackendError()) {
            // Inside `with`, bare names such as `backend_api_conflict` are properties of
            // messages.dataBackendError. The two `is` branches carry data (a field, or a list of
            // fields). They are type-checked and passed to resolvers on messages itself rather
            // than taking a fixed group string. The remaining branches match single objects by
            // equality.
            when (error) {
                is AppError.ApiError.GeneralError.WrongValueError -> messages.resolveBackendMessage(error.field)
                is AppError.ApiError.GeneralError.RequiredFieldsError -> messages.resolveFallback(error.fields)
                // This list plus the two is-branches above must cover every GeneralError subtype,
                // since the when has no else. A new GeneralError case needs both a branch here and
                // a matching property on the dataBackendError group.
                AppError.ApiError.GeneralError.ConflictError -> backend_api_conflict
                AppError.ApiError.GeneralError.NotFoundError -> backend_api_not_found
                AppError.ApiError.GeneralError.ResourceMissingError -> backend_api_resource_missing
                AppError.ApiError.GeneralError.AccessRequiredError -> backend_api_access_required
                AppError.ApiError.GeneralError.RoleRequiredError -> backend_api_role_required
                AppError.ApiError.GeneralError.IpRequiredError -> backend_api_ip_required
                AppError.ApiError.GeneralError.CannotParseDataError -> backend_api_cannot_parse_data
                AppError.ApiError.GeneralError.UnhandledStripeError -> backend_api_unhandled_stripe_error
                AppError.ApiError.GeneralError.NeedBasicDataError -> backend_api_need_basic_data
                AppError.ApiError.GeneralError.NeedAddressError -> backend_api_need_address
                AppError.ApiError.GeneralError.NeedEmailError -> backend_api_need_email
                AppError.ApiError.GeneralError.EmailAlreadyExistsError -> backend_api_email_already_exists
                AppError.ApiError.GeneralError.EmailNotFoundError -> backend_api_email_not_found
                // WrongCredentialsError lives in the general group, not in userError, so its
                // wording is edited on dataBackendError.
                AppError.ApiError.GeneralError.WrongCredentialsError -> backend_api_wrong_credentials
                AppError.ApiError.GeneralError.NeedLogoutError -> backend_api_need_logout
                AppError.ApiError.GeneralError.NotApprovedError -> backend_api_not_approved
                // AccountKitNotFoundError reads from the general group. The AccountKit SSO case is
                // handled separately in formatSsoError, using the ssoError group.
                AppError.ApiError.GeneralError.AccountKitNotFoundError -> backend_api_account_kit_not_found
                AppError.ApiError.GeneralError.PayloadTooLargeError -> backend_api_payload_too_large
            }
        }

    /**
     * Formats [AddressError] related errors.
     */
    private fun formatAddressError(error: AppError.ApiError.AddressError): String =
        with(messages.addressError()) {
            // All three address errors are singletons, so nothing from the error itself reaches
            // the text; the string depends only on which subtype arrived.
            when (error) {
                AppError.ApiError.AddressError.AddressNotFoundError -> backend_api_address_not_found
                AppError.ApiError.AddressError.LastAddressUndeletableError -> backend_api_address_last_is_undeletable
                AppError.ApiError.AddressError.CountryNotEditableError -> backend_api_address_country_not_editable
            }
        }

    /**
     * Maps Stripe errors to the stripeError group. Only StripeCardDeclinedWithCodeError carries
     * data. It is matched with is, and its declineCode is passed to messages.resolveMessage, the
     * same resolver the payment group uses for CardDeclinedError.
     */
    private fun formatStripeError(error: AppError.ApiError.StripeError): String =
        with(messages.stripeError()) {
            when (error) {
                AppError.ApiError.StripeError.SubscriptionPaymentIntentRequiresActionError -> backend_api_stripe_subscription_payment_intent_requires_action
                // A plain decline reads a fixed string. The variant that carries a decline code is
                // handled by type further down and resolved through messages.
                AppError.ApiError.StripeError.StripeCardDeclinedError -> backend_api_stripe_card_declined
                AppError.ApiError.StripeError.CardExpiredError -> backend_api_stripe_card_expired
                AppError.ApiError.StripeError.StripeAccountNumberInvalidError -> backend_api_stripe_account_number_invalid
                AppError.ApiError.StripeError.AccountCountryInvalidAddressError -> backend_api_stripe_account_country_invalid_address
                AppError.ApiError.StripeError.InvoiceUpcomingNoneError -> backend_api_stripe_invoice_upcoming_none
                // StripeExpiredError reads the same property as CardExpiredError,
                // backend_api_stripe_card_expired, so both produce identical text. Editing that
                // property changes both messages.
                AppError.ApiError.StripeError.StripeExpiredError -> backend_api_stripe_card_expired
                AppError.ApiError.StripeError.BankAccountUnusableError -> backend_api_stripe_bank_account_unusable
                AppError.ApiError.StripeError.RoutingNumberInvalidError -> backend_api_stripe_routing_number_invalid
                is AppError.ApiError.StripeError.StripeCardDeclinedWithCodeError -> messages.resolveMessage(error.declineCode)
                AppError.ApiError.StripeError.StripeCustomerMaxSubscriptionsError -> backend_api_stripe_stripe_customer_max_subscriptions
                AppError.ApiError.StripeError.StripeCountryUnsupportedError -> backend_api_stripe_stripe_country_unsupported
                AppError.ApiError.StripeError.StripeParameterInvalidIntegerError -> backend_api_stripe_stripe_parameter_invalid_integer
                AppError.ApiError.StripeError.StripeResourceMissingError -> backend_api_stripe_stripe_resource_missing
                AppError.ApiError.StripeError.StripeAmountTooSmallError -> backend_api_stripe_stripe_amount_too_small
            }
        }

    /**
     * Two-case mapping to the stuckError group. As in every formatter here, a new StuckError
     * subtype needs a branch, because the when has no else.
     */
    private fun formatStuckError(error: AppError.ApiError.StuckError): String =
        with(messages.stuckError()) {
            when (error) {
                AppError.ApiError.StuckError.UnderSixteenError -> backend_api_stuck_under_sixteen
                AppError.ApiError.StuckError.BannedError -> backend_api_stuck_banned
            }
        }

    /**
     * Maps subscription errors to the subscriptionError group. PromoCodeSubscriptionNotFoundError
     * and SubscriptionMaxRedemptionsReachedError read properties of this group, not of
     * promoCodeError, so their wording is edited here even though formatPromoCodeError has similar
     * cases.
     */
    private fun formatSubscriptionError(error: AppError.ApiError.SubscriptionError): String =
        with(messages.subscriptionError()) {
            when (error) {
                AppError.ApiError.SubscriptionError.SubscriptionNotFoundError -> backend_api_subscription_not_found
                AppError.ApiError.SubscriptionError.NeedCreditCardError -> backend_api_subscription_need_credit_card
                AppError.ApiError.SubscriptionError.NoPlanFoundForStripeIdError -> backend_api_subscription_no_plan_found_for_stripe_id
                // SubscriptionNoStripeCustomerFoundError is separate from
                // EmployeeError.NoStripeCustomerFoundError, which reads the employeeError group
                // and may be worded differently.
                AppError.ApiError.SubscriptionError.SubscriptionNoStripeCustomerFoundError -> backend_api_subscription_no_stripe_customer_found
                AppError.ApiError.SubscriptionError.SubscriptionAlreadyCanceledError -> backend_api_subscription_already_canceled
                AppError.ApiError.SubscriptionError.PromoCodeSubscriptionNotFoundError -> backend_api_subscription_promo_code_not_found
                AppError.ApiError.SubscriptionError.SubscriptionMaxRedemptionsReachedError -> backend_api_subscription_max_redemptions_reached
                AppError.ApiError.SubscriptionError.SubscriptionNotActiveError -> backend_api_subscription_not_active
                AppError.ApiError.SubscriptionError.SubscriptionAlreadyExistsError -> backend_api_subscription_already_exists
                AppError.ApiError.SubscriptionError.SubscriptionPaymentFailedError -> backend_api_subscription_payment_failed
                AppError.ApiError.SubscriptionError.SubscriptionRequiredError -> backend_api_subscription_required
            }
        }

    /**
     * Maps pause errors to the subscriptionPauseError group. All six are singletons, so the text
     * never varies with details of the pause itself.
     */
    private fun formatSubscriptionPauseError(error: AppError.ApiError.SubscriptionPauseError): String =
        with(messages.subscriptionPauseError()) {
            when (error) {
                AppError.ApiError.SubscriptionPauseError.AlreadyChargedError -> backend_api_subscription_pause_already_charged
                AppError.ApiError.SubscriptionPauseError.WrongMonthError -> backend_api_subscription_pause_wrong_month
                AppError.ApiError.SubscriptionPauseError.AlreadyPausedEnoughError -> backend_api_subscription_pause_already_paused_enough
                AppError.ApiError.SubscriptionPauseError.PauseNotActiveError -> backend_api_subscription_pause_pause_not_active
                AppError.ApiError.SubscriptionPauseError.NotPausedError -> backend_api_subscription_pause_not_paused
                AppError.ApiError.SubscriptionPauseError.MonthAlreadyBegunError -> backend_api_subscription_pause_month_already_begun
            }
        }

    /**
     * With a single branch the when still has to be exhaustive, so a new TrustError subtype will
     * not compile until it is mapped here.
     */
    private fun formatTrustError(error: AppError.ApiError.TrustError): String =
        with(messages.trustError()) {
            when (error) {
                AppError.ApiError.TrustError.WrongPhoneNumberError -> backend_api_trust_wrong_phone_number
            }
        }

    /**
     * Formats [AccountError] related errors.
     */
    private fun formatAccountError(error: AppError.ApiError.AccountError): String =
        with(messages.accountError()) {
            // Both account cases are singletons read from accountError; neither carries data that
            // could vary the text.
            when (error) {
                AppError.ApiError.AccountError.AccountNotFoundError -> backend_api_account_not_found
                AppError.ApiError.AccountError.AccountUnverifiedError -> backend_api_account_unverified
            }
        }

    /**
     * Formats [CompanyError] related errors.
     */
    private fun formatCompanyError(error: AppError.ApiError.CompanyError): String =
        with(messages.companyError()) {
            // The single-case groups (company, bank account, charter's pair aside, child, control
            // panel, credit card, device) share one shape: one group accessor, one property per
            // case, and an exhaustive when that grows with the sealed type.
            when (error) {
                AppError.ApiError.CompanyError.CompanyNotFoundError -> backend_api_company_not_found
            }
        }

    /**
     * Formats [BankAccountError] related errors.
     */
    private fun formatBankAccountError(error: AppError.ApiError.BankAccountError): String =
        with(messages.bankAccountError()) {
            when (error) {
                AppError.ApiError.BankAccountError.BankAccountNotFoundError -> backend_api_bank_account_not_found
            }
        }

    /**
     * Formats [CharterError] related errors.
     */
    private fun formatCharterError(error: AppError.ApiError.CharterError): String =
        with(messages.charterError()) {
            when (error) {
                AppError.ApiError.CharterError.CharterAlreadySignedError -> backend_api_charter_already_signed
                AppError.ApiError.CharterError.CharterNotFoundError -> backend_api_charter_not_found
            }
        }

    /**
     * Formats [ChildError] related errors.
     */
    private fun formatChildError(error: AppError.ApiError.ChildError): String =
        with(messages.childError()) {
            when (error) {
                AppError.ApiError.ChildError.ChildNotFoundError -> backend_api_child_not_found
            }
        }

    /**
     * Formats [ControlPanelError] related errors.
     */
    private fun formatControlPanelError(error: AppError.ApiError.ControlPanelError): String =
        with(messages.controlPanelError()) {
            when (error) {
                AppError.ApiError.ControlPanelError.ControlPanelNotFoundError -> backend_api_control_panel_not_found
            }
        }

    /**
     * Formats [CreditCardError] related errors.
     */
    private fun formatCreditCardError(error: AppError.ApiError.CreditCardError): String =
        with(messages.creditCardError()) {
            when (error) {
                AppError.ApiError.CreditCardError.CreditCardNotFoundError -> backend_api_credit_card_not_found
            }
        }

    /**
     * Formats [DeviceError] related errors.
     */
    private fun formatDeviceError(error: AppError.ApiError.DeviceError): String =
        with(messages.deviceError()) {
            when (error) {
                AppError.ApiError.DeviceError.DeviceNotFoundError -> backend_api_device_not_found
            }
        }

    /**
     * Formats [EmployeeError] related errors.
     */
    private fun formatEmployeeError(error: AppError.ApiError.EmployeeError): String =
        with(messages.employeeError()) {
            when (error) {
                AppError.ApiError.EmployeeError.EmployeeNoActiveCompanyError -> backend_api_employee_employee_no_active_company
                AppError.ApiError.EmployeeError.NoStripeCustomerFoundError -> backend_api_employee_no_stripe_customer_found
                AppError.ApiError.EmployeeError.EnrollmentLimitReachedError -> backend_api_employee_enrollment_limit_reached
                AppError.ApiError.EmployeeError.EmployeeAlreadyExistsError -> backend_api_employee_already_exist
            }
        }

    /**
     * Formats [ApplicationError] related errors.
     */
    private fun formatApplicationError(error: AppError.ApiError.ApplicationError): String =
        with(messages.applicationError()) {
            // These are the general application cases. The Sybebex-specific application cases,
            // including their own cannot-decline case, are in formatSybebexApplicationError with a
            // separate group.
            when (error) {
                AppError.ApiError.ApplicationError.ApplicationNotFoundError -> backend_api_application_not_found
                AppError.ApiError.ApplicationError.CannotAcceptApplicationError -> backend_api_application_cannot_accept
                AppError.ApiError.ApplicationError.CannotDeclineApplicationError -> backend_api_application_cannot_decline
                AppError.ApiError.ApplicationError.RejectedApplicationError -> backend_api_application_rejected
            }
        }

    /**
     * Formats [SybebexApplicationError] related errors.
     */
    private fun formatSybebexApplicationError(error: AppError.ApiError.SybebexApplicationError): String =
        with(messages.sybebexApplicationError()) {
            // Fourteen singleton cases, each read from the sybebexApplicationError group.
            // CannotDeclineSybebexApplicationError maps to
            // backend_api_sybebex_application_cannot_decline, which is distinct from the
            // cannot-decline property of the applicationError group.
            when (error) {
                AppError.ApiError.SybebexApplicationError.SelfishBastardError -> backend_api_sybebex_application_selfish_bastard
                AppError.ApiError.SybebexApplicationError.AlreadyBookedError -> backend_api_sybebex_application_already_booked
                AppError.ApiError.SybebexApplicationError.ArchivedError -> backend_api_sybebex_application_archived
                AppError.ApiError.SybebexApplicationError.OverlappingError -> backend_api_sybebex_application_overlapping
                AppError.ApiError.SybebexApplicationError.AlreadyAppliedError -> backend_api_sybebex_application_already_applied
                AppError.ApiError.SybebexApplicationError.CowardError -> backend_api_sybebex_application_coward
                AppError.ApiError.SybebexApplicationError.NeedApplicantConfirmationError -> backend_api_sybebex_application_need_applicant_confirmation
                AppError.ApiError.SybebexApplicationError.CannotAcceptApplicantError -> backend_api_sybebex_application_cannot_accept_applicant
                AppError.ApiError.SybebexApplicationError.CannotDeclineSybebexApplicationError -> backend_api_sybebex_application_cannot_decline
                AppError.ApiError.SybebexApplicationError.TooLateError -> backend_api_sybebex_application_too_late
                AppError.ApiError.SybebexApplicationError.NoMoreWeekDaysError -> backend_api_sybebex_application_no_more_week_days
                AppError.ApiError.SybebexApplicationError.ActiveWeekDayNotFoundError -> backend_api_sybebex_application_active_week_day_not_found
                AppError.ApiError.SybebexApplicationError.RefusedByParentError -> backend_api_sybebex_application_refused_by_parent
                AppError.ApiError.SybebexApplicationError.CannotDebookRecurrentError -> backend_api_sybebex_application_cannot_debook_recurrent
            }
        }

    /**
     * Formats [PromoCodeError] related errors.
     */
    private fun formatPromoCodeError(error: AppError.ApiError.PromoCodeError): String =
        with(messages.promoCodeError()) {
            // Promo code errors read from promoCodeError. The per-user limit
            // (MaxRedemptionsPerUserReachedError) and the overall limit
            // (MaxRedemptionsReachedError) have separate properties, so each limit has its own
            // text.
            when (error) {
                AppError.ApiError.PromoCodeError.PromoCodeNotFoundError -> backend_api_promo_code_not_found
                AppError.ApiError.PromoCodeError.MaxRedemptionsReachedError -> backend_api_promo_code_max_redemptions_reached
                AppError.ApiError.PromoCodeError.MaxRedemptionsPerUserReachedError -> backend_api_promo_code_max_redemptions_per_user_reached
                AppError.ApiError.PromoCodeError.PromoCodeArchivedError -> backend_api_promo_code_archived
                AppError.ApiError.PromoCodeError.PromoCodeExpiredError -> backend_api_promo_code_expired
                AppError.ApiError.PromoCodeError.NoMoreReferralError -> backend_api_promo_code_no_more_referral
                AppError.ApiError.PromoCodeError.RecipientSameAsIssuerError -> backend_api_promo_code_recipient_same_as_issuer
            }
        }

    /**
     * Formats [SybebexError] related errors.
     */
    private fun formatSybebexError(error: AppError.ApiError.SybebexError): String =
        with(messages.sybebexError()) {
            // Sixteen singleton cases, all read from sybebexError. None carries data, so
            // time-related cases such as the 24-hour limits yield fixed text with no numbers from
            // the request.
            when (error) {
                AppError.ApiError.SybebexError.SybebexNotFoundError -> backend_api_sybebex_not_found
                AppError.ApiError.SybebexError.NotASelectedFavoriteError -> backend_api_sybebex_not_a_selected_favorite
                AppError.ApiError.SybebexError.NotAFavoriteError -> backend_api_sybebex_not_a_favorite
                AppError.ApiError.SybebexError.NeedToBeBookedError -> backend_api_sybebex_need_to_be_booked
                AppError.ApiError.SybebexError.AlreadyReviewedError -> backend_api_sybebex_already_reviewed
                AppError.ApiError.SybebexError.ReviewIsImmutableError -> backend_api_sybebex_review_is_immutable
                AppError.ApiError.SybebexError.CannotHideError -> backend_api_sybebex_cannot_hide
                AppError.ApiError.SybebexError.CannotArchiveReviewedOrPaidError -> backend_api_sybebex_cannot_archive_reviewed_or_paid
                AppError.ApiError.SybebexError.CannotEditIfBookedError -> backend_api_sybebex_cannot_edit_if_booked
                AppError.ApiError.SybebexError.CannotEditFavoriteBabysittersError -> backend_api_sybebex_cannot_edit_favorite_babysitters
                AppError.ApiError.SybebexError.OneTimeCannotLastLongerThan24HoursError -> backend_api_sybebex_one_time_cannot_last_longer_than_24_hours
                AppError.ApiError.SybebexError.LongTimeCannotLastLessThan24HoursError -> backend_api_sybebex_long_time_cannot_last_less_than_24_hours
                AppError.ApiError.SybebexError.CannotAddWeekDaysIfNotRecurrentError -> backend_api_sybebex_cannot_add_week_days_if_not_recurrent
                AppError.ApiError.SybebexError.WrongPriceUnitForRecurrentError -> backend_api_sybebex_wrong_price_unit_for_recurrent
                AppError.ApiError.SybebexError.EndTimeLowerThanStartTimeError -> backend_api_sybebex_end_time_lower_than_start_time
                AppError.ApiError.SybebexError.CannotStartInThePastError -> backend_api_sybebex_cannot_start_in_the_past
            }
        }

    /**
     * Formats [AbuseError] related errors.
     */
    private fun formatAbuseError(error: AppError.ApiError.AbuseError): String =
        with(messages.abuseError()) {
            // AbuseError has one case; the when remains exhaustive, so additions must be mapped
            // here.
            when (error) {
                AppError.ApiError.AbuseError.AlreadyExistsError -> backend_api_abuse_already_exists
            }
        }

    /**
     * Formats [UserError] related errors.
     */
    private fun formatUserError(error: AppError.ApiError.UserError): String =
        with(messages.userError()) {
            // Thirteen user cases read from userError. The plain already-exists cases (phone,
            // Facebook id, email) and their Auth variants each have their own property, so the two
            // variants can be worded differently.
            when (error) {
                AppError.ApiError.UserError.UserNotFoundError -> backend_api_user_not_found
                AppError.ApiError.UserError.DuplicateAccountError -> backend_api_user_duplicate_account
                AppError.ApiError.UserError.UserPhoneNumberAlreadyExistsError -> backend_api_user_phone_number_already_exists
                AppError.ApiError.UserError.FacebookIdAlreadyExistsError -> backend_api_user_facebook_id_already_exists
                AppError.ApiError.UserError.UserEmailAlreadyExistsError -> backend_api_user_email_already_exists
                // InvalidFirebaseError reads backend_api_user_invalid_firebase_token, next to the
                // expired-token case below. Both come from the user group, not from firebaseError.
                AppError.ApiError.UserError.InvalidFirebaseError -> backend_api_user_invalid_firebase_token
                AppError.ApiError.UserError.ExpiredFirebaseTokenError -> backend_api_user_expired_firebase_token
                AppError.ApiError.UserError.InvalidUserNameError -> backend_api_user_invalid_user_name
                AppError.ApiError.UserError.DeleteNotAllowedError -> backend_api_user_delete_not_allowed
                AppError.ApiError.UserError.PhoneNumberAlreadyExistsAuthError -> backend_api_user_phone_number_already_exists_auth
                AppError.ApiError.UserError.FacebookIdAlreadyExistsAuthError -> backend_api_user_facebook_id_already_exists_auth
                AppError.ApiError.UserError.EmailAlreadyExistsAuthError -> backend_api_user_email_already_exists_auth
                AppError.ApiError.UserError.CreationNotAllowedError -> backend_api_user_creation_not_allowed
            }
        }

    /**
     * Formats [PayDayError] related errors.
     */
    private fun formatPayDayError(error: AppError.ApiError.PayDayError): String =
        with(messages.paymentDayError()) {
            // PayDayError is read through messages.paymentDayError(). The accessor name differs
            // from the type name, so that is the name to look for when editing this wording.
            when (error) {
                AppError.ApiError.PayDayError.PayDayNeedToBeBookedError -> backend_api_pay_day_need_to_be_booked
                AppError.ApiError.PayDayError.NotARecurrentSybebexError -> backend_api_pay_day_not_a_recurrent_sybebex
            }
        }

    /**
     * Formats [FirebaseError] related errors.
     */
    private fun formatFirebaseError(error: AppError.ApiError.FirebaseError): String =
        with(messages.firebaseError()) {
            // These six cases read the firebaseError group. The Firebase token cases in
            // formatUserError are separate and read userError.
            when (error) {
                AppError.ApiError.FirebaseError.LinkToFacebookError -> backend_api_firebase_link_to_facebook
                AppError.ApiError.FirebaseError.FederatedUserIdAlreadyLinkedError -> backend_api_firebase_federated_user_id_already_linked
                AppError.ApiError.FirebaseError.PhoneNumberTooShortError -> backend_api_firebase_phone_number_too_short
                AppError.ApiError.FirebaseError.InvalidPhoneNumberError -> backend_api_firebase_invalid_phone_number
                AppError.ApiError.FirebaseError.FirebaseUserNotFoundError -> backend_api_firebase_user_not_found
                AppError.ApiError.FirebaseError.InvalidEmailError -> backend_api_firebase_invalid_email
            }
        }

    /**
     * Formats [NetworkError] related errors.
     */
    private fun formatNetworkError(error: AppError.NetworkError): String {
        // Same pattern written as a block body with return; the result is the same as in the
        // expression-bodied formatters. NetworkError is matched in describeApiError as a direct
        // AppError subtype, outside ApiError.
        return with(messages.networkError()) {
            when (error) {
                AppError.NetworkError.UnknownNetworkError -> network_unknown
                AppError.NetworkError.SlowNetworkError -> network_slow
                AppError.NetworkError.UnreachableNetworkError -> network_unreachable
            }
        }
    }

    /**
     * Formats [PaymentError] related errors.
     */
    private fun formatPaymentError(error: AppError.ApiError.PaymentError): String =
        with(messages.paymentError()) {
            // Largest group, read from paymentError. CardDeclinedError carries a declineCode, so
            // it is matched by type and its text comes from messages.resolveMessage. Every other
            // case is a singleton mapped to a fixed property.
            when (error) {
                AppError.ApiError.PaymentError.ImmutableStatusError -> backend_api_payment_immutable_status
                AppError.ApiError.PaymentError.SourceUserAlreadyHasSourceError -> backend_api_payment_source_user_already_has_source
                AppError.ApiError.PaymentError.SourceRequiredError -> backend_api_payment_source_required_source
                AppError.ApiError.PaymentError.SourceNotFoundError -> backend_api_payment_source_not_found
                AppError.ApiError.PaymentError.StripeAccountError -> backend_api_payment_stripe_account_error
                AppError.ApiError.PaymentError.StripeChargeError -> backend_api_payment_stripe_charge_error
                AppError.ApiError.PaymentError.StripeCustomerError -> backend_api_payment_stripe_customer_error
                AppError.ApiError.PaymentError.StripeAccountNotFoundError -> backend_api_payment_stripe_account_not_found
                AppError.ApiError.PaymentError.StripeCustomerNotFoundError -> backend_api_payment_stripe_customer_not_found
                AppError.ApiError.PaymentError.NoPaymentMethodError -> backend_api_payment_no_payment_method
                AppError.ApiError.PaymentError.NoBabysitterAccountError -> backend_api_payment_no_babysitter_account
                AppError.ApiError.PaymentError.NoBabysitterBankAccountError -> backend_api_payment_no_babysitter_bank_account
                AppError.ApiError.PaymentError.ReasonNotAllowedError -> backend_api_payment_reason_not_allowed
                AppError.ApiError.PaymentError.CurrencyNotValidError -> backend_api_payment_currency_not_valid
                // sybebexNotFound here comes from the payment group, not from
                // sybebexError.notFound.
                AppError.ApiError.PaymentError.PaymentSybebexNotFoundError -> backend_api_payment_sybebex_not_found
                AppError.ApiError.PaymentError.SybebexAlreadyPaidError -> backend_api_payment_sybebex_already_paid
                AppError.ApiError.PaymentError.SybebexNotBookedError -> backend_api_payment_sybebex_not_booked
                AppError.ApiError.PaymentError.CannotDeleteIfSubscribedError -> backend_api_payment_cannot_delete_if_subscribed
                AppError.ApiError.PaymentError.RecurrentSybebexNotByCashError -> backend_api_payment_recurrent_sybebex_not_by_cash
                AppError.ApiError.PaymentError.ChargeAlreadyRefundedError -> backend_api_payment_charge_already_refunded
                AppError.ApiError.PaymentError.TransferNotReversibleError -> backend_api_payment_transfer_not_reversable
                AppError.ApiError.PaymentError.InvoiceNotPaidError -> backend_api_payment_invoice_not_paid
                AppError.ApiError.PaymentError.InvalidPaymentConditionError -> backend_api_payment_invalid_payment_condition
                AppError.ApiError.PaymentError.PaymentIntentAlreadyExistsError -> backend_api_payment_payment_intent_already_exists
                is AppError.ApiError.PaymentError.CardDeclinedError -> messages.resolveMessage(error.declineCode)
                AppError.ApiError.PaymentError.AccountNumberInvalidError -> backend_api_payment_account_number_invalid
                AppError.ApiError.PaymentError.BankAccountAlreadyExistsError -> backend_api_payment_bank_account_already_exists
                AppError.ApiError.PaymentError.BankAccountUnsupportedCountryError -> backend_api_payment_bank_account_unsupported_country
                AppError.ApiError.PaymentError.InvalidRequestError -> backend_api_payment_invalid_request_error
                AppError.ApiError.PaymentError.IncorrectNumberError -> backend_api_payment_incorrect_number
                AppError.ApiError.PaymentError.IncorrectCvcError -> backend_api_payment_incorrect_cvc
                AppError.ApiError.PaymentError.ProcessingError -> backend_api_payment_processing_error
                AppError.ApiError.PaymentError.CreditCardAlreadyExistsError -> backend_api_payment_credit_card_already_exists
                AppError.ApiError.PaymentError.PaymentIntentFailedError -> backend_api_payment_payment_intent_failed
                AppError.ApiError.PaymentError.PaymentIntentAmountTooLargeError -> backend_api_payment_payment_intent_amount_too_large
                AppError.ApiError.PaymentError.PaymentIntentAmountTooSmallError -> backend_api_payment_payment_intent_amount_too_small
                AppError.ApiError.PaymentError.ExpiredCardError -> backend_api_payment_expired_card
                // CardDeclineRateLimitExceededError has fixed text and does not go through
                // resolveMessage, unlike the coded decline above.
                AppError.ApiError.PaymentError.CardDeclineRateLimitExceededError -> backend_api_payment_card_decline_rate_limit_exceeded
            }
        }

    /**
     * Formats [PaymentIntentError] related errors.
     */
    private fun formatPaymentIntentError(error: AppError.ApiError.PaymentIntentError): String =
        with(messages.paymentIntentError()) {
            // Two payment intent cases read from paymentIntentError. Intent failures and amount
            // limits are mapped in the payment group above, not here.
            when (error) {
                AppError.ApiError.PaymentIntentError.AuthenticationFailureError -> backend_api_payment_intent_authentication_failure
                AppError.ApiError.PaymentIntentError.IdempotencyKeyAlreadyExistError -> backend_api_payment_intent_idempotency_key_already_exist
            }
        }

    /**
     * Formats [PictureError] related errors.
     */
    private fun formatPictureError(error: AppError.ApiError.PictureError): String =
        with(messages.pictureError()) {
            // Four picture cases. PictureLastUndeletableError parallels the address group's
            // last-undeletable case but reads its own property in pictureError.
            when (error) {
                AppError.ApiError.PictureError.PictureNotFoundError -> backend_api_picture_not_found
                AppError.ApiError.PictureError.PictureLastUndeletableError -> backend_api_picture_last_is_undeletable
                AppError.ApiError.PictureError.FileTypeNotSupportedError -> backend_api_picture_file_type_not_supported
                AppError.ApiError.PictureError.NoFileSelectedError -> backend_api_picture_no_file_selected
            }
        }

    /**
     * Formats [SsoError] related errors.
     */
    private fun formatSsoError(error: AppError.ApiError.SsoError): String =
        with(messages.ssoError()) {
            // Both SSO cases are singletons with one property each in ssoError.
            when (error) {
                AppError.ApiError.SsoError.AccountKitSsoError -> backend_api_sso_account_kit
                AppError.ApiError.SsoError.FacebookSsoError -> backend_api_sso_facebook
            }
        }

    /**
     * Formats [ServerError] related errors.
     */
    private fun formatServerError(error: AppError.ServerError): String =
        with(messages.serverError()) {
            // ServerError is a direct subtype of AppError, not of ApiError, and has its own group.
            // Server503Error reads api_error_503 and ServerDownError reads api_error_upkeep.
            when (error) {
                // UnknownServerError reads api_error_unknown. This is distinct from
                // ApiError.UnknownError, which describeApiError sends to
                // messages.fallbackMessage() without any group.
                AppError.ServerError.UnknownServerError -> api_error_unknown
                AppError.ServerError.Server503Error -> api_error_503
                AppError.ServerError.ServerDownError -> api_error_upkeep
            }
        }

    /**
     * Entry point for repository failures. Each of the three handled RepositoryError subtypes
     * exposes an errorType, which is passed to describeApiError. A null error or any other subtype
     * returns null, so callers must handle a missing message. Example: a RepositoryServerError
     * whose errorType is AppError.ServerError.Server503Error ends in formatServerError and returns
     * messages.serverError().api_error_503.
     */
    fun messageFor(error: RepositoryError?): String? {
        // The else branch uses return null to leave the whole function, so apiError is only
        // assigned for the three handled subtypes. A null error also lands in else, because no
        // is-check matches null.
        val apiError = when (error) {
            is RepositoryClientError -> error.errorType
            is RepositoryServerError -> error.errorType
            is RepositoryNetworkError -> error.errorType
            else -> return null
        }

        // This call never yields null: every branch of describeApiError returns a String, so null
        // comes only from the else above.
        return describeApiError(apiError)
    }
}
