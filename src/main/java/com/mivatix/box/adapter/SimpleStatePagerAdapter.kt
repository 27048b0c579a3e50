/*
 * Backs a fragment pager whose page count is the tab list's size, or zero when that list is null,
 * and whose page fragments are built on demand by the supplied factory for each position.
 */
package com.mivatix.box.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SimpleStatePagerAdapter(
    manager: FragmentManager,
    private val tabTypes: List<String>?,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
    private val onCreateFg: (Int) -> Fragment
) : FragmentStatePagerAdapter(manager, behavior) {

    override fun getCount(): Int {
        return tabTypes?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return onCreateFg(position)
    }
}
