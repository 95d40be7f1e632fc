/*
 * Runs the event tab bar, with tabs for all events, today's events and tag events. eventListner
 * highlights the tapped tab and passes its number to showTabFragment. showTabFragment opens the
 * all-events screen as an activity and swaps the other two tabs into frameLayoutEvents as
 * fragments. When setupViews runs, the tag-events tab is shown or hidden from the user_role stored
 * in AppPreferences, and the shared Constants.status is set to 2.
 */
package com.valberia.ui.user.ufragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valberia.R;
import com.valberia.ui.BaseFragment;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.Constants;

import java.util.List;

public class MainEventFragment extends BaseFragment {
    LinearLayout linearAllEvents;

    TextView tvAllEvents;

    LinearLayout linearTodayEvent;

    LinearLayout linearTagEvents;

    TextView tvTodaysEvents;

    TextView tvTagEvents;

    FrameLayout tabsViewPager;

    AppPreferences appPreferences;
    /**
     * Tab numbers: 1 all events, 2 today's events, 3 tag events. They match the cases in
     * showTabFragment and the ids handled in eventListner.
     */
    private int selectedTab = 1;

    /**
     * Tabs 2 and 3 replace frameLayoutEvents only when the visible fragment is not already of that
     * type, so tapping the active tab again adds no duplicate. Each replacement goes on the back
     * stack, so Back returns to the previous tab's content. Any other tab number does nothing.
     */
    private void showTabFragment(int tab) {
        try {
            switch (tab) {
                // Tab 1 is the all-events list, a screen of its own.
                case 1:
                    startActivity(new Intent(getActivity(), EventsFragment.class));
                    break;
                case 2:
                    // When no fragment is visible, the null result fails instanceof and a new
                    // fragment is added.
                    if (!(createProgressDialog() instanceof TodaysEventsFragment)) {
                        TodaysEventsFragment fragment = new TodaysEventsFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameLayoutEvents, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    break;
                case 3:
                    if (!(createProgressDialog() instanceof TagEventsFragment)) {
                        TagEventsFragment fragment = new TagEventsFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameLayoutEvents, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first visible fragment in the activity's fragment manager, in list order. It
     * returns null when none is visible, or when the lookup throws, for example if getActivity
     * returns null and the exception is caught.
     */
    private Fragment createProgressDialog() {
        try {
            List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment f : fragmentList) {
                if (f != null && f.isVisible())
                    return f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    private void setupListeners() {

    }

    /**
     * Roles 2, 5, 6, 7 and 8 show the tag-events tab, and roles 3 and 4 hide it. Any other value
     * leaves the visibility set by the layout or by an earlier call.
     */
    private void applyUserRoleVisibility() {
        appPreferences = AppPreferences.create(getActivity());
        int user_role = appPreferences.getInt("user_role");
        switch (user_role) {
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
                linearTagEvents.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                linearTagEvents.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_event;
    }

    /**
     * Constants.status is a shared static field that is set to 2 each time the views are set up.
     */
    @Override
    protected void setupViews() {
        Constants.status = 2;
        applyUserRoleVisibility();
        setupListeners();
    }

    /**
     * The tapped tab gets the accent text color and the bg_active background; the other two get
     * txt_color and bg_all_feeds_active. The tab number is then stored and shown. The version
     * check only picks which background setter the all-events tab uses, and both branches set the
     * same colors and drawables.
     */
    public void eventListner(View view) {
        try {
            switch (view.getId()) {
                case R.id.linearAllEvent:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        tvAllEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvTodaysEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTagEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_active));
                        linearTodayEvent.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTagEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                    } else {
                        tvAllEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvTodaysEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTagEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllEvents.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_active));
                        linearTodayEvent.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTagEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                    }
                    // Tab 1 opens a separate activity, so frameLayoutEvents keeps whatever
                    // fragment it already shows.
                    selectedTab = 1;
                    showTabFragment(selectedTab);
                    break;
                case R.id.linearTagEvents:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTodaysEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTagEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTodayEvent.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTagEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_active));
                    } else {
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTodaysEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTagEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTodayEvent.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTagEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_active));
                    }
                    selectedTab = 3;
                    showTabFragment(selectedTab);
                    break;
                case R.id.linearTodaysEvents:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTodaysEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvTagEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTodayEvent.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_active));
                        linearTagEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                    } else {
                        tvAllEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        tvTodaysEvents.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvTagEvents.setTextColor(getResources().getColor(R.color.txt_color));
                        linearAllEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                        linearTodayEvent.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_active));
                        linearTagEvents.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_all_feeds_active));
                    }
                    selectedTab = 2;
                    showTabFragment(selectedTab);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turned off on every resume, so this fragment adds no items to the activity's options
        // menu.
        setHasOptionsMenu(false);
    }
}
