/*
 * Turns a DialogAction into one screen, dialog, outside intent or notice for the given activity.
 * solveRoad matches the action in one long when and passes it, or some of its fields, to a
 * navigator reached through the injected RouteData, to a router created for the call, to the login
 * launcher, to the rater, or to a UI helper function. No state is kept between calls, and the four
 * constructor values are only read. The fixed numbers handed to the navigators are chosen here for
 * each branch and never come from the caller. An action that matches no branch, null included,
 * does nothing.
 */
package com.braredor.manager

import app.account.SybebexType
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.braredor.manager.rater.RaterRenderer
import com.braredor.manager.router.activity.SybebexActionRouter
import com.braredor.manager.router.activity.SybebexRouter
import com.braredor.manager.router.activity.SybebexRouter2
import com.braredor.ui.util.openExternalLink
import com.braredor.ui.util.openPlayStoreListing
import com.braredor.ui.util.openPlayStoreRating
import com.braredor.ui.util.openSystemSettings
import com.braredor.ui.util.shareText
import com.braredor.util.addEventToCalendar
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.intent.RouteData
import kotlinx.coroutines.GlobalScope
import navigation.AlertNavigator
import app.navigation2.MailContactNavigator
import app.navigation2.ProfileNavigator
import platform.PlatformInfo
import resources.StringIds
import app.auth.SsoType as LoginType
import kotlin.NotImplementedError

/**
 * Holds what solveRoad needs. router groups the navigators most branches use (limits, criteria,
 * nodeSet, tolerance, payment and others). mSocialNetwork starts the Facebook and secondary
 * logins. platformInfo is packed into the mail-contact and notice data. rateManager draws the
 * rating prompt. Some branches don't use router at all: they create SybebexRouter, SybebexRouter2
 * or SybebexActionRouter anew on each call.
 */
