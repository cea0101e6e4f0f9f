package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/**
 * The page fragment a ViewPager2 shows now: a FragmentStateAdapter adds its pages to the fragment
 * manager under the tag "f" + item id, the item's position by default (as AppUtils.findCurrentFragment).
 */
fun findCurrentFragment(fragmentPagerAdapterViewPager: ViewPager2, fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f" + fragmentPagerAdapterViewPager.currentItem)
