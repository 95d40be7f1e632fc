/*
 * Reacts to incoming SMS broadcasts. Message text from senders whose address contains "STUDRN" is
 * passed on to in-app listeners through LocalBroadcastManager, using the action "otp" with the
 * text in the extra "message".
 */
package com.valberia.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MySMSBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        if (bundle != null) {

            // The platform delivers the raw PDUs under the "pdus" key, and each element is the
            // byte array of one message part.
            final Object[] pdusObj = (Object[]) bundle.get("pdus");

            SmsMessage[] msgs = new SmsMessage[pdusObj.length];
            // str keeps growing across loop passes, so each forwarded broadcast carries every body
            // read so far. For example, when two parts both match, the second broadcast contains
            // both bodies.
            String str = "";


            for (int i = 0; i < msgs.length; i++) {
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                str += "\r\nMessage: ";
                str += msgs[i].getMessageBody().toString();
                str += "\r\n";
                if (msgs[i].getOriginatingAddress().contains("STUDRN")) {
                    Intent intent1 = new Intent("otp");
                    intent1.putExtra("message", str);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                }
            }

        }
    }
}
