package app.errors

/**
 * Turns an AppError into the user-facing text shown for it. Subclasses only supply [messages].
 * Every error type is routed here to a fixed group and property of [messages], or to one of its
 * resolvers.
 */
abstract class ApiErrorMessages {

    /**
     * Source of every string returned here. Each format function reads one group of it through
     * `with`. A few branches call its resolvers directly, for errors that carry a value.
     */
    abstract val messages: WordingErrors

    /**
     * The `when` is used as an expression and has no else branch, so the compiler requires every
     * AppError subtype to be listed. Adding a subtype fails to compile until it is routed here.
     * UnknownError skips the groups and returns the fallback message directly. ServerError and
     * NetworkError sit outside ApiError but go through this same entry point.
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
            is AppError.ApiError.UnknownError -> messages.fallbackMessage
            is AppError.ServerError -> formatServerError(apiError)
            is AppError.NetworkError -> formatNetworkError(apiError)
        }

    /**
     * Formats [GeneralError] related errors.
     */
    private fun formatGeneralError(error: AppError.ApiError.GeneralError): String =
        with(messages.dataBackendError) {
            // Inside `with`, bare names such as `conflict` are properties of
            // messages.dataBackendError. The two `is` branches carry data (a field, or a list of
            // fields). They are type-checked and passed to resolvers on messages itself rather
            // than taking a fixed group string. The remaining branches match single objects by
            // equality.
            when (error) {
                is AppError.ApiError.GeneralError.WrongValueError -> messages.resolveBackendMessage(error.field)
                is AppError.ApiError.GeneralError.RequiredFieldsError -> messages.resolveFallback(error.fields)
                AppError.ApiError.GeneralError.ConflictError -> conflict
                AppError.ApiError.GeneralError.NotFoundError -> notFound
                AppError.ApiError.GeneralError.ResourceMissingError -> resourceMissing
                AppError.ApiError.GeneralError.AccessRequiredError -> accessRequired
                AppError.ApiError.GeneralError.RoleRequiredError -> roleRequired
                AppError.ApiError.GeneralError.IpRequiredError -> ipRequired
                AppError.ApiError.GeneralError.CannotParseDataError -> cannotParseData
                // Routed through the general group, so its text comes from dataBackendError. It
                // does not come from messages.stripeError, which formatStripeError uses.
                AppError.ApiError.GeneralError.UnhandledStripeError -> unhandledStripeError
                AppError.ApiError.GeneralError.NeedBasicDataError -> needBasicData
                AppError.ApiError.GeneralError.NeedAddressError -> needAddress
                AppError.ApiError.GeneralError.NeedEmailError -> needEmail
                AppError.ApiError.GeneralError.EmailAlreadyExistsError -> emailAlreadyExists
                AppError.ApiError.GeneralError.EmailNotFoundError -> emailNotFound
                AppError.ApiError.GeneralError.WrongCredentialsError -> wrongCredentials
                AppError.ApiError.GeneralError.NeedLogoutError -> needLogout
                AppError.ApiError.GeneralError.NotApprovedError -> notApproved
                AppError.ApiError.GeneralError.AccountKitNotFoundError -> accountKitNotFound
                AppError.ApiError.GeneralError.PayloadTooLargeError -> payloadTooLarge
            }
        }

    /**
     * Formats [AddressError] related errors.
     */
    private fun formatAddressError(error: AppError.ApiError.AddressError): String =
        with(messages.addressError) {
            // Several groups expose a property with the same name, such as notFound or
            // lastIsUndeletable. The `with` receiver decides which one is read. Moving a branch
            // into another format function therefore changes its text without any compile error.
            when (error) {
                AppError.ApiError.AddressError.AddressNotFoundError -> notFound
                AppError.ApiError.AddressError.LastAddressUndeletableError -> lastIsUndeletable
                AppError.ApiError.AddressError.CountryNotEditableError -> countryNotEditable
            }
        }

