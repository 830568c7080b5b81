/*
 * Defines a closed tree of application error values, each tagged with a fixed dot-separated string
 * code that is passed up the constructor chain to ErrorType. AppError splits into network, server
 * and API branches, and the API branch is divided again into one sealed group per area. Because
 * every level is sealed, a Kotlin `when` over any of these types can be exhaustive without an else
 * branch, so adding an error makes the compiler flag each such `when` that lacks it. Exactly four
 * leaves are classes that take a constructor argument, and every other leaf is a singleton object.
 */
package app.errors

/**
 * `code` is a plain constructor parameter, not a `val`, so AppError and its groups store nothing
 * themselves. The string is only forwarded to ErrorType, and reading it back depends on what
 * ErrorType exposes.
 */
sealed class AppError(code: String) : ErrorType(code) {

    /**
     * Network codes start with "backend.network." rather than "backend.api.", so they sit beside
     * the API codes, not under them. An exhaustive `when` on NetworkError has exactly three
     * branches.
     */
    sealed class NetworkError(code: String) : AppError(code) {

        /**
         * Kotlin objects have a single instance, so these leaves can be matched with `is` or
         * compared by identity, and there is never more than one value per code.
         */
        object SlowNetworkError : NetworkError("backend.network.slow")
        object UnreachableNetworkError : NetworkError("backend.network.unreachable")
        /**
         * The network group, the server group and the API branch each have their own "unknown"
         * code. An unclassified failure therefore still records which of the three branches it
         * belongs to.
         */
        object UnknownNetworkError : NetworkError("backend.network.unknown")
    }

    /**
     * ServerError has the same shape as NetworkError, with three objects whose codes are under
     * "backend.server.". An `is NetworkError` check never matches these because the two groups are
     * siblings under AppError.
     */
    sealed class ServerError(code: String) : AppError(code) {

        object Server503Error : ServerError("backend.server.503")
        object ServerDownError : ServerError("backend.server.down")
        object UnknownServerError : ServerError("backend.server.unknown")
    }

    /**
     * ApiError has twenty-eight sealed groups plus one direct object, UnknownError, so an
     * exhaustive `when` over its direct subtypes needs twenty-nine branches. Codes mostly follow
     * "backend.api.<area>.<reason>", and GeneralError is the one group that leaves out the area
     * segment.
     */
    sealed class ApiError(code: String) : AppError(code) {

        /**
         * A group with a single member still gets its own sealed type. Callers can then match the
         * whole area with one `is AbuseError` check, and that check keeps working if more members
         * are added.
         */
        sealed class AbuseError(code: String) : ApiError(code) {
            object AlreadyExistsError : AbuseError("backend.api.abuse.already_exists")
        }

        /**
         * Account codes follow "backend.api.account.<reason>". For example, AccountNotFoundError
         * yields "backend.api.account.not_found", which is a different string from the user and
         * Firebase not-found codes further down.
         */
        sealed class AccountError(code: String) : ApiError(code) {
            object AccountNotFoundError : AccountError("backend.api.account.not_found")
            object AccountUnverifiedError : AccountError("backend.api.account.unverified")
        }

        /**
         * Leaf names carry their area, as in AddressNotFoundError rather than NotFoundError. This
         * keeps them from clashing with GeneralError.NotFoundError when both are imported without
         * a qualifying prefix.
         */
        sealed class AddressError(code: String) : ApiError(code) {
            object CountryNotEditableError : AddressError("backend.api.address.country_not_editable")
            object LastAddressUndeletableError : AddressError("backend.api.address.last_is_undeletable")
            object AddressNotFoundError : AddressError("backend.api.address.not_found")
        }

