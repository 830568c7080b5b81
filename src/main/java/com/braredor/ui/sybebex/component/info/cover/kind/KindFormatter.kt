/*
 * Turns a SubjectType held in live data into the kind subtitle. createKindLiveData seeds its
 * result with the text for no subject. It then rebuilds the text through buildKindText on every
 * value the source emits, using observeForever, so no lifecycle owner is needed.
 */
package com.braredor.ui.sybebex.component.info.cover.kind

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.SubjectType
import texts.StringIds

object KindFormatter {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, tag: androidx.lifecycle.LiveData<app.account.SubjectType?>) = createKindLiveData(context, tag)

    fun createKindLiveData(context: Context, tagObserver: LiveData<SubjectType?>): MutableLiveData<KindText?> {
        val result = MutableLiveData<KindText?>()

        // Building with null takes the early-return branch, so observers see the none text even
        // before the source has a value. The result therefore never holds null.
        result.value = buildKindText(context, null)
        tagObserver.observeForever { subject ->
            result.value = buildKindText(context, subject)
        }
        return result
    }

    /**
     * An Other with a non-blank label fills kind_other_option with that label, and a blank label
     * falls back to kind_other.
     */
    private fun buildKindText(context: Context, subject: SubjectType?): KindText {
        // Other is matched by type so its label, when given, goes into the text; the other subjects
        // are matched by value.
        val kindLabel = when (subject) {
            SubjectType.Piano -> context.getString(StringIds.kind_piano)
            SubjectType.English -> context.getString(StringIds.kind_english)
            SubjectType.French -> context.getString(StringIds.kind_french)
            SubjectType.Math -> context.getString(StringIds.kind_math)
            SubjectType.Physic -> context.getString(StringIds.kind_physic)
            SubjectType.Homework -> context.getString(StringIds.kind_homework)
            is SubjectType.Other -> if (subject.label.isNotBlank()) context.getString(StringIds.kind_other_option, subject.label)
            else context.getString(StringIds.kind_other)
            SubjectType.Spanish -> context.getString(StringIds.kind_spanish)
            else -> return KindText(text = context.getString(StringIds.kind_none))
        }
        // Only a matched subject reaches this format. Null and any unlisted value return the plain
        // none text early, so that text is never wrapped by kind_subtitle.
        return KindText(context.getString(
            StringIds.kind_subtitle,
            kindLabel
        ))
    }
}
