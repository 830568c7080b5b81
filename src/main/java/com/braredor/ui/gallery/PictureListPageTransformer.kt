package com.braredor.ui.gallery

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The gallery's swipe: a page fades as it slides away (alpha 1 in the middle, 0 one page width off).
 * The pager hands in its context; the fade needs nothing of it.
 */
class PictureListPageTransformer(context: Context) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = (1f - abs(position)).coerceIn(0f, 1f)
    }
}
