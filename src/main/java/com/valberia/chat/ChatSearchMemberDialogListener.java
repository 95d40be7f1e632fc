/*
 * Dialog click listener whose handler does nothing for any button.
 */
package com.valberia.chat;

import android.content.DialogInterface;

class ChatSearchMemberDialogListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int id) {

    }
}
