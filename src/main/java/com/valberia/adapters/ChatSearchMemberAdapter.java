/*
 * Lists searched chat members with photo, name, role label and a checkbox, and records the checked
 * ones in the hosting ChatSearchMemberActivity's selectedMembers map, keyed by member id. Each
 * member's own isChecked flag sets the checkbox on every bind. A click flips that flag, then calls
 * updateActivitySelection or updateSingleSelection depending on the user_role preference. Both
 * methods cast the context to that activity. In single-selection mode, lastCheckedBox and
 * lastCheckedDao carry the previous pick between clicks so it can be cleared.
 */
package com.valberia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.chat.ChatSearchMemberActivity;
import com.valberia.dao.UserDataDao;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.Constants;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatSearchMemberAdapter extends RecyclerView.Adapter<ChatSearchMemberAdapter.ViewHolder> {

    private List<UserDataDao> members;
    private Context context;
    private AppPreferences preferences;
    /**
     * The checkbox and member from the latest single-selection click. The click handler sets them
     * only after updateSingleSelection returns, so inside that call they still point to the
     * previous pick.
     */
    private CheckBox lastCheckedBox;
    private UserDataDao lastCheckedDao;

    public ChatSearchMemberAdapter(Context context, List<UserDataDao> searchedChatMembers) {
        this.context = context;
        this.members = searchedChatMembers;
        preferences = AppPreferences.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        try {
            // Stores the position on the checkbox so the click handler can read it back. The tag
            // is an Integer, recovered through toString and parseInt.
            viewHolder.chkSearchMember.setTag(position);
            final UserDataDao member = members.get(position);
            viewHolder.txtSearchMemberName.setText(member.getName());

            Picasso.get().load("https://cdn.example/profile/" + member.getUserProfilePicture()).placeholder(R.drawable.ic_user_pic).into(viewHolder.imgSearchMember);

            // Role ids 2 to 7 get a label. Any other id clears the text, so a reused holder
            // shows no earlier row's label.
            switch (member.getRoleId()) {
                case 2:
                    viewHolder.tvTypeUser.setText(context.getString(R.string.st_mla));
                    break;

                case 3:
                    viewHolder.tvTypeUser.setText(context.getString(R.string.worker));
                    break;

                case 4:
                    viewHolder.tvTypeUser.setText(context.getString(R.string.user));
                    break;

                case 5:
                    viewHolder.tvTypeUser.setText(context.getString(R.string.st_national_head));
                    break;

                case 6:
                    viewHolder.tvTypeUser.setText(context.getString(R.string.st_state_head));
                    break;

                case 7:
                    viewHolder.tvTypeUser.setText(context.getString(R.string.st_mp));
                    break;

                default:
                    viewHolder.tvTypeUser.setText("");
                    break;

            }

            // The checked state comes from the member, not the holder, so a recycled checkbox
            // shows the state of the row it is now bound to.
            if (member.getIsChecked()) {
                viewHolder.chkSearchMember.setChecked(true);
            } else {
                viewHolder.chkSearchMember.setChecked(false);
            }

            viewHolder.chkSearchMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = v.getTag().toString();
                    if (value != null) {
                        int getPosition = Integer.parseInt(value);
                        // The tag was set to this same position at bind time, so for the row bound
                        // here the check passes.
                        if (getPosition == position) {
                            boolean isChecked;

                            // The member's flag is flipped first, and the new value is what the
                            // selection methods then act on.
                            if (member.getIsChecked()) {
                                isChecked = false;
                                member.setIsChecked(false);
                            } else {
                                isChecked = true;
                                member.setIsChecked(true);
                            }
                            // The signed-in user's role picks the mode. Roles 2, 3, 5, 6 and 7 may
                            // pick many members, and role 4 just one. Any other role flips the
                            // flag without touching the selection map.
                            switch (preferences.getInt("user_role")) {
                                case 2:
                                case 3:
                                case 5:
                                case 6:
                                case 7:
                                    updateActivitySelection(isChecked, member);
                                    break;

                                case 4:
                                    updateSingleSelection(isChecked, member);
                                    lastCheckedBox = viewHolder.chkSearchMember;
                                    lastCheckedDao = member;
                                    break;
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        try {
            ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Inflated with no parent, so the layout params below are set by hand to fill the list
            // width and wrap the row height.
            View v = inflater.inflate(R.layout.item_chat_search_member, null);

            // The font is named by three string resources joined in order, and applyFont applies
            // it to the whole row tree.
            FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
            fontsOverride.applyFont((ViewGroup) v);

            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new ViewHolder(v);
            return viewHolder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgSearchMember;
        TextView txtSearchMemberName;
        CheckBox chkSearchMember;
        TextView tvTypeUser;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                // ButterKnife.bind fills the four view fields through
                // ChatSearchMemberAdapter$ViewHolder_ViewBinding, matched by this holder's class
                // name.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the member to the activity's selection when checked and removes it by id when
     * unchecked. The type is set to Constants.createAction only when the id is not yet a key, so a
     * member already in the map keeps its type and is replaced under the same id. A context that
     * is not ChatSearchMemberActivity throws ClassCastException, which is caught and printed.
     */
    private void updateActivitySelection(boolean isChecked, UserDataDao member) {
        try {
            if (isChecked) {
                if (!((ChatSearchMemberActivity) context).selectedMembers.containsKey(member.getId())) {
                    member.setType(Constants.createAction);
                }
                ((ChatSearchMemberActivity) context).selectedMembers.put(member.getId(), member);
            } else {
                ((ChatSearchMemberActivity) context).selectedMembers.remove(member.getId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets one member stay checked. For example, A was picked and B is tapped. Every member other
     * than B gets isChecked false, and notifyDataSetChanged rebinds the visible rows. A's box is
     * unchecked directly and A's id is removed, then B is added. Unchecking the current pick only
     * removes its id.
     */
    private void updateSingleSelection(boolean isChecked, UserDataDao member) {
        try {
            for (int i = 0; i < members.size(); i++) {
                UserDataDao dao = members.get(i);
                if (dao.getId() != member.getId()) {
                    dao.setIsChecked(false);
                }
            }
            notifyDataSetChanged();
            if (!isChecked) {
                ((ChatSearchMemberActivity) context).selectedMembers.remove(member.getId());
            } else {
                if (lastCheckedBox != null && lastCheckedDao != null) {
                    // only one member may stay selected: drop the previous one
                    lastCheckedBox.setChecked(false);
                    ((ChatSearchMemberActivity) context).selectedMembers.remove(lastCheckedDao.getId());
                }
                if (!((ChatSearchMemberActivity) context).selectedMembers.containsKey(member.getId())) {
                    member.setType(Constants.createAction);
                }
                ((ChatSearchMemberActivity) context).selectedMembers.put(member.getId(), member);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
