package app.expand

import android.os.Parcelable

/**
 * Describes which related objects to expand, serialized as a comma-separated list of dotted paths.
 */
interface Expand : Parcelable {

    val name: String
    val nameValue: ExpandName

    val expands: List<Expand?>?
    val limit: Int?

    /**
     * The expand as the API takes it: the comma-separated list of its dotted leaf paths.
     */
    fun describe(): String = ExpandHelper.toPath(this)

    /**
     * The same paths, or null when there are none, so that callers send no empty expand.
     */
    fun summarize(): String? = describe().ifEmpty { null }

    /** The name the request getters send the expand under: summarize(). */
    val defaultName: String? get() = summarize()

    fun contains(expand: Expand): Boolean = ExpandHelper.containsAll(this, expand)
    fun collectPaths(road: String, expand: Expand, branches: java.util.ArrayList<String>): Unit =
        ExpandHelper.collectBranches(this, road, expand, branches)

    abstract class ExpandName(val name: String) : Parcelable

    object ExpandHelper {
        @JvmStatic
        fun containsAll(self: Expand, expand: Expand): Boolean {
            // Containment ignores limit. It only asks whether every non-null child of expand is
            // contained by some non-null child of self, recursively.
            return when {
                self === expand -> {
                    true
                }
                self::class != expand::class -> {
                    false
                }
                else -> {
                    // An expand with no non-null children is contained by any expand of the same
                    // class.
                    val expands = expand.expands.orEmpty().filterNotNull().ifEmpty {
                        return true
                    }

                    val expandsLast = self.expands.orEmpty().filterNotNull()
                    expands.all { expandLast ->
                        expandsLast.any { expandRoot ->
                            expandRoot.contains(expandLast)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun collectBranches(self: Expand, road: String, expand: Expand, branches: java.util.ArrayList<String>) {
            // Only the children of expand produce paths, so the root's own name and limit never
            // appear. Under road "" a child named "a" with limit 5 gives "a[5]". Under road "r" it
            // gives "r.a[5]".
            expand.expands.orEmpty().filterNotNull().forEach {
                var path = road

                // Names containing "-" add no segment of their own
                path += when {
                    path.isEmpty() -> ""
                    it.name.contains("-") -> ""
                    else -> "."
                }

                path += when {
                    it.name.contains("-") -> ""
                    else -> it.name
                }

                path += when (it.limit) {
                    null -> ""
                    else -> "[${it.limit}]"
                }

                when {
                    // A child that has its own children is not added itself. Only the leaf paths
                    // beneath it are added.
                    it.expands.orEmpty().filterNotNull().isNotEmpty() && !it.name.contains("-") ->
                        self.collectPaths(path, it, branches)
                    // Empty paths are skipped
                    path.isNotEmpty() -> branches.add(path)
                }
            }
        }

        @JvmStatic
        fun toPath(expand: Expand): String {
            // distinct drops repeated leaf paths and keeps the first-seen order before the comma
            // join.
            return ArrayList<String>()
                .apply {
                    expand.collectPaths("", expand, this)
                }
                .distinct()
                .joinToString(separator = ",")
        }
    }

    companion object
}
