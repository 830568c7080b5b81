/*
 * Maps a company to header data for the enterprise screen, returning null when the company or its
 * name is null.
 */
package com.braredor.ui.enterprises

import android.content.Context
import app.model.Company
import com.braredor.ui.enterprises.company.CompanyInfo
import strings.StringIds

object CompanyInfoMapper {
    fun map(context: Context, company: Company?): CompanyInfo? {
        return company?.name?.let {
            val thanksText = context.getString(
                StringIds.enterprises_company_thanks,
                it
            )
            val logoUrl = company.logoUrl
            // The logo flag is false for a null or blank URL such as "  ", yet the URL itself is
            // still passed on.
            CompanyInfo(thanksText, !logoUrl.isNullOrBlank(), logoUrl)
        }
    }
}
