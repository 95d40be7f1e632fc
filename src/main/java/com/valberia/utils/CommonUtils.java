/*
 * Launches external apps and screens for an activity or context: browser links, phone calls, SMS,
 * WhatsApp, several social media apps, and a popup dialog that leads to worker log and profile
 * screens. Callers reach it through a lazily created shared instance, and its requestCode goes
 * into each startActivityForResult call made here. Most social openers first pin the intent to one
 * app package and, on ActivityNotFoundException, relaunch a package-free VIEW intent so any
 * installed handler can open the link. getAuthDao reads the saved token through AppPreferences.
 */
package com.valberia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valberia.R;
import com.valberia.dao.FacebookAuthDao;
import com.valberia.socialLogScore.SocialWorkerScoreLogActivity;
import com.valberia.socialLogScore.WorkerProfileActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CommonUtils {
    private static CommonUtils instance;
    /**
     * Request code passed to every startActivityForResult call in this class; since the field is
     * public and mutable, changing it changes the code that onActivityResult sees for all later
     * launches.
     */
    public int requestCode = 45;

    /**
     * The instance is created on the first call and the same one is returned afterwards; the only
     * state it holds is requestCode, so one instance serves every caller.
     */
    public static CommonUtils getInstance() {
        if (null == instance) {
            instance = new CommonUtils();
        }
        return instance;
    }

    /**
     * Percent-encodes text for a URL query, turning spaces into '+'; on
     * UnsupportedEncodingException it returns an empty string, so the caller still builds a URL.
     */
    private String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public FacebookAuthDao getAuthDao(AppPreferences appPreferences) {
        FacebookAuthDao facebookAuthDao = new FacebookAuthDao();
        // Reads the saved "auth" entry; when none was stored, AppPreferences.getString yields an
        // empty string, so the returned DAO then carries an empty token rather than null.
        facebookAuthDao.api_token = appPreferences.getString("auth");
        return facebookAuthDao;
    }

    public void openUrl(Activity activity, String url) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CLEAR_TASK takes effect only together with NEW_TASK; any exception from the launch,
            // such as no matching activity, is caught and only printed, so the caller gets no sign
            // of failure.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void callNumber(Context context, String phone) {
        final Intent callNumber = new Intent(Intent.ACTION_CALL);
        callNumber.setData(Uri.parse("tel:" + phone));
        // Without CALL_PHONE granted the method returns silently; it never requests the
        // permission, so nothing happens until the caller has obtained it.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(callNumber);
    }

    public void showActivityLogPopup(Context context, String phoneNumber, int worker_id, int task_list_id) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_popup_activitylog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // A zero task_list_id leaves the task list extra out entirely, so the log screen receives
        // only the worker id and the own-post flag.
        if (task_list_id == 0) {
            dialog.findViewById(R.id.txtWorkerActivityLog).setOnClickListener(view -> {
                context.startActivity(new Intent(context, SocialWorkerScoreLogActivity.class).putExtra(context.getString(R.string.st_worker_id), worker_id)
                        .putExtra(context.getString(R.string.st_own_post_only), false));
            });
        } else {
            dialog.findViewById(R.id.txtWorkerActivityLog).setOnClickListener(view -> {
                context.startActivity(new Intent(context, SocialWorkerScoreLogActivity.class)
                        .putExtra(context.getString(R.string.st_task_list_id), task_list_id)
                        .putExtra(context.getString(R.string.st_worker_id), worker_id)
                        .putExtra(context.getString(R.string.st_own_post_only), false));
            });
        }
        dialog.findViewById(R.id.imgWhatsapp).setOnClickListener(view -> {
            sendWhatsapp(context, phoneNumber);
        });

        dialog.findViewById(R.id.imgCall).setOnClickListener(view -> {
            callNumber(context, phoneNumber);
        });
        dialog.findViewById(R.id.imgSMS).setOnClickListener(view -> {
            sendSms(context, phoneNumber);
        });
        dialog.findViewById(R.id.txtCancel).setOnClickListener(view -> dialog.dismiss());
        // Same split on task_list_id as above; this button differs only in passing true for the
        // own-post flag.
        if (task_list_id == 0) {
            dialog.findViewById(R.id.txtMyTaskWorkerList).setOnClickListener(view -> {
                context.startActivity(new Intent(context, SocialWorkerScoreLogActivity.class).putExtra(context.getString(R.string.st_worker_id), worker_id)
                        .putExtra(context.getString(R.string.st_own_post_only), true));
            });
        } else {
            dialog.findViewById(R.id.txtMyTaskWorkerList).setOnClickListener(view -> {
                context.startActivity(new Intent(context, SocialWorkerScoreLogActivity.class)
                        .putExtra(context.getString(R.string.st_task_list_id), task_list_id)
                        .putExtra(context.getString(R.string.st_worker_id), worker_id)
                        .putExtra(context.getString(R.string.st_own_post_only), true));
            });
        }
        dialog.findViewById(R.id.txtWorkerProfile).setOnClickListener(view -> {
            // The profile screen gets the worker id under the literal key "worker_id", not under a
            // string resource as the log screen does.
            context.startActivity(new Intent(context, WorkerProfileActivity.class).putExtra("worker_id", worker_id));
        });
    }

    public void openFacebook(Activity activity, String pageUrl) {
        try {
            Uri uri = Uri.parse(pageUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinning the intent to the package from resources makes the launch throw
            // ActivityNotFoundException when that app is absent; the catch then relaunches the
            // same URI with no package so another viewer can open it, and an exception from that
            // retry reaches the caller.
            intent.setPackage(activity.getString(R.string.st_fb_package));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void sendSms(Context context, String phone) {
        // The number is prefixed with the fixed string "+91", and the empty sms_body extra opens
        // the messaging app with a blank draft.
        Uri uri = Uri.parse("smsto:+91" + phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "");
        context.startActivity(intent);
    }

    public void openLink(Activity activity, String url) {
        try {
            // If the plain VIEW launch throws, the same intent is retried inside a chooser with an
            // empty title.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), ""));
        }
    }

    public void sendWhatsapp(Context context, String contact) {
        // Unlike sendSms, the contact goes into the smsto URI with no prefix; the SENDTO intent is
        // limited to the WhatsApp package and wrapped in a chooser with an empty title.
        Uri uri = Uri.parse("smsto:" + contact);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.setPackage("com.whatsapp");
        context.startActivity(Intent.createChooser(intent, ""));
    }

    public void openInstagram(Activity activity, String instagramUrl) {
        Uri uri = Uri.parse(instagramUrl);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        // The app-specific intent is tried first; on ActivityNotFoundException a package-free VIEW
        // intent carrying the URL both as data and as EXTRA_TEXT is launched with the same flags
        // and request code.
        likeIng.setPackage(activity.getString(R.string.st_insta_package));
        try {
            likeIng.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivityForResult(likeIng, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_TEXT, instagramUrl);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(Uri.parse(instagramUrl));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void openTwitter(Activity activity, String twitterUrl) {
        Uri uri = Uri.parse(twitterUrl);
        Intent likeTwitter = new Intent(Intent.ACTION_VIEW, uri);
        // Same two-step pattern as openInstagram, using the Twitter package from resources.
        likeTwitter.setPackage(activity.getString(R.string.st_twitter_package));
        try {
            likeTwitter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivityForResult(likeTwitter, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_TEXT, twitterUrl);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(Uri.parse(twitterUrl));
            activity.startActivityForResult(intent, requestCode);
            // The toast is shown only on the fallback path, right after the package-free launch
            // has been started.
            Toast.makeText(activity, R.string.st_twitter_app_nt, Toast.LENGTH_LONG).show();
        }
    }


    public void shareOnTwitter(Activity activity, String shared_TWITTER_USER_NAME) {

        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shared_TWITTER_USER_NAME);
            intent.setType(activity.getString(R.string.st_text_plain));
            PackageManager pm = activity.getPackageManager();
            // Lists activities that accept a text/plain ACTION_SEND and picks the first whose
            // package name starts with the configured package string, then pins the intent to that
            // exact class.
            List<ResolveInfo> lract = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean resolved = false;
            for (final ResolveInfo app : lract) {
                if (app.activityInfo.packageName.startsWith(activity.getString(R.string.st_twitter_package))) {
                    intent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                    resolved = true;
                    break;
                }
            }
            if (resolved) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivityForResult(intent, requestCode);
            } else {
                // No Twitter app installed: fall back to the web intent
                Intent i = new Intent();
                i.putExtra(Intent.EXTRA_TEXT, shared_TWITTER_USER_NAME);
                i.setAction(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // With no match, the text is URL-encoded into the web tweet address, so "hi there"
                // becomes text=hi+there; any exception in either path is caught and only printed.
                i.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + urlEncode(shared_TWITTER_USER_NAME)));
                activity.startActivityForResult(i, requestCode);
                Toast.makeText(activity, R.string.st_twitter_app_nt, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openYoutube(Activity activity, String youtubeUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uses startActivity rather than startActivityForResult, so requestCode plays no part;
            // if the app package is missing, the catch repeats the VIEW intent without a package.
            intent.setPackage("com.google.android.youtube");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(Uri.parse(youtubeUrl));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(Uri.parse(youtubeUrl));
            activity.startActivity(intent);
        }
    }
}
