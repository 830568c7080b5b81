/*
 * Fills Android accessibility collection and collection-item info from Compose semantics nodes. A
 * node's own CollectionInfo or CollectionItemInfo is copied across directly. For a node marked as
 * a selectable group, the children carrying a Selected property become the items. isCloseCluster
 * infers their direction from the spread of their bounds centers, giving one row of n columns or n
 * rows of one column. Each item's position is the number of such siblings placed before it. The
 * file-level suppression lets the code reach members that are not public, such as layoutNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.semantics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

/**
 * Accessibility collection info for nodes and their selectable children.
 */
object SemanticsHelper {

    /**
     * Returns true when the summed distance between neighbouring node centers
     * is larger along x than along y. Fewer than two nodes count as true.
     */
    private fun isCloseCluster(children: List<SemanticsNode>): Boolean {
        // Zero or one node gives no pair to measure; with one item, rows and columns both come out
        // as 1 either way.
        if (children.size < 2) {
            return true
        }

        val diffs = if (children.size != 0 && children.size != 1) {
            val list = ArrayList<Offset>()
            var prevChild = children[0]

            val maxIndex = children.lastIndex
            // Walks consecutive pairs in list order, so n nodes give n-1 absolute center offsets;
            // list order, not place order, decides which nodes count as neighbours.
            for (i in 0 until maxIndex) {
                val currentChild = children[i + 1]

                val dx = Offset(
                    abs(prevChild.boundsInRoot.center.x - currentChild.boundsInRoot.center.x),
                    abs(prevChild.boundsInRoot.center.y - currentChild.boundsInRoot.center.y),
                )
                list.add(dx)
                prevChild = currentChild
            }
            list
        } else {
            emptyList<Offset>()
        }

        // Sums the n-1 offsets with Offset addition into one total horizontal and vertical travel.
        val totalDiff = if (diffs.size == 1) {
            diffs[0]
        } else {
            if (diffs.isEmpty()) throw UnsupportedOperationException("Empty collection can't be reduced.")
            var acc = diffs[0]
            val maxIndex = diffs.lastIndex
            if (1 <= maxIndex) {
                var i = 1
                while (true) {
                    val dxNext = diffs[i]
                    acc = acc + dxNext
                    if (i == maxIndex) break
                    i++
                }
            }
            acc
        }

        val dx = totalDiff.x
        val dy = totalDiff.y

        // Example: centers (0,0), (10,2), (20,1) give offsets (10,2) and (10,1), totalling (20,3);
        // 3 < 20 is true, so the items lie in a row; a tie gives false and they are laid out as a
        // column.
        return dy < dx
    }

    /**
     * Checks if the node declares either a collection info or a selectable group.
     */
    fun hasScrollOrTraversal(node: SemanticsNode): Boolean {
        val properties = node.config
        val collectionInfo = properties.getOrNull(SemanticsProperties.CollectionInfo)
        val selectableGroup = properties.getOrNull(SemanticsProperties.SelectableGroup)
        return collectionInfo != null || selectableGroup != null
    }

    /**
     * Checks if a collection info has a negative row or column count.
     */
    private fun isInvalidRange(range: CollectionInfo): Boolean {
        // In the code shown, used only to leave item info unset when the parent declares negative
        // counts.
        return range.rowCount < 0 || range.columnCount < 0
    }

    /**
     * Sets the node's collection info on [receiver], or derives one from the
     * selected children of a selectable group.
     */
    fun applyRangeSemantics(node: SemanticsNode, receiver: AccessibilityNodeInfoCompat) {
        val existingCollectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
        // A declared CollectionInfo wins, and nothing is derived from the children.
        if (existingCollectionInfo != null) {
            val eventInfo = toRangeInfo(existingCollectionInfo)
            receiver.setCollectionInfo(eventInfo)
            return
        }

        val selectableChildren = ArrayList<SemanticsNode>()
        val hasSelectableGroup = node.config.getOrNull(SemanticsProperties.SelectableGroup)
        if (hasSelectableGroup != null) {
            val children = node.children
            val count = children.size
            for (i in 0 until count) {
                val child = children[i]
                // contains tests only that the property is present, so unselected items count too,
                // while children without the property are left out.
                if (child.config.contains(SemanticsProperties.Selected)) {
                    selectableChildren.add(child)
                }
            }
        }

        // With no such children the receiver is left unchanged.
        if (!selectableChildren.isEmpty()) {
            val isCluster = isCloseCluster(selectableChildren)
            // Example: three selected-capable children in a row give 1 row and 3 columns, while in
            // a column they give 3 rows and 1 column; the list is not hierarchical and the
            // selection mode is 0.
            val collectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                if (isCluster) 1 else selectableChildren.size,
                if (isCluster) selectableChildren.size else 1,
                false,
                0
            )
            receiver.setCollectionInfo(collectionInfo)
        }
    }

    /**
     * Sets the collection item info of a selected node inside a selectable group,
     * counting the selected siblings placed before it.
     */
    fun applyCollectionSemantics(node: SemanticsNode, receiver: AccessibilityNodeInfoCompat) {
        // Item info declared on the node itself is applied first.
        val declaredItemInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
        // No return follows, so for a Selected node in a selectable group the item info derived
        // below replaces this one.
        if (declaredItemInfo != null) {
            receiver.setCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    declaredItemInfo.rowIndex,
                    declaredItemInfo.rowSpan,
                    declaredItemInfo.columnIndex,
                    declaredItemInfo.columnSpan,
                    false,
                    node.config.getOrElse(SemanticsProperties.Selected) { false }
                )
            )
        }

        val parent = node.parent
        if (parent == null) return

        val parentSelectableGroup = parent.config.getOrNull(SemanticsProperties.SelectableGroup)
        if (parentSelectableGroup != null) {
            val collectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
            if (collectionInfo != null && isInvalidRange(collectionInfo)) {
                return
            }

            if (node.config.contains(SemanticsProperties.Selected)) {
                val validChildren = ArrayList<SemanticsNode>()
                var indexCount = 0

                val children = parent.children
                val count = children.size
                for (i in 0 until count) {
                    val child = children[i]
                    if (child.config.contains(SemanticsProperties.Selected)) {
                        validChildren.add(child)
                        // Counts siblings placed earlier by layout place order; the node itself is
                        // not counted, so the first one placed gets index 0.
                        if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                            indexCount++
                        }
                    }
                }

                if (!validChildren.isEmpty()) {
                    // Example: siblings with place orders 0, 1 and 2 and this node at 2 give
                    // indexCount 2, which becomes row 2, column 0 in a column and row 0, column 2
                    // in a row.
                    val isCluster = isCloseCluster(validChildren)

                    val itemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        if (isCluster) 0 else indexCount,
                        1,
                        if (isCluster) indexCount else 0,
                        1,
                        false,
                        node.config.getOrElse(SemanticsProperties.Selected) { false }
                    )
                    if (itemInfo != null) {
                        receiver.setCollectionItemInfo(itemInfo)
                    }
                }
            }
        }
    }

    private fun toRangeInfo(range: CollectionInfo): AccessibilityNodeInfoCompat.CollectionInfoCompat {
        // Copies the declared row and column counts, with hierarchical false and selection mode 0.
        return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
            range.rowCount,
            range.columnCount,
            false,
            0
        )
    }
}
