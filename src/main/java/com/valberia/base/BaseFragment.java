/*
 * Base fragment for plain screens. onCreate gets the activity's fragment manager and builds the
 * font override. onCreateView inflates the subclass layout and applies the font, then binds views,
 * calls initViews and creates the progress dialog inside a try that only prints failures.
 * onDestroy unbinds only if binding happened and dismisses any showing dialog.
 */
package com.valberia.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valberia.R;
import com.valberia.utils.FontsOverride;

public abstract class BaseFragment extends Fragment {

    public View view;
    public FontsOverride fontsOverride;
    protected FragmentManager fragmentManager;
    private Dialog progressDialog;
    private ProgressBar progressBar;

    /**
     * The resource ID to inflate in @onCreateView()
     *
     * @return @LayoutRes
     */

    @LayoutRes
    public abstract int getLayoutResId();

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the host activity's fragment manager, not the child fragment manager.
        fragmentManager = getActivity().getSupportFragmentManager();
        fontsOverride = new FontsOverride(getActivity().getAssets(), "fonts/" + getActivity().getResources().getString(R.string.font_type) + ".ttf");
    }

    /**
     * Override for setting up all Views. This method is called from onCreateView() after the views are bound.
     * In here, you will likely have a lot of @BindView and some calls to methods to setup other parts of your UI.
     */
    protected abstract void initViews();

    private void setupProgressDialog() {
        progressBar = new ProgressBar(getActivity());
        progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        progressDialog = new Dialog(getActivity());
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and font application are outside the try, so an exception here propagates to
        // the caller instead of being printed.
        view = inflater.inflate(getLayoutResId(), container, false);
        fontsOverride.applyFont((ViewGroup) view);
        // A failure in bind or initViews is printed and skips the progress dialog setup, leaving
        // it null.
        try {
            unbinder = ButterKnife.bind(this, view);
            initViews();
            setupProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when binding threw in onCreateView, so the check avoids a
        // NullPointerException.
        if (unbinder != null) {
            unbinder.unbind();
        }
        hideProgressDialog();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
