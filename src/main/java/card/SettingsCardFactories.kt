package card

import app.model.Access
import app.model.BadgeTrust
import app.model.Employee
import app.model.Role
import app.model.Subscription
import app.settings.card.CardAdminSectionsBase
import app.settings.card.CardLogoutSectionsBase
import app.settings.card.CardProfileSettings
import app.settings.card.EnterpriseCardSettings
import app.settings.card.HelpCardSettings
import app.settings.card.SingleCardSettings
import app.settings.card.SubscriptionCardSettings
import app.settings.card.ThemeCardSettings
import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.ui.DarkMode
import com.braredor.kmm.ui.Display

// The settings view model's eight cards, in display order, under the names it takes them by.
typealias Card1SettingsFactory = SingleCardSettings
typealias Card2SettingsFactory = CardProfileSettings
typealias Card3SettingsFactory = SubscriptionCardSettings
typealias Card4SettingsFactory = EnterpriseCardSettings
typealias Card5SettingsFactory = HelpCardSettings
typealias Card6SettingsFactory = ThemeCardSettings
typealias Card7SettingsFactory = CardAdminSectionsBase
typealias Card8SettingsFactory = CardLogoutSectionsBase

fun Card1SettingsFactory.buildCard1Settings(role: Role?, badgeTrust: BadgeTrust?): Item = buildSection(role, badgeTrust)

fun Card2SettingsFactory.buildCard2Settings(userId: Int?): Item = buildSection(userId)

fun Card3SettingsFactory.buildCard3Settings(employee: Employee?, subscription: Subscription?, role: Role?): Item =
    buildSection(employee, subscription, role)

fun Card4SettingsFactory.buildCard4Settings(role: Role?): Item = buildSection(role)

fun Card5SettingsFactory.buildCard5Settings(): Item = buildSection()

/** A mode not read yet counts as the system's. */
fun Card6SettingsFactory.buildCard6Settings(historyCount: Int?, isSubscribed: Boolean?, darkMode: DarkMode?): Item =
    buildSection(historyCount, isSubscribed, darkMode ?: DarkMode.System)

/** Without access rights every admin item is hidden, and so is the card. */
fun Card7SettingsFactory.buildCard7Settings(access: Access?): Item =
    access?.let { buildCardSettings(it) } ?: Item(Display.HIDDEN, emptyList<Any>())

fun Card8SettingsFactory.buildCard8Settings(): Item = buildLogoutSettings()
