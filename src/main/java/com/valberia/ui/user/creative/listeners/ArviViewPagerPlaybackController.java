/*
 * Page-change listener that overrides only the scroll-state callback, leaving its body empty.
 */
package com.valberia.ui.user.creative.listeners;

import com.arthurivanets.sample.util.listeners.OnPageChangeListenerAdapter;

public class ArviViewPagerPlaybackController extends OnPageChangeListenerAdapter{


    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