    private fun formatStripeError(error: AppError.ApiError.StripeError): String =
        with(messages.stripeError) {
            when (error) {
                AppError.ApiError.StripeError.SubscriptionPaymentIntentRequiresActionError -> subscriptionPaymentIntentRequiresAction
                AppError.ApiError.StripeError.StripeCardDeclinedError -> cardDeclined
                AppError.ApiError.StripeError.CardExpiredError -> cardExpired
                AppError.ApiError.StripeError.StripeAccountNumberInvalidError -> accountNumberInvalid
                AppError.ApiError.StripeError.AccountCountryInvalidAddressError -> accountCountryInvalidAddress
                AppError.ApiError.StripeError.InvoiceUpcomingNoneError -> invoiceUpcomingNone
                AppError.ApiError.StripeError.StripeExpiredError -> expired
                AppError.ApiError.StripeError.BankAccountUnusableError -> bankAccountUnusable
                AppError.ApiError.StripeError.RoutingNumberInvalidError -> routingNumberInvalid
                is AppError.ApiError.StripeError.StripeCardDeclinedWithCodeError -> messages.resolveMessage(error.declineCode)
                AppError.ApiError.StripeError.StripeCustomerMaxSubscriptionsError -> stripeCustomerMaxSubscriptions
                AppError.ApiError.StripeError.StripeCountryUnsupportedError -> stripeCountryUnsupported
                AppError.ApiError.StripeError.StripeParameterInvalidIntegerError -> stripeParameterInvalidInteger
                AppError.ApiError.StripeError.StripeResourceMissingError -> stripeResourceMissing
                AppError.ApiError.StripeError.StripeAmountTooSmallError -> stripeAmountTooSmall
            }
        }

    private fun formatStuckError(error: AppError.ApiError.StuckError): String =
        with(messages.stuckError) {
            when (error) {
                AppError.ApiError.StuckError.UnderSixteenError -> underSixteen
                AppError.ApiError.StuckError.BannedError -> banned
            }
        }

    private fun formatSubscriptionError(error: AppError.ApiError.SubscriptionError): String =
        with(messages.subscriptionError) {
            when (error) {
                AppError.ApiError.SubscriptionError.SubscriptionNotFoundError -> notFound
                AppError.ApiError.SubscriptionError.NeedCreditCardError -> needCreditCard
                AppError.ApiError.SubscriptionError.NoPlanFoundForStripeIdError -> noPlanFoundForStripeId
                AppError.ApiError.SubscriptionError.SubscriptionNoStripeCustomerFoundError -> noStripeCustomerFound
                AppError.ApiError.SubscriptionError.SubscriptionAlreadyCanceledError -> alreadyCanceled
                // Uses the subscription group's promoCodeNotFound. That is a separate string from
                // the one PromoCodeError.PromoCodeNotFoundError gets in formatPromoCodeError.
                AppError.ApiError.SubscriptionError.PromoCodeSubscriptionNotFoundError -> promoCodeNotFound
                AppError.ApiError.SubscriptionError.SubscriptionMaxRedemptionsReachedError -> maxRedemptionsReached
                AppError.ApiError.SubscriptionError.SubscriptionNotActiveError -> notActive
                AppError.ApiError.SubscriptionError.SubscriptionAlreadyExistsError -> alreadyExists
                AppError.ApiError.SubscriptionError.SubscriptionPaymentFailedError -> paymentFailed
                AppError.ApiError.SubscriptionError.SubscriptionRequiredError -> required
            }
        }

    private fun formatSubscriptionPauseError(error: AppError.ApiError.SubscriptionPauseError): String =
        with(messages.subscriptionPauseError) {
            when (error) {
                AppError.ApiError.SubscriptionPauseError.AlreadyChargedError -> alreadyCharged
                AppError.ApiError.SubscriptionPauseError.WrongMonthError -> wrongMonth
                AppError.ApiError.SubscriptionPauseError.AlreadyPausedEnoughError -> alreadyPausedEnough
                AppError.ApiError.SubscriptionPauseError.PauseNotActiveError -> pauseNotActive
                AppError.ApiError.SubscriptionPauseError.NotPausedError -> notPaused
                AppError.ApiError.SubscriptionPauseError.MonthAlreadyBegunError -> monthAlreadyBegun
            }
        }

