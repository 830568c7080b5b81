/*
 * Assembles the card admin settings section from seven setting factories. Each factory is asked
 * once for its item, with the same access value. Both the section's own visibility and its list of
 * sub items come from the sub items' visibility, so the factories alone decide what appears.
 */
package app.settings.card

import app.model.Access
import app.settings2.ChoiceSettingFactory
import app.settings2.GroupSettingFactory
import app.settings2.ListSettingFactory
import app.settings2.SliderSettingFactory
import app.settings2.SwitchSettingFactory
import app.settings2.TextSettingFactory
import app.settings2.ToggleSettingFactory
import com.braredor.kmm.feature.settings.Item
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

abstract class CardAdminSectionsBase(
    private val cardAdminFourOneFactory: SwitchSettingFactory,
    private val cardAdminFourOneUnderSixteenFactory: SliderSettingFactory,
    private val cardAdminFourTwoFactory: TextSettingFactory,
    private val cardAdminFourEighteenFactory: ChoiceSettingFactory,
    private val cardAdminFourTwentySixFactory: ListSettingFactory,
    private val cardAdminFiveThreeFactory: ToggleSettingFactory,
    private val cardAdminSwitchIdFactory: GroupSettingFactory
) {
    /**
     * Example: if only the id and value items are visible, the section is visible and holds just
     * those two, id first. If none are visible, the section is hidden and its list is empty.
     */
    fun buildCardSettings(access: Access): Item {
        // Every factory is called before any visibility check, so all seven run even when the
        // section ends up hidden.
        val cardAdminRangeItem = cardAdminFourOneFactory.createSetting(access)
        val cardAdminSizeItem = cardAdminFourOneUnderSixteenFactory.createSetting(access)
        val cardAdminTypeItem = cardAdminFourTwoFactory.createSetting(access)
        val cardAdminConfig = cardAdminFourEighteenFactory.createSetting(access)
        val cardAdminValueItem = cardAdminFourTwentySixFactory.createSetting(access)
        val cardAdminParamsItem = cardAdminFiveThreeFactory.createSetting(access)
        val cardAdminIdItem = cardAdminSwitchIdFactory.createSetting(access)

        // The section is shown as soon as one of its items is visible
        val shouldShowSection = cardAdminIdItem.subItemDisplay.isVisible ||
                cardAdminRangeItem.subItemDisplay.isVisible ||
                cardAdminSizeItem.subItemDisplay.isVisible ||
                cardAdminTypeItem.subItemDisplay.isVisible ||
                cardAdminConfig.subItemDisplay.isVisible ||
                cardAdminValueItem.subItemDisplay.isVisible ||
                cardAdminParamsItem.subItemDisplay.isVisible

        // Sub items are listed with the id item first, which differs from the order of the factory
        // calls above; the filter keeps this order.
        return Item(
            itemDisplay = shouldShowSection.visibilityOf(),
            subItems = listOf(
                cardAdminIdItem,
                cardAdminRangeItem,
                cardAdminSizeItem,
                cardAdminTypeItem,
                cardAdminConfig,
                cardAdminValueItem,
                cardAdminParamsItem,
            ).filter { it.subItemDisplay.isVisible }
        )
    }
}
