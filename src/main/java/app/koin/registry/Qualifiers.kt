package app.koin.registry

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier._q

/**
 * The root scope's qualifier, the one Koin files every module definition under (Koin keeps its
 * own copy internal).
 */
object Qualifiers {
    val rootScopeQualifier: StringQualifier = _q("_root_")
}