        /**
         * ApplicationError and SybebexApplicationError are separate groups with the areas
         * "application" and "sybebex_application". For example, the two cannot-decline objects
         * produce different codes, and an `is ApplicationError` check never matches the second
         * group.
         */
        sealed class ApplicationError(code: String) : ApiError(code) {
            object CannotAcceptApplicationError : ApplicationError("backend.api.application.cannot_accept")
            object CannotDeclineApplicationError : ApplicationError("backend.api.application.cannot_decline")
            object ApplicationNotFoundError : ApplicationError("backend.api.application.not_found")
            object RejectedApplicationError : ApplicationError("backend.api.application.rejected")
        }

        /**
         * The group holds fourteen objects, and all their codes share the prefix
         * "backend.api.sybebex_application.". No checks of time, state or price happen here; each
         * value only names an outcome.
         */
        sealed class SybebexApplicationError(code: String) : ApiError(code) {
            object ActiveWeekDayNotFoundError : SybebexApplicationError("backend.api.sybebex_application.active_week_day_not_found")
            object AlreadyAppliedError : SybebexApplicationError("backend.api.sybebex_application.already_applied")
            object AlreadyBookedError : SybebexApplicationError("backend.api.sybebex_application.already_booked")
            object ArchivedError : SybebexApplicationError("backend.api.sybebex_application.archived")
            object CannotAcceptApplicantError : SybebexApplicationError("backend.api.sybebex_application.cannot_accept_applicant")
            object CannotDebookRecurrentError : SybebexApplicationError("backend.api.sybebex_application.cannot_debook_recurrent")
            object CannotDeclineSybebexApplicationError : SybebexApplicationError("backend.api.sybebex_application.cannot_decline")
            object CowardError : SybebexApplicationError("backend.api.sybebex_application.coward")
            object NeedApplicantConfirmationError : SybebexApplicationError("backend.api.sybebex_application.need_applicant_confirmation")
            object NoMoreWeekDaysError : SybebexApplicationError("backend.api.sybebex_application.no_more_week_days")
            object OverlappingError : SybebexApplicationError("backend.api.sybebex_application.overlapping")
            object RefusedByParentError : SybebexApplicationError("backend.api.sybebex_application.refused_by_parent")
            object SelfishBastardError : SybebexApplicationError("backend.api.sybebex_application.selfish_bastard")
            object TooLateError : SybebexApplicationError("backend.api.sybebex_application.too_late")
        }

        /**
         * The group holds sixteen objects, all under "backend.api.sybebex.". SybebexNotFoundError
         * ("backend.api.sybebex.not_found") and PaymentError.PaymentSybebexNotFoundError
         * ("backend.api.payment.sybebex_not_found") are separate values with separate codes.
         */
        sealed class SybebexError(code: String) : ApiError(code) {
            object AlreadyReviewedError : SybebexError("backend.api.sybebex.already_reviewed")
            object CannotAddWeekDaysIfNotRecurrentError : SybebexError("backend.api.sybebex.cannot_add_week_days_if_not_recurrent")
            object CannotArchiveReviewedOrPaidError : SybebexError("backend.api.sybebex.cannot_archive_reviewed_or_paid")
            object CannotEditFavoriteBabysittersError : SybebexError("backend.api.sybebex.cannot_edit_favorite_babysitters")
            object CannotEditIfBookedError : SybebexError("backend.api.sybebex.cannot_edit_if_booked")
            object CannotHideError : SybebexError("backend.api.sybebex.cannot_hide")
            object CannotStartInThePastError : SybebexError("backend.api.sybebex.cannot_start_in_the_past")
            object EndTimeLowerThanStartTimeError : SybebexError("backend.api.sybebex.end_time_lower_than_start_time")
            object LongTimeCannotLastLessThan24HoursError : SybebexError("backend.api.sybebex.long_time_cannot_last_less_than_24_hours")
            object NeedToBeBookedError : SybebexError("backend.api.sybebex.need_to_be_booked")
            object NotAFavoriteError : SybebexError("backend.api.sybebex.not_a_favorite")
            object NotASelectedFavoriteError : SybebexError("backend.api.sybebex.not_a_selected_favorite")
            object SybebexNotFoundError : SybebexError("backend.api.sybebex.not_found")
            object OneTimeCannotLastLongerThan24HoursError : SybebexError("backend.api.sybebex.one_time_cannot_last_longer_than_24_hours")
            object ReviewIsImmutableError : SybebexError("backend.api.sybebex.review_is_immutable")
            object WrongPriceUnitForRecurrentError : SybebexError("backend.api.sybebex.wrong_price_unit_for_recurrent")
        }

