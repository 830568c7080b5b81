package intentaction

/** A row of the relation_in_common section of the application intent list, as its adapter names it. */
typealias ApplicationIntentActionItem = relationincommon.RelationInCommonItem
