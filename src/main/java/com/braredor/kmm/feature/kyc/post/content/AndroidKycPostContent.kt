/*
 * Supplies the Android string resources for the KYC status screens by filling in the three text
 * hooks of KycPostBuilder. The base class's buildPostContent calls formatErrors, buildWording and
 * buildWordingContent once each per build and places the returned strings into its intro and
 * verify pages. Every string is read through appContext.getString at call time and nothing is
 * cached, so each build reads the resources again. The DateFormatter is not used here; it is only
 * passed on to the base class, which formats the birthday with it.
 */
package com.braredor.kmm.feature.kyc.post.content

import android.content.Context
import app.account.VerificationStatus
import app.res3.ResourceIds
import com.braredor.kmm.ui.DateFormatter

/**
 * appContext is the single source of every string below, and each of the three overrides reads
 * from it again on every call.
 */
class AndroidKycPostContent(
    private val appContext: Context,
    dateFactory: DateFormatter,
) : KycPostBuilder(
    dateFactory = dateFactory,
) {
    // Maps each verification error code to its localized message, one per line.
    override fun formatErrors(errors: List<String>?): String? {
        // A null or empty list returns null rather than an empty string, and that null is what
        // makes the base class hide the header error row. Otherwise each code becomes one line in
        // input order, with duplicates repeated. For example, ["document_expired", "unknown_code"]
        // yields the expired message, a newline, then the generic message.
        return errors?.takeIf { it.isNotEmpty() }?.joinToString("\n") {
            // Codes are compared by exact string equality, so a code with different casing or
            // spacing falls through to the generic message in the else branch. Supporting a new
            // code takes both a branch here and a matching resource id.
            when (it) {

                "individual.first_name" ->
                    appContext.getString(ResourceIds.kycErrorIndividualFirstName)

                "individual.last_name" ->
                    appContext.getString(ResourceIds.kycErrorIndividualLastName)

                "individual.address.line1" ->
                    appContext.getString(ResourceIds.kycErrorIndividualAddressLine1)

                "individual.address.city" ->
                    appContext.getString(ResourceIds.kycErrorIndividualAddressCity)

                "individual.address.postal_code" ->
                    appContext.getString(ResourceIds.kycErrorIndividualAddressPostalCode)

                "individual.dob.month" ->
                    appContext.getString(ResourceIds.kycErrorIndividualDobMonth)

                "individual.dob.year" ->
                    appContext.getString(ResourceIds.kycErrorIndividualDobYear)

                "individual.dob.day" ->
                    appContext.getString(ResourceIds.kycErrorIndividualDobDay)

                "document_not_uploaded" ->
                    appContext.getString(ResourceIds.kycErrorDocumentNotUploaded)

                "document_type_not_supported" ->
                    appContext.getString(ResourceIds.kycErrorDocumentTypeNotSupported)

                "document_country_not_supported" ->
                    appContext.getString(ResourceIds.kycErrorDocumentCountryNotSupported)

                "document_id_number_mismatch" ->
                    appContext.getString(ResourceIds.kycErrorDocumentIdNumberMismatch)

                "document_name_mismatch" ->
                    appContext.getString(ResourceIds.kycErrorDocumentNameMismatch)

                "document_dob_mismatch" ->
                    appContext.getString(ResourceIds.kycErrorDocumentDobMismatch)

                "document_fraudulent" ->
                    appContext.getString(ResourceIds.kycErrorDocumentFraudulent)

                "document_missing_front" ->
                    appContext.getString(ResourceIds.kycErrorDocumentMissingFront)

                "document_missing_back" ->
                    appContext.getString(ResourceIds.kycErrorDocumentMissingBack)

                "document_too_large" ->
                    appContext.getString(ResourceIds.kycErrorDocumentTooLarge)

                "document_corrupt" ->
                    appContext.getString(ResourceIds.kycErrorDocumentCorrupt)

                "document_not_readable" ->
                    appContext.getString(ResourceIds.kycErrorDocumentNotReadable)

                "document_photo_mismatch" ->
                    appContext.getString(ResourceIds.kycErrorDocumentPhotoMismatch)

                "document_nationality_mismatch" ->
                    appContext.getString(ResourceIds.kycErrorDocumentNationalityMismatch)

                "document_expired" ->
                    appContext.getString(ResourceIds.kycErrorDocumentExpired)

                "document_incomplete" ->
                    appContext.getString(ResourceIds.kycErrorDocumentIncomplete)

                "document_duplicate_type" ->
                    appContext.getString(ResourceIds.kycErrorDocumentDuplicateType)

                "document_invalid" ->
                    appContext.getString(ResourceIds.kycErrorDocumentInvalid)

                "failed_keyed_identity" ->
                    appContext.getString(ResourceIds.kycErrorFailedKeyedIdentity)

                "document_failed_test_mode" ->
                    appContext.getString(ResourceIds.kycErrorDocumentFailedTestMode)

                "document_failed_greyscale" ->
                    appContext.getString(ResourceIds.kycErrorDocumentFailedGreyscale)

                "document_failed_other" ->
                    appContext.getString(ResourceIds.kycErrorDocumentFailedOther)

                "document_failed_copy" ->
                    appContext.getString(ResourceIds.kycErrorDocumentFailedCopy)

                "document_address_mismatch" ->
                    appContext.getString(ResourceIds.kycErrorDocumentAddressMismatch)

                "document_manipulated" ->
                    appContext.getString(ResourceIds.kycErrorDocumentManipulated)


                else ->
                    appContext.getString(ResourceIds.kycErrorGeneric)

            }
        }
    }

    /**
     * Builds the intro and verify texts for one verification status. Only the verify texts vary
     * with status, each chosen by its own when. The intro texts are fixed because the base class
     * shows the intro page only for Nonexistent.
     */
    override fun buildWording(verificationStatus: VerificationStatus?): Wording {

        // A null status is treated exactly like Nonexistent in all three whens. The base class
        // passes the result of VerificationStatus.parse, which its own null-free whens show is
        // non-null there, so these null branches only cover the nullable parameter type.
        val verifyTitleText = when (verificationStatus) {
            VerificationStatus.Valid -> appContext.getString(ResourceIds.kycVerifyTitleValid)
            VerificationStatus.Error -> appContext.getString(ResourceIds.kycVerifyTitleError)
            VerificationStatus.Nonexistent -> appContext.getString(ResourceIds.kycVerifyTitleNonexistent)
            VerificationStatus.Pending -> appContext.getString(ResourceIds.kycVerifyTitlePending)
            null -> appContext.getString(ResourceIds.kycVerifyTitleNonexistent)
        }
        val verifySubtitleText = when (verificationStatus) {
            VerificationStatus.Valid -> appContext.getString(ResourceIds.kycVerifySubtitleValid)
            VerificationStatus.Error -> appContext.getString(ResourceIds.kycVerifySubtitleError)
            VerificationStatus.Pending -> appContext.getString(ResourceIds.kycVerifySubtitlePending)
            VerificationStatus.Nonexistent -> appContext.getString(ResourceIds.kycVerifySubtitleNonexistent)
            null -> appContext.getString(ResourceIds.kycVerifySubtitleNonexistent)
        }
        val verifyButton = when (verificationStatus) {
            // Valid gets an empty label because the base class shows no verify button for Valid:
            // both its button state and its dialog route are null in that case.
            VerificationStatus.Valid -> ""
            VerificationStatus.Error -> appContext.getString(ResourceIds.kycVerifyButtonError)
            VerificationStatus.Nonexistent -> appContext.getString(ResourceIds.kycVerifyButtonNonexistent)
            VerificationStatus.Pending -> appContext.getString(ResourceIds.kycVerifyButtonPending)
            null -> appContext.getString(ResourceIds.kycVerifyButtonNonexistent)
        }


        val introTitleText =
            appContext.getString(ResourceIds.kycIntroTitle)

        val introSubtitleText =
            appContext.getString(ResourceIds.kycIntroSubtitle)

        val introButton =
            appContext.getString(ResourceIds.kycIntroButton)

        return Wording(
            introTitleText = introTitleText,
            introSubtitleText = introSubtitleText,
            introButton = introButton,

            verifyTitleText = verifyTitleText,
            verifySubtitleText = verifySubtitleText,
            verifyButton = verifyButton
        )
    }

    /**
     * Returns the section titles plus placeholder subtitles. The base class replaces each subtitle
     * with the user's name, formatted birthday or address whenever the Kyc record supplies one, so
     * these subtitles appear only for missing data.
     */
    override fun buildWordingContent(): WordingContent {
        return WordingContent(
            nameTitleText = appContext.getString(ResourceIds.kycNameTitle),
            nameSubtitleText = appContext.getString(ResourceIds.kycNameSubtitle),

            birthdayTitleText = appContext.getString(ResourceIds.kycBirthdayTitle),
            birthdaySubtitleText = appContext.getString(ResourceIds.kycBirthdaySubtitle),

            addressTitleText = appContext.getString(ResourceIds.kycAddressTitle),
            addressSubtitleText = appContext.getString(ResourceIds.kycAddressSubtitle),

            )
    }

}
