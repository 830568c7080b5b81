/*
 * Exposes a ViewPager and its current index; PagerIndexHelper derives that index from the pager
 * itself.
 */
package com.braredor.manager.analytics;

import androidx.viewpager.widget.ViewPager;

public interface PagerProvider {
    Integer getCurrentIndex();

    ViewPager getPager();

    abstract public class PagerIndexHelper {
        public static Integer currentIndex(PagerProvider pagerProvider) {
            ViewPager viewPager = pagerProvider.getPager();
            // Yields null when getPager() returns null, instead of a default index of 0.
            return viewPager != null ? Integer.valueOf(viewPager.getCurrentItem()) : null;
        }
    }
}
