/*
 * Pager adapter over a list of fragments and an array of titles, both indexed by page position.
 * instantiateItem records the fragment the base class hands back for each position and destroyItem
 * forgets it, so getFragment prefers the live instance and falls back to the list entry.
 */
package com.bririlor.sxsf.BaseAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of fragments with titles. State-based, so a new adapter with new fragments on the same
 * pager shows the new fragments; getFragment returns the instance actually attached.
 */
public class TabLayoutAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;
    /**
     * Holds an entry for a position only between its instantiateItem and destroyItem calls.
     */
    private final SparseArray<Fragment> attached = new SparseArray<>();

    public TabLayoutAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A single null entry makes the pager show no pages at all; otherwise titles needs at
        // least as many entries as the list, or getPageTitle throws.
        return fragments.contains(null) ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        attached.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        attached.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        Fragment fragment = attached.get(position);
        return fragment != null ? fragment : fragments.get(position);
    }
}
