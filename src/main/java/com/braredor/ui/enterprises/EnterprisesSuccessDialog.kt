/*
 * Shows the enterprise recommendation success layout in a transparent dialog and reports it under
 * the enterprise success analytics screen; newInstance takes no arguments.
 */
package com.braredor.ui.enterprises

import analytics.AnalyticsScreen
import analytics.EnterpriseAnalyticsScreen
import com.braredor.ui.widget.TransparentDialogFragment

class EnterprisesSuccessDialog : TransparentDialogFragment() {

   override val analyticsScreen: AnalyticsScreen = EnterpriseAnalyticsScreen.EnterpriseDialogSuccessScreen

   override val layoutResId = R.layout.b_enterprises_recommendation_success_view_ui

   companion object {
      fun newInstance() = EnterprisesSuccessDialog()
   }
}