        /**
         * BankAccountError holds only the not-found case. BankAccountAlreadyExistsError and the
         * other bank account leaves live in PaymentError, so an `is BankAccountError` check does
         * not catch them.
         */
        sealed class BankAccountError(code: String) : ApiError(code) {
            object BankAccountNotFoundError : BankAccountError("backend.api.bank_account.not_found")
        }

        sealed class CharterError(code: String) : ApiError(code) {
            object CharterAlreadySignedError : CharterError("backend.api.charter.already_signed")
            object CharterNotFoundError : CharterError("backend.api.charter.not_found")
        }

        sealed class ChildError(code: String) : ApiError(code) {
            object ChildNotFoundError : ChildError("backend.api.child.not_found")
        }

        sealed class CompanyError(code: String) : ApiError(code) {
            object CompanyNotFoundError : CompanyError("backend.api.company.not_found")
        }

        sealed class ControlPanelError(code: String) : ApiError(code) {
            object ControlPanelNotFoundError : ControlPanelError("backend.api.control_panel.not_found")
        }

        /**
         * The same split applies to credit cards. CreditCardAlreadyExistsError is a PaymentError,
         * not a CreditCardError, so matching on this group covers only the not-found case.
         */
        sealed class CreditCardError(code: String) : ApiError(code) {
            object CreditCardNotFoundError : CreditCardError("backend.api.credit_card.not_found")
        }

        /**
         * GeneralError codes have no area segment. For example, NotFoundError gives
         * "backend.api.not_found", while AddressNotFoundError gives
         * "backend.api.address.not_found".
         */
        sealed class GeneralError(code: String) : ApiError(code) {
            object AccessRequiredError : GeneralError("backend.api.access_required")
            object AccountKitNotFoundError : GeneralError("backend.api.account_kit_not_found")
            object ConflictError : GeneralError("backend.api.conflict")
            object NotFoundError : GeneralError("backend.api.not_found")
            /**
             * The code stays the same whatever `fields` holds. For example,
             * RequiredFieldsError("email") and RequiredFieldsError("name") both carry
             * "backend.api.required_fields", so the field text is available only through the
             * `fields` property. As a class rather than an object, it creates a new instance each
             * time it is built.
             */
            class RequiredFieldsError(val fields: String) : GeneralError("backend.api.required_fields")
            /**
             * WrongValueError works the same way, with a single `field` string next to the fixed
             * code "backend.api.wrong_value". Callers must read the property to learn which field
             * was meant.
             */
            class WrongValueError(val field: String) : GeneralError("backend.api.wrong_value")
            object CannotParseDataError : GeneralError("backend.api.cannot_parse_data")
            object EmailAlreadyExistsError : GeneralError("backend.api.email_already_exists")
            object EmailNotFoundError : GeneralError("backend.api.email_not_found")
            object IpRequiredError : GeneralError("backend.api.ip_required")
            object NeedAddressError : GeneralError("backend.api.need_address")
            object NeedBasicDataError : GeneralError("backend.api.need_basic_data")
            object NeedEmailError : GeneralError("backend.api.need_email")
            object NeedLogoutError : GeneralError("backend.api.need_logout")
            object NotApprovedError : GeneralError("backend.api.not_approved")
            object PayloadTooLargeError : GeneralError("backend.api.payload_too_large")
            object ResourceMissingError : GeneralError("backend.api.resource_missing")
            object RoleRequiredError : GeneralError("backend.api.role_required")
            object UnhandledStripeError : GeneralError("backend.api.unhandled_stripe_error")
            object WrongCredentialsError : GeneralError("backend.api.wrong_credentials")
        }

