/*
 * Merges a category source and a subject source into one live stream of chip state. Each change on
 * either source rebuilds the whole value from the changed input plus the other source's current
 * value, so the output tracks the latest pair. buildData turns that pair into visibility, a
 * localized label and an enabled flag.
 */
package com.braredor.ui.sybebex.component.info.cover.subject

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.SybebexType
import app.account.SubjectType
import com.braredor.kmm.ui.Display
import resources.StringIds

object InfoCoverSubjectMapper {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, category: androidx.lifecycle.LiveData<app.account.SybebexType?>, tag: androidx.lifecycle.LiveData<app.account.SubjectType?>) =
        combine(context, category as androidx.lifecycle.LiveData<app.account.SybebexType>, tag as androidx.lifecycle.LiveData<app.account.SubjectType>)

    /**
     * Registers permanent observers on both sources; a source that already holds a value fires its
     * observer at once on registration, so the result can be set twice before it is returned.
     */
    fun combine(
        context: Context,
        categoryObserver: LiveData<SybebexType>, tagObserver: LiveData<SubjectType>
    ): MutableLiveData<InfoCoverSubjectData> {
        val dataUIObs = MutableLiveData<InfoCoverSubjectData>()

        categoryObserver.observeForever { category ->
            dataUIObs.value = buildData(context, category, tagObserver.value)
        }
        tagObserver.observeForever { subject ->
            dataUIObs.value = buildData(context, categoryObserver.value, subject)
        }
        return dataUIObs
    }

    /**
     * Either argument is null when its source has never been set. Example: Tutoring with no
     * subject gives a visible chip, the default label and a disabled tag; Other with a null label
     * formats the other-subject string with an empty argument.
     */
    private fun buildData(context: Context, category: SybebexType?, subject: SubjectType?): InfoCoverSubjectData {
        return InfoCoverSubjectData(
            layoutDisplay = when (category) {
                // This when has no else branch, so a new category value will not compile until it
                // is placed in one of these branches.
                SybebexType.Recurrent,
                SybebexType.Punctual,
                SybebexType.Holiday,
                null,
                -> Display.HIDDEN
                SybebexType.Tutoring -> Display.VISIBLE
            },
            tagText = when (subject) {
                SubjectType.French -> context.getString(StringIds.frenchSubject)
                SubjectType.English -> context.getString(StringIds.englishSubject)
                SubjectType.Math -> context.getString(StringIds.mathSubject)
                SubjectType.Spanish -> context.getString(StringIds.spanishSubject)
                SubjectType.Piano -> context.getString(StringIds.pianoSubject)
                SubjectType.Physic -> context.getString(StringIds.physicSubject)
                SubjectType.Homework -> context.getString(StringIds.homeworkSubject)
                is SubjectType.Other -> context.getString(StringIds.otherSubject, subject.label ?: "")
                else -> context.getString(StringIds.defaultSubject)
            },
            isTagEnabled = subject != null,
        )
    }
}
