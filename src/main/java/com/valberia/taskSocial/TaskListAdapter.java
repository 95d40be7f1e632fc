/*
 * Feeds a RecyclerView with one row per social task, choosing what each row shows from the task's
 * social type and optional preview data, and sends taps to the hosting activity through a
 * listener. Binding runs in a fixed order: content and images, then badge, countdown timer, user
 * name and points. Next comes bindShareState, which sets the share and done controls and writes
 * the label each click later reads. A second per-type pass then settles image and icon visibility.
 * Row taps go either to handleSocialClick, which may open an account-linking screen or check for
 * an installed app, or straight to dispatchShareAction, which picks the listener callback. Twitter
 * actions share a static counter on TaskActivity and a start time in preferences; after three
 * uses, taps are blocked for fifteen minutes.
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

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
    /**
     * Used for inflation, string lookups, image loading, starting activities and the package
     * manager.
     */
    private Context context;
    /**
     * The list is held by reference, not copied. bindShareState writes each task's label into it,
     * and this same list is passed to the listener callbacks.
     */
    private List<TaskListResponse.Datum.Task> tasks;
    /**
     * The task of the most recent onBindViewHolder call. bindShareState reads its points status,
     * so it must be set before that method runs.
     */
    private TaskListResponse.Datum.Task currentTask;
    /**
     * Holds the Twitter throttle start time, the saved use count and the flag that marks a linked
     * Twitter account.
     */
    private AppPreferences prefs;
    /**
     * The host activity, used as the dialog's context and to stop countdowns once it is finishing
     * or destroyed.
     */
    TaskActivity activity;
    /**
     * Receives the share, WhatsApp and done actions the rows trigger.
     */
    private TaskActivityInterface listener;

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up after a
     * notify call. Preferences are opened once here.
     */
    TaskListAdapter(Context context, List<TaskListResponse.Datum.Task> tasks, ArrayList<String> apps_list, TaskActivityInterface taskINTF, TaskActivity activity) {
        this.context = context;
        this.tasks = tasks;
        this.listener = taskINTF;
        this.activity = activity;
        prefs = AppPreferences.create(context);

    }

    /**
     * Returning the position makes each row its own view type, so the RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The font path is three string resources joined in order. It is applied to the whole
        // inflated row before the holder binds its views.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(), context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        // Inflated with the parent only for layout params and left unattached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.task_common_layout, parent, false);
        fontsOverride.applyFont((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id identifies a slot rather than a particular task.
        return position;
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so any change to it must be followed by a notify call on the
        // adapter.
        return tasks.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Stops the row's countdown when its view is recycled, so the timer does not keep writing
        // into a view that may be rebound to other data.
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    static class URLValidator {
        /**
         * A string passes only if the whole of it matches. It needs one of the listed schemes
         * followed by '://', or a mailto:/news: prefix, then one or more percent escapes or
         * allowed URL characters, then an optional trailing punctuation group.
         */
        private static final Pattern URL_PATTERN = Pattern.compile(
                "^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:))" +
                        "(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)" +
                        "([).!';/?:,][[:blank:]])?$");

        public static boolean isValidUrl(String url) {
            // Null yields false. Any other string must match from start to end, because matches()
            // tests the whole input.
            if (url == null) {
                return false;
            }

            return URL_PATTERN.matcher(url).matches();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Sets the shared current task first, since every later step of this bind reads it,
        // including bindShareState.
        currentTask = tasks.get(position);
        // Hidden up front so a reused holder does not keep the icon area or like button from an
        // earlier bind. Later steps turn them back on by type.
        holder.llSocialIcon.setVisibility(View.GONE);
        holder.txtTwitterLike.setVisibility(View.GONE);
        // With preview data, the message and thumbnail come from the preview. Without it, they
        // come from the task's own fields, chosen by social type.
        if (currentTask.getPostPreviewData() != null) {
            // Preview rows start with no thumbnail, and it stays hidden unless the later per-type
            // pass makes it visible.
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.llSocialIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getTitle())) {
                holder.txtSocialTitle.setVisibility(View.GONE);
                holder.txtSocialTitle.setText(currentTask.getPostPreviewData().getTitle().trim());
            }

            // The preview description is used if present; otherwise the post message is shown. The
            // text is trimmed in both cases.
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getDescription())) {
                if (currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                }

                holder.txtSocialMessage.setText(currentTask.getPostPreviewData().getDescription().trim());
            } else {
                if (currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                }
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            }
            // The preview cover is preferred. Otherwise the first preview image is loaded, and an
            // empty image list leaves the thumbnail and icon area hidden.
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getCover())) {
                RequestCreator creator = Picasso.get().load(currentTask.getPostPreviewData().getCover());
                creator.into(holder.imgThumbnail);
            } else {

                if (currentTask.getPostPreviewData().getImages().size() == 0) {
                    holder.imgThumbnail.setVisibility(View.GONE);
                    holder.llSocialIcon.setVisibility(View.GONE);
                } else {
                    String imgUrl = currentTask.getPostPreviewData().getImages().get(0);
                    // Collapses any '//' that does not follow ':'. For example, 'img//a.jpg'
                    // becomes 'img/a.jpg', while the '//' after a scheme such as 'https:' is kept.
                    imgUrl = imgUrl.replaceAll("(?<!:)//", "/");
                    RequestCreator creator = Picasso.get().load(imgUrl);
                    creator.into(holder.imgThumbnail);
                }


            }
        } else {

            // Instagram rows show the post link as text and the post image as the thumbnail.
            if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());

                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(currentTask.getPostImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgThumbnail);
            } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
                // WhatsApp rows show the message and load the task's media into the social-type
                // icon rather than the thumbnail.
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.txtSocialMessage.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
                // The media name is appended to a fixed base address to form the icon's address.
                Uri icon = Uri.parse("https://cdn.example/task_file/" + currentTask.getPostMedia());
                Log.e("social ", ": " + icon);
                // Loading as a bitmap into a custom target lets the callback set the scale type
                // before showing the image. A failed load falls back to the bundled WhatsApp icon.
                Glide.with(context)
                        .asBitmap()
                        .load(icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(new BitmapImageViewTarget(holder.imgSocialType) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                                // Without a bitmap, the bundled WhatsApp icon is shown instead.
                                if (resource != null) {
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
                // Trend rows use the Twitter icon and show the message together with the post
                // image.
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
                // Other types show the post message, falling back to the post link when the
                // message is empty.
                if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
                    holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
                } else {
                    holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
                }
            }
        }

        // The badge is shown only when the badge status reads 'yes' in any letter case.
        if (!TextUtils.isEmpty(currentTask.getBadgeStatus()) && currentTask.getBadgeStatus().equalsIgnoreCase("yes")) {
            holder.imgBadge.setVisibility(View.VISIBLE);
        }
        // Cancels this holder's previous countdown before a new one may start, so two timers never
        // write to the same text view.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        if (!TextUtils.isEmpty(currentTask.getTooltip())) {
            // The tooltip holds the remaining time in milliseconds and must be a decimal number;
            // any other text makes parseLong throw.
            long timervalue = Long.parseLong(currentTask.getTooltip());
            // Ticks once per second until the given time runs out.
            holder.timer = new CountDownTimer(timervalue, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Stops the timer once the host activity is going away, so ticks no longer
                    // touch its views.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        cancel();
                        return;
                    }
                    // Splits the remaining time into hours, leftover minutes and leftover seconds.
                    // For example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3,725 - 3,720 = 5
                    // s, shown as 01:02:05.
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                    holder.txtTimer.setText(hms);//set text
                }

                public void onFinish() {
                    holder.txtTimer.setText(R.string.done);//On finish change timer text
                }
            }.start();
        }


        if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
            holder.txtUserPoints.setText("");
        }

        if (!TextUtils.isEmpty(currentTask.getUserName())) {
            holder.txtUserName.setText(currentTask.getUserName());//set username
        }

        // Joining with an empty string never gives an empty result (null becomes the text 'null'),
        // so this check always passes and the points text is always written.
        String userpoints = "" + currentTask.getPoints();
        if (!TextUtils.isEmpty(userpoints)) {
            holder.txtUserPoints.setText("" + currentTask.getPoints());//set points
        }

        // Must run before any tap is handled, because it sets each task's label, which the
        // handlers pass on. It also toggles the share, done and like controls.
        bindShareState(tasks.get(position).getSocialType(), holder, position);

        // This second per-type pass runs after the first block and after bindShareState, so its
        // visibility and message choices are what stays on screen for these types.
        if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            // A non-empty post image shows the thumbnail; otherwise the social icon area is shown
            // in its place.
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
            // For these types the message text falls back to the post link when the post message
            // is empty.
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
            // YouTube uses the preview cover as the thumbnail and the preview description as the
            // text. Each falls back when preview data is missing or empty.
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
            if (currentTask.getPostPreviewData() != null && !TextUtils.isEmpty(currentTask.getPostPreviewData().getDescription())) {
                holder.txtSocialMessage.setText(currentTask.getPostPreviewData().getDescription().trim());
            } else {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            }
        } else if (currentTask.getPostPreviewData() != null || !currentTask.getSocialType().equalsIgnoreCase("TWITTERTREND")) {
            // Any other type shows only the social icon; a trend without preview data keeps its
            // post image.
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.llSocialIcon.setVisibility(View.VISIBLE);
        }

        // The handler captures this bind's position and looks the task up again on each tap.
        // WhatsApp and unmatched types go through handleSocialClick. The other listed types go
        // straight to dispatchShareAction, and Twitter types pass through the throttle first.
        holder.itemView.setOnClickListener(view -> {
            TaskActivity.selectedTab = 1;
            if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
                handleSocialClick(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), position, holder, "" + tasks.get(position).getShowDone());
            } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twitter)) || tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
                // After 3 Twitter actions, further actions are blocked for 15 minutes
                if (TaskActivity.twitterUses >= 3) {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentDate = sdf.format(cal.getTime());

                    // An empty stored time means the limit was just reached. This tap records the
                    // current time as the start and is refused.
                    if (prefs.getString("TWITTER_TIME").isEmpty()) {
                        prefs.putString("TWITTER_TIME", currentDate);
                        showTwitterLimitDialog();
                    } else {
                        String prevDt = prefs.getString("TWITTER_TIME");
                        Date d1 = null;
                        Date d2 = null;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            d1 = format.parse(prevDt);
                            d2 = format.parse(currentDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Counts whole minutes since the stored start. For example, a gap of
                        // 899,000 ms gives 14 and is refused, while 900,000 ms gives 15 and lets
                        // the tap through.
                        long diff = d2.getTime() - d1.getTime();
                        long diffMinutes = diff / (60 * 1000);
                        if (diffMinutes < 15) {
                            showTwitterLimitDialog();
                        } else {
                            // The reset clears both the static counter and its saved copy, and
                            // empties the start time, before the retweet is dispatched.
                            TaskActivity.twitterUses = 0;
                            prefs.putString("TWITTER_TIME", "");
                            prefs.putInt("TWITTER_USES", TaskActivity.twitterUses);
                            dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_retweet");
                        }
                    }

                } else {
                    // A use is counted only while the row's done button is not shown, so taps on
                    // finished rows do not add to the count.
                    if (!holder.txtDoneTask.isShown()) {
                        TaskActivity.twitterUses++;
                    }

                    dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_retweet");
                }
            } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
                // YouTube, Facebook, other and Instagram taps pass an empty action type.
                dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
            } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
                dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
            } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
                dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
            } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
                dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
            } else {
                handleSocialClick(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), position, holder, "" + tasks.get(position).getShowDone());
            }
        });

        // The like button uses the same throttle as a Twitter row tap, but dispatches with the
        // like action type instead of retweet.
        holder.txtTwitterLike.setOnClickListener(view -> {
            if (TaskActivity.twitterUses >= 3) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDate = sdf.format(cal.getTime());

                if (prefs.getString("TWITTER_TIME").isEmpty()) {
                    prefs.putString("TWITTER_TIME", currentDate);
                    showTwitterLimitDialog();
                } else {
                    String prevDt = prefs.getString("TWITTER_TIME");
                    Date d1 = null;
                    Date d2 = null;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        d1 = format.parse(prevDt);
                        d2 = format.parse(currentDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long diff = d2.getTime() - d1.getTime();
                    long diffMinutes = diff / (60 * 1000);

                    Log.e("time diff ", " : " + diffMinutes);

                    if (diffMinutes < 15) {
                        showTwitterLimitDialog();
                    } else {

                        TaskActivity.twitterUses = 0;
                        prefs.putString("TWITTER_TIME", "");
                        prefs.putInt("TWITTER_USES", TaskActivity.twitterUses);
                        dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_like");
                    }
                }
            } else {
                if (!holder.txtDoneTask.isShown()) {
                    TaskActivity.twitterUses++;
                }
                dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_like");
            }
        });

        holder.txtDoneTask.setOnClickListener(view -> {
            // Reports the done tap with the task's list id, type, position and points status; the
            // final 1 is passed to the listener as is.
            listener.onFilterChanged(tasks.get(position).getTaskListId(), tasks.get(position).getSocialType(), position, tasks.get(position).getPointsStatus(), 1);
        });
    }

    /**
     * The blocking notice for the Twitter throttle. It is built on the activity rather than the
     * adapter context, and its only button just dismisses it.
     */
    private void showTwitterLimitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setTitle("Twitter Action Attention!");
        dialog.setMessage("You are reached to max exceed limit for retweet and like twitter post. Please wait for next 15 minutes for performing action on social task.");
        dialog.setPositiveButton("I Understand..", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Holds one row's views and that row's countdown timer. ButterKnife fills the view fields
     * through the generated binding class.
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

        /**
         * Owned by the holder, so a rebind or a recycle can cancel the previous countdown.
         */
        CountDownTimer timer;

        public ViewHolder(View v) {
            super(v);
            // Fills the view fields; every listed id must exist in the row layout, or this throws.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * For each social type, sets the share caption and icon and writes the task's label, which the
     * click handlers pass on as the target link or text. It shows either the share area or the
     * done button depending on showDone.
     */
    private void bindShareState(String socialType, ViewHolder holder, int position) {
        if (socialType.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_fb_sharetext));
            // showDone is compared as text, so any value other than '0' counts as done.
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
            // The Facebook label is the post link.
            tasks.get(position).setLabel(tasks.get(position).getPostLink());
            Log.e("messgae type ", " : " + tasks.get(position).getPostLink());
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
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
            tasks.get(position).setLabel(tasks.get(position).getPostLink());
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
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
            // WhatsApp shares by message and media, so its label is cleared.
            tasks.get(position).setLabel("");
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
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
            // The trend label is the post message rather than a link.
            tasks.get(position).setLabel(tasks.get(position).getPostMessage());
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_twtr_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                // The like button appears only on open Twitter tasks.
                holder.txtTwitterLike.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.llSharePost.setVisibility(View.GONE);
                holder.txtTwitterLike.setVisibility(View.GONE);
                if (currentTask.getPointsStatus().equalsIgnoreCase("Yes")) {
                } else {
                }
                holder.confirmdisplayTxt.setVisibility(View.GONE);
            }
            holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
            // A link that passes URLValidator is used as the label unchanged. Otherwise a status
            // address is built from the post's username and id, and with no link at all the label
            // is empty.
            if (!TextUtils.isEmpty(tasks.get(position).getPostLink())) {
                if (URLValidator.isValidUrl(tasks.get(position).getPostLink())) {
                    System.out.print("The URL " + tasks.get(position).getPostLink() + " is valid");
                    tasks.get(position).setLabel(tasks.get(position).getPostLink());
                } else {
                    System.out.print("The URL " + tasks.get(position).getPostLink() + " isn't valid");
                    tasks.get(position).setLabel("https://twitter.com/" + tasks.get(position).getPostUsername() + "/status/" + tasks.get(position).getPostId() + "?s=03");
                }
            } else {
                tasks.get(position).setLabel("");
            }
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            // YouTube gets the same link label whether the task is open or done.
            holder.imgSocialType.setImageResource(R.mipmap.youtube);
            holder.txtShareText.setText(context.getString(R.string.st_youtube_sharetext));
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                tasks.get(position).setLabel(tasks.get(position).getPostLink());
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
                tasks.get(position).setLabel(tasks.get(position).getPostLink());
            }
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            // Other types use the generic share icon and caption.
            holder.imgSocialType.setImageResource(R.mipmap.share);
            holder.txtShareText.setText(R.string.share);
            if (tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                tasks.get(position).setLabel(tasks.get(position).getPostLink());
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
                tasks.get(position).setLabel(tasks.get(position).getPostLink());
            }
        } else {
            // Unknown types get an empty label, and this method does not change their share
            // controls.
            tasks.get(position).setLabel("");
        }
    }

    /**
     * Handles taps that need more than a plain dispatch. Instagram and YouTube open their account
     * screens, Twitter dispatches only when an account is marked as linked, WhatsApp needs the app
     * installed, and Facebook or other types dispatch directly.
     */
    private void handleSocialClick(String label, String type, int position, ViewHolder holder, String socialgrouppoints) {
        Intent i;
        String status;
        String packageName;
        if (type.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            i = new Intent(context, AddInstagramActivity.class);
            i.putExtra("insta", "task");
            // These flags start the screen in a fresh task that replaces the current one, with no
            // animation and no recents entry.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        } else if (type.equalsIgnoreCase(context.getString(R.string.st_twtr_caps)) || type.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            // A true 'TWITTER' flag in preferences counts as a linked account; otherwise the user
            // is sent to link one.
            if (prefs.getBoolean("TWITTER")) {
                status = tasks.get(position).getPointsStatus();
                packageName = "";
                dispatchShareAction(label, type, "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), status, packageName);
            } else {
                i = new Intent(context, AddTwitterActivity.class);
                i.putExtra("twtr", "task");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        } else if (type.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            if (isPackageInstalled(context.getString(R.string.st_whatsapp_package))) {
                TaskActivity.selectedTab = 1;
                // The list, message, media, list id and type are handed to the listener for the
                // WhatsApp share.
                listener.onTaskListUpdated(tasks, position, tasks.get(position).getPostMessage(), tasks.get(position).getPostMedia(), tasks.get(position).getTaskListId(), tasks.get(position).getSocialType());
            } else {
                holder.crdSocialItem.setClickable(true);
                Toast.makeText(context, R.string.st_whatsapp_app_nt, Toast.LENGTH_SHORT).show();
            }
        } else if (type.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            i = new Intent(context, AddYoutubeActivity.class);
            i.putExtra("gmail", "task");
            i.putExtra("gm", "continue");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);

        } else if (type.equalsIgnoreCase(context.getString(R.string.st_fb_caps)) || type.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            // For these types the post message goes in the postmsg argument, and the status
            // argument is left empty.
            status = tasks.get(position).getPostMessage();
            packageName = "";
            dispatchShareAction(label, type, "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), status, packageName, "");
        }
    }

    /**
     * Picks the listener callback by type. Every type reports 'No' with the label and the showDone
     * value, and only 'other' also passes the post message. Twitter posts with a non-empty id go
     * to onTasksFiltered with the retweet or like action type instead. An unmatched type only sets
     * the selected tab.
     */
    private void dispatchShareAction(String label, String socialType, String postId, int position, String points, String postmsg, String status, String retwee_type) {
        TaskActivity.selectedTab = 1;
        if (socialType.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            listener.onTasksLoaded(position, socialType, "No", label, points, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            listener.onTasksLoaded(position, socialType, "No", label, points, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            listener.onTasksLoaded(position, socialType, "No", label, points, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            listener.onTasksLoaded(position, socialType, "No", label, points, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            if (!TextUtils.isEmpty(postId)) {
                listener.onTasksFiltered(position, socialType, label, postId, retwee_type, tasks);
            } else {
                listener.onTasksLoaded(position, socialType, "No", label, points, "", tasks);
            }
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            listener.onTasksLoaded(position, socialType, "No", label, points, postmsg, tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            listener.onTasksLoaded(position, socialType, "No", label, points, "", tasks);
        }
    }

    private boolean isPackageInstalled(String packagename) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that is turned into false.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        protected MyViewHolder() {
            super(null);
        }
    }
}
