/*
 * Turns a section key into a list header item whose text comes from the subclass's
 * getSectionLabel.
 */
package apply.list.sections

import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems

abstract class ApplySectionMapper {

    abstract fun getSectionLabel(section: String): String

    fun toSectionItem(section: String) = ApplyListItems.SectionItem(
        headerId = section,
        headerText = getSectionLabel(section)
    )
}
