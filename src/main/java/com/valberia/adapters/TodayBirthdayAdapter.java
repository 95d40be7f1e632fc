/*
 * Shows today's birthday records as rows, each with a tick box, name, state name, type, profile
 * picture and a send button. The tick state is kept on each record in the shared list rather than
 * in the views. This lets the send button of any row gather the ids of all ticked records,
 * including rows that are off screen. onCreateViewHolder inflates a row and applies the app font
 * once per holder. onBindViewHolder then refreshes the holder's views and replaces its two click
 * listeners for the record now at that position.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valberia.R;
import com.valberia.dao.TodayBirthdayDao;
import com.valberia.ui.SelectBirthdayCard;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TodayBirthdayAdapter extends RecyclerView.Adapter<TodayBirthdayAdapter.MyViewHolder> {
    private Context context;

    /**
     * The caller's list, kept by reference and not copied; each record's check flag is the only
     * selection state, and its size is the row count.
     */
    private List<TodayBirthdayDao.Datum> birthdays;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TodayBirthdayDao.Datum note = birthdays.get(position);
        // The tick box must be set on every bind, because a recycled holder may still show the
        // tick of the record it showed before.
        boolean check = false;
        if (note != null) {
            if(note.isCheck())
                check = true;
            note.setCheck(check);
            holder.checkBox.setChecked(check);
            // A new listener is attached each bind, so a recycled holder writes the box state to
            // its current record and not to an earlier one.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    note.setCheck(holder.checkBox.isChecked());
                }
            });
            holder.titleText.setText(note.getName());
            holder.dobText.setText(note.getStateName());
            holder.countText.setText(note.getType());
            // The placeholder drawable is shown until the picture named by the record has loaded.
            Picasso.get().load("https://cdn.example/profile/" + note.getUserProfilePicture())
                    .placeholder(R.drawable.ic_user_pic).into(holder.profileImage);

            holder.messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card goes to this person and to every ticked one, as the "arraylist" of
                    // user ids the card screen reads.
                    ArrayList<Integer> userIds = new ArrayList<>();
                    // For records [A ticked, B, C ticked], tapping B's button sends the ids of A,
                    // B, C in list order, and tapping A's sends A, C; a record matching both tests
                    // is added once.
                    for (TodayBirthdayDao.Datum birthday : birthdays)
                        if (birthday != null && (birthday == note || birthday.isCheck())) userIds.add(birthday.getId());
                    Intent intent = new Intent(context, SelectBirthdayCard.class);
                    intent.putIntegerArrayListExtra("arraylist", userIds);
                    context.startActivity(intent);

                }
            });
        }

    }

    /**
     * The views are looked up once, when the holder is created, and then reused across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, countText,dobText;
        ImageView profileImage;
        View rootView;
        CheckBox checkBox;
        Button messageButton;

        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            titleText = view.findViewById(R.id.surveyTitleTextView);
            countText = view.findViewById(R.id.surveyCountTextview);

            profileImage = (ImageView) view.findViewById(R.id.ivCPImage);
            messageButton = view.findViewById(R.id.sendMessage);
            checkBox = view.findViewById(R.id.checkbox);
            dobText = view.findViewById(R.id.tvDOb);

        }
    }

    public TodayBirthdayAdapter(Context context, List<TodayBirthdayDao.Datum> birthdays) {
        this.context = context;
        this.birthdays =  birthdays;
    }
    @Override
    public int getItemCount() {
        return birthdays.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_birthday_list, parent, false);

        // The font asset path joins three string resources; it is applied to the whole row tree
        // only when a holder is created, not on rebind.
        FontsOverride fontChanger = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) +
                context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        fontChanger.applyFont((ViewGroup) itemView);
        return new MyViewHolder(itemView);
    }


}
