/*
 * Drives a three-tab header screen whose layout comes from getLayoutResId. Taps on the headers
 * arrive through eventListner. It repaints the text colours and backgrounds for the chosen tab,
 * stores the tab number in selectedTab and passes that number to openEventsTab. openEventsTab adds
 * or removes a MainEventFragment in the tabViewpager container. onResume repaints from selectedTab
 * alone, so the header highlight survives a pause while the container is left as it was.
 */
package com.valberia.ui.user.ufragment;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.valberia.R;
import com.valberia.base.BaseActivity;

/**
 * Three-tab screen: feeds, events and poster. A tab tap recolours all three headers and records
 * selectedTab. Only the events tab shows a fragment in tabViewpager. The view fields are
 * filled by UsrHomeFragment_ViewBinding.
 */
public class UsrHomeFragment extends BaseActivity {

    /**
     * These view fields stay null until UsrHomeFragment_ViewBinding fills them, and they become
     * null again after unbind. The catch blocks below absorb a NullPointerException raised in that
     * window.
     */
    FrameLayout tabsViewPager;

    LinearLayout linearAllFeeds;

    LinearLayout linearAllEvents;

    TextView tvAllFeeds;
    TextView tvAllEvents;

    LinearLayout llAllPoster;

    TextView txtAllPoster;

    /**
     * Tab numbers are 1 for feeds, 2 for events and 3 for poster. Starting at 1 means onResume
     * paints the feeds header active before any tap.
     */
    private int selectedTab = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_usr_home;
    }

    @Override
    protected void initViews() {
        setupProgressDialog();
    }

    private void setupProgressDialog() {
    }

    public void eventListner(View v) {
        try {
            // The switch keys on the tapped view's id. Any other id matches no case, which leaves
            // selectedTab, the colours and the container unchanged.
            switch (v.getId()) {

                case R.id.linearAllFeeds: {
                    // View.setBackground exists only from API 16 (Jelly Bean), so older devices
                    // use setBackgroundDrawable. The newer branch calls setBackground only for
                    // linearAllFeeds. Both branches paint the same colours and drawables.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        tvAllFeeds.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        txtAllPoster.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllFeeds.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_active));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                        llAllPoster.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                    } else {
                        tvAllFeeds.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        txtAllPoster.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllFeeds.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_active));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                        llAllPoster.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                    }
                    // Recorded before the container is touched, because onResume reads this value
                    // to repaint the headers.
                    selectedTab = 1;
                    openEventsTab(selectedTab);
                    break;

                }

                case R.id.linearAllEvents: {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        tvAllFeeds.setTextColor(getResources().getColor(R.color.txt_color));
                        tvAllEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        txtAllPoster.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllFeeds.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_deactive));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_evets_active));
                        llAllPoster.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                    } else {
                        tvAllFeeds.setTextColor(getResources().getColor(R.color.txt_color));
                        tvAllEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        txtAllPoster.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllFeeds.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_deactive));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_evets_active));
                        llAllPoster.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                    }
                    selectedTab = 2;
                    openEventsTab(selectedTab);
                    break;
                }

                case R.id.llAllPoster: {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        tvAllFeeds.setTextColor(getResources().getColor(R.color.txt_color));
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        txtAllPoster.setTextColor(getResources().getColor(R.color.colorAccent));
                        // In the poster state the feeds header gets bg_all_events_deactive, and
                        // onResume paints the same drawable for tab 3.
                        linearAllFeeds.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                        llAllPoster.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_active));
                    } else {
                        tvAllFeeds.setTextColor(getResources().getColor(R.color.txt_color));
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        txtAllPoster.setTextColor(getResources().getColor(R.color.colorAccent));
                        linearAllFeeds.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_events_deactive));
                        llAllPoster.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_all_feeds_active));
                    }

                    selectedTab = 3;
                    openEventsTab(selectedTab);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only the events tab loads a fragment into the container; the others empty it.
    private void openEventsTab(int selectedTab) {
        try {
            // A call builds a new MainEventFragment tagged "events" unless one is already shown.
            // Tabs 1 and 3 take the events fragment off the container again.
            if (selectedTab != 2 && getSupportFragmentManager().findFragmentById(R.id.tabViewpager) instanceof MainEventFragment) {
                // popBackStack reverses the latest back-stack entry, which is the replace recorded
                // below, and restores what the container held before. The pop is queued rather
                // than run at once.
                getSupportFragmentManager().popBackStack();
            } else if (selectedTab == 2 && !(getSupportFragmentManager().findFragmentById(R.id.tabViewpager) instanceof MainEventFragment)) {
                MainEventFragment fragment = new MainEventFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment the container holds before adding the new one.
                // The "events" tag lets that fragment be found by tag later.
                transaction.replace(R.id.tabViewpager, fragment, "events");
                // Without this entry, the popBackStack call above would have nothing to reverse,
                // and the events fragment would stay in place after leaving the tab.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every resume repaints the headers for selectedTab. selectedTab and the container
     * contents are not changed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Example: with selectedTab 3, the feeds and events labels get txt_color and the
            // poster label gets colorAccent. Both other headers get bg_all_events_deactive and the
            // poster header gets bg_all_feeds_active, exactly as a poster tap paints them.
            tvAllFeeds.setTextColor(getResources().getColor(selectedTab == 1 ? R.color.colorAccent : R.color.txt_color));
            tvAllEvents.setTextColor(getResources().getColor(selectedTab == 2 ? R.color.colorAccent : R.color.txt_color));
            txtAllPoster.setTextColor(getResources().getColor(selectedTab == 3 ? R.color.colorAccent : R.color.txt_color));
            // Only the feeds header has three outcomes, because its inactive drawable differs
            // between tab 2 and tab 3, the same as in eventListner.
            linearAllFeeds.setBackgroundDrawable(ContextCompat.getDrawable(this, selectedTab == 1 ? R.drawable.bg_all_feeds_active
                    : selectedTab == 2 ? R.drawable.bg_all_feeds_deactive : R.drawable.bg_all_events_deactive));
            linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(this, selectedTab == 2 ? R.drawable.bg_evets_active : R.drawable.bg_all_events_deactive));
            llAllPoster.setBackgroundDrawable(ContextCompat.getDrawable(this, selectedTab == 3 ? R.drawable.bg_all_feeds_active : R.drawable.bg_all_events_deactive));
            setupProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