    private fun formatTrustError(error: AppError.ApiError.TrustError): String =
        with(messages.trustError) {
            when (error) {
                // A `when` with one branch is still exhaustive over the subtypes. A new TrustError
                // subtype will not compile until it gets its own branch here. The same holds for
                // the other single-branch groups in this class.
                AppError.ApiError.TrustError.WrongPhoneNumberError -> wrongPhoneNumber
            }
        }

    /**
     * Formats [AccountError] related errors.
     */
    private fun formatAccountError(error: AppError.ApiError.AccountError): String =
        with(messages.accountError) {
            when (error) {
                AppError.ApiError.AccountError.AccountNotFoundError -> notFound
                AppError.ApiError.AccountError.AccountUnverifiedError -> unverified
            }
        }

    /**
     * Formats [CompanyError] related errors.
     */
    private fun formatCompanyError(error: AppError.ApiError.CompanyError): String =
        with(messages.companyError) {
            when (error) {
                AppError.ApiError.CompanyError.CompanyNotFoundError -> notFound
            }
        }

    /**
     * Formats [BankAccountError] related errors.
     */
    private fun formatBankAccountError(error: AppError.ApiError.BankAccountError): String =
        with(messages.bankAccountError) {
            when (error) {
                AppError.ApiError.BankAccountError.BankAccountNotFoundError -> notFound
            }
        }

    /**
     * Formats [CharterError] related errors.
     */
    private fun formatCharterError(error: AppError.ApiError.CharterError): String =
        with(messages.charterError) {
            when (error) {
                AppError.ApiError.CharterError.CharterAlreadySignedError -> alreadySigned
                AppError.ApiError.CharterError.CharterNotFoundError -> notFound
            }
        }

    /**
     * Formats [ChildError] related errors.
     */
    private fun formatChildError(error: AppError.ApiError.ChildError): String =
        with(messages.childError) {
            when (error) {
                AppError.ApiError.ChildError.ChildNotFoundError -> notFound
            }
        }

    /**
     * Formats [ControlPanelError] related errors.
     */
    private fun formatControlPanelError(error: AppError.ApiError.ControlPanelError): String =
        with(messages.controlPanelError) {
            when (error) {
                AppError.ApiError.ControlPanelError.ControlPanelNotFoundError -> notFound
            }
        }

    /**
     * Formats [CreditCardError] related errors.
     */
    private fun formatCreditCardError(error: AppError.ApiError.CreditCardError): String =
        with(messages.creditCardError) {
            when (error) {
                AppError.ApiError.CreditCardError.CreditCardNotFoundError -> notFound
            }
        }

    /**
     * Formats [DeviceError] related errors.
     */
    private fun formatDeviceError(error: AppError.ApiError.DeviceError): String =
        with(messages.deviceError) {
            when (error) {
                AppError.ApiError.DeviceError.DeviceNotFoundError -> notFound
            }
        }

    /**
     * Formats [EmployeeError] related errors.
     */
    private fun formatEmployeeError(error: AppError.ApiError.EmployeeError): String =
        with(messages.employeeError) {
            when (error) {
                AppError.ApiError.EmployeeError.EmployeeNoActiveCompanyError -> employeeNoActiveCompany
                // Reads employeeError.noStripeCustomerFound. This is distinct from
                // subscriptionError.noStripeCustomerFound, which
                // SubscriptionNoStripeCustomerFoundError uses.
                AppError.ApiError.EmployeeError.NoStripeCustomerFoundError -> noStripeCustomerFound
                AppError.ApiError.EmployeeError.EnrollmentLimitReachedError -> enrollmentLimitReached
                AppError.ApiError.EmployeeError.EmployeeAlreadyExistsError -> alreadyExist
            }
        }

