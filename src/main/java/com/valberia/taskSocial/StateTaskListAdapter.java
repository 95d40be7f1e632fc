/*
 * Shows a list of social tasks in a RecyclerView and turns taps on a row into task actions. Each
 * bind fills one row from its task: preview text and images, a per-row countdown, points and user
 * name. bindShareState then picks the share or done controls and stores a label on the task, which
 * the tap handlers later pass on. Twitter taps go through a limit of three actions per fifteen
 * minutes, kept in TaskActivity.twitterUses and the TWITTER_TIME preference. Taps then reach
 * handleSocialClick or performTaskAction, which open an account screen or call the
 * TaskActivityInterface listener.
 */
package com.valberia.taskSocial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valberia.R;
import com.valberia.responseModels.TaskListResponse;
import com.valberia.socialLogin.AddInstagramActivity;
import com.valberia.socialLogin.AddYoutubeActivity;
import com.valberia.ui.user.AddTwitterActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.FontsOverride;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class StateTaskListAdapter extends RecyclerView.Adapter<StateTaskListAdapter.ViewHolder> {

    /**
     * Backing list, shared with the listener. bindShareState writes each task's label into it, and
     * the tap handlers read tasks by the position captured at bind time.
     */
    private List<TaskListResponse.Datum.Task> tasks;
    private Context context;
    private AppPreferences prefs;
    private TaskActivityInterface listener;
    /**
     * Task of the most recent bind. bindShareState reads its points status, so it must be set
     * before that call.
     */
    private TaskListResponse.Datum.Task currentTask;
    /**
     * Activity that hosts the Twitter limit dialog.
     */
    TaskActivity activity;


    StateTaskListAdapter(Context context, List<TaskListResponse.Datum.Task> tasks, ArrayList<String> textmessage, TaskActivityInterface listener, TaskActivity activity) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
        this.activity = activity;
        // Preferences hold the Twitter link flag, the Twitter use count and the limit timestamp.
        prefs = AppPreferences.create(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position. onCreateViewHolder ignores the type and inflates the same
        // layout.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Order matters below. The preview block sets images and text, then bindShareState sets
        // the share controls and the label. The later social-type block then overrides thumbnail
        // and icon-row visibility for Instagram, Twitter, Facebook and YouTube.
        currentTask = tasks.get(position);
        // The icon row and Twitter like button start hidden on each bind; later steps show them
        // only for the types that need them.
        holder.llSocialIcon.setVisibility(View.GONE);
        holder.txtTwitterLike.setVisibility(View.GONE);

        // Tasks with preview data take their text and image from it; the others fall back to post
        // fields chosen by social type.
        if (currentTask.getPostPreviewData() != null) {
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.llSocialIcon.setVisibility(View.GONE);
            // The title text is written while its view stays hidden.
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getTitle())) {
                holder.txtSocialTitle.setVisibility(View.GONE);
                holder.txtSocialTitle.setText(currentTask.getPostPreviewData().getTitle().trim());
            }

            // An empty description falls back to the post message. Twitter rows make the message
            // visible in either case.
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getDescription())) {
                if(currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                }
                holder.txtSocialMessage.setText(currentTask.getPostPreviewData().getDescription().trim());
            } else {
                if(currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                }
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            }

            // A cover URL wins over the image list. With neither a cover nor images, both the
            // thumbnail and the icon row stay hidden here.
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getCover())) {
                RequestCreator  requestCreator =Picasso.get().load(currentTask.getPostPreviewData().getCover());
                requestCreator.into(holder.imgThumbnail);

            } else {
                if (currentTask.getPostPreviewData().getImages().size() == 0) {
                    holder.imgThumbnail.setVisibility(View.GONE);
                    holder.llSocialIcon.setVisibility(View.GONE);
                } else {
                    // Every "//" not preceded by ":" is collapsed to "/"; for example
                    // "a//b//c" becomes "a/b/c".
                    String imageUrl = currentTask.getPostPreviewData().getImages().get(0).replaceAll("(?<!:)//", "/");
                    RequestCreator  requestCreator =Picasso.get().load(imageUrl);
                    requestCreator.into(holder.imgThumbnail);

                }
            }

        } else {
            // Instagram rows show the post link as text and load the post image with Glide,
            // caching both the source data and the decoded result on disk.
            if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                Glide.with(context).load(currentTask.getPostImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
            } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.txtSocialMessage.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
                // The media file name is appended to a fixed base URL and loaded as a bitmap into
                // the social-type icon, not the thumbnail. A failed load falls back to the
                // WhatsApp icon.
                String mediaUrl = "https://media.example/task_file/" + currentTask.getPostMedia();
                Uri uri = Uri.parse(mediaUrl);
                Glide.with(context).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(new BitmapImageViewTarget(holder.imgSocialType) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        if (resource != null) {
                            // A loaded bitmap is stretched to fill the icon view.
                            holder.imgSocialType.setScaleType(ImageView.ScaleType.FIT_XY);
                            holder.imgSocialType.setImageBitmap(resource);
                        } else {
                            holder.imgSocialType.setImageResource(R.mipmap.ic_whatsapp);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        holder.imgSocialType.setImageResource(R.mipmap.ic_whatsapp);
                    }
                });
            } else if (currentTask.getSocialType().equalsIgnoreCase("TWITTERTREND")) {
                // Trend rows match the literal "TWITTERTREND" rather than a string resource. They
                // show the Twitter icon and post message and load the post image.
                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
                holder.txtSocialMessage.setVisibility(View.VISIBLE);
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                Glide.with(context).load(currentTask.getPostImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);

            } else {
                // Other types show the post message, or the post link when the message is empty.
                if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
                    holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                } else {
                    holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
                }
            }
        }

        // The badge is made visible only when the status equals "yes", ignoring case; nothing in
        // this method hides it.
        if (!TextUtils.isEmpty(currentTask.getBadgeStatus())) {
            if (currentTask.getBadgeStatus().equalsIgnoreCase("yes")) {
                holder.imgBadge.setVisibility(View.VISIBLE);
            }
        }
        // The holder's previous countdown is cancelled first, so an old timer stops writing to
        // txtTimer before a new one may start.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        if (!TextUtils.isEmpty(currentTask.getTooltip())) {
            // The tooltip holds the remaining time in milliseconds; Long.parseLong throws
            // NumberFormatException if it is not a whole number.
            long milliseconds = Long.parseLong(currentTask.getTooltip());
            CountDownTimer timer = new CountDownTimer(milliseconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats whole hours, minutes within the hour and seconds within the minute.
                    // For example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3,725 − 3,720 = 5
                    // s, shown as "01:02:05".
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    holder.txtTimer.setText(hms);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the timer text switches to the done string.
                    holder.txtTimer.setText(R.string.done);
                }
            }.start();
            // The holder keeps the timer so the next bind or onViewRecycled can cancel it.
            holder.countDownTimer = timer;
        }

        if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
            holder.txtUserPoints.setText("");
        }
        if (!TextUtils.isEmpty(currentTask.getUserName())) {
            holder.txtUserName.setText(currentTask.getUserName());
        }
        // "" + getPoints() is never an empty string (a null becomes "null"), so the points text is
        // always written, replacing the blank set just above.
        if (!TextUtils.isEmpty("" + currentTask.getPoints())) {
            holder.txtUserPoints.setText(currentTask.getPoints() + "");
        }

        // Must run after currentTask is set. It also writes the label that the tap handlers read
        // back through getLabel.
        bindShareState(tasks.get(position).getSocialType(), holder, position);
        // These branches run after the preview block and bindShareState, so their thumbnail,
        // icon-row and message settings are what the row finally shows for these types.
        if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            // A non-empty post image shows the thumbnail; otherwise the social icon row takes its
            // place.
            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                Glide.with(context).load(currentTask.getPostImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
            } else {
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
            }
            holder.txtSocialMessage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(currentTask.getPostMessage())) {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            } else {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            }

        } else if (currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
            // Twitter follows the same image-or-icon rule, and its message falls back to the post
            // link.
            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.GONE);
                Glide.with(context).load(currentTask.getPostImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
            } else {
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
            }
            holder.txtSocialMessage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(currentTask.getPostMessage())) {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            } else {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            }
        }
        else {

            if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_facebook))) {

                // Facebook uses the same post-image test and message fallback as Instagram and
                // Twitter.
                if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                    holder.imgThumbnail.setVisibility(View.VISIBLE);
                    holder.llSocialIcon.setVisibility(View.GONE);
                    Glide.with(context).load(currentTask.getPostImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
                } else {
                    holder.imgThumbnail.setVisibility(View.GONE);
                    holder.llSocialIcon.setVisibility(View.VISIBLE);
                }
                holder.txtSocialMessage.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(currentTask.getPostMessage())) {
                    holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
                } else {
                    holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                }
            } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube))) {
                // YouTube uses the preview cover and description instead of the post image and
                // message. It falls back to the icon row and the post link, and also handles a
                // missing preview.
                if (currentTask.getPostPreviewData() != null && !TextUtils.isEmpty(currentTask.getPostPreviewData().getCover())) {
                    holder.imgThumbnail.setVisibility(View.VISIBLE);
                    holder.llSocialIcon.setVisibility(View.GONE);
                    Glide.with(context).load(currentTask.getPostPreviewData().getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
                } else {
                    holder.imgThumbnail.setVisibility(View.GONE);
                    holder.llSocialIcon.setVisibility(View.VISIBLE);
                }
                holder.txtSocialMessage.setVisibility(View.VISIBLE);
                if (currentTask.getPostPreviewData() == null || TextUtils.isEmpty(currentTask.getPostPreviewData().getDescription())) {
                    holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
                } else {
                    holder.txtSocialMessage.setText(currentTask.getPostPreviewData().getDescription().trim());
                }
            } else if (currentTask.getPostPreviewData() != null || !currentTask.getSocialType().equalsIgnoreCase("TWITTERTREND")) {
                // Any other type shows only the social icon row; a trend without preview data
                // keeps its post image.
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
            }

        }

        // The listener captures this bind's position and reads tasks.get(position) at tap time;
        // every tap sets selectedTab to 2.
        holder.itemView.setOnClickListener(v -> {
            TaskActivity.selectedTab = 2;

            if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
                // If Whatsapp Task
                handleSocialClick(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), position, holder, tasks.get(position).getShowDone() + "");
            } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twitter)) || tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
                // Retweets are limited to 3 per 15 minutes
                if (TaskActivity.twitterUses >= 3) {
                    // At three or more uses, the first blocked tap stores the current time and
                    // shows the limit dialog. Later taps measure whole minutes since that stamp.
                    // For example, with a stamp of 10:00:00, a tap at 10:14:59 gives 899,000 /
                    // 60,000 = 14, so the dialog shows. A tap at 10:15:00 gives 15, so the limit
                    // resets and the retweet goes ahead.
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat timeFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = timeFormate.format(cal.getTime());
                    if (prefs.getString("TWITTER_TIME").isEmpty()) {
                        prefs.putString("TWITTER_TIME", time);
                        showTwitterLimitDialog();
                    } else {
                        long difference = 0;
                        String retrive_string = prefs.getString("TWITTER_TIME");
                        Date twitterTimeDate1 = null;
                        Date twitterTimeDate2 = null;
                        SimpleDateFormat time_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            twitterTimeDate1 = time_format.parse(retrive_string);
                            twitterTimeDate2 = time_format.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        difference = (twitterTimeDate2.getTime() - twitterTimeDate1.getTime()) / 60000;
                        if (difference < 15) {
                            showTwitterLimitDialog();
                        } else {
                            // The reset saves the zero count and clears the stamp so the next
                            // window starts fresh; the tap that triggers the reset is not counted.
                            TaskActivity.twitterUses = 0;
                            prefs.putString("TWITTER_TIME", "");
                            prefs.putInt("TWITTER_USES", TaskActivity.twitterUses);
                            performTaskAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_retweet");
                        }
                    }
                } else {
                    // A tap counts toward the limit only while the done label is not on screen, so
                    // taps on finished tasks do not use up the limit.
                    if (!holder.txtDoneTask.isShown()) {
                        TaskActivity.twitterUses = TaskActivity.twitterUses + 1;
                    }
                    performTaskAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_retweet");
                }
            } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube_caps))
                    || tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_fb_caps))
                    || tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))
                    || tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
                // YouTube, Facebook, Instagram and other tasks go straight to performTaskAction
                // with an empty action type.
                performTaskAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
            } else {
                // Any remaining type goes through handleSocialClick, as WhatsApp does above.
                handleSocialClick(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), position, holder, tasks.get(position).getShowDone() + "");
            }
        });

        holder.txtTwitterLike.setOnClickListener(v -> {

            // Likes share the retweet limit of 3 per 15 minutes
            if (TaskActivity.twitterUses >= 3) {
                // Same stamp-and-wait flow as the row tap, sharing the same counter and stamp, but
                // it passes "twitter_like" as the action type.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = dateFormat.format(cal.getTime());
                if (prefs.getString("TWITTER_TIME").isEmpty()) {
                    prefs.putString("TWITTER_TIME", time);
                    showTwitterLimitDialog();
                } else {
                    long difference = 0;
                    String retreive_string = prefs.getString("TWITTER_TIME");
                    Date stringDate1 = null;
                    Date stringDate2 = null;
                    SimpleDateFormat time_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        stringDate1 = time_format.parse(retreive_string);
                        stringDate2 = time_format.parse(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    difference = (stringDate2.getTime() - stringDate1.getTime()) / 60000;
                    // Logs the minutes since the stored stamp.
                    Log.e("time diff ", " : " + difference);
                    if (difference < 15) {
                        showTwitterLimitDialog();
                    } else {
                        TaskActivity.twitterUses = 0;
                        prefs.putString("TWITTER_TIME", "");
                        prefs.putInt("TWITTER_USES", TaskActivity.twitterUses);
                        performTaskAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_like");
                    }
                }
            } else {
                if (!holder.txtDoneTask.isShown()) {
                    TaskActivity.twitterUses = TaskActivity.twitterUses + 1;
                }
                performTaskAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_like");
            }
        });

        holder.txtDoneTask.setOnClickListener(view -> {
            // Tapping the done label reports the task id, type, position and points status to the
            // listener, with 2 as the last argument.
            listener.onFilterChanged(tasks.get(position).getTaskListId(), tasks.get(position).getSocialType(), position, tasks.get(position).getPointsStatus(), 2);
        });
    }

    @Override
    public int getItemCount() {
        // One row per task. The list is held by reference, so changes to it show only after the
        // adapter is notified.
        return tasks.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled row's countdown stops; the next bind starts the new row's.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an id follows its slot rather than its task.
        return position;
    }

    /**
     * Sets the share text, icon and share-or-done controls for the row's social type, then stores
     * a label on the task. A show-done value of "0" shows the share row and hides the done label;
     * any other value does the opposite. The label is the post link for most types, the post
     * message for trends, and "" for WhatsApp and unknown types.
     */
    private void bindShareState(String s, ViewHolder holder, int position) {

        // binding Texts and timer and share view for facebook

        String postLabel;
        // The branches compare the social type against string resources, ignoring case; the first
        // match wins.
        if (s.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_fb_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
            } else {
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            holder.imgSocialType.setImageResource(R.mipmap.ic_facebook);
            postLabel = tasks.get(position).getPostLink();
            Log.e("messgae type ", " : " + postLabel);
        } else if (s.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            // binding Texts and timer and share view for insta
            holder.txtShareText.setText(context.getString(R.string.st_insta_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            holder.imgSocialType.setImageResource(R.mipmap.ic_instagram);
            holder.llSocialIcon.setVisibility(View.GONE);
            postLabel = tasks.get(position).getPostLink();
        } else if (s.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            // binding Texts and timer and share view for whatsapp
            holder.txtShareText.setText("Share On WhatsApp");
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            postLabel = "";
        } else if (s.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_twtrtrend_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
            // Trend tasks use their post message as the label, not a link.
            postLabel = tasks.get(position).getPostMessage();
        } else if (s.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            // binding Texts and timer and share view for twitter
            holder.txtShareText.setText(context.getString(R.string.st_twtr_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                // The like button is shown only on Twitter tasks that are not yet done.
                holder.txtTwitterLike.setVisibility(View.VISIBLE);
            } else {
                // The points status is read from currentTask, which onBindViewHolder set to this
                // position's task.
                if (currentTask.getPointsStatus().equalsIgnoreCase("Yes")) {
                    holder.confirmdisplayTxt.setVisibility(View.GONE);
                    holder.txtDoneTask.setVisibility(View.VISIBLE);
                    holder.llSharePost.setVisibility(View.GONE);
                    holder.txtTwitterLike.setVisibility(View.GONE);
                } else {
                    holder.confirmdisplayTxt.setVisibility(View.GONE);
                    holder.txtDoneTask.setVisibility(View.VISIBLE);
                    holder.llSharePost.setVisibility(View.GONE);
                    holder.txtTwitterLike.setVisibility(View.GONE);
                }
            }
            holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
            if (!TextUtils.isEmpty(tasks.get(position).getPostLink())) {
                boolean isvalid = TaskListAdapter.URLValidator.isValidUrl(tasks.get(position).getPostLink());
                if (isvalid) {
                    System.out.print("The URL " + tasks.get(position).getPostLink() + " is valid");
                    postLabel = tasks.get(position).getPostLink();
                } else {
                    System.out.print("The URL " + tasks.get(position).getPostLink() + " isn't valid");
                    postLabel = "https://twitter.com/" + tasks.get(position).getPostUsername() + "/status/" + tasks.get(position).getPostId() + "?s=03";
                }
            } else {
                postLabel = "";
            }
        } else if (s.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            // binding Texts and timer and share view for youtube
            holder.imgSocialType.setImageResource(R.mipmap.youtube);
            holder.txtShareText.setText(context.getString(R.string.st_youtube_sharetext));
            // For YouTube tasks not yet done, the link is saved as the label and the method
            // returns early; the done path saves the same link at the end.
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                postLabel = tasks.get(position).getPostLink();
                tasks.get(position).setLabel(postLabel);
                return;
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            postLabel = tasks.get(position).getPostLink();
        } else if (s.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            // binding Texts and timer and share view for other tasks
            holder.imgSocialType.setImageResource(R.mipmap.share);
            holder.txtShareText.setText(R.string.share);
            // Other tasks follow the YouTube pattern: an early return when not done, otherwise the
            // same link is stored at the end.
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                postLabel = tasks.get(position).getPostLink();
                tasks.get(position).setLabel(postLabel);
                return;
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            postLabel = tasks.get(position).getPostLink();
        } else {
            postLabel = "";
        }
        // Runs for every branch that did not return early, so each bind overwrites the task's
        // label.
        tasks.get(position).setLabel(postLabel);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The font path is joined from three string resources. That font is applied to every view
        // in the inflated row before the holder binds it.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        View view = LayoutInflater.from(context).inflate(R.layout.task_common_layout, parent, false);
        fontsOverride.applyFont((ViewGroup) view);
        return new ViewHolder(view);
    }

    /**
     * Holds one row's views and its countdown; ButterKnife fills the views through the generated
     * binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // views are bound by StateTaskListAdapter$ViewHolder_ViewBinding
        ImageView imgSocialType;

        TextView txtUserPoints;

        TextView txtUserName;

        TextView txtShareText;

        TextView txtTimer;

        TextView txtDoneTask;

        TextView confirmdisplayTxt;

        LinearLayout llSharePost;

        TextView txtSocialMessage;

        RelativeLayout crdSocialItem;

        ImageView imgThumbnail;

        LinearLayout llSocialIcon;

        TextView txtSocialTitle;

        ImageView imgBadge;

        TextView txtTwitterLike;

        /**
         * Timer from the last bind that had a tooltip; it is cancelled on the next bind and on
         * recycle.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means the fields are ready before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Handles a tap on a task: opens the account screen for Instagram, YouTube or an
     * unlinked Twitter account, opens WhatsApp sharing, or hands the task on.
     *
     * @param postMessage :  label of the task, usually its post link
     * @param socialType  : social type of the task
     * @param position    : position of selected item
     * @param holder      :  View Holder to update it UI
     * @param points      : show-done value of the task
     */

    private void handleSocialClick(String postMessage, String socialType, int position, ViewHolder holder, String points) {

        // Each account screen is started with NEW_TASK and CLEAR_TASK, which clear the existing
        // task stack before the new activity opens.
        if (socialType.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            Intent intent = new Intent(context, AddInstagramActivity.class);
            intent.putExtra("insta", "task");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return;
            // For Twitter, act on the task when an account is linked, else link one
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))
                || socialType.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            // The TWITTER preference marks a linked account. A linked tap acts on the task with
            // the row's post id, show-done value, message and points status; an unlinked tap opens
            // the Twitter account screen.
            boolean istwitter = prefs.getBoolean("TWITTER");
            if (istwitter) {
                String postId = "" + tasks.get(position).getPostId();
                String show_done = "" + tasks.get(position).getShowDone();
                String postMessageNew = tasks.get(position).getPostMessage();
                String pointStatus = tasks.get(position).getPointsStatus();
                performTaskAction(postMessage, socialType, postId, position, show_done, postMessageNew, pointStatus, "");
            } else {
                Intent intent = new Intent(context, AddTwitterActivity.class);
                intent.putExtra("twtr", "task");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
            return;
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            // For Whatsapp Logic
            boolean package_installed = isPackageInstalled(context.getString(R.string.st_whatsapp_package));
            // With WhatsApp installed, the task list, position, message, media and task id go to
            // the listener. Without it, a toast is shown and the card is made clickable.
            if (package_installed) {

                TaskActivity.selectedTab = 2;
                listener.onTaskListUpdated(tasks, position, tasks.get(position).getPostMessage(),
                        tasks.get(position).getPostMedia(), tasks.get(position).getTaskListId(), tasks.get(position).getSocialType());

            } else {
                holder.crdSocialItem.setClickable(true);
                Toast.makeText(context, R.string.st_whatsapp_app_nt, Toast.LENGTH_SHORT).show();
            }
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            // YouTube taps open the account screen with two fixed extras instead of acting on the
            // task.
            Intent intent = new Intent(context, AddYoutubeActivity.class);
            intent.putExtra("gmail", "task");
            intent.putExtra("gm", "continue");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_fb_caps))
                || socialType.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            String postId = "" + tasks.get(position).getPostId();
            String show_done = "" + tasks.get(position).getShowDone();
            String postMessageNew = tasks.get(position).getPostMessage();
            // Facebook and other tasks pass an empty points status and an empty action type.
            performTaskAction(postMessage, socialType, postId, position, show_done, postMessageNew, "", "");
        }
    }

    /**
     * Hands a task over to the listener according to its social type.
     *
     * @param label        : label of the task, usually its post link
     * @param socialType   : social type of the task
     * @param postId       : id of the post
     * @param position     : position of selected item
     * @param showDone     : show-done value of the task
     * @param postMessage  : message of the post, passed on for other tasks
     * @param pointsStatus : points status of the task
     * @param actionType   : Twitter action such as "twitter_like" or "twitter_retweet"
     */
    private void performTaskAction(String label, String socialType, String postId, int position, String showDone, String postMessage, String pointsStatus, String actionType) {
        // Sets selectedTab to 2 before any branch; a social type that matches no branch reaches no
        // listener.
        TaskActivity.selectedTab = 2;
        if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))
                || socialType.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))
                || socialType.equalsIgnoreCase(context.getString(R.string.st_insta_caps))
                || socialType.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            // Trend, WhatsApp, Instagram and Facebook tasks are reported as loaded, with "No", the
            // label, the show-done value and an empty message.
            listener.onTasksLoaded(position, socialType, "No", label, showDone, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            // A Twitter task with a non-empty post id is sent as a filter with its action type,
            // such as "twitter_like"; otherwise it is reported as loaded like the others.
            if (!TextUtils.isEmpty(postId)) {
                listener.onTasksFiltered(position, socialType, label, postId, actionType, tasks);
                return;
            }
            listener.onTasksLoaded(position, socialType, "No", label, showDone, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            listener.onTasksLoaded(position, socialType, "No", label, showDone, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            // Only other tasks pass their post message along.
            listener.onTasksLoaded(position, socialType, "No", label, showDone, postMessage, tasks);
        }
    }

    /**
     * To check app is installed or not
     *
     * @param packageName : name of package
     * @return true or false based on app installed or not
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean appInstalled;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; that
            // exception is the only path that returns false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    static class URLValidator {
        private static final Pattern URL_PATTERN = Pattern.compile(
                "^" + "((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:))" + "(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)" + "([).!';/?:,][[:blank:]])?" + "$");
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        protected MyViewHolder() {
            super(null);
        }
    }

    private void showTwitterLimitDialog() {
        // Built on the activity passed to the constructor. The button only dismisses the dialog
        // and leaves the counter and stored time unchanged, so the next tap repeats the check.
        new AlertDialog.Builder(this.activity, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle("Twitter Action Attention!")
                .setMessage("You are reached to max exceed limit for retweet and like twitter post. Please wait for next 15 minutes for performing action on social task.")
                .setPositiveButton("I Understand..", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
