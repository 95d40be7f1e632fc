/*
 * Shows a list of social-media tasks as RecyclerView rows and turns taps on a row into callbacks
 * on the host through TaskActivityInterface. onBindViewHolder fills each row from its task:
 * message or preview text and image, badge, points and a per-row countdown. It then calls
 * bindShareOption, which picks the share caption, icon and done/share visibility and stores a
 * label on the task; the click handlers read that label later. Taps go to dispatchShareAction,
 * which chooses a callback by social type, or to handleItemClick, which may instead open a login
 * screen or check that WhatsApp is installed. Twitter taps share a counter in
 * TaskActivity.twitterUses and a timestamp in preferences, which together block further actions
 * for 15 minutes once three have been counted.
 */
package com.valberia.taskSocial;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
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

public class DistrictTaskListAdapter extends RecyclerView.Adapter<DistrictTaskListAdapter.ViewHolder> {

    /**
     * Used as the owner window of the Twitter limit dialog, which needs an activity rather than a
     * plain context.
     */
    TaskActivity activity;
    /**
     * Source of strings, assets, the package manager and the inflater, and the context used to
     * start the login activities.
     */
    private Context context;
    /**
     * Kept as the caller's own list object, not a copy, so getItemCount and every position lookup
     * see changes the caller makes. bindShareOption also writes labels back into these task
     * objects.
     */
    private List<TaskListResponse.Datum.Task> tasks;
    /**
     * Receives every outcome of a tap: onTasksLoaded, onTasksFiltered, onTaskListUpdated and
     * onFilterChanged.
     */
    private TaskActivityInterface activityInterface;
    private AppPreferences prefs;
    /**
     * Task of the row bound most recently. bindShareOption reads it, which works only because
     * onBindViewHolder sets it to the same position just before that call.
     */
    private TaskListResponse.Datum.Task currentTask;

    DistrictTaskListAdapter(Context context, List<TaskListResponse.Datum.Task> tasks, ArrayList<String> postIds, TaskActivityInterface mapFragment, TaskActivity activity) {
        this.context = context;
        this.tasks = tasks;
        this.activityInterface = mapFragment;
        this.activity = activity;
        prefs = AppPreferences.create(context);
    }

