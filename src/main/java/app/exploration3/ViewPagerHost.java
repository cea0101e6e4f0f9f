/*
 * Contract for a host that exposes its ViewPager2 to callers.
 */
package app.exploration3;

import androidx.viewpager2.widget.ViewPager2;

public interface ViewPagerHost {
    ViewPager2 getViewPager();
}
