/*
 * Builds and shows the enterprise terms sentence. The helper formats a string holding the terms
 * and policy link texts, then makes the terms part clickable and the policy part bold. bind puts
 * the result in the text view with a link movement method, so the click span receives touches. The
 * implementation only forwards to the helper, which reaches the text view through the interface.
 */
package com.braredor.ui.enterprises.register

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.ui.enterprises.EnterprisesActivity
import com.braredor.util.getDefaultBackgroundColor
import com.braredor.util.getPrimaryTextColor
import java.lang.ref.WeakReference
import spans.BoldSpan
import spans.ClickableLinkSpan
import spans.LinkMovement
import strings.StringIds

interface TermsTextBinder {

    val termsView: TextView

    fun bind(activity: EnterprisesActivity, remoteConfig: RemoteConfigClient)

    fun buildTermsText(context: Context, activity: EnterprisesActivity?, remoteConfig: RemoteConfigClient): SpannableString

    class TermsTextBinderImpl(override val termsView: TextView) : TermsTextBinder {

        override fun bind(activity: EnterprisesActivity, remoteConfig: RemoteConfigClient) {
            TermsTextBinder.TermsTextHelper.bind(this, activity, remoteConfig)
        }

        override fun buildTermsText(context: Context, activity: EnterprisesActivity?, remoteConfig: RemoteConfigClient): SpannableString {
            return TermsTextBinder.TermsTextHelper.buildTermsText(this, context, activity, remoteConfig)
        }
    }

    abstract class TermsTextHelper {

        companion object {

            fun bind(binder: TermsTextBinder, activity: EnterprisesActivity, mRemoteConfig: RemoteConfigClient) {
                binder.termsView.apply {
                    text = binder.buildTermsText(context, activity, mRemoteConfig)
                    movementMethod = LinkMovement()
                    // A transparent highlight keeps a tapped link from showing a coloured
                    // selection.
                    highlightColor = Color.TRANSPARENT
                }
            }

            fun buildTermsText(binder: TermsTextBinder, context: Context, enterpriseActivity: EnterprisesActivity?, mRemoteConfig: RemoteConfigClient): SpannableString {
                // The click handler reads the activity through this weak reference and does
                // nothing once it has been cleared.
                val activityRef = WeakReference(enterpriseActivity)
                val policyLinkText = context.getString(StringIds.enterprises_policy_link)
                val termsLinkText = context.getString(StringIds.enterprises_terms_link)
                // Both link texts are inserted into the sentence so their positions can be found
                // below.
                val allText = context.getString(StringIds.enterprises_terms_text, termsLinkText, policyLinkText)

                val spannableText = SpannableString(allText)
                val backgroundColor = context.getDefaultBackgroundColor()
                val primaryTextColor = context.getPrimaryTextColor()

                val terms = object : ClickableLinkSpan(backgroundColor, primaryTextColor) {
                    override fun onClick(textView: View) {
                        val activity = activityRef.get() ?: return
                        activity.coordinator.openTerms(activity, enterpriseActivity?.mainLayout)
                    }
                }

                // Each span starts at the first occurrence of its link text; for "Accept Terms and
                // Policy", the terms span covers 7 to 12.
                with(allText.indexOf(termsLinkText)) {
                    spannableText.setSpan(
                        terms, this,
                        this + termsLinkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                with(allText.indexOf(policyLinkText)) {
                    // EXCLUSIVE_EXCLUSIVE makes each span cover exactly the link text and not
                    // spread to text inserted at its edges.
                    spannableText.setSpan(
                        BoldSpan(context, "bold"), this,
                        this + policyLinkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                return spannableText

            }
        }
    }
}
