package geometry

import kotlin.math.max
import kotlin.math.min

/**
 * An immutable rectangle given by its left, top, right and bottom edges.
 */
data class Rect2(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {

    /**
     * This is negative for an inverted rect; the edges are never normalised.
     */
    val width: Float get() = right - left
    val height: Float get() = bottom - top
    val topLeft: Offset get() = Offset(left, top)
    val topRight: Offset get() = Offset(right, top)
    val bottomRight: Offset get() = Offset(right, bottom)
    val center: Offset get() = Offset(left + width / 2.0f, top + height / 2.0f)
    val size: Size2 get() = Size2(width, height)

    /**
     * Rect2 contains a point.
     */
    operator fun contains(offset: Offset): Boolean {
        // The test is half-open: the left and top edges count as inside, the right and bottom
        // edges do not. So a point on a shared edge belongs to one rect only.
        return offset.x >= left && offset.x < right && offset.y >= top && offset.y < bottom
    }

    /**
     * Clamps current rect within given boundaries (in LTRB format).
     *
     * If boundaries are smaller than current rect, current rect
     * would be adjusted to the part of rect that fits into the boundaries.
     */
    fun clampTo(
        minLeft: Float,
        minTop: Float,
        maxRight: Float,
        maxBottom: Float,
    ): Rect2 =
        Rect2(
            left = max(left, minLeft),
            top = max(top, minTop),
            right = min(right, maxRight),
            bottom = min(bottom, maxBottom)
        )

    /**
     * The intersection of two rectangles
     */
    fun intersect(other: Rect2): Rect2 {
        // Disjoint rects give an inverted result. For example, (0,0,1,1) and (2,2,3,3) give
        // (2,2,1,1), which isEmpty reports as empty.
        return Rect2(
            left = max(left, other.left),
            top = max(top, other.top),
            right = min(right, other.right),
            bottom = min(bottom, other.bottom)
        )
    }

    /**
     * Whether this rectangle has no area.
     *
     * @return True if left >= right or top >= bottom
     */
    fun isEmpty(): Boolean {
        // Inverted rects from intersect or clampTo count as empty. NaN edges do not, because every
        // comparison with NaN is false.
        return left >= right || top >= bottom
    }

    /**
     * Whether any portion of Rect2 is within given boundary.
     *
     * @return True if an intersection is found
     */
    infix fun overlaps(other: Rect2): Boolean {
        // Touching edges do not count as overlap: (0,0,1,1) and (1,0,2,1) only share an edge.
        return !(right <= other.left) && !(other.right <= left) &&
                !(bottom <= other.top) && !(other.bottom <= top)
    }

    /**
     * This gives the same result as shift with Offset(dx, dy).
     */
    fun translate(dx: Float, dy: Float): Rect2 =
        Rect2(left + dx, top + dy, right + dx, bottom + dy)

    /**
     * Shift the rect by offset.
     */
    fun shift(offset: Offset): Rect2 =
        Rect2(
            left + offset.x,
            top + offset.y,
            right + offset.x,
            bottom + offset.y
        )

    override fun toString(): String {
        return "Rect.fromLTRB(${left.toStringAsFixed(1)}, ${top.toStringAsFixed(1)}, ${right.toStringAsFixed(1)}, " + "${bottom.toStringAsFixed(1)})"
    }

    companion object {
        val Zero: Rect2 = Rect2(0f, 0f, 0f, 0f)

    }

}
