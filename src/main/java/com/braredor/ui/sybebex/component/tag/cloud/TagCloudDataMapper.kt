/*
 * Combines a nullable selected subject and a nullable custom tag text into one TagCloudDataUI,
 * held in a MutableLiveData that is recomputed whenever either source changes. combineTags puts a
 * permanent observer on each source; each observer pairs its own new value with the other source's
 * current value and hands both to buildData. create only forwards to combineTags.
 */
package com.braredor.ui.sybebex.component.tag.cloud

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.kmm.ui.visibilityOf
import app.account.SubjectType

object TagCloudDataMapper {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(tag: androidx.lifecycle.LiveData<out app.account.SubjectType?>, customTag: androidx.lifecycle.LiveData<out String?>) = combineTags(tag, customTag)

    /**
     * Each flag compares subject with a single case, so a null subject leaves every flag false.
     * The other chip's visibility depends only on tag being non-null. Its text is the Other label
     * when the subject is Other, and tag otherwise. Example: Math with tag "x" gives isMathEnabled
     * true, a visible other chip and otherText "x".
     */
    private fun buildData(
        subject: SubjectType?,
        tag: String?
    ): TagCloudDataUI {
        return TagCloudDataUI(
            isHomeworkEnabled = subject == SubjectType.Homework,
            isFrenchEnabled = subject == SubjectType.French,
            isMathEnabled = subject == SubjectType.Math,
            isPianoEnabled = subject == SubjectType.Piano,
            isEnglishEnabled = subject == SubjectType.English,
            isSpanishEnabled = subject == SubjectType.Spanish,
            isPhysicEnabled = subject == SubjectType.Physic,
            isOtherEnabled = subject is SubjectType.Other,
            otherDisplay = visibilityOf(tag != null),
            otherText = if (subject is SubjectType.Other) subject.label else tag
        )
    }

    // Rebuilds the UI data whenever either the selected subject or the last custom tag changes.
    fun combineTags(
        tagObserver: LiveData<out SubjectType?>,
        lastCustomTag: LiveData<out String?>
    ): MutableLiveData<TagCloudDataUI> {
        val dataUIObs = MutableLiveData<TagCloudDataUI>()
        // observeForever has no lifecycle owner, so these observers stay registered for as long as
        // the sources live. A source that already holds a value delivers it at once, so setup can
        // emit twice.
        tagObserver.observeForever {
            dataUIObs.value = buildData(it, lastCustomTag.value)
        }
        lastCustomTag.observeForever {
            // tagObserver.value is null until that source is first set, which gives a state with
            // no subject flags.
            dataUIObs.value = buildData(tagObserver.value, it)
        }
        return dataUIObs
    }
}