        sealed class DeviceError(code: String) : ApiError(code) {
            object DeviceNotFoundError : DeviceError("backend.api.device.not_found")
        }

        /**
         * Employee codes are under "backend.api.employee.". NoStripeCustomerFoundError here and
         * SubscriptionNoStripeCustomerFoundError produce different codes even though their reason
         * segments match.
         */
        sealed class EmployeeError(code: String) : ApiError(code) {
            object EmployeeAlreadyExistsError : EmployeeError("backend.api.employee.already_exists")
            object EmployeeNoActiveCompanyError : EmployeeError("backend.api.employee.employee_no_active_company")
            object EnrollmentLimitReachedError : EmployeeError("backend.api.employee.enrollment_limit_reached")
            object NoStripeCustomerFoundError : EmployeeError("backend.api.employee.no_stripe_customer_found")
        }

        /**
         * The group has six objects under "backend.api.firebase.". They are separate from
         * UserError's Firebase-named leaves, which use the "backend.api.user." prefix.
         */
        sealed class FirebaseError(code: String) : ApiError(code) {
            object FederatedUserIdAlreadyLinkedError : FirebaseError("backend.api.firebase.federated_user_id_already_linked")
            object InvalidEmailError : FirebaseError("backend.api.firebase.invalid_email")
            object InvalidPhoneNumberError : FirebaseError("backend.api.firebase.invalid_phone_number")
            object LinkToFacebookError : FirebaseError("backend.api.firebase.link_to_facebook")
            object PhoneNumberTooShortError : FirebaseError("backend.api.firebase.phone_number_too_short")
            object FirebaseUserNotFoundError : FirebaseError("backend.api.firebase.user_not_found")
        }

        /**
         * The pay day area has two objects. An `is SybebexError` check does not match
         * NotARecurrentSybebexError, because it belongs to PayDayError.
         */
        sealed class PayDayError(code: String) : ApiError(code) {
            object PayDayNeedToBeBookedError : PayDayError("backend.api.pay_day.need_to_be_booked")
            object NotARecurrentSybebexError : PayDayError("backend.api.pay_day.not_a_recurrent_sybebex")
        }

