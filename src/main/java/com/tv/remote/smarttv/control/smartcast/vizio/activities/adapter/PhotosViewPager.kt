/*
 * Backs a ViewPager with fragments and tab titles registered in pairs through addFragment. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, and the others stay at
 * most started.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PhotosViewPager(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragmentList: ArrayList<Fragment> = ArrayList()

    private var fragmentTitleList: ArrayList<String> = ArrayList()

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getPageTitle(position: Int): CharSequence = fragmentTitleList[position]

    /**
     * The fragment and its title are appended together so both lists keep matching indexes;
     * getPageTitle relies on that.
     */
    fun addFragment(fragment: Fragment, title: String) {

        fragmentList.add(fragment)

        fragmentTitleList.add(title)

    }

}
