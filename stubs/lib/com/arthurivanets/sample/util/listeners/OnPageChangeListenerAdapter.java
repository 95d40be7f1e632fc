/*
 * Stand-in for the ARVI sample app's OnPageChangeListenerAdapter (com.arthurivanets.sample), which no
 * registry serves: a ViewPager.OnPageChangeListener whose methods do nothing until a subclass
 * overrides the ones it needs.
 */
package com.arthurivanets.sample.util.listeners;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
