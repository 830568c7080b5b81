/*
 * Card admin section builder that adds no behaviour of its own. It takes the seven setting
 * factories and hands them to the base class in the same order, so the base class's section
 * assembly is used unchanged.
 */
package app.settings.card

import app.settings2.ChoiceSettingFactory
import app.settings2.GroupSettingFactory
import app.settings2.ListSettingFactory
import app.settings2.SliderSettingFactory
import app.settings2.SwitchSettingFactory
import app.settings2.TextSettingFactory
import app.settings2.ToggleSettingFactory

class CardAdminSections(
    cardAdminFourOneFactory: SwitchSettingFactory,
    cardAdminFourOneUnderSixteenFactory: SliderSettingFactory,
    cardAdminFourTwoFactory: TextSettingFactory,
    cardAdminFourEighteenFactory: ChoiceSettingFactory,
    cardAdminFourTwentySixFactory: ListSettingFactory,
    cardAdminFiveThreeFactory: ToggleSettingFactory,
    cardAdminSwitchIdFactory: GroupSettingFactory,
) : CardAdminSectionsBase(
    cardAdminFourOneFactory,
    cardAdminFourOneUnderSixteenFactory,
    cardAdminFourTwoFactory,
    cardAdminFourEighteenFactory,
    cardAdminFourTwentySixFactory,
    cardAdminFiveThreeFactory,
    cardAdminSwitchIdFactory
)
