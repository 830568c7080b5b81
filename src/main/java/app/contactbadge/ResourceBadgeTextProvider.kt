/*
 * Supplies the contact badge dialog texts from Android string resources, looked up through the
 * Context given at construction.
 */
package app.contactbadge

import android.content.Context
import app.res3.ResourceIds

class ResourceBadgeTextProvider(appContext: Context) : BadgeTextProvider() {

    private val context = appContext

    /**
     * Has no backing field, so each read calls getString six times and returns a new Wording;
     * createBadgeModel reads it once per dialog.
     */
    override val wording: Wording
        get() {
            with(context) {
                return Wording(
                        titleText = getString(ResourceIds.res_id_Profile_PhotoPicker_Text_Title),
                        subtitleText = getString(ResourceIds.res_id_Profile_PhotoPicker_Text_SubTitle),
                        subtitleBoldText = getString(ResourceIds.res_id_Profile_PhotoPicker_Text_SubTitleBold),
                        galleryText = getString(ResourceIds.res_id_Profile_PhotoPicker_Button_1),
                        cameraText = getString(ResourceIds.res_id_Profile_PhotoPicker_Button_2),
                        closeText = getString(ResourceIds.res_id_Profile_PhotoPicker_Button_3)
                )
            }
        }
}
