/*
 * Binds a list of social-media tasks to RecyclerView rows and turns row taps into task actions for
 * a TaskActivityInterface listener. onBindViewHolder fills each row in steps: a first per-type
 * pass for text and images, updateShareState for the share and done controls plus the label stored
 * on each task, then a second per-type pass that settles thumbnail visibility, and finally the
 * click listeners. Taps read the stored label back and go either to dispatchSocialAction, which
 * calls the listener, or to launchSocialAction, which may first open a login activity or check for
 * an installed app. Twitter-type taps share a static use counter in TaskActivity and a timestamp
 * kept in AppPreferences, which together hold further actions back once three uses are reached.
 * Each row may own a countdown timer, which the recycle and attach callbacks stop and restart.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class BlockTaskListAdapter extends RecyclerView.Adapter<BlockTaskListAdapter.ViewHolder> {
    /**
     * The same list reference is handed to the listener in every call, and updateShareState writes
     * each task's label into it.
     */
    private List<TaskListResponse.Datum.Task> tasks;
    private TaskActivityInterface taskListener;
    private Context context;
    /**
     * Holds the TWITTER login flag, the TWITTER_TIME timestamp and the TWITTER_USES count that
     * this adapter reads and writes.
     */
    private AppPreferences preferences;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        protected MyViewHolder() {
            super(null);
        }

    }

    /**
     * Picks the share caption, type icon and whether the share row or the done text is visible for
     * one row, then stores the task's label with setLabel for the click handlers to read back. A
     * getShowDone value printing as "0" shows the share row and hides the done text; any other
     * value does the reverse, and each matched branch hides confirmdisplayTxt. getShowDone must
     * not be null, since toString is called on it. A type matching no branch leaves the views
     * untouched and stores an empty label.
     */
    private void updateShareState(String type, ViewHolder holder, int position) {

        String label = "";
        if (type.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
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
            label = tasks.get(position).getPostLink();
            android.util.Log.e("messgae type ", " : " + label);
        } else if (type.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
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
            label = tasks.get(position).getPostLink();
        } else if (type.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            holder.txtShareText.setText("Share On WhatsApp");
            label = "";
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }

        } else if (type.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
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
            // For the trend type the label is the post message, not a link.
            label = tasks.get(position).getPostMessage();


        } else if (type.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_twtr_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                holder.txtTwitterLike.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.llSharePost.setVisibility(View.GONE);
                holder.txtTwitterLike.setVisibility(View.GONE);
                currentTask.getPointsStatus().equalsIgnoreCase("Yes");
                holder.confirmdisplayTxt.setVisibility(View.GONE);
            }

            holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
            // An empty post link leaves the label empty. A link that passes the URL check is used
            // as is; otherwise a status link is assembled from getPostUsername and getPostId.
            if (!TextUtils.isEmpty(tasks.get(position).getPostLink())) {
                if (TaskListAdapter.URLValidator.isValidUrl(tasks.get(position).getPostLink())) {
                    System.out.print("The URL " + tasks.get(position).getPostLink() + " is valid");
                    label = tasks.get(position).getPostLink();
                } else {
                    System.out.print("The URL " + tasks.get(position).getPostLink() + " isn't valid");
                    label = "https://twitter.com/" + tasks.get(position).getPostUsername() + "/status/" + tasks.get(position).getPostId() + "?s=03";
                }
            }
        } else if (type.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            holder.imgSocialType.setImageResource(R.mipmap.youtube);
            holder.txtShareText.setText(context.getString(R.string.st_youtube_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                label = tasks.get(position).getPostLink();
                tasks.get(position).setLabel(label);
                return;
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }

            label = tasks.get(position).getPostLink();
        } else if (type.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            holder.imgSocialType.setImageResource(R.mipmap.share);
            holder.txtShareText.setText(R.string.share);
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                label = tasks.get(position).getPostLink();
                tasks.get(position).setLabel(label);
                return;
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }

            label = tasks.get(position).getPostLink();
        }
        tasks.get(position).setLabel(label);
    }


    /**
     * Handles taps that need more than a listener call: opening a login activity, checking that an
     * app is installed, or forwarding to dispatchSocialAction. Callers in this class pass the task
     * label as socialPlatform and the task's social type as status, so each branch below compares
     * against the type. A status matching no branch does nothing.
     */
    private void launchSocialAction(String socialPlatform, String status, int position, ViewHolder holder, String points) {

        Intent i;
        if (status.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            i = new Intent(context, AddInstagramActivity.class);
            i.putExtra("insta", "task");
            // Starts the activity in a fresh task after clearing any existing one, kept out of
            // recents and without animation; NEW_TASK is what lets startActivity run from a
            // non-Activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_twtr_caps)) || status.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            // The TWITTER preference decides between acting now and sending the user to add an
            // account first; both Twitter types share this check. Here actionType carries the
            // points status and twtrAction is empty.
            if (preferences.getBoolean("TWITTER")) {
                String postId = "" + tasks.get(position).getPostId();
                String sDone = "" + tasks.get(position).getShowDone();
                String message = tasks.get(position).getPostMessage();
                String actionType = tasks.get(position).getPointsStatus();

                dispatchSocialAction(socialPlatform, status, postId, position, sDone, message, actionType, "");

            } else {
                i = new Intent(context, AddTwitterActivity.class);
                i.putExtra("twtr", "task");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {

            // The package name comes from a string resource; isAppInstalled answers by asking
            // PackageManager for it.
            boolean isAppInstalled = isAppInstalled(context.getString(R.string.st_whatsapp_package));
            if (isAppInstalled) {
                // Sets the shared tab index before handing the task's message, media, list id and
                // type to the listener.
                TaskActivity.selectedTab = 4;
                taskListener.onTaskListUpdated(this.tasks, position, tasks.get(position).getPostMessage(), tasks.get(position).getPostMedia(), tasks.get(position).getTaskListId(), tasks.get(position).getSocialType());
            } else {
                // When the app is missing the card is made clickable again and a toast is shown;
                // nothing is sent to the listener.
                holder.crdSocialItem.setClickable(true);
                Toast.makeText(context, R.string.st_whatsapp_app_nt, Toast.LENGTH_SHORT).show();
            }
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            i = new Intent(context, AddYoutubeActivity.class);
            i.putExtra("gmail", "task");
            i.putExtra("gm", "continue");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);

        } else if (status.equalsIgnoreCase(context.getString(R.string.st_fb_caps)) || status.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {

            String postId = "" + tasks.get(position).getPostId();
            String sDone = "" + tasks.get(position).getShowDone();
            String message = tasks.get(position).getPostMessage();
            String actionType = "";
            dispatchSocialAction(socialPlatform, status, postId, position, sDone, message, actionType, "");
        }
    }

    /**
     * Forwards a ready action to the listener after setting TaskActivity.selectedTab to 4. As in
     * launchSocialAction, callers put the label in socialPlatform and the type in status. Each
     * matched type calls onTasksLoaded with "No", sDone and an empty message, except the other
     * type, which passes message, and st_twtr_caps with a non-empty postId, which calls
     * onTasksFiltered with postId and twtrAction instead. A status matching none of the branches
     * calls nothing.
     */
    private void dispatchSocialAction(String socialPlatform, String status, String postId, int position, String sDone, String message, String actionType, String twtrAction) {

        TaskActivity.selectedTab = 4;

        if (status.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            taskListener.onTasksLoaded(position, status, "No", socialPlatform, sDone, "", this.tasks);
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            taskListener.onTasksLoaded(position, status, "No", socialPlatform, sDone, "", this.tasks);
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            taskListener.onTasksLoaded(position, status, "No", socialPlatform, sDone, "", this.tasks);
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            taskListener.onTasksLoaded(position, status, "No", socialPlatform, sDone, "", this.tasks);
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            // Callers build postId as "" + getPostId(), so a null id becomes the text null and
            // still counts as non-empty here; only an empty id string takes the else path.
            if (!TextUtils.isEmpty(postId)) {
                this.taskListener.onTasksFiltered(position, status, socialPlatform, postId, twtrAction, this.tasks);
            } else
                taskListener.onTasksLoaded(position, status, "No", socialPlatform, sDone, "", this.tasks);
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            taskListener.onTasksLoaded(position, status, "No", socialPlatform, sDone, "", this.tasks);
        } else if (status.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            taskListener.onTasksLoaded(position, status, "No", socialPlatform, sDone, message, this.tasks);
        }

    }

    /**
     * The last task bound by onBindViewHolder. It is shared across rows and overwritten on each
     * bind, so it only describes the row being bound at that moment; the click handlers read
     * tasks.get(position) instead.
     */
    private TaskListResponse.Datum.Task currentTask;

    /**
     * Shows a one-button alert built on the activity rather than on context, telling the user to
     * wait before more Twitter actions; the button only dismisses it.
     */
    private void showTwitterLimitDialog() {
        new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle("Twitter Action Attention!")
                .setMessage("You are reached to max exceed limit for retweet and like twitter post. Please wait for next 15 minutes for performing action on social task.")
                .setPositiveButton("I Understand..", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Used only as the context of the limit dialog.
     */
    TaskActivity activity;

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show on the
     * next bind and labels set here appear in the caller's list.
     */
    BlockTaskListAdapter(Context context, List<TaskListResponse.Datum.Task> tasks, ArrayList<String> currentTaskTypes, TaskActivityInterface taskListener, TaskActivity activity) {
        this.context = context;
        this.tasks = tasks;
        this.taskListener = taskListener;
        this.activity = activity;
        preferences = AppPreferences.create(context);
    }

    /**
     * Fills one row in order: a first text and image pass split on whether preview data exists,
     * the badge, the countdown timer, user name and points, updateShareState, a second per-type
     * pass that decides between thumbnail and icon row, and finally three click listeners. Later
     * steps overwrite earlier ones, so the second pass decides thumbnail and message visibility.
     * The click lambdas capture position from this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        currentTask = tasks.get(position);
        // Reset first because a reused holder keeps view state from its earlier bind.
        holder.llSocialIcon.setVisibility(View.GONE);
        holder.txtTwitterLike.setVisibility(View.GONE);
        // With preview data the thumbnail starts hidden, and the message comes from the preview
        // description or, when that is empty, the post message.
        if (currentTask.getPostPreviewData() != null) {
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.llSocialIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getTitle())) {
                // The title text is filled while the view stays GONE.
                holder.txtSocialTitle.setVisibility(View.GONE);
                holder.txtSocialTitle.setText(currentTask.getPostPreviewData().getTitle().trim());
            }

            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getDescription())) {
                // Only the TWITTER type makes the message visible here; other types keep their
                // current visibility until the second pass.
                if (currentTask.getSocialType().equalsIgnoreCase("TWITTER"))
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                holder.txtSocialMessage.setText(currentTask.getPostPreviewData().getDescription().trim());
            } else {
                if (currentTask.getSocialType().equalsIgnoreCase("TWITTER"))
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            }


            // A cover URL goes to Picasso; otherwise the first preview image is used, and
            // getImages must be non-null since size() is called on it. The image loads into
            // imgThumbnail even though it is hidden here; the second pass decides whether it is
            // shown.
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getCover())) {
                Picasso.get().load(currentTask.getPostPreviewData().getCover()).into(holder.imgThumbnail);
            } else {
                if (currentTask.getPostPreviewData().getImages().size() == 0) {
                    holder.imgThumbnail.setVisibility(View.GONE);
                    holder.llSocialIcon.setVisibility(View.GONE);
                } else {
                    String imageUrl = currentTask.getPostPreviewData().getImages().get(0);
                    // Collapses each // that is not preceded by a colon, so the scheme separator
                    // :// is kept while a path such as x//y//z.png becomes x/y/z.png.
                    imageUrl = imageUrl.replaceAll("(?<!:)//", "/");
                    Picasso.get().load(imageUrl).into(holder.imgThumbnail);
                }
            }

        } else {

            // Without preview data the setup is keyed on the insta caps type, the whatsapp caps
            // type and the literal TWITTERTREND, with a message-or-link fallback for the rest.
            if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {

                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                // Glide caches both the source and the transformed image on disk
                // (DiskCacheStrategy.ALL), center-crops, and skips the fade-in.
                Glide.with(context)
                        .load(currentTask.getPostImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgThumbnail);

            } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.txtSocialMessage.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
                // The media URL is a fixed base plus getPostMedia, and it is loaded as a bitmap
                // into imgSocialType, the type icon, instead of into the thumbnail.
                Uri uri = Uri.parse("https://tasks-cdn.example/task_file/" + currentTask.getPostMedia());
                Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(new BitmapImageViewTarget(holder.imgSocialType) {
                            // Stretches the bitmap over the icon with FIT_XY; a null resource
                            // falls back to the whatsapp icon.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                                if (resource != null) {
                                    holder.imgSocialType.setScaleType(ImageView.ScaleType.FIT_XY);
                                    holder.imgSocialType.setImageBitmap(resource);
                                } else {
                                    holder.imgSocialType.setImageResource(R.mipmap.ic_whatsapp);
                                }
                            }

                            // A failed load also shows the whatsapp icon instead of leaving the
                            // earlier content in the slot.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                                holder.imgSocialType.setImageResource(R.mipmap.ic_whatsapp);

                            }
                        });

            } else if (currentTask.getSocialType().equalsIgnoreCase("TWITTERTREND")) {
                // TWITTERTREND sets the twitter icon directly and shows its image in the
                // thumbnail; it is the one type the second pass leaves alone when there is no
                // preview data.
                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
                holder.txtSocialMessage.setVisibility(View.VISIBLE);
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(currentTask.getPostImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgThumbnail);
            } else {
                // Other types show the post message, or the post link when the message is empty;
                // whichever is used must be non-null because trim is called on it.
                if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
                    holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                } else
                    holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            }

        }


        // The badge is made visible when the status equals yes, ignoring case.
        if (!TextUtils.isEmpty(currentTask.getBadgeStatus()))
            if(currentTask.getBadgeStatus().equalsIgnoreCase("yes"))
            {
                holder.imgBadge.setVisibility(View.VISIBLE);

            }
        // A reused holder may still carry a timer from its previous bind; cancelling and dropping
        // it stops that timer from writing into this row.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        // The tooltip holds a countdown length in milliseconds, and Long.parseLong throws
        // NumberFormatException for non-numeric text. Ticks arrive about every 1000 ms, and on
        // finish the text becomes the done string resource.
        if (!TextUtils.isEmpty(currentTask.getTooltip())) {
            long timeInMiliSecond = Long.parseLong(currentTask.getTooltip());
            holder.timer = new CountDownTimer(timeInMiliSecond, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats the remaining time as hours, minutes and seconds by subtracting
                    // whole hours and minutes: 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and
                    // 3725 - 3720 = 5 seconds, shown as 01:02:05. Hours are not capped at 24, so
                    // 90,000,000 ms shows 25:00:00.
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    holder.txtTimer.setText(hms);
                }

                @Override
                public void onFinish() {
                    holder.txtTimer.setText(R.string.done);
                }
            }.start();
        }

        // txtUserPoints is cleared when a post message exists and then overwritten below: "" +
        // getPoints() is never empty (a null value becomes the text null), so that check always
        // passes.
        if (!TextUtils.isEmpty(currentTask.getPostMessage()))
            holder.txtUserPoints.setText("");

        if (!TextUtils.isEmpty(currentTask.getUserName())) {
            holder.txtUserName.setText(currentTask.getUserName());
        }

        if (!TextUtils.isEmpty("" + currentTask.getPoints()))
            holder.txtUserPoints.setText("" + currentTask.getPoints());


        // Runs after the first pass and before the second. It sets the share and done views and
        // the label that the click handlers below read.
        updateShareState(tasks.get(position).getSocialType(), holder, position);

        // In the second pass, for these four types, the thumbnail is shown again when an image is
        // available and the icon row otherwise, and the message is made visible with the post
        // message or, when that is empty, the post link. Types are matched with st_insta_caps, the
        // literal TWITTER, st_facebook and st_youtube.
        if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(currentTask.getPostImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgThumbnail);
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
            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.GONE);
                Glide.with(context)
                        .load(currentTask.getPostImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgThumbnail);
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
        } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_facebook))) {

            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.GONE);
                Glide.with(context)
                        .load(currentTask.getPostImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgThumbnail);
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

            // The youtube type uses the preview cover rather than getPostImg, and uses the preview
            // description for the message when present.
            if (currentTask.getPostPreviewData() != null && !TextUtils.isEmpty(currentTask.getPostPreviewData().getCover())) {
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.GONE);
                Glide.with(context)
                        .load(currentTask.getPostPreviewData().getCover())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgThumbnail);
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
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.llSocialIcon.setVisibility(View.VISIBLE);
        }


        // Row tap, using the position captured at bind time. Twitter types pass through the use
        // limit. youtube, fb, insta and other types gather task fields and call
        // dispatchSocialAction, while whatsapp and any unmatched type go to launchSocialAction.
        // The label is passed first, into the parameter the callee names socialPlatform.
        holder.itemView.setOnClickListener(v -> {
            TaskActivity.selectedTab = 4;
            String socialPlatform;
            String status;
            String postId;
            String sDone;
            String message;
            String actionType;
            String twtrAction;
            // The whatsapp type skips both the per-type setup and the use limit and goes to
            // launchSocialAction in the outer else.
            if (!tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
                {
                    if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twitter)) || tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
                        // after three Twitter actions, further actions wait 15 minutes
                        if (TaskActivity.twitterUses >= 3) {
                            // Once the count is three or more, the first blocked tap stores the
                            // current time in TWITTER_TIME and shows the dialog, and later taps
                            // compare against that time. Both times go through the same yyyy-MM-dd
                            // HH:mm:ss format, so seconds are the finest unit and the stored value
                            // must parse in that format.
                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String nowTime = df.format(calendar.getTime());

                            String time = preferences.getString("TWITTER_TIME");
                            if (time.isEmpty()) {
                                preferences.putString("TWITTER_TIME", nowTime);
                                showTwitterLimitDialog();
                                return;
                            } else {
                                String oldTime = preferences.getString("TWITTER_TIME");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date oldDate = null;
                                Date nowDate = null;
                                try {
                                    oldDate = sdf.parse(oldTime);
                                    nowDate = sdf.parse(nowTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Whole minutes, rounded down: stored 10:00:00 and now 10:14:59
                                // give 899,000 ms, which is 14 minutes, so the dialog shows; at
                                // 10:15:00 the result is 15 and the limit resets.
                                long diff = nowDate.getTime() - oldDate.getTime();
                                long diffMinutes = diff / (60 * 1000);
                                if (diffMinutes >= 15) {
                                    // The reset zeroes the static counter, clears the stored time
                                    // and saves the count, and this tap then proceeds without
                                    // being counted.
                                    TaskActivity.twitterUses = 0;
                                    preferences.putString("TWITTER_TIME", "");
                                    preferences.putInt("TWITTER_USES", TaskActivity.twitterUses);

                                    status = tasks.get(position).getLabel();
                                    socialPlatform = tasks.get(position).getSocialType();
                                    postId = "" + tasks.get(position).getPostId();
                                    sDone = "" + tasks.get(position).getShowDone();
                                    message = tasks.get(position).getPostMessage();
                                    actionType = tasks.get(position).getPointsStatus();
                                    twtrAction = "twitter_retweet";
                                } else {
                                    showTwitterLimitDialog();
                                    return;
                                }
                            }

                        } else {
                            // Taps count only while the done text is not on screen, so taps on
                            // finished tasks do not use up the limit; isShown also requires every
                            // ancestor to be visible.
                            if (!holder.txtDoneTask.isShown()) {
                                TaskActivity.twitterUses++;
                            }
                            status = tasks.get(position).getLabel();
                            socialPlatform = tasks.get(position).getSocialType();
                            postId = "" + tasks.get(position).getPostId();
                            sDone = "" + tasks.get(position).getShowDone();
                            message = tasks.get(position).getPostMessage();
                            actionType = tasks.get(position).getPointsStatus();
                            twtrAction = "twitter_retweet";
                        }
                    } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
                        status = tasks.get(position).getLabel();
                        socialPlatform = tasks.get(position).getSocialType();
                        postId = "" + tasks.get(position).getPostId();
                        sDone = "" + tasks.get(position).getShowDone();
                        message = tasks.get(position).getPostMessage();
                        actionType = tasks.get(position).getPointsStatus();
                        twtrAction = "";
                    } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
                        status = tasks.get(position).getLabel();
                        socialPlatform = tasks.get(position).getSocialType();
                        postId = "" + tasks.get(position).getPostId();
                        sDone = "" + tasks.get(position).getShowDone();
                        message = tasks.get(position).getPostMessage();
                        actionType = tasks.get(position).getPointsStatus();
                        twtrAction = "";
                    } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
                        status = tasks.get(position).getLabel();
                        socialPlatform = tasks.get(position).getSocialType();
                        postId = "" + tasks.get(position).getPostId();
                        sDone = "" + tasks.get(position).getShowDone();
                        message = tasks.get(position).getPostMessage();
                        actionType = tasks.get(position).getPointsStatus();
                        twtrAction = "";
                    } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
                        status = tasks.get(position).getLabel();
                        socialPlatform = tasks.get(position).getSocialType();
                        postId = "" + tasks.get(position).getPostId();
                        sDone = "" + tasks.get(position).getShowDone();
                        message = tasks.get(position).getPostMessage();
                        actionType = tasks.get(position).getPointsStatus();
                        twtrAction = "";
                    } else {
                        status = tasks.get(position).getLabel();
                        socialPlatform = tasks.get(position).getSocialType();
                        sDone = "" + tasks.get(position).getShowDone();
                        // Unmatched types skip dispatchSocialAction here, and launchSocialAction
                        // applies its own per-type checks.
                        launchSocialAction(status, socialPlatform, position, holder, sDone);
                        return;
                    }


                    // twtrAction is twitter_retweet for Twitter types and empty for the rest.
                    dispatchSocialAction(status, socialPlatform, postId, position, sDone, message, actionType, twtrAction);

                }
            } else {
                status = tasks.get(position).getLabel();
                socialPlatform = tasks.get(position).getSocialType();
                sDone = "" + tasks.get(position).getShowDone();
                launchSocialAction(status, socialPlatform, position, holder, sDone);
            }
        });

        // Like button. It runs the same limit logic as a row tap on a Twitter type and shares the
        // counter and TWITTER_TIME with it, but it sends twitter_like. The button is visible only
        // for the st_twtr_caps type while the task is not done.
        holder.txtTwitterLike.setOnClickListener(v -> {
            String status;
            String socialPlatform;
            String postId;
            String sDone;
            String message;
            String actionType;
            if (TaskActivity.twitterUses >= 3) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String nowTime = df.format(calendar.getTime());

                String time = preferences.getString("TWITTER_TIME");
                if (time.isEmpty()) {
                    preferences.putString("TWITTER_TIME", nowTime);


                    showTwitterLimitDialog();

                    return;
                } else {
                    String oldTime = preferences.getString("TWITTER_TIME");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date oldDate = null;
                    Date nowDate = null;
                    try {
                        oldDate = sdf.parse(oldTime);
                        nowDate = sdf.parse(nowTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long diff = nowDate.getTime() - oldDate.getTime();
                    long diffMinutes = diff / (60 * 1000);
                    android.util.Log.e("time diff ", " : " + diffMinutes);
                    if (diffMinutes >= 15) {
                        TaskActivity.twitterUses = 0;
                        preferences.putString("TWITTER_TIME", "");
                        preferences.putInt("TWITTER_USES", TaskActivity.twitterUses);

                        status = tasks.get(position).getLabel();
                        socialPlatform = tasks.get(position).getSocialType();
                        postId = "" + tasks.get(position).getPostId();
                        sDone = "" + tasks.get(position).getShowDone();
                        message = tasks.get(position).getPostMessage();
                        actionType = tasks.get(position).getPointsStatus();
                    } else {
                        showTwitterLimitDialog();
                        return;
                    }
                }

            } else {
                // Same counting rule as the row tap: only taps made while the done text is hidden
                // raise the counter.
                if (!holder.txtDoneTask.isShown()) {
                    TaskActivity.twitterUses++;
                }
                status = tasks.get(position).getLabel();
                socialPlatform = tasks.get(position).getSocialType();
                postId = "" + tasks.get(position).getPostId();
                sDone = "" + tasks.get(position).getShowDone();
                message = tasks.get(position).getPostMessage();
                actionType = tasks.get(position).getPointsStatus();
            }
            dispatchSocialAction(status, socialPlatform, postId, position, sDone, message, actionType, "twitter_like");
        });

        // A tap on the done text reports the task list id, type, position, points status and tab
        // index 4 to the listener.
        holder.txtDoneTask.setOnClickListener(v -> {
            taskListener.onFilterChanged(tasks.get(position).getTaskListId(), tasks.get(position).getSocialType(), position, tasks.get(position).getPointsStatus(), 4);
        });

    }
    static class URLValidator {
        private static final Pattern urlPattern = Pattern.compile("^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:))(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)([).!';/?:,][[:blank:]])?$");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which maps to false.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Ids are plain positions, so an item's id changes whenever its position does.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, and RecyclerView reuses a holder
     * only within the same type, so holders are created per position and never move between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A recycled holder loses its timer entirely; the next bind creates a new one if the task has
     * a tooltip.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    /**
     * Detaching only pauses: the timer is cancelled but kept, so onViewAttachedToWindow can start
     * it again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    /**
     * CountDownTimer.start counts from the full original length, so a re-attached row restarts its
     * countdown from the tooltip value rather than resuming it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer.start();
        }
    }

    /**
     * Every row uses task_common_layout. The font path joins three string resources and is applied
     * to the whole inflated tree before ButterKnife binds it, and the view is inflated against
     * parent for layout params but left for RecyclerView to attach.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        View view = LayoutInflater.from(context).inflate(R.layout.task_common_layout, parent, false);
        fontsOverride.applyFont((ViewGroup) view);

        return new ViewHolder(view);

    }

    /**
     * ButterKnife fills the view fields in the constructor through the binding class. timer is not
     * bound: the adapter's bind, recycle and attach callbacks create, cancel and restart it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSocialType;
        TextView txtUserPoints;
        TextView txtUserName;
        TextView txtTimer;
        LinearLayout llSharePost;
        TextView txtDoneTask;
        TextView confirmdisplayTxt;
        TextView txtSocialMessage;
        RelativeLayout crdSocialItem;
        TextView txtShareText;
        ImageView imgThumbnail;
        LinearLayout llSocialIcon;
        TextView txtSocialTitle;
        ImageView imgBadge;
        TextView txtTwitterLike;
        CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
