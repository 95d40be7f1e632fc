/*
 * Connects ComplaintDetailsActivity to its layout. The constructor looks up about thirty required
 * views by id and stores them in the activity's fields. It routes clicks on six views (forward,
 * reopen, update status, add comments, back and send comments) to the activity's clickEvents. It
 * also loads a status string array from the resources into lStatus. unbind reverses the view part:
 * it nulls every view field and removes each click listener. It may run only once, because a
 * second call throws. lStatus is left set, since it holds strings rather than views.
 */
package com.valberia.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valberia.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ComplaintDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which sets it to null to mark the bindings as cleared.
     */
    private ComplaintDetailsActivity target;

    /**
     * The six clickable views are kept only so unbind can detach their listeners.
     */
    private View updateStatusView;

    private View backView;

    private View reopenView;

    private View sendCommentsView;

    private View forwardView;

    private View addCommentsView;

    @UiThread
    public ComplaintDetailsActivity_ViewBinding(final ComplaintDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or the view is not of
        // the named type, so layout edits must keep these ids.
        target.rlLogs = Utils.findRequiredViewAsType(source, R.id.rlLogs, "field 'rlLogs'", RecyclerView.class);
        // The forward button is both a field and a click target, so it is found once, cast to
        // Button, and then given the listener.
        view = Utils.findRequiredView(source, R.id.bt_fwd, "field 'forward' and method 'clickEvents'");
        target.forward = Utils.castView(view, R.id.bt_fwd, "field 'forward'", Button.class);
        forwardView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled, so quick double taps reach clickEvents once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        target.tvfwdName = Utils.findRequiredViewAsType(source, R.id.tv_fwdName, "field 'tvfwdName'", TextView.class);
        target.tvComplaintNo = Utils.findRequiredViewAsType(source, R.id.tvComplaintNo, "field 'tvComplaintNo'", TextView.class);
        // Several fields use ids with other names. For example, tvComplaintTime maps to tvTime,
        // tvComplaintDes to tvDescription and tvComplaintTag to tvtag. Renaming a field or an id
        // must keep the pairing.
        target.tvComplaintTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvComplaintTime'", TextView.class);
        target.tvComplaintDes = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvComplaintDes'", TextView.class);
        target.tvComplaintTag = Utils.findRequiredViewAsType(source, R.id.tvtag, "field 'tvComplaintTag'", TextView.class);
        // The image pager and its dots container are bound separately. The activity is left to
        // keep the two in step.
        target.vpSlider = Utils.findRequiredViewAsType(source, R.id.vpImgSlide, "field 'vpSlider'", ViewPager.class);
        target.linearDots = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'linearDots'", LinearLayout.class);
        target.tvComplaintSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvComplaintSubject'", TextView.class);
        target.tvComplaintStatus = Utils.findRequiredViewAsType(source, R.id.tvComplaintStatus, "field 'tvComplaintStatus'", TextView.class);
        // The comment list maps to id rcyComplaintComments and the scroll container to
        // nestedscrollview.
        target.mRcyComments = Utils.findRequiredViewAsType(source, R.id.rcyComplaintComments, "field 'mRcyComments'", RecyclerView.class);
        target.relative_layer_comments = Utils.findRequiredViewAsType(source, R.id.relative_layer_comments, "field 'relative_layer_comments'", RelativeLayout.class);
        target.nestedscroll = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscroll'", NestedScrollView.class);
        target.linear_input_comment = Utils.findRequiredViewAsType(source, R.id.linear_input_comment, "field 'linear_input_comment'", LinearLayout.class);
        target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComments'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvReopen, "field 'tvReopen' and method 'clickEvents'");
        target.tvReopen = Utils.castView(view, R.id.tvReopen, "field 'tvReopen'", TextView.class);
        reopenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        // The status selector is a MaterialSpinner from the fr.ganfra library, bound from id
        // spUpdateComplaints.
        target.spUpdateCompalintStatus = Utils.findRequiredViewAsType(source, R.id.spUpdateComplaints, "field 'spUpdateCompalintStatus'", MaterialSpinner.class);
        // Update status, reopen and add comments are both stored fields and click targets.
        view = Utils.findRequiredView(source, R.id.btnUpdateStatus, "field 'btnUpdateStatus' and method 'clickEvents'");
        target.btnUpdateStatus = Utils.castView(view, R.id.btnUpdateStatus, "field 'btnUpdateStatus'", Button.class);
        updateStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddComments, "field 'ivAddComments' and method 'clickEvents'");
        target.ivAddComments = Utils.castView(view, R.id.ivAddComments, "field 'ivAddComments'", ImageView.class);
        addCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        // More id and field name differences: tvforwardTo maps to tv_fwdText and tvCompalintFor to
        // tv_Compaint_for. Keep the field spellings as they are, because the activity refers to
        // them.
        target.tvforwardTo = Utils.findRequiredViewAsType(source, R.id.tv_fwdText, "field 'tvforwardTo'", TextView.class);
        target.tvCompalintFor = Utils.findRequiredViewAsType(source, R.id.tv_Compaint_for, "field 'tvCompalintFor'", TextView.class);
        target.linear_other_component = Utils.findRequiredViewAsType(source, R.id.linear_other_container, "field 'linear_other_component'", LinearLayout.class);
        target.tvCompForName = Utils.findRequiredViewAsType(source, R.id.tv_Comp_Name, "field 'tvCompForName'", TextView.class);
        target.tvCompForEPIC = Utils.findRequiredViewAsType(source, R.id.tv_Comp_EPIC, "field 'tvCompForEPIC'", TextView.class);
        target.tvCompForMobile = Utils.findRequiredViewAsType(source, R.id.tv_Comp_Mobile, "field 'tvCompForMobile'", TextView.class);
        target.tvComplaintAddress = Utils.findRequiredViewAsType(source, R.id.tv_Comp_Address, "field 'tvComplaintAddress'", TextView.class);
        target.tvComplaintsList = Utils.findRequiredViewAsType(source, R.id.tvComplaintsList, "field 'tvComplaintsList'", TextView.class);
        target.tvTitleHeader = Utils.findRequiredViewAsType(source, R.id.tvTitleHeader, "field 'tvTitleHeader'", TextView.class);
        target.tvComplaintFor = Utils.findRequiredViewAsType(source, R.id.tvComplaintFor, "field 'tvComplaintFor'", TextView.class);
        // Back and send comments are click-only. No field on the activity receives them.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEvents'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSendComments, "method 'clickEvents'");
        sendCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvents(v);
            }
        });
        // The context comes from the source view, so the status labels are read from the resources
        // the layout was inflated with.
        Context context = source.getContext();
        // lStatus is filled once here and is not cleared by unbind.
        target.lStatus = context.getResources().getStringArray(R.array.status_complaint);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintDetailsActivity target = this.target;
        // A second unbind fails here instead of touching already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the layout.
        target.rlLogs = null;
        target.forward = null;
        target.tvfwdName = null;
        target.tvComplaintNo = null;
        target.tvComplaintTime = null;
        target.tvComplaintDes = null;
        target.tvComplaintTag = null;
        target.vpSlider = null;
        target.linearDots = null;
        target.tvComplaintSubject = null;
        target.tvComplaintStatus = null;
        target.mRcyComments = null;
        target.relative_layer_comments = null;
        target.nestedscroll = null;
        target.linear_input_comment = null;
        target.edtComments = null;
        target.tvReopen = null;
        target.spUpdateCompalintStatus = null;
        target.btnUpdateStatus = null;
        target.ivAddComments = null;
        target.tvforwardTo = null;
        target.tvCompalintFor = null;
        target.linear_other_component = null;
        target.tvCompForName = null;
        target.tvCompForEPIC = null;
        target.tvCompForMobile = null;
        target.tvComplaintAddress = null;
        target.tvComplaintsList = null;
        target.tvTitleHeader = null;
        target.tvComplaintFor = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        forwardView.setOnClickListener(null);
        forwardView = null;
        reopenView.setOnClickListener(null);
        reopenView = null;
        updateStatusView.setOnClickListener(null);
        updateStatusView = null;
        addCommentsView.setOnClickListener(null);
        addCommentsView = null;
        backView.setOnClickListener(null);
        backView = null;
        sendCommentsView.setOnClickListener(null);
        sendCommentsView = null;
    }
}