class ActionDispatcher(private val router: RouteData,
                       private val mSocialNetwork: LoginLauncher,
                       private val platformInfo: PlatformInfo,
                       private val rateManager: RaterRenderer) : RoadSolver {

    /**
     * Dispatches one action. Kotlin tests the branches from top to bottom and runs only the first
     * match, so an action listed twice only ever reaches the earlier branch. activity goes to
     * every hand-off. anchor goes only to the hand-offs that show something over a view (store,
     * share, links, dial and SMS, mail, dialogs, notices, popups, rater), and it may be null. A
     * null action has no branch of its own, so it falls to the final else like any unnamed action.
     */
    override fun solveRoad(activity: FragmentActivity, action: DialogAction?, anchor : ViewGroup?) {

        // The when is a statement, not an expression, so it need not cover every DialogAction. A
        // new action type compiles without a branch here and lands in the final else, which opens
        // nothing and reports nothing.
        when (action) {
            DialogAction.PermissionAddressBook -> {
                throw NotImplementedError()
            }
            DialogAction.PermissionFacebook -> {
                // The Facebook login goes through the injected launcher rather than a navigator.
                // PermissionSecondaryNetwork further down makes the same call with
                // LoginType.SecondaryType.
                mSocialNetwork.launch(LoginType.FacebookType, activity)
                // Every matched branch ends by returning (or throwing), so a statement added after
                // the when would run only for null and for actions that reach the final else.
                return
            }
            is DialogAction.ChatStatus -> {
                // ChatStatus hands over the whole action, and the navigator reads the fields it
                // needs. Branches that pass single fields instead fix the argument order here, so
                // a change to a navigator signature has to be mirrored in the matching branch.
                router.limits.startSettingsDetailActivity(activity, action)
                return
            }
            is DialogAction.AddressList -> {
                // AddressList and PlaceList both open the place list and pass isDefaultMode first.
                // AddressList uses the for-result start and adds only startAddressId. PlaceList
                // adds its addressId and isFiltering.
                router.criteria.startPlaceListForResult(activity, action.isDefaultMode, action.startAddressId)
                return
            }
            is DialogAction.PlaceList -> {
                router.criteria.startPlaceListActivity(activity, action.isDefaultMode, action.addressId, action.isFiltering)
                return
            }
            is DialogAction.MapLocation -> {
                router.summary.startMapLocationActivity(activity, action.lat, action.lng, action.isMarkerPresent)
                return
            }
            is DialogAction.ApplicationFrom -> {
                // ApplicationFrom passes the action's sybebexType rather than an id, together with
                // the fixed 2884. No other branch passes 2884.
                router.nodeSet.startApplicationDetailsActivity(activity, action.sybebexType, 2884)
                return
            }
            is DialogAction.DeclineDialog -> {
                // Decline, hide and locked each open their own tolerance dialog for the same
                // sybebexId field. SeenByDialog below uses the same navigator with no id, because
                // it is a plain object that carries no data.
                router.tolerance.showSybebexDecline(activity, action.sybebexId)
                return
            }
            is DialogAction.HideDialog -> {
                router.tolerance.showSybebexHide(activity, action.sybebexId)
                return
            }
            is DialogAction.LockedDialog -> {
                router.tolerance.showSybebexLocked(activity, action.sybebexId)
                return
            }
            DialogAction.SeenByDialog -> {
                router.tolerance.showSeenBy(activity)
                return
            }
            // The "see applications" line of the parent's home card: the offer's applicants, for the home's
            // result 28 (an accepted application); they were started for no result, so the home never told it.
            is DialogAction.ApplicationIntentList -> {
                router.tolerance.openApplicationIntents(activity, action.sybebexId, 28)
                return
            }
            // The sybebex post, edit and duplicate screens answer the home's results 20, 21 and 22.
            DialogAction.PostSybebex -> {
                router.generation.startGenerationActivity(activity, 20)
                return
            }
            is DialogAction.EditRoute -> {
                // EditRoute passes its bookingId where DuplicateRoute passes sybebexId; both also
                // pass categoryId. Each call builds a new SybebexRouter, so no router state lives
                // on between edits.
                SybebexRouter().openEditSybebex(activity, action.bookingId, action.categoryId, 21)
                return
            }
            is DialogAction.DuplicateRoute -> {
                SybebexRouter().openDuplicateSybebex(activity, action.sybebexId, action.categoryId, 22)
                return
            }
            is DialogAction.ActionsDialog -> {
                // ActionsDialog hands the whole action to a fresh SybebexActionRouter. The four
                // branches after it pass only the ids each dialog needs.
                SybebexActionRouter().showActionsDialog(activity, action)
                return
            }
            is DialogAction.SybebexActionDeleteDialog -> {
                SybebexActionRouter().showDeleteDialog(activity, action.sybebexId)
                return
            }
            is DialogAction.SybebexActionEndDialog -> {
                SybebexActionRouter().showEndDialog(activity, action.sybebexId)
                return
            }
            is DialogAction.SybebexActionUnbookDialog -> {
                // Unbook is the only one of the action dialogs that also needs applicationId and
                // userId, in addition to sybebexId.
                SybebexActionRouter().showUnbookDialog(activity, action.sybebexId, action.applicationId, action.userId)
                return
            }
            is DialogAction.FavoriteHasViewedDialog2 -> {
                SybebexActionRouter().showFavoriteHasViewedDialog(activity, action.hasViewed)
                return
            }
            is DialogAction.SybebexSummary -> {
                router.nodeSet.startSybebexDetailsActivity(activity, action.sybebexId)
                return
            }
            is DialogAction.Apply -> {
                // Apply passes six of the action's fields in a fixed order: the two ids, weekDays,
                // then the three has- flags. A field added to Apply reaches the screen only if it
                // is also added to this call.
                router.nodeSet.startApplyActivity(activity, action.sybebexId, action.applicationId, action.weekDays, action.hasDeclarationDesired, action.hasChildren, action.hasDescription)
                return
            }
            // The bank-account and KYC gates carry no data. Each is a fixed object matched by
            // equality and mapped to its own nodeSet dialog.
            DialogAction.BankAccountForceDialog2 -> {
                router.nodeSet.showBankAccountForceDialog(activity)
                return
            }
            DialogAction.BankAccountPersuadeDialog2 -> {
                router.nodeSet.showBankAccountPersuadeDialog(activity)
                return
            }
            DialogAction.KycForceDialog2 -> {
                router.nodeSet.showKycForceDialog(activity)
                return
            }
            // The details screens' gates (sybebex unavailable, withdraw) and the parent's decisions.
            DialogAction.DisableDeletedDialog -> {
                router.nodeSet.showSybebexDisableDeletedDialog(activity)
                return
            }
            DialogAction.DisableBookedDialog -> {
                router.nodeSet.showSybebexDisableBookedDialog(activity)
                return
            }
            DialogAction.DisableFullDialog -> {
                router.nodeSet.showSybebexDisableFullDialog(activity)
                return
            }
            is DialogAction.DisableInactiveDialog -> {
                // Of the four disable dialogs, only the inactive one carries data, inactiveReason.
                // The deleted, booked and full variants are plain objects.
                router.nodeSet.showSybebexDisableInactiveDialog(activity, action.inactiveReason)
                return
            }
            is DialogAction.SybebexWithdrawDialog2 -> {
                // The withdraw dialog needs both the sybebexId and the intentId of the application
                // being withdrawn.
                router.nodeSet.showSybebexWithdrawDialog(activity, action.sybebexId, action.intentId)
                return
            }
            is DialogAction.ApplicationAcceptPADialog -> {
                // The accept and decline dialogs for the parent get only the first name taken from
                // the action.
                router.nodeSet.showApplicationAcceptPADialog(activity, action.firstName)
                return
            }
            is DialogAction.ApplicationDeclinePADialog -> {
                router.nodeSet.showApplicationDeclinePADialog(activity, action.firstName)
                return
            }
            DialogAction.ApplicationNeedToConfirmPADialog -> {
                router.nodeSet.showApplicationNeedToConfirmPADialog(activity)
                return
            }
            is DialogAction.TrustUserDialogTag -> {
                // The badge list and the badge details receive the whole action, as both
                // TrustUserDialogTag and BadgeDetailsDialog are classes.
                router.segments.showAllBadges(activity, action)
                return
            }
            is DialogAction.BadgeDetailsDialog -> {
                router.segments.showBadgeDetails(activity, action)
                return
            }
            // The comma makes this one branch match when action equals either object, so
            // TrustInfoTag and TrustExplanationDialogTag open the same trust info.
            DialogAction.TrustInfoTag, DialogAction.TrustExplanationDialogTag -> {
                router.segments.showTrustInfo(activity)
                return
            }
            DialogAction.PelvaTorDialogTag -> {
                router.segments.showBadgeDescription(activity)
                return
            }
            DialogAction.PostChart -> {
                router.segments.openCharter(activity)
                return
            }
            DialogAction.IdentityVerification -> {
                // openKyc gets null as its second argument; no branch here passes a value for it.
                // The same holds for openCommunityScan, the card-generation screen and the store
                // discounts below.
                router.segments.openKyc(activity, null)
                return
            }
            // The phone number step: the phone check (ActionPhoneVerifyActivity).
            DialogAction.ActionPhoneVerify -> {
                router.profile.startTermsActivity(activity)
                return
            }
            DialogAction.TrustDocumentUploadFrontDialogTag -> {
                router.segments.showDocumentFrontUpload(activity)
                return
            }
            DialogAction.TrustDocumentUploadBackDialogTag -> {
                router.segments.showDocumentBackUpload(activity)
                return
            }
            DialogAction.TrustDocumentUploadPendingDialogTag -> {
                router.segments.showDocumentPendingUpload(activity)
                return
            }
            is DialogAction.SubscriptionAction -> {
                // 42: a subscription request code (SubscriptionStatusCodes), under which the caller's result handler shows the success dialog
                router.plan.startSubscriptionPostActivity(activity, action, 42)
                return
            }
            is DialogAction.SubscriptionSuccessDialog2 -> {
                router.plan.showSubscriptionSuccessDialog(activity, action.subscriptionId)
                return
            }
            DialogAction.SubscriptionTerminate -> {
                router.plan.showSubscriptionTerminateDialog(activity)
                return
            }
            DialogAction.SubscriptionRenewal -> {
                router.plan.startSubscriptionRenewalActivity(activity)
                return
            }
            DialogAction.FilterLongDistanceDialog -> {
                router.filter.showLongDistanceFilter(activity)
                return
            }
            is DialogAction.AbuseAction -> {
                router.region.startRatingActivity(activity, action)
                return
            }
            // The tag explanations come in two families, BS and PA. Each tag is a fixed object
            // mapped to its own nodeSet dialog. The action names mix patterns (TagHolidayBSDialog,
            // RecurrentBsDialogTag), while the navigator methods all read showTag…BSDialog or
            // showTag…PADialog.
            DialogAction.TagPunctualBSDialog -> {
                router.nodeSet.showTagPunctualBSDialog(activity)
                return
            }
            DialogAction.RecurrentBsDialogTag -> {
                router.nodeSet.showTagRecurrentBSDialog(activity)
                return
            }
            DialogAction.TagHolidayBSDialog -> {
                router.nodeSet.showTagHolidayBSDialog(activity)
                return
            }
            DialogAction.TutoringBsDialogTag -> {
                router.nodeSet.showTagTutoringBSDialog(activity)
                return
            }
            DialogAction.TagFavoriteBSDialog -> {
                router.nodeSet.showTagFavoriteBSDialog(activity)
                return
            }
            DialogAction.TagFullBSDialog -> {
                router.nodeSet.showTagFullBSDialog(activity)
                return
            }
            DialogAction.TagHiddenBSDialog -> {
                router.nodeSet.showTagHiddenBSDialog(activity)
                return
            }
            DialogAction.PunctualPumpkinPaDialogTag -> {
                router.nodeSet.showTagPunctualPumpkinPADialog(activity)
                return
            }
            DialogAction.PunctualPaDialogTag -> {
                router.nodeSet.showTagPunctualPADialog(activity)
                return
            }
            DialogAction.RecurrentPaDialogTag -> {
                router.nodeSet.showTagRecurrentPADialog(activity)
                return
            }
            DialogAction.TagHolidayPADialog -> {
                router.nodeSet.showTagHolidayPADialog(activity)
                return
            }
            DialogAction.TutoringPaDialogTag -> {
                router.nodeSet.showTagTutoringPADialog(activity)
                return
            }
            DialogAction.TagFavoritePADialog -> {
                router.nodeSet.showTagFavoritePADialog(activity)
                return
            }
            DialogAction.TagFullPADialog -> {
                router.nodeSet.showTagFullPADialog(activity)
                return
            }

            // The PA family has three tags the BS side lacks: PunctualPumpkin, Archived and
            // PastDue. BS has Hidden, which PA lacks.
            DialogAction.TagArchivedPADialog -> {
                router.nodeSet.showTagArchivedPADialog(activity)
                return
            }
            DialogAction.TagPastDuePADialog -> {
                router.nodeSet.showTagPastDuePADialog(activity)
                return
            }
            is DialogAction.ChatContactBlockedDialog2 -> {
                router.metadata.showBlockedContacts(activity, action)
                return
            }
            is DialogAction.ChatContactOptionDialog2 -> {
                router.metadata.showContactOptions(activity, action)
                return
            }
            is DialogAction.ChannelDetailsDialog -> {
                router.metadata.openChannelDetails(activity, action)
                return
            }
            is DialogAction.CommunityActionsDialog -> {
                // All three community actions go through unchanged with the userId, in the order
                // favorite, pelsavex, elderel.
                router.edges.showCommunityActions(activity, action.userId, action.favoriteCommunityAction, action.pelsavexCommunityAction, action.elderelCommunityAction)
                return
            }
            is DialogAction.CommunityList -> {
                // openCommunityList is also reached from CommunityCategory below, which passes its
                // category in this argument's place.
                router.edges.openCommunityList(activity, action.communityListType)
                return
            }
            DialogAction.CommunityScan -> {
                router.edges.openCommunityScan(activity, null)
                return
            }
            DialogAction.EnterpriseDetails -> {
                router.settings.startEnterprise(activity)
                return
            }
            DialogAction.EditProfile -> {
                router.profile.startEditProfile(activity)
                return
            }
            DialogAction.OpenExternalStore -> {
                // openPlayStoreListing is an extension called on the activity, while
                // openPlayStoreRating takes the activity as its first argument. StoreLink.Listing
                // and StoreLink.Rating near the end make the same two calls.
                activity.openPlayStoreListing(anchor)
                return
            }
            DialogAction.OpenExternalStoreRate -> {
                openPlayStoreRating(activity, anchor)
                return
            }
            is DialogAction.OpenExternalUrl -> {
                // Only the url field goes to the policy navigator. ExternalLink near the end
                // passes its whole action to a different helper.
                router.policy.openUrlIfPresent(activity, anchor, action.url)
                return
            }
            DialogAction.SocialRole.Friends -> {
                // SocialRole.Friends is matched by equality as one fixed value and shares text
                // through the activity extension. Any other SocialRole value has no branch and
                // falls to the else.
                activity.shareText(anchor)
                return
            }
            is DialogAction.PictureList -> {
                router.waypoints.openPictureList(activity, action)
                return
            }
            is DialogAction.PictureDetailsDialog2 -> {
                router.waypoints.showPictureDetails(activity, action)
                return
            }
            // The review screens are started for a result (27): their "rate_available" answer asks the home's rater.
            is DialogAction.ReviewPostNew -> {
                router.route.startPostReviewNewActivity(activity, action, 27)
                return
            }
            // The history's review row while the new form is off (SybebexReviewMapper): the old pager.
            is DialogAction.ReviewPostOld -> {
                router.route.startPostReviewOldActivity(activity, action.sybebexId, 27)
                return
            }
            DialogAction.ReviewTooOldPost -> {
                router.route.startReviewListActivity(activity)
                return
            }
            is DialogAction.ReviewList -> {
                router.route.startReviewDetailActivity(activity, action.userId)
                return
            }
            is DialogAction.SubscriptionInfo -> {
                router.plan.startSubscriptionInfoActivity(activity)
                return
            }
            is DialogAction.CommunityCategory -> {
                // CommunityCategory and CommunityList reach the same openCommunityList; only the
                // field read from the action differs.
                router.edges.openCommunityList(activity, action.category)
                return
            }
            is DialogAction.RequestDetails -> {
                router.requests.showRequestDetails(activity, action.requestId)
                return
            }
            is DialogAction.RequestEdit -> {
                router.requests.showRequestEdit(activity, action.requestId)
                return
            }
            is DialogAction.RequestCancel -> {
                router.requests.showRequestCancel(activity, action.requestId)
                return
            }
            is DialogAction.RequestCreate -> {
                router.requests.showRequestCreate(activity)
                return
            }
            DialogAction.ChildList -> {
                // The child screens reuse 20, 21 and 22, the numbers of the sybebex post, edit and
                // duplicate screens above. ChildList takes 20, ChildAdd 21 and ChildEdit 22, so a
                // handler keyed on these numbers alone cannot tell a child screen from a sybebex
                // one.
                router.children.showChildList(activity, 20)
                return
            }
            is DialogAction.ChildEdit -> {
                // Editing a child passes childId, while adding one passes familyId. Both also pass
                // the list position.
                router.children.showChildEdit(activity, action.childId, action.position, 22)
                return
            }
            is DialogAction.ChildAdd -> {
                router.children.showChildAdd(activity, action.familyId, action.position, 21)
                return
            }
            DialogAction.ChildrenInfo -> {
                router.children.showChildrenInfo(activity)
                return
            }
            is DialogAction.ChildBirthday -> {
                // The birthday screen gets the current birthDate and isEditable, and the child is
                // identified by childId.
                router.children.showChildBirthday(activity, action.childId, action.birthDate, action.isEditable)
                return
            }
            is DialogAction.ChildDelete -> {
                router.children.showChildDelete(activity, action.childId)
                return
            }
            is DialogAction.RequestDuplicate -> {
                // 28 is also what ApplicationIntentList passes, so a result under 28 may come from
                // either the applicant list or a duplicated request.
                router.requests.showRequestDuplicate(activity, action.requestId, 28)
                return
            }
            is DialogAction.ProfileDetails -> {
                router.details.showProfileDetails(activity, action)
                return
            }
            is DialogAction.ProfileReviews -> {
                router.details.showProfileReviews(activity, action.userId, action.reviewId, action.isOwnProfile)
                return
            }
            is DialogAction.ProfilePhotos -> {
                router.details.showProfilePhotos(activity, action.userId)
                return
            }
            is DialogAction.ProfileReport -> {
                router.details.showProfileReport(activity, action.userId)
                return
            }
            is DialogAction.ProfileBlock -> {
                router.details.showProfileBlock(activity, action.userId)
                return
            }
            is DialogAction.Conversation -> {
                router.messaging.openConversation(activity, action)
                return
            }
            is DialogAction.ConversationList -> {
                router.messaging.openConversationList(activity, action)
                return
            }
            is DialogAction.ConversationArchive -> {
                router.messaging.openConversationArchive(activity, action)
                return
            }
            DialogAction.BookingList -> {
                router.booking.showBookingList(activity)
                return
            }
            is DialogAction.BookingCreate -> {
                // BookingCreate and BookingEdit hand over the same five fields in the same order;
                // only the navigator method differs.
                router.booking.showBookingCreate(activity, action.sybebexId, action.date, action.addressId, action.isRecurrent, action.children)
                return
            }
            is DialogAction.BookingEdit -> {
                router.booking.showBookingEdit(activity, action.sybebexId, action.date, action.addressId, action.isRecurrent, action.children)
                return
            }
            is DialogAction.SubscriptionOffer.Upgrade -> {
                // All three subscription offers pass 2534 with their offerId, so a result under
                // 2534 doesn't tell which of upgrade, renewal or purchase ran.
                router.subscription.startUpgrade(activity, action.offerId, 2534)
                return
            }
            is DialogAction.SubscriptionOffer.Renew -> {
                router.subscription.startRenewal(activity, action.offerId, 2534)
                return
            }
            is DialogAction.SubscriptionOffer.Purchase -> {
                router.subscription.startPurchase(activity, action.offerId, 2534)
                return
            }
            DialogAction.OnboardingStart, DialogAction.Onboarding -> {
                // OnboardingStart and Onboarding both start onboarding with 2444. Resume and skip
                // below take no number.
                router.onboarding.startOnboarding(activity, 2444)
                return
            }
            DialogAction.OnboardingResume -> {
                router.onboarding.resumeOnboarding(activity)
                return
            }
            DialogAction.OnboardingSkip -> {
                router.onboarding.skipOnboarding(activity)
                return
            }
            // Filter is the babysitter home's road to the same sheet (its toolbar icon, empty state, locked offer).
            DialogAction.FilterEdit, DialogAction.Filter -> {
                router.filter.showFilterEdit(activity, 25)
                return
            }
            // Resetting the filter passes no number, unlike the filter sheet's 25 just above.
            DialogAction.FilterReset -> {
                router.filter.resetFilter(activity)
                return
            }
            DialogAction.SearchOpen -> {
                router.search.openSearch(activity)
                return
            }
            DialogAction.RequestTab.Current -> {
                // Each request tab is a fixed object mapped to a fixed number for showRequestTab.
                // The numbers are not in listing order: Current 3, Past 4, Archived 12, Cancelled
                // 8, Pending 9.
                router.requests.showRequestTab(activity, 3)
                return
            }
            DialogAction.RequestTab.Past -> {
                router.requests.showRequestTab(activity, 4)
                return
            }
            DialogAction.RequestTab.Archived -> {
                router.requests.showRequestTab(activity, 12)
                return
            }
            DialogAction.RequestTab.Cancelled -> {
                router.requests.showRequestTab(activity, 8)
                return
            }
            DialogAction.RequestTab.Pending -> {
                router.requests.showRequestTab(activity, 9)
                return
            }
            // The pay roads of a sybebex that can't be paid yet (SybebexPayPaMapper, SybebexPayBuilder).
            DialogAction.CantPayNotStartedDialog2 -> {
                router.bounds.startOrderActivity(activity)
                return
            }
            DialogAction.CantPayAddCreditCardDialog2 -> {
                router.bounds.startHelpActivity(activity)
                return
            }
            DialogAction.ChargeWaitPADialog2 -> {
                router.bounds.startSettingsActivity(activity)
                return
            }
            is DialogAction.ChargeWaitBSDialog2 -> {
                // Of these pay roads, only the BS charge wait carries data, payoutEtaAt. The other
                // three are plain objects and pass the activity alone.
                router.bounds.startProductActivity(activity, action.payoutEtaAt)
                return
            }
            is DialogAction.PaymentStart -> {
                // Holiday and Tutoring go to startPayment, while Punctual, Recurrent and a missing
                // type go to startPrepayment. Any other SybebexType hits the empty else and
                // nothing opens. Both paths pass the same 879.
                when (action.sybebexType) {
                    SybebexType.Holiday, SybebexType.Tutoring -> router.payment.startPayment(activity, action.sybebexId, 879)
                    SybebexType.Punctual, SybebexType.Recurrent, null -> router.payment.startPrepayment(activity, action.sybebexId, 879)
                    else -> {}
                }
                return
            }
            is DialogAction.PaymentMethods -> {
                // Default opens the screen without a request code
                val requestCode: Int? = when (action) {
                    // Card reuses the 879 of PaymentStart, and Voucher the 169 that PaymentDetails
                    // passes. A result under either number can therefore come from two different
                    // screens.
                    DialogAction.PaymentMethods.Card -> 879
                    DialogAction.PaymentMethods.BankTransfer -> 880
                    DialogAction.PaymentMethods.Voucher -> 169
                    DialogAction.PaymentMethods.Wallet -> 87
                    DialogAction.PaymentMethods.Default -> null
                }
                // requestCode is Int?, so Default's null goes to the navigator as is, and the same
                // call serves every case.
                router.payment.showPaymentMethods(activity, requestCode)
                return
            }
            is DialogAction.PaymentDetails -> {
                router.payment.showPaymentDetails(activity, action.paymentId, 169)
                return
            }
            is DialogAction.PaymentReceipt -> {
                router.payment.showPaymentReceipt(activity, action.paymentId)
                return
            }
            DialogAction.PaymentHelp -> {
                router.payment.showPaymentHelp(activity)
                return
            }
            is DialogAction.PaymentAmount -> {
                // The amount screen gets the currency, the amount and the sybebex in that order.
                router.payment.showPaymentAmount(activity, action.currency, action.amount, action.sybebexId)
                return
            }
            DialogAction.PaymentCards -> {
                router.payment.showPaymentCards(activity)
                return
            }
            // The current card's modify road: the payment router's replace dialog for that card.
            is DialogAction.CreditCardModifyDialog -> {
                // The card to modify is described by brand, id and last four digits, all taken
                // from the action.
                router.bounds.startAddCardActivity(activity, action.creditCardBrand, action.creditCardId, action.creditCardLastFourDigits)
                return
            }
            // The settings' payment item and the home's add-card card: the payment router's card screen.
            is DialogAction.CreditCardGeneration -> {
                router.bounds.startCreditCardGenerationActivity(activity, action.showCreditCardDialog, null)
                return
            }
            // The settings rows of the babysitter's bank account and the parent's discounts, and my profile.
            is DialogAction.BankAccountFromDialog -> {
                router.payment.showBankAccount(activity)
                return
            }
            is DialogAction.DiscountRoad.DiscountStoreRoad -> {
                router.restrictions.openDiscountsOfStore(activity, action.discountId, null)
                return
            }
            is DialogAction.UserDetailsDialogTag -> {
                router.nodeSet.startDetailsUserActivity(activity, action.userId)
                return
            }
            // The trust details' history step: the home tab (HomeActivity's position 3), where the offers are.
            DialogAction.Tab.HomeTab -> {
                SybebexRouter2().openHome(activity, 3)
                return
            }
            // The onboarding's "important picture" reminders (parent, babysitter).
            is DialogAction.PictureImportantPADialog2 -> {
                router.profile.startCheckoutActivity(activity, action)
                return
            }
            is DialogAction.PictureImportantBSDialog2 -> {
                router.profile.startCardDetailActivity(activity, action)
                return
            }
            DialogAction.PaymentHistory -> {
                router.payment.showPaymentHistory(activity)
                return
            }
            DialogAction.PaymentBankAccount -> {
                // PaymentBankAccount and BankAccountFromDialog both call
                // router.payment.showBankAccount, so the settings row and the payment road open
                // the same screen.
                router.payment.showBankAccount(activity)
                return
            }
            DialogAction.PaymentKyc -> {
                router.payment.showKyc(activity)
                return
            }
            DialogAction.PaymentPayout -> {
                router.payment.showPayout(activity)
                return
            }
            DialogAction.PaymentPending -> {
                router.payment.showPendingPayments(activity)
                return
            }
            DialogAction.PaymentSettings -> {
                router.payment.showPaymentSettings(activity)
                return
            }
            is DialogAction.PaymentRefund -> {
                router.payment.showRefund(activity, action.paymentId, action.amount, action.reason)
                return
            }
            DialogAction.PaymentTerms -> {
                router.payment.showPaymentTerms(activity)
                return
            }
            is DialogAction.InvitationSend -> {
                router.invitations.sendInvitation(activity, action)
                return
            }
            is DialogAction.InvitationAccept -> {
                router.invitations.acceptInvitation(activity, action)
                return
            }
            DialogAction.MyProfile -> {
                // The true argument is always passed for MyProfile.
                router.profile.showMyProfile(activity, true)
                return
            }
            DialogAction.ProfilePicture -> {
                // The profile picture picker gets 86, which no other branch passes.
                router.profile.pickProfilePicture(activity, 86)
                return
            }
            DialogAction.PermissionSecondaryNetwork -> {
                mSocialNetwork.launch(LoginType.SecondaryType, activity)
                return
            }
            is DialogAction.ProfileVerification -> {
                router.profile.showVerification(activity, action)
                return
            }
            is DialogAction.ProfileIdentity -> {
                router.profile.showIdentity(activity, action)
                return
            }
            is DialogAction.ProfileField -> {
                router.profile.editField(activity, action.field, action.value)
                return
            }
            is DialogAction.SsoLink -> {
                // Each SsoLink subtype maps to one ProfileNavigator.ShareChannel. With no else,
                // the expression must cover every subtype, so a new SsoLink case fails to compile
                // here until it is mapped.
                val ssoType = when (action) {
                    is DialogAction.SsoLink.Facebook -> ProfileNavigator.ShareChannel.FACEBOOK
                    is DialogAction.SsoLink.Sms -> ProfileNavigator.ShareChannel.SMS
                    is DialogAction.SsoLink.Apple -> ProfileNavigator.ShareChannel.APPLE
                }
                router.profile.startSocialLoginActivity(activity, ssoType)
                return
            }
            DialogAction.ProfileLanguage -> {
                router.profile.showLanguage(activity)
                return
            }
            DialogAction.ProfileNotifications -> {
                router.profile.showNotificationSettings(activity)
                return
            }
            DialogAction.ProfilePassword -> {
                router.profile.showPassword(activity)
                return
            }
            DialogAction.ProfileEmail -> {
                router.profile.showEmail(activity)
                return
            }
            DialogAction.ProfilePhone -> {
                router.profile.showPhone(activity)
                return
            }
            DialogAction.ProfileDelete -> {
                router.profile.showDeleteAccount(activity)
                return
            }
            is DialogAction.ProfileAvailability -> {
                // The availability screen gets the userId plus the day and slot chosen in the
                // action.
                router.profile.showAvailability(activity, action.userId, action.day, action.slot)
                return
            }
            is DialogAction.ProfileDescription -> {
                router.profile.showDescription(activity, action.text)
                return
            }
            // ProfileLogout and LogoutDialog both call logout directly, with no confirmation step
            // in between.
            DialogAction.ProfileLogout, DialogAction.LogoutDialog -> {
                router.profile.logout(activity)
                return
            }
            DialogAction.SwitchIdDialog -> {
                router.profile.startPrivacyActivity(activity)
                return
            }
            is DialogAction.CommunityThread -> {
                router.community.showThread(activity, action.threadId)
                return
            }
            DialogAction.CommunityHome -> {
                router.community.showCommunityHome(activity)
                return
            }
            is DialogAction.PlaceDetails -> {
                router.places.showPlace(activity, action.placeId)
                return
            }
            is DialogAction.PlaceEdit -> {
                // Editing a place passes its id, name and isDefault. Adding a place below passes
                // only 2445.
                router.places.editPlace(activity, action.placeId, action.name, action.isDefault)
                return
            }
            DialogAction.PlaceAdd -> {
                router.places.addPlace(activity, 2445)
                return
            }
            is DialogAction.PlacePicker -> {
                // pickPlace receives the title, the placeId, the query and isRequired, all taken
                // from the action in that order.
                router.places.pickPlace(activity, action.title, action.placeId, action.query, action.isRequired)
                return
            }
            is DialogAction.ContactMail -> {
                router.contacts.sendMail(activity, action)
                return
            }
            // The contact buttons of the stuck screens and dialogs: a support mail with the
            // sender's report code; those screens have no snack layout to hand on.
            is DialogAction.MailAction -> {
                // A new MailContactData is built on each call from the shared platformInfo,
                // followed by the action's role and user id.
                router.options.bindMailContact(
                    activity,
                    anchor,
                    MailContactNavigator.MailContactData(platformInfo, action.userRole, action.userId)
                )
                return
            }
            is DialogAction.ContactPhone -> {
                router.contacts.callPhone(activity, action)
                return
            }
            // The call and SMS buttons of the chat's contact options.
            is DialogAction.OpenExternalPhone -> {
                // Dial and SMS both pass the anchor, the telephone and the full name in the same
                // order; only the legs method differs.
                router.legs.dial(activity, anchor, action.babysitterTelephone, action.babysitterFullName)
                return
            }
            is DialogAction.OpenExternalSMS -> {
                router.legs.sendSms(activity, anchor, action.babysitterTelephone, action.babysitterFullName)
                return
            }
            DialogAction.RouteList -> {
                router.routes.showRoutes(activity)
                return
            }
            is DialogAction.RouteDetails -> {
                // The route details and route edit screens both pass 777. Details sends only the
                // routeId, while edit sends the whole action.
                router.routes.showRoute(activity, action.routeId, 777)
                return
            }
            is DialogAction.RouteEdit -> {
                router.routes.editRoute(activity, action, 777)
                return
            }
            is DialogAction.RouteShare -> {
                router.routes.shareRoute(activity, action.routeId)
                return
            }
            // already handled above, never reached
            DialogAction.RouteList -> {}
            is DialogAction.CommunityPost -> {
                // Each CommunityPost kind gets its own number. Question's 42 is also the number
                // SubscriptionAction passes above. The expression has no else, so a new kind must
                // be given a number here before this compiles.
                val requestCode = when (action) {
                    is DialogAction.CommunityPost.Question -> 42
                    is DialogAction.CommunityPost.Answer -> 43
                    is DialogAction.CommunityPost.Review -> 46
                    is DialogAction.CommunityPost.Report -> 47
                    is DialogAction.CommunityPost.Comment -> 44
                    is DialogAction.CommunityPost.Reply -> 48
                }
                router.community.showPost(activity, action, requestCode)
                return
            }
            DialogAction.CommunityRules -> {
                router.community.showRules(activity)
                return
            }
            is DialogAction.CommunitySearch -> {
                // The community search gets the query, the without value and the role, unchanged
                // from the action.
                router.edges.openCommunitySearch(activity, action.query, action.without, action.role)
                return
            }
            DialogAction.SettingsHome -> {
                router.settings.showSettings(activity)
                return
            }
            DialogAction.SettingsNotifications -> {
                router.settings.showNotifications(activity)
                return
            }
            DialogAction.SettingsLanguage -> {
                // The settings language screen gets 883, while ProfileLanguage above calls
                // router.profile.showLanguage with no number.
                router.settings.showLanguage(activity, 883)
                return
            }
            is DialogAction.SettingsPrivacy -> {
                router.settings.showPrivacy(activity, action)
                return
            }
            is DialogAction.SettingsSecurity -> {
                router.settings.showSecurity(activity, action)
                return
            }
            DialogAction.SettingsAbout -> {
                router.settings.showAbout(activity)
                return
            }
            DialogAction.SettingsHelp -> {
                router.settings.showHelp(activity)
                return
            }
            DialogAction.SettingsTerms -> {
                router.settings.showTerms(activity)
                return
            }
            DialogAction.SettingsLicenses -> {
                router.settings.showLicenses(activity)
                return
            }
            DialogAction.SettingsFeedback -> {
                router.settings.showFeedback(activity)
                return
            }
            DialogAction.InfoLegal -> {
                router.info.showLegal(activity)
                return
            }
            DialogAction.InfoPrivacy -> {
                router.info.showPrivacyPolicy(activity)
                return
            }
            DialogAction.Feedback.General -> {
                // The five feedback kinds from General to Account use StringIds.defaultMessage and
                // differ only in their number (482 to 486). The text is read through
                // activity.getString when the action is dispatched, so it follows the activity's
                // current resources.
                router.dialogs.showFeedbackForm(activity, activity.getString(StringIds.defaultMessage), 482)
                return
            }
            DialogAction.Feedback.Bug -> {
                router.dialogs.showFeedbackForm(activity, activity.getString(StringIds.defaultMessage), 483)
                return
            }
            DialogAction.Feedback.Idea -> {
                router.dialogs.showFeedbackForm(activity, activity.getString(StringIds.defaultMessage), 484)
                return
            }
            DialogAction.Feedback.Payment -> {
                router.dialogs.showFeedbackForm(activity, activity.getString(StringIds.defaultMessage), 485)
                return
            }
            DialogAction.Feedback.Account -> {
                router.dialogs.showFeedbackForm(activity, activity.getString(StringIds.defaultMessage), 486)
                return
            }
            DialogAction.Feedback.Support -> {
                // Support uses StringIds.alternateMessage instead of the default text and takes
                // 487, the last of the feedback numbers.
                router.dialogs.showFeedbackForm(activity, activity.getString(StringIds.alternateMessage), 487)
                return
            }
            is DialogAction.ConfirmDialog -> {
                router.dialogs.showConfirm(activity, anchor, action.title, action.message)
                return
            }
            is DialogAction.InfoDialog -> {
                router.dialogs.showInfo(activity, anchor, action.title, action.message)
                return
            }
            is DialogAction.Notice.Success -> {
                // Each notice builds a new AlertNavigator.Content from platformInfo and the
                // action's message and duration. Only the alerts method differs from one notice
                // kind to the next.
                router.alerts.showSuccess(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.Error -> {
                router.alerts.showError(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.Warning -> {
                router.alerts.showWarning(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.Info -> {
                router.alerts.showInfo(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.Confirmation -> {
                router.alerts.showConfirmation(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.Progress -> {
                router.alerts.showProgress(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.ProgressDone -> {
                // ProgressDone calls showSuccess, just as Notice.Success does, so the two actions
                // look the same to the user.
                router.alerts.showSuccess(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.Network -> {
                router.alerts.showNetworkError(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Notice.Offline -> {
                router.alerts.showOffline(activity, anchor, AlertNavigator.Content(platformInfo, action.message, action.duration))
                return
            }
            is DialogAction.Popup -> {
                // The popup's content object goes to the popups navigator unchanged, along with
                // the anchor.
                router.popups.showPopup(activity, anchor, action.content)
                return
            }
            DialogAction.RateApp -> {
                // RateApp is the only branch that uses rateManager. It passes the activity, the
                // anchor and GlobalScope.
                rateManager.render(activity, anchor, GlobalScope)
                return
            }
            DialogAction.StoreLink.Listing -> {
                activity.openPlayStoreListing(anchor)
                return
            }
            DialogAction.StoreLink.Rating -> {
                openPlayStoreRating(activity, anchor)
                return
            }
            is DialogAction.CalendarEvent -> {
                // The calendar helper is an extension on the activity and receives the whole
                // action.
                activity.addEventToCalendar(action)
                return
            }
            is DialogAction.ExternalLink -> {
                // ExternalLink passes the whole action to openExternalLink, while OpenExternalUrl
                // above sends only its url through router.policy.
                openExternalLink(activity, anchor, action)
                return
            }
            DialogAction.SystemSettings -> {
                // The system settings helper takes the activity and the anchor. After this branch
                // only the else remains, which handles null and any action without a branch by
                // doing nothing.
                openSystemSettings(activity, anchor)
                return
            }
            else -> {}
        }
    }
}