        /**
         * PaymentError is the largest group, with thirty-eight members, and most of its codes are
         * under "backend.api.payment.". Several Stripe-named leaves live here instead of in
         * StripeError, so grouping by `is StripeError` misses them.
         */
        sealed class PaymentError(code: String) : ApiError(code) {
            object AccountNumberInvalidError : PaymentError("backend.api.payment.account_number_invalid")
            object SybebexAlreadyPaidError : PaymentError("backend.api.payment.sybebex_already_paid")
            object SybebexNotBookedError : PaymentError("backend.api.payment.sybebex_not_booked")
            object PaymentSybebexNotFoundError : PaymentError("backend.api.payment.sybebex_not_found")
            object BankAccountAlreadyExistsError : PaymentError("backend.api.payment.bank_account_already_exists")
            object BankAccountUnsupportedCountryError : PaymentError("backend.api.payment.bank_account_unsupported_country")
            object CannotDeleteIfSubscribedError : PaymentError("backend.api.payment.cannot_delete_if_subscribed")
            object CardDeclineRateLimitExceededError : PaymentError("backend.api.payment.card_decline_rate_limit_exceeded")
            /**
             * CardDeclinedError carries a `declineCode` string next to the fixed code
             * "backend.api.payment.card_declined". StripeError.StripeCardDeclinedWithCodeError has
             * the same shape, but an `is PaymentError` check matches only this one.
             */
            class CardDeclinedError(val declineCode: String) : PaymentError("backend.api.payment.card_declined")
            object ChargeAlreadyRefundedError : PaymentError("backend.api.payment.charge_already_refunded")
            object CreditCardAlreadyExistsError : PaymentError("backend.api.payment.credit_card_already_exists")
            object CurrencyNotValidError : PaymentError("backend.api.payment.currency_not_valid")
            object ExpiredCardError : PaymentError("backend.api.payment.expired_card")
            object ImmutableStatusError : PaymentError("backend.api.payment.immutable_status")
            object IncorrectCvcError : PaymentError("backend.api.payment.incorrect_cvc")
            object IncorrectNumberError : PaymentError("backend.api.payment.incorrect_number")
            object InvalidPaymentConditionError : PaymentError("backend.api.payment.invalid_payment_condition")
            object InvalidRequestError : PaymentError("backend.api.payment.invalid_request_error")
            object InvoiceNotPaidError : PaymentError("backend.api.payment.invoice_not_paid")
            object NoBabysitterAccountError : PaymentError("backend.api.payment.no_babysitter_account")
            object NoBabysitterBankAccountError : PaymentError("backend.api.payment.no_babysitter_bank_account")
            object NoPaymentMethodError : PaymentError("backend.api.payment.no_payment_method")
            object PaymentIntentAlreadyExistsError : PaymentError("backend.api.payment.payment_intent_already_exists")
            object PaymentIntentAmountTooLargeError : PaymentError("backend.api.payment.payment_intent_amount_too_large")
            object PaymentIntentAmountTooSmallError : PaymentError("backend.api.payment_intent.amount_too_small")
            object PaymentIntentFailedError : PaymentError("backend.api.payment.payment_intent_failed")
            object ProcessingError : PaymentError("backend.api.payment.processing_error")
            object ReasonNotAllowedError : PaymentError("backend.api.payment.reason_not_allowed")
            object RecurrentSybebexNotByCashError : PaymentError("backend.api.payment.recurrent_sybebex_not_by_cash")
            object SourceNotFoundError : PaymentError("backend.api.payment.source_not_found")
            object SourceRequiredError : PaymentError("backend.api.payment.source_required_source")
            object SourceUserAlreadyHasSourceError : PaymentError("backend.api.payment.source_user_already_has_source")
            object StripeAccountError : PaymentError("backend.api.payment.stripe_account_error")
            object StripeAccountNotFoundError : PaymentError("backend.api.payment.stripe_account_not_found")
            object StripeChargeError : PaymentError("backend.api.payment.stripe_charge_error")
            object StripeCustomerError : PaymentError("backend.api.payment.stripe_customer_error")
            object StripeCustomerNotFoundError : PaymentError("backend.api.payment.stripe_customer_not_found")
            object TransferNotReversibleError : PaymentError("backend.api.payment.transfer_not_reversable")
        }

        /**
         * PaymentIntentError is a sibling of PaymentError, not a child of it. So `is PaymentError`
         * never matches AuthenticationFailureError or IdempotencyKeyAlreadyExistError.
         */
        sealed class PaymentIntentError(code: String) : ApiError(code) {
            object AuthenticationFailureError : PaymentIntentError("backend.api.payment_intent.authentication_failure")
            object IdempotencyKeyAlreadyExistError : PaymentIntentError("backend.api.payment_intent.idempotency_key_already_exist")
        }

        /**
         * PictureLastUndeletableError and AddressError.LastAddressUndeletableError share the
         * reason segment "last_is_undeletable". Only their area segments tell the two full codes
         * apart.
         */
        sealed class PictureError(code: String) : ApiError(code) {
            object FileTypeNotSupportedError : PictureError("backend.api.picture.file_type_not_supported")
            object PictureLastUndeletableError : PictureError("backend.api.picture.last_is_undeletable")
            object NoFileSelectedError : PictureError("backend.api.picture.no_file_selected")
            object PictureNotFoundError : PictureError("backend.api.picture.not_found")
        }

