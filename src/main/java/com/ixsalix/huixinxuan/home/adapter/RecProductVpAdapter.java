/*
 * Feeds a ViewPager from a ready-made list of fragments: the count is the list size, and each
 * position returns the fragment at that index. The behaviour flag goes straight to
 * FragmentStatePagerAdapter.
 */
package com.ixsalix.huixinxuan.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RecProductVpAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public RecProductVpAdapter(List<Fragment> fragments, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
