/*
 * Shows group members as rows with an avatar, a name and a delete icon, and takes a member out
 * when the icon is tapped. The adapter keeps the caller's list itself rather than a copy, so every
 * removal here also changes that list. What a tap does depends on the hosting Context. On
 * ChatCreateGroupActivity the member is dropped at once and the activity is told through
 * removeMember. On EditGroupActivity a confirmation dialog must be accepted first, and the member
 * is then passed to addSelectedMember. Any other Context only removes it from the list.
 */
package com.valberia.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.chat.ChatCreateGroupActivity;
import com.valberia.chat.EditGroupActivity;
import com.valberia.dao.UserDataDao;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatGroupCreateDeleteMemberAdaptor extends RecyclerView.Adapter<ChatGroupCreateDeleteMemberAdaptor.ViewHolder> {

    private List<UserDataDao> members;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgSearchMember;

        ImageView imgSearchDelete;

        TextView txtSearchMemberName;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                // Fills the three view fields through the matching binding class; a failure is
                // only printed, so the holder is still created.
                ButterKnife.bind(this, itemView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ChatGroupCreateDeleteMemberAdaptor(Context context, List<UserDataDao> members) {
        this.context = context;
        this.members = members;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_create_remove_member, null);
            // The font path is joined from three string resources, and the typeface is applied to
            // every view in the row.
            new FontsOverride(
                    context.getAssets(),
                    context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf)).applyFont((ViewGroup) view);
            // The row was inflated without a parent, so it gets explicit params here: full width,
            // with height wrapping the content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {

            // The member object is captured for the click handlers, so a tap acts on this member
            // even after earlier removals have shifted positions.
            final UserDataDao model = members.get(position);
            holder.txtSearchMemberName.setText(model.getName());
            Picasso.get().load("https://cdn.example/complaints/" + model.getUserProfilePicture()).placeholder(R.mipmap.profile).into(holder.imgSearchMember);
            holder.imgSearchDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the edit screen, removal waits for the dialog's yes. Elsewhere
                    // List.remove drops the first entry equal to this member right away.
                    if (!(context instanceof EditGroupActivity)) {
                        members.remove(model);
                    }
                    if (context instanceof ChatCreateGroupActivity) {
                        ((ChatCreateGroupActivity) context).removeMember(model.getId());
                        // The whole list is redrawn because one row is gone and every later
                        // position moved up by one.
                        notifyDataSetChanged();
                    } else if (context instanceof EditGroupActivity) {


                        final Dialog dialog = new Dialog(context,
                                android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(R.layout.layout_confirmation_post_delete);
                        // Together with the next line, this ignores back presses and outside
                        // touches, so the dialog closes only through its two buttons.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();


                        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);
                        TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_yes);


                        tv_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tv_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On yes the member leaves this list, goes to the activity's
                                // selected members, the rows are redrawn and only then is the
                                // dialog closed.
                                members.remove(model);
                                ((EditGroupActivity) context).addSelectedMember(model);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time, so removals made here or by the
        // activity show up on the next layout.
        return members.size();
    }
}
