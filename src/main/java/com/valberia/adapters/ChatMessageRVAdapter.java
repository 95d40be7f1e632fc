/*
 * Renders a chat conversation as a list of incoming and outgoing message rows. The constructor
 * reverses the caller's list in place, and every position after that indexes the reversed list.
 * getItemViewType compares each sender id with the stored "uID" preference to choose a row kind.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the position to that
 * holder's bind. Both holders show either an image attachment, loaded after a one-second delay, or
 * plain text. They also start a link preview fetch whose callbacks require the Context to be a
 * ChatActivity.
 */
package com.valberia.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valberia.R;
import com.valberia.chat.ChatActivity;
import com.valberia.dao.ChatDao;
import com.valberia.ui.user.ZoomActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.valberia.utils.circulerrImageView.CircleImageView;
import com.mega4tech.linkpreview.GetLinkPreviewListener;
import com.mega4tech.linkpreview.LinkPreview;
import com.mega4tech.linkpreview.LinkUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class ChatMessageRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ChatDao> messages;
    /**
     * Read only by getItemViewType, to get the logged-in user's id.
     */
    private AppPreferences prefs;

    public ChatMessageRVAdapter(Context context, ArrayList<ChatDao> messages) {

        this.context = context;
        this.messages = messages;
        // This reverses the caller's own list, not a copy. For example, [a, b, c] becomes [c, b,
        // a], so position 0 is the message that was last. Building a second adapter over the same
        // list would flip it back.
        Collections.reverse(this.messages);
        prefs = AppPreferences.create(context);
    }

    /**
     * Incoming-message row. Its fields are filled by
     * ChatMessageRVAdapter$LeftTextHolder_ViewBinding, and bind sets every visibility it depends
     * on, because rows are recycled between text and image messages.
     */
    public class LeftTextHolder extends RecyclerView.ViewHolder {

        TextView txtMessageTextLeft;
        CircleImageView imgChatLeft;
        TextView tvMsgnerName;

        RelativeLayout mRelativeWebPreview;

        TextView tvPreviewTitle;

        ImageView ivWebImage;

        TextView tvPreviewDescription;

        ImageView ivAttachment;


        public LeftTextHolder(final View itemView) {
            super(itemView);
            try {
                // A failed binding is only printed, so bind may later meet null fields.
                ButterKnife.bind(this, itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        /**
         * The message type is compared with the st_image string ignoring case; any other type
         * takes the text branch.
         */
        public void bind(final Context context, int position) {
            final ChatDao model = messages.get(position);
            if (model.getType().toString().equalsIgnoreCase(context.getString(R.string.st_image))) {
                mRelativeWebPreview.setVisibility(View.GONE);
                ivAttachment.setVisibility(View.VISIBLE);
                txtMessageTextLeft.setVisibility(View.GONE);
                // Clearing the text keeps a recycled row from holding the previous message.
                txtMessageTextLeft.setText("");
                // The Handler is tied to the looper of the thread calling bind, which RecyclerView
                // runs on the main thread, and the load starts 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The placeholder shows while loading and on error, and the image is
                        // decoded to 300 by 300 pixels before being center-cropped.
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.image_placeholder)
                                .error(R.drawable.image_placeholder)
                                .override(300, 300);
                        int current = getAdapterPosition();
                        // During the delay the row may be recycled or detached, so the load is
                        // skipped unless it still shows this exact message object. For example,
                        // suppose a row bound to message 5 is scrolled off and rebound to message
                        // 9 within the second. Then messages.get(current) is message 9, not the
                        // captured model, and the stale load is dropped.
                        if (current == RecyclerView.NO_POSITION || messages.get(current) != model) {
                            return;
                        }
                        // The attachment address is a fixed prefix with the message text appended.
                        Glide.with(context).load("https://cdn.example/chatattachment/"
                                + model.getMessage()).apply(options).into(ivAttachment);
                    }
                }, 1000);
                ivAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String imageUrl = "https://cdn.example/chatattachment/" + model.getMessage();
                        // Tapping opens ZoomActivity with the same address, under the key from the
                        // st_img string.
                        context.startActivity(new Intent(context, ZoomActivity.class).putExtra(context.getString(R.string.st_img), imageUrl));
                    }
                });
            } else {
                // This undoes what the image branch hides on a recycled row; the preview box stays
                // hidden until a fetch succeeds.
                ivAttachment.setVisibility(View.GONE);
                txtMessageTextLeft.setVisibility(View.VISIBLE);
                txtMessageTextLeft.setText(model.getMessage());
                mRelativeWebPreview.setVisibility(View.GONE);
            }
            // Every incoming row takes its avatar from the static ChatActivity.profileUrl, whoever
            // the sender is.
            Picasso.get().load(ChatActivity.profileUrl).placeholder(R.drawable.ic_user_pic).into(imgChatLeft);
            tvMsgnerName.setText(context.getString(R.string.st_tilde) + model.getFullName());

            if (URLUtil.isHttpsUrl(model.getMessage())) {
                // The callbacks switch to the UI thread before touching views, and the cast means
                // the Context must be a ChatActivity.
                LinkUtil.getInstance().getLinkPreview(context, model.getMessage(), new GetLinkPreviewListener() {
                    @Override
                    public void onSuccess(final LinkPreview previewResponse) {
                        ((ChatActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRelativeWebPreview.setVisibility(View.VISIBLE);
                                // A null title or description is shown as empty text instead.
                                tvPreviewTitle.setText(previewResponse.getTitle() != null ? previewResponse.getTitle() : "");
                                tvPreviewDescription.setText(previewResponse.getDescription() != null ? previewResponse.getDescription() : "");
                                mRelativeWebPreview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the box opens the preview's link in whatever app
                                        // handles ACTION_VIEW for it.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(previewResponse.getLink()));
                                        context.startActivity(intent);
                                    }
                                });

                                // No Glide load is started once the activity is finishing.
                                // Otherwise it loads getImageUrl(), or the launcher icon when that is null.
                                if (!((ChatActivity) context).isFinishing()) {
                                    (previewResponse.getImageUrl() != null ? Glide.with(context).load(previewResponse.getImageUrl()) :
                                            Glide.with(context).load(R.mipmap.ic_launcher))
                                            .into(ivWebImage);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final Exception e) {
                        ((ChatActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRelativeWebPreview.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }


        }
    }

    /**
     * Outgoing-message row. Its bind follows the same steps as LeftTextHolder.bind but has no
     * avatar or sender name.
     */
    public class RightTextHolder extends RecyclerView.ViewHolder {
        TextView txtMessageTextLeft;

        RelativeLayout mRelativeWebPreview;

        TextView tvPreviewTitle;

        ImageView ivWebImage;

        TextView tvPreviewDescription;

        ImageView ivAttachment;


        public RightTextHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        public void bind(final Context context, int position) {
            final ChatDao model = messages.get(position);
            if (model.getType().toString().equalsIgnoreCase(context.getString(R.string.st_image))) {
                mRelativeWebPreview.setVisibility(View.GONE);
                ivAttachment.setVisibility(View.VISIBLE);
                txtMessageTextLeft.setVisibility(View.GONE);
                txtMessageTextLeft.setText("");
                // The same one-second delay and stale-row check as the incoming row apply here, so
                // a recycled row never gets another message's image.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Outgoing attachments are decoded larger, at 500 by 500 pixels.
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.image_placeholder)
                                .error(R.drawable.image_placeholder)
                                .override(500, 500);
                        int current = getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION || messages.get(current) != model) {
                            return;
                        }
                        Glide.with(context).load("https://cdn.example/chatattachment/"
                                + model.getMessage()).apply(options).into(ivAttachment);
                    }
                }, 1000);
                ivAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String imageUrl = "https://cdn.example/chatattachment/" + model.getMessage();
                        context.startActivity(new Intent(context, ZoomActivity.class).putExtra(context.getString(R.string.st_img), imageUrl));
                    }
                });

            } else {
                ivAttachment.setVisibility(View.GONE);
                txtMessageTextLeft.setVisibility(View.VISIBLE);
                txtMessageTextLeft.setText(model.getMessage());
                mRelativeWebPreview.setVisibility(View.GONE);
            }

            // The preview flow matches the incoming row, including the ChatActivity cast and the
            // finishing check before Glide runs.
            if (URLUtil.isHttpsUrl(model.getMessage())) {
                LinkUtil.getInstance().getLinkPreview(context, model.getMessage(), new GetLinkPreviewListener() {
                    @Override
                    public void onSuccess(final LinkPreview previewResponse) {
                        ((ChatActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRelativeWebPreview.setVisibility(View.VISIBLE);
                                tvPreviewTitle.setText(previewResponse.getTitle() != null ? previewResponse.getTitle() : "");
                                tvPreviewDescription.setText(previewResponse.getDescription() != null ? previewResponse.getDescription() : "");
                                mRelativeWebPreview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(previewResponse.getLink()));
                                        context.startActivity(intent);
                                    }
                                });

                                if (!((ChatActivity) context).isFinishing()) {
                                    (previewResponse.getImageUrl() != null ? Glide.with(context).load(previewResponse.getImageUrl()) :
                                            Glide.with(context).load(R.mipmap.ic_launcher))
                                            .into(ivWebImage);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final Exception e) {
                        ((ChatActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRelativeWebPreview.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // One FontsOverride is built per call and applied to whichever row is inflated.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        switch (viewType) {
            case 101:
                // Inflating with the parent and false gives the row its params from the parent
                // without attaching it; RecyclerView attaches it later.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left_text_message, parent, false);
                fontsOverride.applyFont((ViewGroup) view);
                return new LeftTextHolder(view);
            case 102:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_right_text_message, parent, false);
                fontsOverride.applyFont((ViewGroup) view);
                return new RightTextHolder(view);
            default:
                return null;
        }

    }

    // 102: message sent by the logged-in user, 101: message from someone else
    @Override
    public int getItemViewType(int position) {
        // The check runs again for every position, so a change to the stored id changes row kinds
        // on the next bind.
        if (messages.get(position).getUserid().equals(prefs.getString("uID"))) {
            return 102;
        } else {
            return 101;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The switch uses the holder's own view type rather than the one for the position, so each
        // cast matches the class onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case 101:
                ((LeftTextHolder) holder).bind(this.context, position);
                break;
            case 102:
                ((RightTextHolder) holder).bind(this.context, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the reversed list shared with the caller.
        return messages.size();
    }
}
