/*
 * Concrete enterprise card; forwards its ToolbarVisibility to EnterpriseCardSettings unchanged.
 */
package app.settings.card

import app.toolbar.ToolbarVisibility

class EnterpriseCardSettingsImpl(
    cardEnterpriseFactory: ToolbarVisibility,
) : EnterpriseCardSettings(
    cardEnterpriseFactory = cardEnterpriseFactory,
)