    /**
     * Sets the share caption and icon for the row's social type and chooses between the share row
     * and the done text. A task whose showDone is "0" shows llSharePost; any other value shows
     * txtDoneTask. In every branch confirmdisplayTxt ends hidden. Each path ends by storing a
     * label on the task, and the click listeners later pass that label to dispatchShareAction. A
     * type that matches no branch stores "". Matching ignores case and uses the string resources,
     * so a change to those resources changes which branch runs.
     */
    private void bindShareOption(String socialType, ViewHolder holder, int position) {
        String label = "";
        if(socialType.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_fb_sharetext));
            if(tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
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
            Log.e("messgae type "," : "+label);
        } else if(socialType.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_insta_sharetext));
            if(tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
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

        } else if(socialType.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            // The WhatsApp caption is a fixed literal rather than a string resource, and this type
            // stores an empty label because its taps go through handleItemClick, which never reads
            // it.
            holder.txtShareText.setText("Share On WhatsApp");
            if(tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            label = "";
        } else if(socialType.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_twtr_sharetext));
            if(tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                // The separate like button appears only for Twitter tasks that are not yet done;
                // onBindViewHolder hides it first for every other row.
                holder.txtTwitterLike.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.llSharePost.setVisibility(View.GONE);
                holder.txtTwitterLike.setVisibility(View.GONE);
                if(currentTask.getPointsStatus().equalsIgnoreCase("Yes")) {
                    holder.confirmdisplayTxt.setVisibility(View.GONE);
                } else {
                    holder.confirmdisplayTxt.setVisibility(View.GONE);
                }
            }
            holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
            // If the post link is empty, the label keeps its starting value of "". Otherwise a
            // link that fails the URL check is replaced by a status URL built from the post's
            // username and id.
            if (!TextUtils.isEmpty(tasks.get(position).getPostLink())) {
                if (TaskListAdapter.URLValidator.isValidUrl(tasks.get(position).getPostLink())) {
                    System.out.print("The URL "
                            + tasks.get(position).getPostLink() + " is valid");
                    label = tasks.get(position).getPostLink();
                } else {
                    System.out.print("The URL "
                            + tasks.get(position).getPostLink() + " isn't valid");
                    label = "https://twitter.com/"+tasks.get(position).getPostUsername() +"/status/"+tasks.get(position).getPostId()+ "?s=03";
                }
            }
        } else if(socialType.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            holder.txtShareText.setText(context.getString(R.string.st_twtrtrend_sharetext));
            if(tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
            // Trend tasks use the post message, not a link, as their label.
            label = tasks.get(position).getPostMessage();
        } else if(socialType.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            holder.imgSocialType.setImageResource(R.mipmap.youtube);
            holder.txtShareText.setText(context.getString(R.string.st_youtube_sharetext));
            if(tasks.get(position).getShowDone().toString().equalsIgnoreCase("0")) {
                holder.txtDoneTask.setVisibility(View.GONE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.VISIBLE);
                // This early return stores the same post link as the fall-through below would, so
                // both showDone cases give the same label.
                label = tasks.get(position).getPostLink();
                tasks.get(position).setLabel(label);
                return;
            } else {
                holder.txtDoneTask.setVisibility(View.VISIBLE);
                holder.confirmdisplayTxt.setVisibility(View.GONE);
                holder.llSharePost.setVisibility(View.GONE);
            }
            label = tasks.get(position).getPostLink();
        } else if(socialType.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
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
     * Handles a tap that the row's click listener did not send straight to dispatchShareAction.
     * Those are WhatsApp tasks and any type outside the listener's own checks. Instagram, YouTube
     * and Twitter without a saved "TWITTER" flag open their add-account screen in a new, cleared
     * task. WhatsApp calls onTaskListUpdated only when the app is installed. Facebook and "other"
     * go to dispatchShareAction, and any type left over does nothing.
     */
    private void handleItemClick(String label, String socialType, int position, ViewHolder holder, String showDone) {
        Intent intent;
        if (socialType.equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            intent = new Intent(context, AddInstagramActivity.class);
            intent.putExtra("insta", "task");
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK drops the
            // existing task, so the task list is left behind when the login screen opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                    Intent.FLAG_ACTIVITY_NO_ANIMATION |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return;
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtr_caps)) || socialType.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
            // The saved "TWITTER" flag decides whether the share runs now or the Twitter
            // add-account screen opens first.
            if (prefs.getBoolean("TWITTER")) {
                String message = "";
                // Prefixing with "" turns a null post id into the text "null", so taskListId is
                // empty only when the id's text form is empty.
                String taskListId = "" +tasks.get(position).getPostId();
                String check = "" + tasks.get(position).getShowDone();
                message = tasks.get(position).getPostMessage();
                String status = tasks.get(position).getPointsStatus();
                dispatchShareAction(label, socialType, taskListId, position, check, message, status, "");
                return;
            }
            intent = new Intent(context, AddTwitterActivity.class);
            intent.putExtra("twtr", "task");
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            boolean installed = isAppInstalled(context.getString(R.string.st_whatsapp_package));
            if(installed) {
                TaskActivity.selectedTab = 3;
                activityInterface.onTaskListUpdated(tasks, position, tasks.get(position).getPostMessage(), tasks.get(position).getPostMedia(),  tasks.get(position).getTaskListId(), tasks.get(position).getSocialType());
            } else {
                // Makes the card clickable again so that another tap can be tried after the toast.
                holder.crdSocialItem.setClickable(true);
                Toast.makeText(context, R.string.st_whatsapp_app_nt, Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            intent = new Intent(context, AddYoutubeActivity.class);
            intent.putExtra("gm", "continue");
            intent.putExtra("gmail", "task");
        } else if (!socialType.equalsIgnoreCase(context.getString(R.string.st_fb_caps)) && !socialType.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            return;
        } else {
            String taskListId = "" + tasks.get(position).getPostId();
            String check = "" + tasks.get(position).getShowDone();
            String message = tasks.get(position).getPostMessage();
            String status = "";
            dispatchShareAction(label, socialType, taskListId, position, check, message, status, "");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends one share request to the host, choosing the callback by social type. Trend, WhatsApp,
     * Instagram, Facebook and YouTube call onTasksLoaded with "No", the label and the showDone
     * text. "other" also passes the post message. A Twitter task with a non-empty post id calls
     * onTasksFiltered with the action string, for example "twitter_retweet" or "twitter_like". Any
     * type left over only has its tab switched.
     */
    private void dispatchShareAction(String label, String socialType, String taskListId, int position, String check, String message, String status, String action) {
        // Switches the host to tab 3 before the callback, even when no branch below matches.
        TaskActivity.selectedTab = 3;
        if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps)) || socialType.equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps)) || socialType.equalsIgnoreCase(context.getString(R.string.st_insta_caps)) || socialType.equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
            activityInterface.onTasksLoaded(position, socialType, "No", label, check, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_twtr_caps))) {
            // taskListId is built by prefixing the post id with "", so a null id becomes the text
            // "null" and still takes the onTasksFiltered path.
            if (!TextUtils.isEmpty(taskListId)) {
                this.activityInterface.onTasksFiltered(position, socialType, label, taskListId, action, tasks);
            } else {
                activityInterface.onTasksLoaded(position, socialType, "No", label, check, "", tasks);
            }
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
            activityInterface.onTasksLoaded(position, socialType, "No", label, check, "", tasks);
        } else if (socialType.equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
            activityInterface.onTasksLoaded(position, socialType, "No", label, check, message, tasks);
        }
    }

    /**
     * Reports whether a package is present. getPackageInfo throws NameNotFoundException for an
     * unknown package name, and that exception is the only signal for false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    static class URLValidator {
        private static final Pattern urlPattern = Pattern.compile(
                "^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:))" +
                        "(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)" +
                        "([).!';/?:,][[:blank:]])?$");
    }

    /**
     * The id is the position, so a row's id changes when items are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder made for one
     * position to show another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The font asset path is three strings joined together: a folder prefix, the configured
        // font type and an extension.
        FontsOverride fontsOverride = new FontsOverride(context.getAssets(),  context.getString(R.string.st_fonts) + context.getResources().getString(R.string.font_type) + context.getString(R.string.st_ttf));
        // attachToRoot is false because RecyclerView attaches the row itself. parent is passed
        // only so that the layout params are resolved.
        final View view = LayoutInflater.from(context).inflate(R.layout.task_common_layout, parent, false);
        // The font is applied once, when the row is created, to the whole inflated view tree, not
        // on each bind.
        fontsOverride.applyFont((ViewGroup) view);
        return new ViewHolder(view);
    }

    /**
     * Warns that Twitter actions are paused. Both click listeners call it whenever the 15-minute
     * block applies, and it changes no state.
     */
    private void showTwitterLimitDialog() {
        new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle("Twitter Action Attention!")
                .setMessage("You are reached to max exceed limit for retweet and like twitter post. Please wait for next 15 minutes for performing action on social task.")

                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("I Understand..", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        currentTask = tasks.get(position);

        // These two are reset first because a holder may be bound again for the same position, and
        // only the later steps turn them back on.
        holder.llSocialIcon.setVisibility(View.GONE);
        holder.txtTwitterLike.setVisibility(View.GONE);

        // Preview data takes priority over the social type here. The thumbnail starts hidden, and
        // only the final type block can show it again.
        if (currentTask.getPostPreviewData() != null) {
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.llSocialIcon.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getTitle())) {
                // The title text is set but its view stays hidden.
                holder.txtSocialTitle.setVisibility(View.GONE);
                holder.txtSocialTitle.setText(currentTask.getPostPreviewData().getTitle().trim());
            }
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getDescription())) {
                if (currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                }
                holder.txtSocialMessage.setText(currentTask.getPostPreviewData().getDescription().trim());
            } else {
                if (currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
                    holder.txtSocialMessage.setVisibility(View.VISIBLE);
                }
                // Without a preview description the raw post message is shown. trim() means the
                // message must not be null here.
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            }
            if (!TextUtils.isEmpty(currentTask.getPostPreviewData().getCover())) {
                // Picasso loads the cover into the thumbnail even while it is hidden, so it is
                // ready if the final block makes it visible.
                Picasso.get().load(currentTask.getPostPreviewData().getCover()).into(holder.imgThumbnail);
            } else if (currentTask.getPostPreviewData().getImages().size() == 0) {
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.llSocialIcon.setVisibility(View.GONE);
            } else {
                // Every "//" not preceded by ":" is collapsed to "/". For example "img//a.png"
                // becomes "img/a.png".
                String previewUrl = currentTask.getPostPreviewData().getImages().get(0).replaceAll("(?<!:)//", "/");
                Picasso.get().load(previewUrl).into(holder.imgThumbnail);
            }
        } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            holder.llSocialIcon.setVisibility(View.GONE);
            holder.imgThumbnail.setVisibility(View.VISIBLE);
            Glide.with(context).load(currentTask.getPostImg()).
                    diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
        } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
            holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.txtSocialMessage.setVisibility(View.VISIBLE);
            holder.llSocialIcon.setVisibility(View.VISIBLE);
            // The media name is appended to a fixed CDN path. The loaded bitmap replaces the type
            // icon, stretched with FIT_XY, and the WhatsApp icon is the fallback when loading
            // fails.
            Uri uri = Uri.parse("https://cdn.example/task_file/" + currentTask.getPostMedia());
            Glide.with(context).asBitmap().load(uri).
                    diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(new BitmapImageViewTarget(holder.imgSocialType) {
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


                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    holder.imgSocialType.setImageResource(R.mipmap.ic_whatsapp);
                }
            });
        } else if (currentTask.getSocialType().equalsIgnoreCase("TWITTERTREND")) {
            holder.llSocialIcon.setVisibility(View.GONE);
            holder.imgSocialType.setImageResource(R.mipmap.ic_twitter);
            holder.txtSocialMessage.setVisibility(View.VISIBLE);
            holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            holder.imgThumbnail.setVisibility(View.VISIBLE);
            Glide.with(context).load(currentTask.getPostImg()).
                    diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
        } else {
            if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            } else {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            }
        }

        if (!TextUtils.isEmpty(currentTask.getBadgeStatus()) && currentTask.getBadgeStatus().equalsIgnoreCase("yes")) {
            holder.imgBadge.setVisibility(View.VISIBLE);
        }

        // Any timer from an earlier bind is stopped first, so two timers never write to the same
        // txtTimer.
        if (holder.countDownTimer != null)
            holder.countDownTimer.cancel();
        holder.countDownTimer = null;
        if (!TextUtils.isEmpty(currentTask.getTooltip())) {
            // The tooltip is read as a number of milliseconds. It must hold only digits, because
            // Long.parseLong throws NumberFormatException on any other text.
            long startTime = Long.parseLong(currentTask.getTooltip());
            holder.countDownTimer = new CountDownTimer(startTime, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into hours, minutes and seconds. For example,
                    // 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
                    // so the text is "01:02:05".
                    String hms = String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    holder.txtTimer.setText(hms);
                }

                public void onFinish() {
                    holder.txtTimer.setText(R.string.done);
                }
            }.start();
        }

        if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
            holder.txtUserPoints.setText("");
        }
        if (!TextUtils.isEmpty(currentTask.getUserName())) {
            holder.txtUserName.setText(currentTask.getUserName());
        }
        // "" + getPoints() turns null into the text "null", so this check skips only when the
        // points' text form is empty. When both checks pass, the points text cleared above is set
        // again here.
        if (!TextUtils.isEmpty("" + currentTask.getPoints())) {
            holder.txtUserPoints.setText("" + currentTask.getPoints());
        }
        // This must run before any tap on the row, because it stores the label that the click
        // listeners read back with getLabel().
        bindShareOption(tasks.get(position).getSocialType(), holder, position);

        // This block runs last, so its visibility choices win. Any type not matched here ends with
        // the thumbnail hidden and the icon row shown, except a trend without preview data.
        if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
            // Glide loads the post image into the thumbnail. When there is no image, the icon row
            // is shown in its place.
            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.llSocialIcon.setVisibility(View.GONE);
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                Glide.with(context).load(currentTask.getPostImg()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
            } else {
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
            }
            holder.txtSocialMessage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            } else {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            }
        } else if (currentTask.getSocialType().equalsIgnoreCase("TWITTER")) {
            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.GONE);
                Glide.with(context).load(currentTask.getPostImg()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
            } else {
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
            }
            holder.txtSocialMessage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            } else {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            }
        } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_facebook))) {
            if (currentTask.getPostImg() != null && !currentTask.getPostImg().equalsIgnoreCase("")) {
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.GONE);
                Glide.with(context).load(currentTask.getPostImg()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
            } else {
                holder.imgThumbnail.setVisibility(View.GONE);
                holder.llSocialIcon.setVisibility(View.VISIBLE);
            }
            holder.txtSocialMessage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentTask.getPostMessage())) {
                holder.txtSocialMessage.setText(currentTask.getPostMessage().trim());
            } else {
                holder.txtSocialMessage.setText(currentTask.getPostLink().trim());
            }
        } else if (currentTask.getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube))) {
            // YouTube uses the preview cover and preview description and falls back to the post
            // link text. The null checks are needed because preview data may be absent on this
            // path.
            if (currentTask.getPostPreviewData() != null && !TextUtils.isEmpty(currentTask.getPostPreviewData().getCover())) {
                holder.imgThumbnail.setVisibility(View.VISIBLE);
                holder.llSocialIcon.setVisibility(View.GONE);
                Glide.with(context).load(currentTask.getPostPreviewData().getCover()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().into(holder.imgThumbnail);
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
            holder.imgThumbnail.setVisibility(View.GONE);
            holder.llSocialIcon.setVisibility(View.VISIBLE);
        }

        // The listener keeps the position it was bound with, so all task lookups use that position
        // even if the list has changed since the bind.
        holder.itemView.setOnClickListener(v -> {
            TaskActivity.selectedTab = 3;
            // WhatsApp and any type outside these checks go to handleItemClick. Twitter, trend,
            // YouTube, Facebook, Instagram and "other" go straight to dispatchShareAction with the
            // stored label.
            if (!tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_whatsapp_caps))) {
                if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twitter)) || tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_twtrtrend_caps))) {
                    // After 3 Twitter actions, further actions are blocked for 15 minutes
                    if (TaskActivity.twitterUses >= 3) {
                        // Timestamps are formatted to whole seconds and parsed back with the same
                        // pattern, so the difference below is exact to the second.
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = sdf.format(calendar.getTime());
                        // The first blocked tap records the time, so the 15 minutes count from
                        // that tap, not from the third action.
                        if (prefs.getString("TWITTER_TIME").isEmpty()) {
                            prefs.putString("TWITTER_TIME", time);
                            showTwitterLimitDialog();
                            return;
                        } else {
                            String oldTime = prefs.getString("TWITTER_TIME");
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date oldDate = null;
                            Date currentDate = null;
                            try {
                                oldDate = format.parse(oldTime);
                                currentDate = format.parse(time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // An unreadable stored time is replaced with now, which starts a
                                // new 15-minute block.
                                prefs.putString("TWITTER_TIME", time);
                                showTwitterLimitDialog();
                                return;
                            }
                            long diff = currentDate.getTime() - oldDate.getTime();
                            // Whole minutes, rounded down. For example, a time stored at 10:00:00
                            // and a tap at 10:14:59 gives 899,000 ms and 14 minutes, so the tap is
                            // blocked. At 10:15:00 the result is 15, and the block ends.
                            long minutes = diff / (60 * 1000);
                            if (minutes < 15) {
                                showTwitterLimitDialog();
                                return;
                            } else {
                                // When the block ends, the counter and the stored time are reset
                                // and the counter is saved. This tap then goes ahead without being
                                // counted.
                                TaskActivity.twitterUses = 0;
                                prefs.putString("TWITTER_TIME", "");
                                prefs.putInt("TWITTER_USES", TaskActivity.twitterUses);
                            }
                        }
                    } else {
                        // A tap is counted only when the done text is not on screen. isShown also
                        // returns false if the row or any parent view is hidden or detached.
                        if (!holder.txtDoneTask.isShown()) {
                            TaskActivity.twitterUses++;
                        }
                    }
                    this.dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_retweet");
                } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_youtube_caps))) {
                    this.dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
                } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_fb_caps))) {
                    this.dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
                } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_insta_caps))) {
                    this.dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
                } else if (tasks.get(position).getSocialType().equalsIgnoreCase(context.getString(R.string.st_other_caps))) {
                    this.dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "");
                } else {
                    this.handleItemClick(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), position, holder, "" + tasks.get(position).getShowDone());
                }
            } else {
                this.handleItemClick(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), position, holder, "" + tasks.get(position).getShowDone());
            }
        });

        // Uses the same 15-minute gate as the row click, with its own copy of the logic, and then
        // sends the "twitter_like" action instead of "twitter_retweet". The button is visible only
        // on Twitter tasks that are not done.
        holder.txtTwitterLike.setOnClickListener(v -> {
            if (TaskActivity.twitterUses >= 3) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sdf.format(calendar.getTime());
                if (prefs.getString("TWITTER_TIME").isEmpty()) {
                    prefs.putString("TWITTER_TIME", time);
                    showTwitterLimitDialog();
                    return;
                } else {
                    String oldTime = prefs.getString("TWITTER_TIME");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date oldDate = null;
                    Date currentDate = null;
                    try {
                        oldDate = format.parse(oldTime);
                        currentDate = format.parse(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        prefs.putString("TWITTER_TIME", time);
                        showTwitterLimitDialog();
                        return;
                    }
                    long diff = currentDate.getTime() - oldDate.getTime();
                    long minutes = diff / (60 * 1000);
                    // Logs the elapsed minutes at error level on every like attempt after the
                    // limit.
                    Log.e("time diff "," : "+minutes);
                    if (minutes < 15) {
                        showTwitterLimitDialog();
                        return;
                    } else {
                        TaskActivity.twitterUses = 0;
                        prefs.putString("TWITTER_TIME", "");
                        prefs.putInt("TWITTER_USES", TaskActivity.twitterUses);
                    }
                }
            } else {
                if (!holder.txtDoneTask.isShown()) {
                    TaskActivity.twitterUses++;
                }
            }
            this.dispatchShareAction(tasks.get(position).getLabel(), tasks.get(position).getSocialType(), "" + tasks.get(position).getPostId(), position, "" + tasks.get(position).getShowDone(), tasks.get(position).getPostMessage(), tasks.get(position).getPointsStatus(), "twitter_like");
        });

        // Tapping the done text hands the task list id, type, position and points status to the
        // host, always with 3 as the last argument.
        holder.txtDoneTask.setOnClickListener(v -> activityInterface.onFilterChanged(tasks.get(position).getTaskListId(), tasks.get(position).getSocialType(), position, tasks.get(position).getPointsStatus(), 3));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    /**
     * Only pauses the timer. The reference is kept so that the row can restart it when it is
     * attached again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.countDownTimer != null)
            holder.countDownTimer.cancel();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // CountDownTimer.start counts from the full original duration, so a reattached row starts
        // the countdown again from the tooltip value, not from where it stopped. For example, a
        // 60-second timer detached with 40 seconds left shows 00:01:00 again.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer.start();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        protected MyViewHolder() {
            super(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgSocialType)
        ImageView imgSocialType;
        @BindView(R.id.txtUserPoints)
        TextView txtUserPoints;
        @BindView(R.id.txtUserName)
        TextView txtUserName;
        @BindView(R.id.txtTimer)
        TextView txtTimer;
        @BindView(R.id.llSharePost)
        LinearLayout llSharePost;
        @BindView(R.id.txtDoneTask)
        TextView txtDoneTask;
        @BindView(R.id.confirmdisplayTxt)
        TextView confirmdisplayTxt;
        @BindView(R.id.txtSocialMessage)
        TextView txtSocialMessage;
        @BindView(R.id.crdSocialItem)
        RelativeLayout crdSocialItem;
        @BindView(R.id.txtShareText)
        TextView txtShareText;
        @BindView(R.id.imgThumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.llSocialIcon)
        LinearLayout llSocialIcon;
        @BindView(R.id.txtSocialTitle)
        TextView txtSocialTitle;
        @BindView(R.id.imgBadge)
        ImageView imgBadge;
        @BindView(R.id.txtTwitterLike)
        TextView txtTwitterLike;

        /**
         * The row's live countdown. onBindViewHolder replaces it, onViewRecycled clears it, and
         * detach and attach stop and restart it.
         */
        CountDownTimer countDownTimer;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above from itemView. The fields are null until this line
            // has run.
            ButterKnife.bind(this, itemView);
        }
    }
}
