/*
 * Holds the parcelable parameters for posting an abuse report: optional target ids, the reporting
 * user and a reason, with expand defaulting to one shared value.
 */
package com.braredor.kmm.data.config

import app.expand.AbuseExpand
import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize

object AbuseRepositoryConfig {

  private val expandBase = FrontSourceExpand(
    front = AbuseExpand,
    source = AbuseExpand,
  )
  val expandDefault = expandBase

  @Parcelize
  data class PostParam(val sybebexId: Int?, val applicationId: Int?, val userId: Int, val reason: String, override val expand: FrontSourceExpand = expandDefault) : ConfigBase {

    /**
     * Leaves expand out of the text, so reports that differ only in expand print alike.
     */
    override fun toString(): String =
      "AbuseRepositoryConfig.PostParam(sybebexId=$sybebexId, applicationId=$applicationId, userId=$userId, reason='$reason')"
  }
}
