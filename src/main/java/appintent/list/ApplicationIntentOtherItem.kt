/*
 * Holds one row's cover data and container alpha. Its subtitle key is built from
 * applicationIntentId, so id 42 gives application_intent_list_item_application_o_42.
 */
package appintent.list

import app.applicationdata.CommonApplicationInfoDataUI
import ui.cover.ApplicationIntentPlaceItem

data class ApplicationIntentOtherItem(
  private val section: String,
  val layoutAlpha: Float,
  override val infoDataUI: CommonApplicationInfoDataUI
) :
    ApplicationIntentPlaceItem() {
  override val subtitle = "application_intent_list_item_application_o_${infoDataUI.applicationIntentId}"

  /**
   * Replaces the generated toString, while equals and hashCode still use all three constructor
   * fields.
   */
  override fun toString(): String =
      "ApplicationIntentListItemApplicationOtherDataUI(section=$section, layoutAlpha=$layoutAlpha, infoDataUI=$infoDataUI)"
}
