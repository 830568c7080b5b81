/*
 * Models each row of a settings screen as one closed set of variants, each holding a Display and a
 * text. A variant adds at most one of two payloads. Rows that lead somewhere override subItemRoad
 * with a narrower DialogAction subtype. The admin rows instead override subItemParams with a
 * ConfigPlain subtype, and the base defaults leave the other payload null. Because the class is
 * sealed, a `when` over SettingsItem can be exhaustive, so adding a variant makes every such
 * `when` handle it.
 */
package com.braredor.kmm.feature.settings

import app.dialog7.DialogAction
import com.braredor.kmm.data.config.DebugRepositoryConfig as Action401Config
import com.braredor.kmm.data.config.Action401UnderSixteenConfig
import com.braredor.kmm.data.config.Action402Config
import com.braredor.kmm.data.config.Action426
import com.braredor.kmm.data.config.Action503
import com.braredor.kmm.data.config.ConfigPlain
import com.braredor.kmm.data.config.DebugAction418
import com.braredor.kmm.ui.DarkMode
import com.braredor.kmm.ui.Display

/**
 * Through the base type, subItemRoad and subItemParams are always nullable, even where a variant
 * declares them non-null, so code holding a plain SettingsItem must still null-check them or match
 * on the variant.
 */
sealed class SettingsItem {
    abstract val subItemDisplay: Display
    abstract val subItemText: String
    /**
     * Stays null for any variant that does not override it, which in the shown variants means
     * Theme and every Admin row except AdminSwitchId.
     */
    open val subItemRoad: DialogAction? = null
    open val subItemParams: ConfigPlain? = null

    /**
     * ProfileShow and Subscription are the only variants whose road stays nullable, so either can
     * be built with no destination.
     */
    data class ProfileShow(
        override val subItemDisplay: Display, override val subItemText: String,
        override val subItemRoad: DialogAction.UserDetailsDialogTag?
    ) : SettingsItem()

    /**
     * The two private texts cannot be read outside the class, but as data class properties they
     * still count in equals, hashCode and toString.
     */
    data class Trust(
        override val subItemDisplay: Display,
        val trustScoreValue: Int,
        private val trustScoreText: String,
        private val trustStatusText: String,
        override val subItemText: String,
        override val subItemRoad: DialogAction.TrustInfoTag
    ) : SettingsItem()

    /**
     * Theme overrides neither payload, so both read as null; its state lives only in darkMode.
     */
    data class Theme(
        override val subItemDisplay: Display, override val subItemText: String,
        val darkMode: DarkMode
    ) : SettingsItem()

    data class ProfileEdit(
        override val subItemDisplay: Display, override val subItemText: String,
        override val subItemRoad: DialogAction.EditProfile
    ) : SettingsItem()

    data class Enterprise(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.EnterpriseDetails
    ) : SettingsItem()

    /**
     * CGU and FAQ share the OpenExternalUrl road type, so the road's type alone cannot tell them
     * apart; a handler must match on the variant class.
     */
    data class CGU(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.OpenExternalUrl
    ) : SettingsItem()

    data class Subscription(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction?
    ) : SettingsItem()

    data class Rate(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.OpenExternalStoreRate
    ) : SettingsItem()

    data class Share(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.SocialRole.Friends
    ) : SettingsItem()

    /**
     * AdminSwitchId carries a road rather than params, unlike the other Admin-prefixed variants.
     */
    data class AdminSwitchId(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.SwitchIdDialog
    ) : SettingsItem()

    data class Discount(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.DiscountRoad.DiscountStoreRoad
    ) : SettingsItem()

    data class FAQ(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.OpenExternalUrl
    ) : SettingsItem()

    data class Contact(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.MailAction.SettingsSource
    ) : SettingsItem()

    data class PaymentBS(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.BankAccountFromDialog.BankAccountFromOther
    ) : SettingsItem()

    data class PaymentPA(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.CreditCardGeneration
    ) : SettingsItem()

    data class Logout(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemRoad: DialogAction.LogoutDialog
    ) : SettingsItem()


    /**
     * From here on, each variant sets subItemParams and leaves subItemRoad null, so a handler that
     * checks only the road finds nothing to act on.
     */
    data class AdminFourEighteen(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemParams: DebugAction418
    ) : SettingsItem()

    data class AdminFiveThree(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemParams: Action503
    ) : SettingsItem()

    /**
     * Action401Config is the import alias for DebugRepositoryConfig.
     */
    data class AdminFourOne(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemParams: Action401Config
    ) : SettingsItem()

    data class AdminFourTwo(

        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemParams: Action402Config
    ) : SettingsItem()

    /**
     * Its params use a separate config type from AdminFourOne, so the two rows never share a
     * payload.
     */
    data class AdminFourOneUnderSixteen(

        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemParams: Action401UnderSixteenConfig
    ) : SettingsItem()

    data class AdminFourTwentySix(
        override val subItemDisplay: Display,
        override val subItemText: String,
        override val subItemParams: Action426
    ) : SettingsItem()

    /** The call forms the settings card mappers build their rows with. */
    companion object {
        // Each factory's expression body infers the concrete variant type rather than
        // SettingsItem, so callers keep the narrowed road type.
        fun EnterpriseSubItem(display: Display, text: String, action: DialogAction.EnterpriseDetails) =
            Enterprise(display, text, action)

        fun DiscountSubItem(display: Display, text: String, dialogAction: DialogAction.DiscountRoad.DiscountStoreRoad) =
            Discount(display, text, dialogAction)

        // Only the parameter names differ from the constructor; the positional order of display,
        // text and action matches, so the arguments pass straight through.
        fun PaymentPaSubItem(optionalDisplay: Display, optionalText: String, action: DialogAction.CreditCardGeneration) =
            PaymentPA(optionalDisplay, optionalText, action)

        fun PaymentBsSubItem(
            textContentDisplay: Display,
            textContentText: String,
            action: DialogAction.BankAccountFromDialog.BankAccountFromOther,
        ) = PaymentBS(textContentDisplay, textContentText, action)
    }
}