    /**
     * Formats [ApplicationError] related errors.
     */
    private fun formatApplicationError(error: AppError.ApiError.ApplicationError): String =
        with(messages.applicationError) {
            when (error) {
                AppError.ApiError.ApplicationError.ApplicationNotFoundError -> notFound
                AppError.ApiError.ApplicationError.CannotAcceptApplicationError -> cannotAccept
                AppError.ApiError.ApplicationError.CannotDeclineApplicationError -> cannotDecline
                AppError.ApiError.ApplicationError.RejectedApplicationError -> rejected
            }
        }

    /**
     * Formats [SybebexApplicationError] related errors.
     */
    private fun formatSybebexApplicationError(error: AppError.ApiError.SybebexApplicationError): String =
        with(messages.sybebexApplicationError) {
            when (error) {
                AppError.ApiError.SybebexApplicationError.SelfishBastardError -> selfishBastard
                AppError.ApiError.SybebexApplicationError.AlreadyBookedError -> alreadyBooked
                AppError.ApiError.SybebexApplicationError.ArchivedError -> archived
                AppError.ApiError.SybebexApplicationError.OverlappingError -> overlapping
                AppError.ApiError.SybebexApplicationError.AlreadyAppliedError -> alreadyApplied
                AppError.ApiError.SybebexApplicationError.CowardError -> coward
                AppError.ApiError.SybebexApplicationError.NeedApplicantConfirmationError -> needApplicantConfirmation
                AppError.ApiError.SybebexApplicationError.CannotAcceptApplicantError -> cannotAcceptApplicant
                AppError.ApiError.SybebexApplicationError.CannotDeclineSybebexApplicationError -> cannotDecline
                AppError.ApiError.SybebexApplicationError.TooLateError -> tooLate
                AppError.ApiError.SybebexApplicationError.NoMoreWeekDaysError -> noMoreWeekDays
                AppError.ApiError.SybebexApplicationError.ActiveWeekDayNotFoundError -> activeWeekDayNotFound
                AppError.ApiError.SybebexApplicationError.RefusedByParentError -> refusedByParent
                AppError.ApiError.SybebexApplicationError.CannotDebookRecurrentError -> cannotDebookRecurrent
            }
        }

    /**
     * Formats [PromoCodeError] related errors.
     */
    private fun formatPromoCodeError(error: AppError.ApiError.PromoCodeError): String =
        with(messages.promoCodeError) {
            when (error) {
                AppError.ApiError.PromoCodeError.PromoCodeNotFoundError -> notFound
                AppError.ApiError.PromoCodeError.MaxRedemptionsReachedError -> maxRedemptionsReached
                AppError.ApiError.PromoCodeError.MaxRedemptionsPerUserReachedError -> maxRedemptionsPerUserReached
                AppError.ApiError.PromoCodeError.PromoCodeArchivedError -> archived
                AppError.ApiError.PromoCodeError.PromoCodeExpiredError -> expired
                AppError.ApiError.PromoCodeError.NoMoreReferralError -> noMoreReferral
                AppError.ApiError.PromoCodeError.RecipientSameAsIssuerError -> recipientSameAsIssuer
            }
        }

