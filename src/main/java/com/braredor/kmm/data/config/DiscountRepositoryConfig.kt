/*
 * Defines parcelable request parameters for posting a discount code, reading a user's discount
 * list and reading one discount. Each carries a FrontSourceExpand that defaults to one shared
 * value naming the discounts type on both sides. The list classes expose a path and a Pagination
 * through ConfigMultiSource. The single read exposes an item id through ConfigTracked.
 */
package com.braredor.kmm.data.config

import app.expand.DiscountExpand
import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize
import model.Discount
import app.model.User
import paging.Pagination

object DiscountRepositoryConfig {

  @Suppress("ObjectPropertyName")
  private val expandDefault = FrontSourceExpand(
    front = DiscountExpand(DiscountExpand.DiscountNameValue.DiscountsType),
    source = DiscountExpand(DiscountExpand.DiscountNameValue.DiscountsType),
  )

  /**
   * All three names refer to the same object, so every params class here defaults to an identical
   * expand.
   */
  val expandPrimary = expandDefault
  val expandSecondary = expandDefault
  val expandTertiary = expandDefault

  @Parcelize
  data class PostParams(val userId: Int, val code: String, override val expand: FrontSourceExpand = expandTertiary) : ConfigBase, ConfigMultiSource {

    /**
     * Computed from userId and code on each read, so a copy with another code gets its own key.
     */
    override val path: String
      get() = Discount.buildCacheKey(userId, code)
    /**
     * A new default Pagination is built on every access.
     */
    override val pagination: Pagination
      get() = Pagination()

    /** The id the applied code's list is stored under, and the page window it is merged with. */
    val listId: String get() = path
    val listType: Pagination get() = pagination

    override fun toString(): String = "DiscountRepositoryConfig.PostParams(userId=$userId, code='$code')"
  }

  @Parcelize
  data class GetParams(val userId: Int, val types: String?, override val expand: FrontSourceExpand = expandSecondary, val limit: Int = 9999) : ConfigMultiSource {

    override val path: String
      get() = User.discountsKey(userId)
    override val pagination: Pagination
      get() = Pagination(limit)

    /** The page window the stored list is read with. */
    val filter: Pagination get() = pagination

    /**
     * Prints neither expand nor limit, so reads differing only in those render alike.
     */
    override fun toString(): String = "DiscountRepositoryConfig.GetParams(userId=$userId, types=$types)"
  }

  @Parcelize
  data class GetParam(val discountId: String, override val expand: FrontSourceExpand = expandPrimary) : ConfigTracked {

    /**
     * Example: a discountId of "42" gives "discount_42".
     */
    override val itemId: String
      get() = "discount_$discountId"

    override fun toString(): String = "DiscountRepositoryConfig.GetParam(discountId='$discountId')"
  }
}
