/*
 * Defines parcelable request parameters for posting an employee by email and for reading a user's
 * employee record. The default expand nests a company-type CompanyExpand inside an EmployeeExpand
 * on both front and source. Only PostParams falls back to it. GetParams has no default and must be
 * given an expand.
 */
package com.braredor.kmm.data.config

import app.expand.CompanyExpand
import app.expand.EmployeeExpand
import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize

object EmployeeRepositoryConfig {

  @Suppress("ObjectPropertyName")
  private val expandDefault = FrontSourceExpand(
    front = EmployeeExpand(CompanyExpand(CompanyExpand.CompanyNameValue.CompanyType)),
    source = EmployeeExpand(CompanyExpand(CompanyExpand.CompanyNameValue.CompanyType)),
  )

  /**
   * Both names point at the same object, so either default gives the same expand.
   */
  val expandFirst = expandDefault
  val expandSecond = expandDefault

  @Parcelize
  data class PostParams(val userId: Int, val email: String, override val expand: FrontSourceExpand = expandSecond) : ConfigBase {

    override fun toString(): String = "EmployeeRepositoryConfig.PostParams(userId=$userId, email='$email')"
  }

  @Parcelize
  data class GetParams(val userId: Int, override val expand: FrontSourceExpand) : ConfigTracked {

    /**
     * Example: userId 7 gives "employee_7".
     */
    override val itemId: String
      get() = "employee_${userId}"

    /**
     * Only userId is printed, so reads differing in expand render alike.
     */
    override fun toString(): String = "EmployeeRepositoryConfig.GetParams(userId=$userId)"
  }
}