        /**
         * The group has seven objects under "backend.api.promo_code.". MaxRedemptionsReachedError
         * here and SubscriptionMaxRedemptionsReachedError are distinct values with different area
         * segments.
         */
        sealed class PromoCodeError(code: String) : ApiError(code) {
            object PromoCodeArchivedError : PromoCodeError("backend.api.promo_code.archived")
            object PromoCodeExpiredError : PromoCodeError("backend.api.promo_code.expired")
            object MaxRedemptionsPerUserReachedError : PromoCodeError("backend.api.promo_code.max_redemptions_per_user_reached")
            object MaxRedemptionsReachedError : PromoCodeError("backend.api.promo_code.max_redemptions_reached")
            object NoMoreReferralError : PromoCodeError("backend.api.promo_code.no_more_referral")
            object PromoCodeNotFoundError : PromoCodeError("backend.api.promo_code.not_found")
            object RecipientSameAsIssuerError : PromoCodeError("backend.api.promo_code.recipient_same_as_issuer")
        }

        sealed class SsoError(code: String) : ApiError(code) {
            object AccountKitSsoError : SsoError("backend.api.sso.account_kit")
            object FacebookSsoError : SsoError("backend.api.sso.facebook")
        }

        /**
         * StripeError has fifteen members, and one of them carries data.
         * StripeAccountNumberInvalidError ("backend.api.stripe.account_number_invalid") is a
         * different value from PaymentError.AccountNumberInvalidError
         * ("backend.api.payment.account_number_invalid").
         */
        sealed class StripeError(code: String) : ApiError(code) {
            object AccountCountryInvalidAddressError : StripeError("backend.api.stripe.account_country_invalid_address")
            object StripeAccountNumberInvalidError : StripeError("backend.api.stripe.account_number_invalid")
            object BankAccountUnusableError : StripeError("backend.api.stripe.bank_account_unusable")
            object StripeCardDeclinedError : StripeError("backend.api.stripe.card_declined")
            object CardExpiredError : StripeError("backend.api.stripe.card_expired")
            object StripeExpiredError : StripeError("backend.api.stripe.expired")
            object InvoiceUpcomingNoneError : StripeError("backend.api.stripe.invoice_upcoming_none")
            object RoutingNumberInvalidError : StripeError("backend.api.stripe.routing_number_invalid")
            object StripeAmountTooSmallError : StripeError("backend.api.stripe.stripe_amount_too_small")
            /**
             * StripeCardDeclinedError, the object, has no decline code and uses
             * "backend.api.stripe.card_declined". This class takes `declineCode` and uses
             * "backend.api.stripe.stripe_card_declined", so the two never share a code.
             */
            class StripeCardDeclinedWithCodeError(val declineCode: String) : StripeError("backend.api.stripe.stripe_card_declined")
            object StripeCountryUnsupportedError : StripeError("backend.api.stripe.stripe_country_unsupported")
            object StripeCustomerMaxSubscriptionsError : StripeError("backend.api.stripe.stripe_customer_max_subscriptions")
            object StripeParameterInvalidIntegerError : StripeError("backend.api.stripe.stripe_parameter_invalid_integer")
            object StripeResourceMissingError : StripeError("backend.api.stripe.stripe_resource_missing")
            object SubscriptionPaymentIntentRequiresActionError : StripeError("backend.api.stripe.subscription_payment_intent_requires_action")
        }

        /**
         * The group has two objects. Matching `is StuckError` covers both codes under
         * "backend.api.stuck.".
         */
        sealed class StuckError(code: String) : ApiError(code) {
            object BannedError : StuckError("backend.api.stuck.banned")
            object UnderSixteenError : StuckError("backend.api.stuck.under_sixteen")
        }