    /**
     * Formats [SybebexError] related errors.
     */
    private fun formatSybebexError(error: AppError.ApiError.SybebexError): String =
        with(messages.sybebexError) {
            when (error) {
                AppError.ApiError.SybebexError.SybebexNotFoundError -> notFound
                AppError.ApiError.SybebexError.NotASelectedFavoriteError -> notSelectedFavorite
                AppError.ApiError.SybebexError.NotAFavoriteError -> notFavorite
                AppError.ApiError.SybebexError.NeedToBeBookedError -> needToBeBooked
                AppError.ApiError.SybebexError.AlreadyReviewedError -> alreadyReviewed
                AppError.ApiError.SybebexError.ReviewIsImmutableError -> reviewImmutable
                AppError.ApiError.SybebexError.CannotHideError -> cannotHide
                AppError.ApiError.SybebexError.CannotArchiveReviewedOrPaidError -> cannotArchiveReviewedOrPaid
                AppError.ApiError.SybebexError.CannotEditIfBookedError -> cannotEditIfBooked
                AppError.ApiError.SybebexError.CannotEditFavoriteBabysittersError -> cannotEditFavoriteBabysitters
                AppError.ApiError.SybebexError.OneTimeCannotLastLongerThan24HoursError -> oneTimeCannotLastLongerThan24Hours
                AppError.ApiError.SybebexError.LongTimeCannotLastLessThan24HoursError -> longTimeCannotLastLessThan24Hours
                AppError.ApiError.SybebexError.CannotAddWeekDaysIfNotRecurrentError -> cannotAddWeekDaysIfNotRecurrent
                AppError.ApiError.SybebexError.WrongPriceUnitForRecurrentError -> wrongPriceUnitForRecurrent
                AppError.ApiError.SybebexError.EndTimeLowerThanStartTimeError -> endTimeLowerThanStartTime
                AppError.ApiError.SybebexError.CannotStartInThePastError -> cannotStartInThePast
            }
        }

    /**
     * Formats [AbuseError] related errors.
     */
    private fun formatAbuseError(error: AppError.ApiError.AbuseError): String =
        with(messages.abuseError) {
            when (error) {
                AppError.ApiError.AbuseError.AlreadyExistsError -> alreadyExists
            }
        }

    /**
     * Formats [UserError] related errors.
     */
    private fun formatUserError(error: AppError.ApiError.UserError): String =
        with(messages.userError) {
            when (error) {
                AppError.ApiError.UserError.UserNotFoundError -> notFound
                AppError.ApiError.UserError.DuplicateAccountError -> duplicateAccount
                AppError.ApiError.UserError.UserPhoneNumberAlreadyExistsError -> phoneNumberAlreadyExists
                AppError.ApiError.UserError.FacebookIdAlreadyExistsError -> facebookIdAlreadyExists
                AppError.ApiError.UserError.UserEmailAlreadyExistsError -> emailAlreadyExists
                AppError.ApiError.UserError.InvalidFirebaseError -> invalidFirebaseToken
                AppError.ApiError.UserError.ExpiredFirebaseTokenError -> expiredFirebaseToken
                AppError.ApiError.UserError.InvalidUserNameError -> invalidUserName
                AppError.ApiError.UserError.DeleteNotAllowedError -> deleteNotAllowed
                // The three Auth variants map to their own properties, separate from the non-Auth
                // ones above with similar names. Changing the wording of one of a pair does not
                // change the other.
                AppError.ApiError.UserError.PhoneNumberAlreadyExistsAuthError -> phoneNumberAlreadyExistsAuth
                AppError.ApiError.UserError.FacebookIdAlreadyExistsAuthError -> facebookIdAlreadyExistsAuth
                AppError.ApiError.UserError.EmailAlreadyExistsAuthError -> emailAlreadyExistsAuth
                AppError.ApiError.UserError.CreationNotAllowedError -> creationNotAllowed
            }
        }

    /**
     * Formats [PayDayError] related errors.
     */
    private fun formatPayDayError(error: AppError.ApiError.PayDayError): String =
        with(messages.payDayError) {
            when (error) {
                AppError.ApiError.PayDayError.PayDayNeedToBeBookedError -> needToBeBooked
                AppError.ApiError.PayDayError.NotARecurrentSybebexError -> notARecurrentSybebex
            }
        }

