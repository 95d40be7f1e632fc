package com.valberia.ui.frags;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.widget.Toast;

import com.valberia.R;

/**
 * All four fields must be set before registration. Only the broadcast for the matching id shows
 * the toast and sends the view intent; the receiver then unregisters itself. A
 * FileUriExposedException from a file URI is only logged.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    Uri downloadUri;
    DownloadManager downloadManager;
    long downloadId;
    ProfileFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            long refId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == refId) {
                Toast.makeText(fragment, R.string.st_download_complete, Toast.LENGTH_SHORT).show();
                fragment.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                fragment.hideProgressDialog();
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                viewIntent.setDataAndType(downloadUri,
                        downloadManager.getMimeTypeForDownloadedFile(downloadId));
                fragment.startActivity(viewIntent);
                fragment.unregisterReceiver(this);
            }
        } catch (FileUriExposedException e) {
            e.printStackTrace();
        }
    }
    }
