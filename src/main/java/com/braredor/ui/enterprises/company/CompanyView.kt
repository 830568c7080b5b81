/*
 * Binds company header data into a thanks text view and a logo image view. The implementation
 * finds both views in the activity lazily on first access, so binding must happen after the
 * activity's layout is set. It then delegates to a shared helper that works only through the
 * interface.
 */
package com.braredor.ui.enterprises.company

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.enterprises.R
import com.braredor.util.image.ImageLoader

interface CompanyView {

    val thanksView: TextView

    val logoView: ImageView

    fun bind(info: CompanyInfo?, config: RemoteUrls)

    class CompanyViewImpl(activity: Activity) : CompanyView {

        override val thanksView: TextView
            by lazy {
                activity.findViewById<TextView>(R.id.category_enterprises_thanks_txt)
            }

        override val logoView: ImageView
            by lazy {
                activity.findViewById<ImageView>(R.id.category_enterprises_logo_img)
            }

        override fun bind(info: CompanyInfo?, config: RemoteUrls) {
            CompanyViewHelper.bind(this, info, config)
        }
    }

    abstract class CompanyViewHelper {

        companion object {

            fun bind(view: CompanyView, info: CompanyInfo?, config: RemoteUrls) {
                // A null info leaves both views exactly as they were.
                info ?: return
                view.thanksView.text = info.thanksText
                view.logoView.apply {
                    visibility = if (info.hasCompanyLogoLayout) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The URL is loaded even when the logo view is hidden.
                    ImageLoader.loadUrl(info.companyLogoUrl, this)
                }
            }
        }
    }
}
