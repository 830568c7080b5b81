/*
 * Holds the thanks text, whether the logo should be shown and the logo URL for the company header.
 */
package com.braredor.ui.enterprises.company

data class CompanyInfo(val thanksText: String, val hasCompanyLogoLayout: Boolean, val companyLogoUrl: String?) {

    override fun toString(): String =
        "EnterprisesCompanyInfoDataUI(thanksText=$thanksText, hasCompanyLogoLayout=$hasCompanyLogoLayout, companyLogoUrl=$companyLogoUrl)"
}
