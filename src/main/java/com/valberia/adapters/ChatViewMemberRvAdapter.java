package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valberia.R;
import com.valberia.chat.ChatActivity;
import com.valberia.dao.ChatDao;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.interfaces.ClearSingleChatInterface;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists chat groups with their last message and unread count, filterable by group name. members
 * keeps the full list, and filteredMembers is what is shown; it starts as the same list.
 */
public class ChatViewMemberRvAdapter extends RecyclerView.Adapter<ChatViewMemberRvAdapter.ViewHolder> implements Filterable {

    private List<ChatMemberListDao.MemberData> members;
    private Context context;
    private List<ChatMemberListDao.MemberData> filteredMembers;
    private ClearSingleChatInterface clearListener;
    private AppPreferences preferences;
    /**
     * Parsed again from preferences on every bind. Keys are member ids as strings, and values are
     * the counts shown.
     */
    public JSONObject memberChatCounts;

    public ChatViewMemberRvAdapter(Context context, List<ChatMemberListDao.MemberData> members, ClearSingleChatInterface clearListener) throws JSONException {
        this.context = context;
        this.members = members;
        this.filteredMembers = members;
        this.clearListener = clearListener;
        this.preferences = AppPreferences.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        try {
            // Positions follow the displayed list, so the index goes into filteredMembers, not
            // members.
            final ChatMemberListDao.MemberData member = filteredMembers.get(i);

            viewHolder.txtMemberName.setText(member.getGroupName());
            String groupIcon = "https://cdn.example/profile/" + member.getGroupIcon();
            Picasso.get().load(groupIcon).placeholder(R.drawable.ic_user_pic).into(viewHolder.imgChatGroupMember);

            // The text is cleared first, so a reused row doesn't keep an earlier message when this
            // group has no chats.
            viewHolder.txtMemberChatMessage.setText("");
            if (member.getChats().size() > 0) {
                viewHolder.txtMemberChatMessage.setText(((ChatDao) member.getChats().get(0)).getMessage());
            }

            viewHolder.llMemberChatMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens ChatActivity, with the member passed as an extra under
                    // the st_member_data key.
                    Intent i = new Intent(context, ChatActivity.class);
                    i.putExtra(context.getString(R.string.st_member_data), member);
                    context.startActivity(i);
                }
            });

            viewHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            try {
                // A missing value becomes the text "null", which is not a JSON object. When
                // parsing fails, the field keeps the counts from the last successful parse, or
                // stays null.
                memberChatCounts = new JSONObject("" + preferences.getString(AppPreferences.countKey));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If counts were never parsed, the badge keeps whatever visibility it had before.
            if (memberChatCounts != null) {
                String key = "" + filteredMembers.get(i).getId();
                // The badge shows only for ids that have an entry, for example key "12" → "3".
                if (memberChatCounts.has(key)) {
                    viewHolder.txtMemberChatCount.setVisibility(View.VISIBLE);
                    String countData = memberChatCounts.getString(key);
                    viewHolder.txtMemberChatCount.setText("" + countData);
                } else {
                    viewHolder.txtMemberChatCount.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise the query is matched as a
                // case-insensitive substring of the group name.
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    filteredMembers = members;
                } else {
                    List<ChatMemberListDao.MemberData> filteredList = new ArrayList<>();
                    for (ChatMemberListDao.MemberData data : members) {
                        if (data.getGroupName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(data);
                        }
                    }

                    filteredMembers = filteredList;

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredMembers;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // With an empty query, values is the original members list, so that list must be
                // an ArrayList for this cast to succeed.
                filteredMembers = (ArrayList<ChatMemberListDao.MemberData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredMembers.size();
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup viewGroup,int i){
        try {
            ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View v = inflater.inflate(R.layout.item_chat_group_member, null);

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
        LinearLayout llMemberChatMain;
        TextView txtMemberName;
        TextView txtMemberChatDay;
        TextView txtMemberChatMessage;
        TextView txtMemberChatCount;
        ImageView imgChatGroupMember;
        ImageView imgRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
