/*
 * Shows the comments of one complaint in a RecyclerView, with one ComplaintCommentHolder per
 * comment. The constructor reads the name stored under "name" in AppPreferences and gives
 * ParseDateFormate its context before any row is bound. onCreateViewHolder inflates a row and
 * applies the app font to it. onBindViewHolder fills in the author, date and text from the comment
 * list.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.custom.ParseDateFormate;
import com.valberia.responseModels.ComplaintDetailsResponse;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;

import java.util.List;

public class ComplaintsCommentAdapter extends RecyclerView.Adapter<ComplaintCommentHolder> {

    private List<ComplaintDetailsResponse.Comment> comments;
    private Context context;
    /**
     * Compared without regard to case with each comment's first name, to decide whether the author
     * is shown as the current user.
     */
    private String userName="";
    private AppPreferences preferences;

    public ComplaintsCommentAdapter(Context context , List<ComplaintDetailsResponse.Comment> comments) {
        this.context = context;
        this.comments = comments;
        this.preferences = AppPreferences.create(this.context);
        this.userName = preferences.getString("name");
        // Set once here, so that formatDate has a context when onBindViewHolder formats dates
        // later.
        ParseDateFormate.setContext(this.context);
    }



    @Override
    public void onBindViewHolder(@NonNull ComplaintCommentHolder holder, final int position) {
        final ComplaintDetailsResponse.Comment comment = this.comments.get(position);
        // Names that differ only in letter case still match, and the row then shows the st_you
        // string instead of the name.
        if (userName.equalsIgnoreCase(comment.getFirstName())){
            holder.tvCommentBy.setText(context.getString(R.string.st_you));
        }else {
            holder.tvCommentBy.setText(comment.getFirstName());
        }
        // createdAt is turned into text by concatenation before formatting, so a null value
        // reaches formatDate as the text "null".
        holder.tvCommentDate.setText(ParseDateFormate.formatDate(comment.getCreatedAt()+"",1));
        holder.tvComment.setText(comment.getComment());
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @NonNull
    @Override
    public ComplaintCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // infalte the item Layout
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View row = layoutInflater.inflate(R.layout.item_complaint_comment_layout,parent,false);
        // The font path is joined from three string resources and applied to the whole row before
        // the holder binds its views.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontsOverride.applyFont((ViewGroup) row);
        ComplaintCommentHolder vh = new ComplaintCommentHolder(row);
        return vh;
    }




}
