/*
 * Binds complaint records to list rows: each row shows subject, time, author, number, status,
 * description, a severity badge and a comment count, and opens the complaint's detail screen on
 * tap. The delete icon appears only on complaints whose author matches the name saved in app
 * preferences. Taps on it report the complaint id and current row position to the
 * DeleteComplaintInterface passed in. Every visibility set in onBindViewHolder has both branches,
 * so recycled rows carry no visibility over from an earlier complaint.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.interfaces.DeleteComplaintInterface;
import com.valberia.responseModels.AllComplainResponse;
import com.valberia.ui.user.ComplaintDetailsActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllComplaintAdapter extends RecyclerView.Adapter<AllComplaintViewHolder> {
    private Context context;
    private List<AllComplainResponse.Datum> complaints;
    private DeleteComplaintInterface deleteListener;
    private AppPreferences preferences;

    public AllComplaintAdapter(Context context, List<AllComplainResponse.Datum> _complaints, DeleteComplaintInterface listener) {
        this.context = context;
        this.complaints = _complaints;
        this.deleteListener = listener;
        preferences = AppPreferences.create(this.context);
    }


    /**
     * Ids 1 to 4 select the cPending, cProgress, cClosed and cReopen colors; any other id leaves
     * whatever background the view already had, which on a recycled row may be the previous
     * complaint's color.
     */
    private void setStatusColor(TextView statusText, Integer statusId) {
        switch (statusId) {
            case 1:
                statusText.setBackgroundColor(context.getResources().getColor(R.color.cPending));
                break;
            case 2:
                statusText.setBackgroundColor(context.getResources().getColor(R.color.cProgress));
                break;
            case 3:
                statusText.setBackgroundColor(context.getResources().getColor(R.color.cClosed));
                break;
            case 4:
                statusText.setBackgroundColor(context.getResources().getColor(R.color.cReopen));
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AllComplaintViewHolder holder, int position) {
        final AllComplainResponse.Datum datum = complaints.get(position);
        holder.tvSubject.setText(datum.getSubject());
        holder.mTime.setText(datum.getCreatedAt());


        // A null or empty create type shows the layout's plain label, so a recycled row shows no
        // other complaint's type.
        if (datum.getCreateType() != null && !datum.getCreateType().isEmpty()) {
            holder.tvCreateType.setText(datum.getCreateType());
        } else {
            holder.tvCreateType.setText(R.string.cmp_complaint);
        }


        holder.tvName.setText(datum.getCreatedByUser());

        // Matching ignores case, so a saved name of abc matches a creator shown as ABC.
        if (datum.getCreatedByUser().equalsIgnoreCase(preferences.getString("name"))) {
            holder.ivDeleteComplaint.setVisibility(View.VISIBLE);
        } else {
            // recycled holders must not keep the delete button of another user's complaint
            holder.ivDeleteComplaint.setVisibility(View.GONE);
        }

        // The number is prefixed with the st_hash string, so complaint 42 shows as that prefix
        // followed by 42.
        holder.mComlaintNumber.setText(context.getString(R.string.st_hash) + datum.getComplaintNo());
        holder.tvTag.setText(datum.getFirstName());
        holder.tvComplaintStatus.setText(datum.getStatus());
        holder.tvDescription.setText(datum.getDescription());

        // When the severity is null, the badge is hidden, as for any value but st_yes.
        if (datum.getHighSeverity() != null) {
            // Compared ignoring case against the localized st_yes string, so the badge follows the
            // app's language resources.
            if (datum.getHighSeverity().equalsIgnoreCase(context.getString(R.string.st_yes))) {
                holder.tvHighSeverity.setVisibility(View.VISIBLE);
            } else {
                holder.tvHighSeverity.setVisibility(View.GONE);
            }
        } else {
            holder.tvHighSeverity.setVisibility(View.GONE);
        }

        setStatusColor(holder.tvComplaintStatus, datum.getStatusId());

        // The profile picture field is a file name appended to a fixed base address; the
        // placeholder is shown while the image loads.
        String path = "https://cdn.example/profile/" + datum.getUserProfilePicture();

        Picasso.get().load(path).placeholder(R.drawable.ic_user_pic).into(holder.ivUser);
        // For example 3 comments shows the container with the text 3; null or 0 hides both the
        // container and the count.
        if (datum.getComments() != null && datum.getComments() > 0) {
            holder.linear_container.setVisibility(View.VISIBLE);
            holder.tvCountComments.setVisibility(View.VISIBLE);
            holder.tvCountComments.setText(datum.getComments().toString());
        } else {
            holder.linear_container.setVisibility(View.GONE);
            holder.tvCountComments.setVisibility(View.GONE);
        }
        holder.cardConatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null create type is sent as an empty string rather than the text null.
                String type = "";
                if (datum.getCreateType() != null)
                    type = datum.getCreateType();
                context.startActivity(new Intent(context, ComplaintDetailsActivity.class)
                        .putExtra(context.getString(R.string.st_cID), "" + datum.getId())
                        .putExtra("type", "" + type));
            }
        });
        holder.ivDeleteComplaint.setOnClickListener(v -> {
            // Position is read at tap time, not captured at bind time, so deletes still target the
            // right row after earlier rows were removed; NO_POSITION means the row is being
            // removed or not yet laid out, so the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION)
                deleteListener.onComplaintDeleted(complaints.get(pos).getId(), pos);
        });
    }


    @Override
    public int getItemCount() {
        return complaints.size();
    }

    @NonNull
    @Override
    public AllComplaintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_compaint_list, parent, false);
        // Builds a FontsOverride for every new holder, from the st_fonts, font_type and st_ttf
        // strings joined in that order.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont(((ViewGroup) view));
        return new AllComplaintViewHolder(view);
    }

}