        /**
         * The group has eleven objects under "backend.api.subscription.".
         * PromoCodeSubscriptionNotFoundError belongs here, not in PromoCodeError, so it uses the
         * subscription prefix.
         */
        sealed class SubscriptionError(code: String) : ApiError(code) {
            object SubscriptionAlreadyCanceledError : SubscriptionError("backend.api.subscription.already_canceled")
            object SubscriptionAlreadyExistsError : SubscriptionError("backend.api.subscription.already_exists")
            object SubscriptionMaxRedemptionsReachedError : SubscriptionError("backend.api.subscription.max_redemptions_reached")
            object NeedCreditCardError : SubscriptionError("backend.api.subscription.need_credit_card")
            object NoPlanFoundForStripeIdError : SubscriptionError("backend.api.subscription.no_plan_found_for_stripe_id")
            object SubscriptionNoStripeCustomerFoundError : SubscriptionError("backend.api.subscription.no_stripe_customer_found")
            object SubscriptionNotActiveError : SubscriptionError("backend.api.subscription.not_active")
            object SubscriptionNotFoundError : SubscriptionError("backend.api.subscription.not_found")
            object SubscriptionPaymentFailedError : SubscriptionError("backend.api.subscription.payment_failed")
            object PromoCodeSubscriptionNotFoundError : SubscriptionError("backend.api.subscription.promo_code_not_found")
            object SubscriptionRequiredError : SubscriptionError("backend.api.subscription.required")
        }

        /**
         * SubscriptionPauseError is a separate sibling group, so an `is SubscriptionError` check
         * does not catch any of these six pause codes.
         */
        sealed class SubscriptionPauseError(code: String) : ApiError(code) {
            object AlreadyChargedError : SubscriptionPauseError("backend.api.subscription_pause.already_charged")
            object AlreadyPausedEnoughError : SubscriptionPauseError("backend.api.subscription_pause.already_paused_enough")
            object MonthAlreadyBegunError : SubscriptionPauseError("backend.api.subscription_pause.month_already_begun")
            object NotPausedError : SubscriptionPauseError("backend.api.subscription_pause.not_paused")
            object PauseNotActiveError : SubscriptionPauseError("backend.api.subscription_pause.pause_not_active")
            object WrongMonthError : SubscriptionPauseError("backend.api.subscription_pause.wrong_month")
        }

        sealed class TrustError(code: String) : ApiError(code) {
            object WrongPhoneNumberError : TrustError("backend.api.trust.wrong_phone_number")
        }

        /**
         * UnknownError is the only leaf placed directly under ApiError. An exhaustive `when` over
         * ApiError needs a branch just for it, and `is GeneralError` does not match it.
         */
        object UnknownError : ApiError("backend.api.unknown")

        /**
         * The group has thirteen objects. In three pairs the second code adds a ".auth" segment to
         * the first, for example "backend.api.user.email_already_exists" and
         * "backend.api.user.email_already_exists.auth". These are distinct objects, and an exact
         * string comparison tells them apart.
         */
        sealed class UserError(code: String) : ApiError(code) {
            object CreationNotAllowedError : UserError("backend.api.user.creation_not_allowed")
            object DeleteNotAllowedError : UserError("backend.api.user.delete_not_allowed")
            object DuplicateAccountError : UserError("backend.api.user.duplicate_account")
            object UserEmailAlreadyExistsError : UserError("backend.api.user.email_already_exists")
            object EmailAlreadyExistsAuthError : UserError("backend.api.user.email_already_exists.auth")
            object ExpiredFirebaseTokenError : UserError("backend.api.user.expired_firebase_token")
            object FacebookIdAlreadyExistsError : UserError("backend.api.user.facebook_id_already_exists")
            object FacebookIdAlreadyExistsAuthError : UserError("backend.api.user.facebook_id_already_exists.auth")
            object InvalidFirebaseError : UserError("backend.api.user.invalid_firebase")
            object InvalidUserNameError : UserError("backend.api.user.invalid_user_name")
            object UserPhoneNumberAlreadyExistsError : UserError("backend.api.user.phone_number_already_exists")
            object PhoneNumberAlreadyExistsAuthError : UserError("backend.api.user.phone_number_already_exists.auth")
            /**
             * Three separate not-found values exist for users and accounts:
             * "backend.api.user.not_found", "backend.api.firebase.user_not_found" and
             * "backend.api.account.not_found". Matching on one type never matches the others.
             */
            object UserNotFoundError : UserError("backend.api.user.not_found")
        }
    }
}
