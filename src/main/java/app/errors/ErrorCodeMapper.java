/*
 * Turns a server error code string, together with up to three detail strings, into an ApiError
 * value that the rest of the app can act on. The one method switches on the exact code text. A
 * matched code returns the INSTANCE of its ApiError subtype. Four codes instead build a new error
 * that carries one of the detail strings, and a null or unmatched code falls through to
 * ApiError.UnknownError. Several spellings of one code, such as dotted and underscored forms, lead
 * to the same error, while some codes that look alike lead to different groups. The mapper holds
 * no state, so calls are independent and need no set order.
 */
package app.errors;

import app.errors.AppError.ApiError;

/**
 * Declares no fields and no constructor of its own, so every instance behaves the same and one
 * instance can be reused for any number of calls.
 */
public final class ErrorCodeMapper {
    /**
     * wrongValue is read only for "wrong_value", requiredFields only for "required_fields", and
     * declineCode only for "stripe_card_declined" and "payment.card_declined". For every other
     * code those arguments are ignored, so a caller that knows the code is something else can pass
     * anything for them, null included. Each path through the method ends in a return: a case
     * result, a newly built error, or the UnknownError fallback at the end.
     */
    public final ApiError mapErrorCode(String code, String wrongValue, String requiredFields, String declineCode) {
        // A null code skips the switch entirely, because switching on a null String throws
        // NullPointerException; it then reaches the UnknownError return below.
        if (code != null) {
            // Labels are matched by String equality on the whole code, so matching is exact and
            // case-sensitive: "Account.not_found", or "account.not_found" with a trailing space,
            // goes to default. Java rejects duplicate case labels, so the order of the cases never
            // changes a result, and a code that already has a case cannot be given a second one.
            // To change a mapping, edit the existing case.
            switch (code) {
                // Returns a FirebaseError, while the plain "facebook_error" code returns
                // SsoError.FacebookSsoError, so the "user.firebase." prefix decides which group
                // the caller sees.
                case "user.firebase.link_to_facebook_error":
                    return ApiError.FirebaseError.LinkToFacebookError.INSTANCE;
                case "recurrent_sybebex_not_by_cash":
                    return ApiError.PaymentError.RecurrentSybebexNotByCashError.INSTANCE;
                // "stripe_expired_card" returns this same CardExpiredError. "payment.expired_card"
                // returns PaymentError.ExpiredCardError instead, so a caller that checks for one
                // of these types does not see the other.
                case "stripe.expired_card":
                    return ApiError.StripeError.CardExpiredError.INSTANCE;
                case "long_time_cannot_last_less_than_24_hours":
                    return ApiError.SybebexError.LongTimeCannotLastLessThan24HoursError.INSTANCE;
                case "account.not_found":
                    return ApiError.AccountError.AccountNotFoundError.INSTANCE;
                // "payment.payment_intent_authentication_failure" returns this same
                // PaymentIntentError instance, so callers get one type for both spellings.
                case "payment_intent_authentication_failure":
                    return ApiError.PaymentIntentError.AuthenticationFailureError.INSTANCE;
                case "no_plan_found_for_stripe_id":
                    return ApiError.SubscriptionError.NoPlanFoundForStripeIdError.INSTANCE;
                case "payment.amount_too_large":
                    return ApiError.PaymentError.PaymentIntentAmountTooLargeError.INSTANCE;
                // RoutingNumberInvalidError is reached by three codes: this one,
                // "stripe.routing_number_invalid" and "stripe_routing_number_invalid".
                case "routing_number_invalid":
                    return ApiError.StripeError.RoutingNumberInvalidError.INSTANCE;
                case "payment.amount_too_small":
                    return ApiError.PaymentError.PaymentIntentAmountTooSmallError.INSTANCE;
                case "payment.processing_error":
                    return ApiError.PaymentError.ProcessingError.INSTANCE;
                case "sybebex.need_to_be_booked":
                    return ApiError.SybebexError.NeedToBeBookedError.INSTANCE;
                // "subscription.required" returns the same SubscriptionRequiredError.
                case "subscription_required":
                    return ApiError.SubscriptionError.SubscriptionRequiredError.INSTANCE;
                case "already_reviewed":
                    return ApiError.SybebexError.AlreadyReviewedError.INSTANCE;
                case "no_payment_method":
                    return ApiError.PaymentError.NoPaymentMethodError.INSTANCE;
                case "sybebex_not_booked":
                    return ApiError.PaymentError.SybebexNotBookedError.INSTANCE;
                case "already_canceled":
                    return ApiError.SubscriptionError.SubscriptionAlreadyCanceledError.INSTANCE;
                // The bare "archived" code maps into SybebexApplicationError, not a general group.
                // "promo_code.archived" maps to PromoCodeError.PromoCodeArchivedError.
                case "archived":
                    return ApiError.SybebexApplicationError.ArchivedError.INSTANCE;
                // "address.last_is_undeletable" returns this same AddressError instance.
                // "picture.last_is_undeletable" returns PictureError.PictureLastUndeletableError
                // instead.
                case "last_is_undeletable":
                    return ApiError.AddressError.LastAddressUndeletableError.INSTANCE;
                case "stripe_account_not_found":
                    return ApiError.PaymentError.StripeAccountNotFoundError.INSTANCE;
                // "stripe.country_unsupported" returns the same StripeCountryUnsupportedError.
                case "stripe_country_unsupported":
                    return ApiError.StripeError.StripeCountryUnsupportedError.INSTANCE;
                // Codes ending in ".auth" map to the ...AuthError types. The same codes without
                // the suffix ("user.facebook_id_already_exists",
                // "user.phone_number_already_exists", "user.email_already_exists") map to separate
                // UserError types.
                case "user.facebook_id_already_exists.auth":
                    return ApiError.UserError.FacebookIdAlreadyExistsAuthError.INSTANCE;
                // Returns a PaymentError. The unprefixed "account_number_invalid" returns
                // StripeError.StripeAccountNumberInvalidError instead.
                case "payment.account_number_invalid":
                    return ApiError.PaymentError.AccountNumberInvalidError.INSTANCE;
                case "need_address":
                    return ApiError.GeneralError.NeedAddressError.INSTANCE;
                case "user.firebase.federated_user_id_already_linked":
                    return ApiError.FirebaseError.FederatedUserIdAlreadyLinkedError.INSTANCE;
                case "subscription.already_exists":
                    return ApiError.SubscriptionError.SubscriptionAlreadyExistsError.INSTANCE;
                // Returns PaymentError.ExpiredCardError, unlike "stripe.expired_card" and
                // "stripe_expired_card", which both return StripeError.CardExpiredError.
                case "payment.expired_card":
                    return ApiError.PaymentError.ExpiredCardError.INSTANCE;
                case "stripe_subscription_payment_intent_requires_action":
                    return ApiError.StripeError.SubscriptionPaymentIntentRequiresActionError.INSTANCE;
                case "promo_code.archived":
                    return ApiError.PromoCodeError.PromoCodeArchivedError.INSTANCE;
                case "role_required":
                    return ApiError.GeneralError.RoleRequiredError.INSTANCE;
                case "cannot_edit_favorite_babysitters":
                    return ApiError.SybebexError.CannotEditFavoriteBabysittersError.INSTANCE;
                case "banned":
                    return ApiError.StuckError.BannedError.INSTANCE;
                case "cannot_start_in_the_past":
                    return ApiError.SybebexError.CannotStartInThePastError.INSTANCE;
                case "user.phone_number_already_exists.auth":
                    return ApiError.UserError.PhoneNumberAlreadyExistsAuthError.INSTANCE;
                case "selfish_bastard":
                    return ApiError.SybebexApplicationError.SelfishBastardError.INSTANCE;
                case "coward":
                    return ApiError.SybebexApplicationError.CowardError.INSTANCE;
                // Returns a GeneralError. "accountkit_error" and "sso_accountkit_error" both
                // return SsoError.AccountKitSsoError instead.
                case "accountkit_not_found":
                    return ApiError.GeneralError.AccountKitNotFoundError.INSTANCE;
                // The bare "expired" code maps into the StripeError group. "promo_code.expired"
                // returns PromoCodeError.PromoCodeExpiredError.
                case "expired":
                    return ApiError.StripeError.StripeExpiredError.INSTANCE;
                case "stripe_account_error":
                    return ApiError.PaymentError.StripeAccountError.INSTANCE;
                // "sso_facebook_error" returns the same SsoError.FacebookSsoError.
                case "facebook_error":
                    return ApiError.SsoError.FacebookSsoError.INSTANCE;
                // "stripe.parameter_invalid_integer" returns the same
                // StripeParameterInvalidIntegerError.
                case "stripe_parameter_invalid_integer":
                    return ApiError.StripeError.StripeParameterInvalidIntegerError.INSTANCE;
                case "payment.incorrect_cvc":
                    return ApiError.PaymentError.IncorrectCvcError.INSTANCE;
                case "payment.card_decline_rate_limit_exceeded":
                    return ApiError.PaymentError.CardDeclineRateLimitExceededError.INSTANCE;
                case "month_already_begun":
                    return ApiError.SubscriptionPauseError.MonthAlreadyBegunError.INSTANCE;
                case "account.unverified":
                    return ApiError.AccountError.AccountUnverifiedError.INSTANCE;
                case "source.not_found":
                    return ApiError.PaymentError.SourceNotFoundError.INSTANCE;
                case "cannot_add_week_days_if_not_recurrent":
                    return ApiError.SybebexError.CannotAddWeekDaysIfNotRecurrentError.INSTANCE;
                case "not_paused":
                    return ApiError.SubscriptionPauseError.NotPausedError.INSTANCE;
                case "cannot_debook_recurrent":
                    return ApiError.SybebexApplicationError.CannotDebookRecurrentError.INSTANCE;
                case "no_babysitter_account":
                    return ApiError.PaymentError.NoBabysitterAccountError.INSTANCE;
                case "no_more_week_days":
                    return ApiError.SybebexApplicationError.NoMoreWeekDaysError.INSTANCE;
                // "stripe.resource_missing" returns the same StripeError instance, while the
                // unprefixed "resource_missing" returns GeneralError.ResourceMissingError.
                case "stripe_resource_missing":
                    return ApiError.StripeError.StripeResourceMissingError.INSTANCE;
                // "user.user_not_found" returns this same UserNotFoundError.
                // "user.firebase.user_not_found" returns FirebaseError.FirebaseUserNotFoundError
                // instead.
                case "user_not_found":
                    return ApiError.UserError.UserNotFoundError.INSTANCE;
                case "unhandled_stripe_error":
                    return ApiError.GeneralError.UnhandledStripeError.INSTANCE;
                case "user.firebase.user_not_found":
                    return ApiError.FirebaseError.FirebaseUserNotFoundError.INSTANCE;
                case "wrong_price_unit_for_recurrent":
                    return ApiError.SybebexError.WrongPriceUnitForRecurrentError.INSTANCE;
                case "need_email":
                    return ApiError.GeneralError.NeedEmailError.INSTANCE;
                case "too_late":
                    return ApiError.SybebexApplicationError.TooLateError.INSTANCE;
                case "user.firebase.invalid_email":
                    return ApiError.FirebaseError.InvalidEmailError.INSTANCE;
                case "subscription.not_found":
                    return ApiError.SubscriptionError.SubscriptionNotFoundError.INSTANCE;
                case "application.cannot_decline":
                    return ApiError.ApplicationError.CannotDeclineApplicationError.INSTANCE;
                case "stripe_customer_not_found":
                    return ApiError.PaymentError.StripeCustomerNotFoundError.INSTANCE;
                // Returns a PromoCodeError. The unprefixed "max_redemptions_reached" returns
                // SubscriptionError.SubscriptionMaxRedemptionsReachedError instead.
                case "promo_code.max_redemptions_reached":
                    return ApiError.PromoCodeError.MaxRedemptionsReachedError.INSTANCE;
                case "need_logout":
                    return ApiError.GeneralError.NeedLogoutError.INSTANCE;
                case "need_basic_data":
                    return ApiError.GeneralError.NeedBasicDataError.INSTANCE;
                // AccountCountryInvalidAddressError is reached by three codes: this one,
                // "stripe.account_country_invalid_address" and
                // "stripe_account_country_invalid_address".
                case "account_country_invalid_address":
                    return ApiError.StripeError.AccountCountryInvalidAddressError.INSTANCE;
                case "picture.file_type_not_supported":
                    return ApiError.PictureError.FileTypeNotSupportedError.INSTANCE;
                // Returns a SubscriptionPauseError, while "subscription.not_active" returns
                // SubscriptionError.SubscriptionNotActiveError.
                case "subscription_pause.not_active":
                    return ApiError.SubscriptionPauseError.PauseNotActiveError.INSTANCE;
                // "amount_too_small" returns this same instance. "payment.amount_too_small"
                // returns PaymentError.PaymentIntentAmountTooSmallError instead.
                case "stripe.amount_too_small":
                    return ApiError.StripeError.StripeAmountTooSmallError.INSTANCE;
                case "wrong_credentials":
                    return ApiError.GeneralError.WrongCredentialsError.INSTANCE;
                case "invalid_request_error":
                    return ApiError.PaymentError.InvalidRequestError.INSTANCE;
                case "not_approved":
                    return ApiError.GeneralError.NotApprovedError.INSTANCE;
                // Builds a new error on each call and passes declineCode to it as given, with no
                // check here. For example, ("stripe_card_declined", "a", "b", "d") yields
                // StripeCardDeclinedWithCodeError built from "d", and "a" and "b" go unused. The
                // plain "card_declined" code returns StripeCardDeclinedError.INSTANCE with no
                // decline code.
                case "stripe_card_declined":
                    return new ApiError.StripeError.StripeCardDeclinedWithCodeError(declineCode);
                case "user.email_already_exists.auth":
                    return ApiError.UserError.EmailAlreadyExistsAuthError.INSTANCE;
                case "review_is_immutable":
                    return ApiError.SybebexError.ReviewIsImmutableError.INSTANCE;
                case "wrong_month":
                    return ApiError.SubscriptionPauseError.WrongMonthError.INSTANCE;
                // Builds a new WrongValueError from wrongValue on each call. requiredFields and
                // declineCode are ignored for this code.
                case "wrong_value":
                    return new ApiError.GeneralError.WrongValueError(wrongValue);
                case "conflict":
                    return ApiError.GeneralError.ConflictError.INSTANCE;
                case "already_applied":
                    return ApiError.SybebexApplicationError.AlreadyAppliedError.INSTANCE;
                case "one_time_cannot_last_longer_than_24_hours":
                    return ApiError.SybebexError.OneTimeCannotLastLongerThan24HoursError.INSTANCE;
                case "ip_required":
                    return ApiError.GeneralError.IpRequiredError.INSTANCE;
                case "promo_code.max_redemptions_per_user_reached":
                    return ApiError.PromoCodeError.MaxRedemptionsPerUserReachedError.INSTANCE;
                case "application.rejected":
                    return ApiError.ApplicationError.RejectedApplicationError.INSTANCE;
                // "immutable_status" returns the same PaymentError.ImmutableStatusError.
                case "payment_intent.immutable_status":
                    return ApiError.PaymentError.ImmutableStatusError.INSTANCE;
                case "reason_not_allowed":
                    return ApiError.PaymentError.ReasonNotAllowedError.INSTANCE;
                case "address.last_is_undeletable":
                    return ApiError.AddressError.LastAddressUndeletableError.INSTANCE;
                case "overlapping":
                    return ApiError.SybebexApplicationError.OverlappingError.INSTANCE;
                case "active_week_day_not_found":
                    return ApiError.SybebexApplicationError.ActiveWeekDayNotFoundError.INSTANCE;
                // "payment.payment_intent.already_exists" returns the same
                // PaymentIntentAlreadyExistsError.
                case "payment_intent.already_exists":
                    return ApiError.PaymentError.PaymentIntentAlreadyExistsError.INSTANCE;
                case "under_sixteen":
                    return ApiError.StuckError.UnderSixteenError.INSTANCE;
                case "amount_too_small":
                    return ApiError.StripeError.StripeAmountTooSmallError.INSTANCE;
                case "cannot_archive_reviewed_or_paid":
                    return ApiError.SybebexError.CannotArchiveReviewedOrPaidError.INSTANCE;
                case "idempotency_key.already_exists":
                    return ApiError.PaymentIntentError.IdempotencyKeyAlreadyExistError.INSTANCE;
                case "employee.no_active_company_found":
                    return ApiError.EmployeeError.EmployeeNoActiveCompanyError.INSTANCE;
                case "wrong_verified_phone_number":
                    return ApiError.TrustError.WrongPhoneNumberError.INSTANCE;
                case "charge_already_refunded":
                    return ApiError.PaymentError.ChargeAlreadyRefundedError.INSTANCE;
                case "not_a_recurrent_sybebex":
                    return ApiError.PayDayError.NotARecurrentSybebexError.INSTANCE;
                // "stripe.customer_max_subscriptions" returns the same StripeError instance.
                case "stripe_customer_max_subscriptions":
                    return ApiError.StripeError.StripeCustomerMaxSubscriptionsError.INSTANCE;
                case "payment.payment_intent.already_exists":
                    return ApiError.PaymentError.PaymentIntentAlreadyExistsError.INSTANCE;
                // "accountkit_error" returns the same SsoError.AccountKitSsoError.
                case "sso_accountkit_error":
                    return ApiError.SsoError.AccountKitSsoError.INSTANCE;
                case "stripe_customer_error":
                    return ApiError.PaymentError.StripeCustomerError.INSTANCE;
                case "subscription.not_active":
                    return ApiError.SubscriptionError.SubscriptionNotActiveError.INSTANCE;
                case "source.required_source":
                    return ApiError.PaymentError.SourceRequiredError.INSTANCE;
                case "stripe.customer_max_subscriptions":
                    return ApiError.StripeError.StripeCustomerMaxSubscriptionsError.INSTANCE;
                case "email_not_found":
                    return ApiError.GeneralError.EmailNotFoundError.INSTANCE;
                case "invalid_payment_condition":
                    return ApiError.PaymentError.InvalidPaymentConditionError.INSTANCE;
                case "child.not_found":
                    return ApiError.ChildError.ChildNotFoundError.INSTANCE;
                // Returns a SybebexApplicationError, while "application.cannot_decline" returns
                // ApplicationError.CannotDeclineApplicationError.
                case "cannot_decline":
                    return ApiError.SybebexApplicationError.CannotDeclineSybebexApplicationError.INSTANCE;
                case "user.firebase.invalid_phone_number":
                    return ApiError.FirebaseError.InvalidPhoneNumberError.INSTANCE;
                // Returns the INSTANCE with no decline code, even when declineCode is given. Only
                // "stripe_card_declined" and "payment.card_declined" carry declineCode.
                case "card_declined":
                    return ApiError.StripeError.StripeCardDeclinedError.INSTANCE;
                case "not_a_favorite":
                    return ApiError.SybebexError.NotAFavoriteError.INSTANCE;
                case "payment.payment_intent_authentication_failure":
                    return ApiError.PaymentIntentError.AuthenticationFailureError.INSTANCE;
                case "bank_account.already_exists":
                    return ApiError.PaymentError.BankAccountAlreadyExistsError.INSTANCE;
                case "already_paused_enough":
                    return ApiError.SubscriptionPauseError.AlreadyPausedEnoughError.INSTANCE;
                case "address.not_found":
                    return ApiError.AddressError.AddressNotFoundError.INSTANCE;
                case "cannot_edit_if_booked":
                    return ApiError.SybebexError.CannotEditIfBookedError.INSTANCE;
                case "subscription.payment_failed":
                    return ApiError.SubscriptionError.SubscriptionPaymentFailedError.INSTANCE;
                case "user.creation_not_allowed":
                    return ApiError.UserError.CreationNotAllowedError.INSTANCE;
                case "stripe.routing_number_invalid":
                    return ApiError.StripeError.RoutingNumberInvalidError.INSTANCE;
                case "user.expired_firebase_token":
                    return ApiError.UserError.ExpiredFirebaseTokenError.INSTANCE;
                case "employee.already_exists":
                    return ApiError.EmployeeError.EmployeeAlreadyExistsError.INSTANCE;
                case "user.invalid_user_name":
                    return ApiError.UserError.InvalidUserNameError.INSTANCE;
                // Returns a PaymentError, while "sybebex.not_found" returns a
                // SybebexError.
                case "sybebex_not_found":
                    return ApiError.PaymentError.PaymentSybebexNotFoundError.INSTANCE;
                // Returns a PayDayError, while "sybebex.need_to_be_booked" returns
                // SybebexError.NeedToBeBookedError.
                case "pay_day.need_to_be_booked":
                    return ApiError.PayDayError.PayDayNeedToBeBookedError.INSTANCE;
                case "application.cannot_accept":
                    return ApiError.ApplicationError.CannotAcceptApplicationError.INSTANCE;
                case "application.not_found":
                    return ApiError.ApplicationError.ApplicationNotFoundError.INSTANCE;
                case "charter.not_found":
                    return ApiError.CharterError.CharterNotFoundError.INSTANCE;
                case "not_a_selected_favorite":
                    return ApiError.SybebexError.NotASelectedFavoriteError.INSTANCE;
                case "invoice_not_paid":
                    return ApiError.PaymentError.InvoiceNotPaidError.INSTANCE;
                case "picture.last_is_undeletable":
                    return ApiError.PictureError.PictureLastUndeletableError.INSTANCE;
                case "stripe_expired_card":
                    return ApiError.StripeError.CardExpiredError.INSTANCE;
                case "credit_card.not_found":
                    return ApiError.CreditCardError.CreditCardNotFoundError.INSTANCE;
                case "subscription.required":
                    return ApiError.SubscriptionError.SubscriptionRequiredError.INSTANCE;
                case "transfer_not_reversable":
                    return ApiError.PaymentError.TransferNotReversibleError.INSTANCE;
                case "user.phone_number_already_exists":
                    return ApiError.UserError.UserPhoneNumberAlreadyExistsError.INSTANCE;
                // requiredFields is passed as one string, unchanged; this method does not split or
                // parse it.
                case "required_fields":
                    return new ApiError.GeneralError.RequiredFieldsError(requiredFields);
                // Returns a SubscriptionError, while "promo_code.not_found" returns
                // PromoCodeError.PromoCodeNotFoundError.
                case "promo_code_not_found":
                    return ApiError.SubscriptionError.PromoCodeSubscriptionNotFoundError.INSTANCE;
                case "refused_by_parent":
                    return ApiError.SybebexApplicationError.RefusedByParentError.INSTANCE;
                case "no_babysitter_bank_account":
                    return ApiError.PaymentError.NoBabysitterBankAccountError.INSTANCE;
                case "promo_code.recipient_same_as_issuer":
                    return ApiError.PromoCodeError.RecipientSameAsIssuerError.INSTANCE;
                case "stripe_charge_error":
                    return ApiError.PaymentError.StripeChargeError.INSTANCE;
                case "cannot_hide":
                    return ApiError.SybebexError.CannotHideError.INSTANCE;
                case "access_required":
                    return ApiError.GeneralError.AccessRequiredError.INSTANCE;
                case "already_charged":
                    return ApiError.SubscriptionPauseError.AlreadyChargedError.INSTANCE;
                case "bank_account.not_found":
                    return ApiError.BankAccountError.BankAccountNotFoundError.INSTANCE;
                case "promo_code.expired":
                    return ApiError.PromoCodeError.PromoCodeExpiredError.INSTANCE;
                case "cannot_parse_data":
                    return ApiError.GeneralError.CannotParseDataError.INSTANCE;
                // Returns an EmployeeError, while the unprefixed "no_stripe_customer_found"
                // returns SubscriptionError.SubscriptionNoStripeCustomerFoundError.
                case "employee.no_stripe_customer_found":
                    return ApiError.EmployeeError.NoStripeCustomerFoundError.INSTANCE;
                case "bank_account_unusable":
                    return ApiError.StripeError.BankAccountUnusableError.INSTANCE;
                case "stripe.account_country_invalid_address":
                    return ApiError.StripeError.AccountCountryInvalidAddressError.INSTANCE;
                case "already_booked":
                    return ApiError.SybebexApplicationError.AlreadyBookedError.INSTANCE;
                // Builds a new PaymentError.CardDeclinedError from declineCode on each call, a
                // different type from the StripeCardDeclinedWithCodeError that
                // "stripe_card_declined" builds.
                case "payment.card_declined":
                    return new ApiError.PaymentError.CardDeclinedError(declineCode);
                case "stripe.country_unsupported":
                    return ApiError.StripeError.StripeCountryUnsupportedError.INSTANCE;
                case "source.user_already_has_source":
                    return ApiError.PaymentError.SourceUserAlreadyHasSourceError.INSTANCE;
                case "stripe.resource_missing":
                    return ApiError.StripeError.StripeResourceMissingError.INSTANCE;
                case "picture.no_file_selected":
                    return ApiError.PictureError.NoFileSelectedError.INSTANCE;
                case "user.firebase.phone_number_too_short":
                    return ApiError.FirebaseError.PhoneNumberTooShortError.INSTANCE;
                case "stripe_routing_number_invalid":
                    return ApiError.StripeError.RoutingNumberInvalidError.INSTANCE;
                case "max_redemptions_reached":
                    return ApiError.SubscriptionError.SubscriptionMaxRedemptionsReachedError.INSTANCE;
                case "credit_card.already_exists":
                    return ApiError.PaymentError.CreditCardAlreadyExistsError.INSTANCE;
                // Three email codes lead to three types: this GeneralError,
                // UserError.UserEmailAlreadyExistsError for "user.email_already_exists", and
                // EmailAlreadyExistsAuthError for "user.email_already_exists.auth".
                case "email_already_exists":
                    return ApiError.GeneralError.EmailAlreadyExistsError.INSTANCE;
                case "need_applicant_confirmation":
                    return ApiError.SybebexApplicationError.NeedApplicantConfirmationError.INSTANCE;
                case "user.duplicate_account":
                    return ApiError.UserError.DuplicateAccountError.INSTANCE;
                case "stripe_account_country_invalid_address":
                    return ApiError.StripeError.AccountCountryInvalidAddressError.INSTANCE;
                case "currency_not_valid":
                    return ApiError.PaymentError.CurrencyNotValidError.INSTANCE;
                case "immutable_status":
                    return ApiError.PaymentError.ImmutableStatusError.INSTANCE;
                case "stripe.parameter_invalid_integer":
                    return ApiError.StripeError.StripeParameterInvalidIntegerError.INSTANCE;
                case "picture.not_found":
                    return ApiError.PictureError.PictureNotFoundError.INSTANCE;
                case "charter.already_signed":
                    return ApiError.CharterError.CharterAlreadySignedError.INSTANCE;
                case "no_stripe_customer_found":
                    return ApiError.SubscriptionError.SubscriptionNoStripeCustomerFoundError.INSTANCE;
                case "user.delete_not_allowed":
                    return ApiError.UserError.DeleteNotAllowedError.INSTANCE;
                case "sybebex.not_found":
                    return ApiError.SybebexError.SybebexNotFoundError.INSTANCE;
                case "invoice_upcoming_none":
                    return ApiError.StripeError.InvoiceUpcomingNoneError.INSTANCE;
                // Returns a GeneralError, while "stripe_resource_missing" and
                // "stripe.resource_missing" return StripeError.StripeResourceMissingError.
                case "resource_missing":
                    return ApiError.GeneralError.ResourceMissingError.INSTANCE;
                case "address.country_not_editable":
                    return ApiError.AddressError.CountryNotEditableError.INSTANCE;
                case "user.invalid_firebase_token":
                    return ApiError.UserError.InvalidFirebaseError.INSTANCE;
                case "user.email_already_exists":
                    return ApiError.UserError.UserEmailAlreadyExistsError.INSTANCE;
                case "user.facebook_id_already_exists":
                    return ApiError.UserError.FacebookIdAlreadyExistsError.INSTANCE;
                case "accountkit_error":
                    return ApiError.SsoError.AccountKitSsoError.INSTANCE;
                // Matches only the exact code "not_found". A prefixed code with no case of its
                // own, such as "x.not_found", does not fall back here; it reaches default and then
                // UnknownError.
                case "not_found":
                    return ApiError.GeneralError.NotFoundError.INSTANCE;
                case "sso_facebook_error":
                    return ApiError.SsoError.FacebookSsoError.INSTANCE;
                case "employee.enrollment_limit_reached":
                    return ApiError.EmployeeError.EnrollmentLimitReachedError.INSTANCE;
                case "account_number_invalid":
                    return ApiError.StripeError.StripeAccountNumberInvalidError.INSTANCE;
                case "company.not_found":
                    return ApiError.CompanyError.CompanyNotFoundError.INSTANCE;
                case "promo_code.no_more_referral":
                    return ApiError.PromoCodeError.NoMoreReferralError.INSTANCE;
                case "payment_intent.failed":
                    return ApiError.PaymentError.PaymentIntentFailedError.INSTANCE;
                case "payment.incorrect_number":
                    return ApiError.PaymentError.IncorrectNumberError.INSTANCE;
                case "promo_code.not_found":
                    return ApiError.PromoCodeError.PromoCodeNotFoundError.INSTANCE;
                case "need_credit_card":
                    return ApiError.SubscriptionError.NeedCreditCardError.INSTANCE;
                case "sybebex_already_paid":
                    return ApiError.PaymentError.SybebexAlreadyPaidError.INSTANCE;
                case "control_panel.not_found":
                    return ApiError.ControlPanelError.ControlPanelNotFoundError.INSTANCE;
                case "cannot_accept_applicant":
                    return ApiError.SybebexApplicationError.CannotAcceptApplicantError.INSTANCE;
                case "user.user_not_found":
                    return ApiError.UserError.UserNotFoundError.INSTANCE;
                case "cannot_delete_if_subscribed":
                    return ApiError.PaymentError.CannotDeleteIfSubscribedError.INSTANCE;
                case "end_time_lower_than_start_time":
                    return ApiError.SybebexError.EndTimeLowerThanStartTimeError.INSTANCE;
                case "payment.bank_account_unsupported_country":
                    return ApiError.PaymentError.BankAccountUnsupportedCountryError.INSTANCE;
                case "device.not_found":
                    return ApiError.DeviceError.DeviceNotFoundError.INSTANCE;
                // Leaves the switch without returning, so an unmatched code and a null code both
                // end at the single fallback return below.
                default:
                    break;
            }
        }
        // The one fallback for both null and unmatched codes, so any change to fallback handling
        // made here covers both cases.
        return ApiError.UnknownError.INSTANCE;
    }
}
