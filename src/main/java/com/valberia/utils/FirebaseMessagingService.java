/*
 * Receives Firebase data messages, parses a JSON payload and posts a system notification whose tap
 * target depends on the payload's type. onMessageReceived runs first: it stores the first parsed
 * JSON object in jsonData and its type in type, and for chat messages it also fills memberData. It
 * then calls showNotification, which reads those same fields to choose the activity, so each
 * message overwrites what the previous one left. On Android O and later, showNotification
 * registers the notification channel before building, and both use one channel id string. Chat
 * messages also keep a per-chat unread counter in AppPreferences.
 */
package com.valberia.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.valberia.R;
import com.valberia.chat.ChatActivity;
import com.valberia.dao.ChatMemberListDao;
import com.valberia.dao.UserDataDao;
import com.valberia.taskSocial.TaskActivity;
import com.valberia.ui.NotificationShow;
import com.valberia.ui.user.ComplaintDetailsActivity;
import com.valberia.ui.user.MyNotificationActivity;
import com.valberia.ui.user.UserDashboardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private String TAG = "Notification Tag";
    private static final long[] vibratePattern = {1000, 1000, 1000, 1000, 1000};
    /**
     * Shared with createNotificationChannel, which registers the channel only when this is
     * non-null, so showNotification assigns it before creating the channel.
     */
    NotificationManager notificationManager;
    /**
     * Filled by the chat branch of onMessageReceived and passed as the "member_data" extra when a
     * chat notification is tapped.
     */
    private ChatMemberListDao.MemberData memberData;
    /**
     * Assigned only in the broadcast branch of showNotification.
     */
    public AppPreferences preferences;

    /**
     * Set from the payload's "type" key and compared case-insensitively in both methods, so "Chat"
     * and "chat" route the same way.
     */
    public String type = "";
    /**
     * First object of the payload's "data" array; the complaint branch of showNotification reads
     * its "id".
     */
    JSONObject jsonData = null;

    /**
     * Picks the tap target from type, then builds and posts the notification with the title and
     * text passed in by onMessageReceived. Types with no branch here, such as "conference", fall
     * to the final else and open UserDashboardActivity.
     */
    private void showNotification(String messageTitle, String messageText) {

        Random rand = new Random();
        // The value, in 0..59999, is both the notification id and the PendingIntent request code,
        // so each message gets its own entry and pending intent; if two messages draw the same
        // number, the later one replaces the earlier.
        int notificationID = rand.nextInt(60000);
        Intent notificationIntent = null;
        PendingIntent contentIntent = null;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //Destination Page//

        if (type.equalsIgnoreCase("chat")) {

            notificationIntent = new Intent(this, ChatActivity.class);
            notificationIntent.putExtra("member_data", memberData);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the pending intent fire once; FLAG_IMMUTABLE states the
            // mutability that Android 12 and later require of every PendingIntent.
            contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        } else if (type.equalsIgnoreCase("broadcast")) {

            preferences = AppPreferences.create(this);
            // The "notification" flag is written when the broadcast notification is posted, not
            // when it is tapped.
            preferences.putString("notification","true");
            notificationIntent = new Intent(this, MyNotificationActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        } else if (type.equalsIgnoreCase("custom")) {

            notificationIntent = new Intent(this, NotificationShow.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else if (type.equalsIgnoreCase("complaint")) {

            try {
                notificationIntent = new Intent(this, ComplaintDetailsActivity.class);
                // If the payload has no "id", getString throws, contentIntent stays null and the
                // notification is still posted, but tapping it opens nothing.
                notificationIntent.putExtra("cID", jsonData.getString("id"));
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (type.equalsIgnoreCase("twitter")) {

            try {

                // The six social types and "other" all open TaskActivity with "redirectType" set
                // to true; only the title chosen in onMessageReceived tells them apart.
                notificationIntent = new Intent(this, TaskActivity.class);
                notificationIntent.putExtra("redirectType", true);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type.equalsIgnoreCase("instagram")) {

            try {

                notificationIntent = new Intent(this, TaskActivity.class);
                notificationIntent.putExtra("redirectType", true);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (type.equalsIgnoreCase("whatsapp")) {

            try {

                notificationIntent = new Intent(this, TaskActivity.class);
                notificationIntent.putExtra("redirectType", true);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (type.equalsIgnoreCase("twitter trend")) {

            try {

                notificationIntent = new Intent(this, TaskActivity.class);
                notificationIntent.putExtra("redirectType", true);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (type.equalsIgnoreCase("facebook")) {

            try {

                notificationIntent = new Intent(this, TaskActivity.class);
                notificationIntent.putExtra("redirectType", true);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type.equalsIgnoreCase("youtube")) {

            try {

                notificationIntent = new Intent(this, TaskActivity.class);
                notificationIntent.putExtra("redirectType", true);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type.equalsIgnoreCase("other")) {

            try {

                notificationIntent = new Intent(this, TaskActivity.class);
                notificationIntent.putExtra("redirectType", true);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            notificationIntent = new Intent(this, UserDashboardActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(this, notificationID, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification mBuilder;
        NotificationCompat.Builder builder;

        // Channels exist only from API 26 (O) on; older releases build without a channel id and
        // rely on the priority and sound set below.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a notification channel
            createNotificationChannel();
            // This id must match the one registered in createNotificationChannel, or Android O and
            // later will not show the notification.
            builder = new NotificationCompat.Builder(this,"com.ebiz.digitalsaathi.ONE");
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        // setAutoCancel removes the notification once tapped; contentIntent may be null, as in the
        // complaint case above.
        mBuilder = builder.setSmallIcon(R.drawable.logo1)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo1))
                    .setContentTitle(messageTitle)
                    .setContentText(messageText)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSound(alarmSound)
                    .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationID, mBuilder);
    }

    /**
     * Registers a high-importance channel with red lights, a badge and public lock-screen
     * visibility. It runs for every notification on O and later; registering an existing id again
     * is allowed by NotificationManager.
     */
    private void createNotificationChannel(){
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Create a NotificationChannel object using above
        NotificationChannel channel = new NotificationChannel("com.ebiz.digitalsaathi.ONE", "Channel One", importance);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Assign the NotificationChannel to the NotificationManager
        if(notificationManager!=null)
            notificationManager.createNotificationChannel(channel);
    }

    /**
     * Entry point for each incoming FCM message. Any exception while parsing, such as a missing
     * "data" key or a non-numeric id, is caught at the end and the message is dropped with no
     * notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            Log.e("notification demo", "notification demo");

            // Called before the payload is parsed, so it runs even for messages that later fail to
            // parse.
            UserDashboardActivity.loadNotificationCount();

            Map<String, String> data = remoteMessage.getData();

            // The "data" value must be a JSON array string; only its first element is used.
            JSONArray mJsonArray = new JSONArray(data.get("data"));
            jsonData = mJsonArray.getJSONObject(0);
            type = jsonData.getString("type");
            String message;


            if (type.equalsIgnoreCase("chat")) {

                // The chat id is the key of the unread-count map and is compared with
                // Utilities.activeGroupId.
                int SENDERID = Integer.parseInt(jsonData.getString("id"));
                memberData = new ChatMemberListDao.MemberData();
                memberData.setGroupIcon(jsonData.getString("group_icon"));
                memberData.setGroupName(jsonData.getString("group_name"));
                memberData.setId(Integer.parseInt(jsonData.getString("id")));
                memberData.setCreatedById(Integer.parseInt(jsonData.getString("created_by")));
                // Each member object needs member_id, name, role_id and user_profile_picture, with
                // member_id and role_id as numeric strings, or the whole message is dropped.
                JSONArray jsonArray = jsonData.getJSONArray("members");
                List<UserDataDao> memberlist = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    UserDataDao data1 = new UserDataDao();
                    JSONObject object = jsonArray.getJSONObject(i);
                    data1.setId(Integer.parseInt(object.getString("member_id")));
                    data1.setName(object.getString("name"));
                    data1.setRoleId(Integer.parseInt(object.getString("role_id")));
                    data1.setType("");
                    data1.setUserProfilePicture(object.getString("user_profile_picture"));
                    memberlist.add(data1);
                }

                memberData.setMembers(memberlist);

                AppPreferences preferences = AppPreferences.create(this);
                try {
                    // The unread count is updated and a notification shown unless this chat is the
                    // one open (Utilities.activeGroupId); its messages are skipped without notice.
                    if (Utilities.activeGroupId != SENDERID) {

                        // unread count is kept per chat id as a JSON object
                        if (!Utilities.chatScreenActive) {

                            // Counting is skipped while the chat screen is active, yet the
                            // notification below is still shown for any chat other than the open
                            // one.
                            if (preferences.getString(AppPreferences.countKey).isEmpty()) {

                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("" + SENDERID, "1");
                                    preferences.putString(AppPreferences.countKey, "" + jsonObject);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                JSONObject jsonObject = new JSONObject("" + preferences.getString(AppPreferences.countKey));

                                if (jsonObject.has("" + SENDERID)) {

                                    // Counts are stored as strings: with {"7":"2"} stored, a
                                    // message for chat 7 gives {"7":"3"}, and a later one for chat
                                    // 9 adds "9":"1".
                                    int incrementCount = Integer.parseInt(jsonObject.getString("" + SENDERID)) + 1;

                                    jsonObject.remove("" + SENDERID);
                                    jsonObject.put("" + SENDERID, "" + incrementCount);

                                } else {
                                    jsonObject.put("" + SENDERID, "1");
                                }

                                preferences.putString(AppPreferences.countKey, "" + jsonObject);
                            }
                        }

                        message = ""+jsonData.getString("group_name");
                        // Title is the group name and text is the payload's "chats" field.
                        showNotification(message, jsonData.getString("chats"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (type.equalsIgnoreCase("conference")) {

                message = "Video Conference";
                // For non-chat types the title is a fixed label and the text is the "body" data
                // field; the "" + prefix turns a missing body into the text "null".
                showNotification(message, "" + data.get("body"));

            }
            else if (type.equalsIgnoreCase("broadcast")) {

                message = "Broadcast Message";
                showNotification(message, "" + data.get("body"));

            }
            else if (type.equalsIgnoreCase("twitter")) {

                message = "Twitter";
                showNotification(message, "" + data.get("body"));

            }
            else if (type.equalsIgnoreCase("complaint")) {

                message = "Complaint";
                showNotification(message, "" + data.get("body"));

            }
            else if (type.equalsIgnoreCase("instagram")) {

                message = "Instagram";
                showNotification(message, "" + data.get("body"));

            } else if (type.equalsIgnoreCase("whatsapp")) {

                message = "WhatsApp";
                showNotification(message, "" + data.get("body"));

            } else if (type.equalsIgnoreCase("twitter trend")) {

                message = "Twitter Trend";
                showNotification(message, "" + data.get("body"));

            }
            else if (type.equalsIgnoreCase("facebook")) {

                message = "Facebook";
                showNotification(message, "" + data.get("body"));

            } else if (type.equalsIgnoreCase("youtube")) {

                message = "Youtube";
                showNotification(message, "" + data.get("body"));

            } else if (type.equalsIgnoreCase("other")) {

                message = "Other";
                showNotification(message, "" + data.get("body"));

            } else if (type.equalsIgnoreCase("custom")) {

                message = "Custom";
                showNotification(message, "" + data.get("body"));

            }
        else {

                // Unrecognised types put the body in the title and leave the text empty.
                message = "";
                message+= data.get("body");

                showNotification(message, "");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