    /**
     * Formats [FirebaseError] related errors.
     */
    private fun formatFirebaseError(error: AppError.ApiError.FirebaseError): String =
        with(messages.firebaseError) {
            when (error) {
                AppError.ApiError.FirebaseError.LinkToFacebookError -> linkToFacebook
                AppError.ApiError.FirebaseError.FederatedUserIdAlreadyLinkedError -> federatedUserIdAlreadyLinked
                AppError.ApiError.FirebaseError.PhoneNumberTooShortError -> phoneNumberTooShort
                AppError.ApiError.FirebaseError.InvalidPhoneNumberError -> invalidPhoneNumber
                AppError.ApiError.FirebaseError.FirebaseUserNotFoundError -> userNotFound
                AppError.ApiError.FirebaseError.InvalidEmailError -> invalidEmail
            }
        }

    /**
     * Formats [NetworkError] related errors.
     */
    private fun formatNetworkError(error: AppError.NetworkError): String {
        // Block body with an explicit return. It behaves the same as the expression-bodied
        // formatters.
        return with(messages.networkError) {
            when (error) {
                AppError.NetworkError.UnknownNetworkError -> unknown
                AppError.NetworkError.SlowNetworkError -> slow
                AppError.NetworkError.UnreachableNetworkError -> unreachable
            }
        }
    }

    /**
     * Formats [PaymentError] related errors.
     */
    private fun formatPaymentError(error: AppError.ApiError.PaymentError): String =
        with(messages.paymentError) {
            when (error) {
                AppError.ApiError.PaymentError.ImmutableStatusError -> immutableStatus
                AppError.ApiError.PaymentError.SourceUserAlreadyHasSourceError -> sourceUserAlreadyHasSource
                AppError.ApiError.PaymentError.SourceRequiredError -> sourceRequiredSource
                AppError.ApiError.PaymentError.SourceNotFoundError -> sourceNotFound
                AppError.ApiError.PaymentError.StripeAccountError -> stripeAccountError
                AppError.ApiError.PaymentError.StripeChargeError -> stripeChargeError
                AppError.ApiError.PaymentError.StripeCustomerError -> stripeCustomerError
                AppError.ApiError.PaymentError.StripeAccountNotFoundError -> stripeAccountNotFound
                AppError.ApiError.PaymentError.StripeCustomerNotFoundError -> stripeCustomerNotFound
                AppError.ApiError.PaymentError.NoPaymentMethodError -> noPaymentMethod
                AppError.ApiError.PaymentError.NoBabysitterAccountError -> noBabysitterAccount
                AppError.ApiError.PaymentError.NoBabysitterBankAccountError -> noBabysitterBankAccount
                AppError.ApiError.PaymentError.ReasonNotAllowedError -> reasonNotAllowed
                AppError.ApiError.PaymentError.CurrencyNotValidError -> currencyNotValid
                // sybebexNotFound here comes from the payment group, not from
                // sybebexError.notFound.
                AppError.ApiError.PaymentError.PaymentSybebexNotFoundError -> sybebexNotFound
                AppError.ApiError.PaymentError.SybebexAlreadyPaidError -> sybebexAlreadyPaid
                AppError.ApiError.PaymentError.SybebexNotBookedError -> sybebexNotBooked
                AppError.ApiError.PaymentError.CannotDeleteIfSubscribedError -> cannotDeleteIfSubscribed
                AppError.ApiError.PaymentError.RecurrentSybebexNotByCashError -> recurrentSybebexNotByCash
                AppError.ApiError.PaymentError.ChargeAlreadyRefundedError -> chargeAlreadyRefunded
                AppError.ApiError.PaymentError.TransferNotReversibleError -> transferNotReversable
                AppError.ApiError.PaymentError.InvoiceNotPaidError -> invoiceNotPaid
                AppError.ApiError.PaymentError.InvalidPaymentConditionError -> invalidPaymentCondition
                AppError.ApiError.PaymentError.PaymentIntentAlreadyExistsError -> paymentIntentAlreadyExists
                is AppError.ApiError.PaymentError.CardDeclinedError -> messages.resolveMessage(error.declineCode)
                AppError.ApiError.PaymentError.AccountNumberInvalidError -> accountNumberInvalid
                AppError.ApiError.PaymentError.BankAccountAlreadyExistsError -> bankAccountAlreadyExists
                AppError.ApiError.PaymentError.BankAccountUnsupportedCountryError -> bankAccountUnsupportedCountry
                AppError.ApiError.PaymentError.InvalidRequestError -> invalidRequestError
                AppError.ApiError.PaymentError.IncorrectNumberError -> incorrectNumber
                AppError.ApiError.PaymentError.IncorrectCvcError -> incorrectCvc
                AppError.ApiError.PaymentError.ProcessingError -> processingError
                AppError.ApiError.PaymentError.CreditCardAlreadyExistsError -> creditCardAlreadyExists
                AppError.ApiError.PaymentError.PaymentIntentFailedError -> paymentIntentFailed
                AppError.ApiError.PaymentError.PaymentIntentAmountTooLargeError -> paymentIntentAmountTooLarge
                AppError.ApiError.PaymentError.PaymentIntentAmountTooSmallError -> paymentIntentAmountTooSmall
                AppError.ApiError.PaymentError.ExpiredCardError -> expiredCard
                AppError.ApiError.PaymentError.CardDeclineRateLimitExceededError -> cardDeclineRateLimitExceeded
            }
        }

    /**
     * Formats [PaymentIntentError] related errors.
     */
    private fun formatPaymentIntentError(error: AppError.ApiError.PaymentIntentError): String =
        with(messages.paymentIntentError) {
            when (error) {
                AppError.ApiError.PaymentIntentError.AuthenticationFailureError -> authenticationFailure
                AppError.ApiError.PaymentIntentError.IdempotencyKeyAlreadyExistError -> idempotencyKeyAlreadyExist
            }
        }

    /**
     * Formats [PictureError] related errors.
     */
    private fun formatPictureError(error: AppError.ApiError.PictureError): String =
        with(messages.pictureError) {
            when (error) {
                AppError.ApiError.PictureError.PictureNotFoundError -> notFound
                AppError.ApiError.PictureError.PictureLastUndeletableError -> lastIsUndeletable
                AppError.ApiError.PictureError.FileTypeNotSupportedError -> fileTypeNotSupported
                AppError.ApiError.PictureError.NoFileSelectedError -> noFileSelected
            }
        }

    /**
     * Formats [SsoError] related errors.
     */
    private fun formatSsoError(error: AppError.ApiError.SsoError): String =
        with(messages.ssoError) {
            when (error) {
                AppError.ApiError.SsoError.AccountKitSsoError -> accountKit
                AppError.ApiError.SsoError.FacebookSsoError -> facebook
            }
        }

    /**
     * Formats [ServerError] related errors.
     */
    private fun formatServerError(error: AppError.ServerError): String =
        with(messages.serverError) {
            // ServerError is a direct subtype of AppError, not of ApiError, and has its own group.
            // Server503Error reads api503 and ServerDownError reads upkeep.
            when (error) {
                AppError.ServerError.UnknownServerError -> unknown
                AppError.ServerError.Server503Error -> api503
                AppError.ServerError.ServerDownError -> upkeep
            }
        }

    /**
     * Returns null, not the fallback message, in two cases: when error is null, or when it is a
     * RepositoryError other than the three handled kinds. Callers can thus tell "nothing to show"
     * apart from UnknownError, which yields messages.fallbackMessage.
     */
    fun messageFor(error: RepositoryError?): String? {
        // Each handled repository error exposes its cause as errorType, and the three branches
        // unify them into one value for describeApiError. `else -> return null` leaves the
        // function early, so apiError is never null below.
        val apiError = when (error) {
            is RepositoryClientError -> error.errorType
            is RepositoryServerError -> error.errorType
            is RepositoryNetworkError -> error.errorType
            else -> return null
        }

        // The result is never null here, because describeApiError has a branch for every AppError
        // subtype.
        return describeApiError(apiError)
    }
}
