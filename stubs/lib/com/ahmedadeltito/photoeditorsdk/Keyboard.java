/*
 * Stand-in for com.ahmedadeltito.photoeditorsdk.Keyboard of the photo editor SDK (a customised
 * fork that no registry here serves). The screen only creates it: it makes the activity's window
 * resize, rather than pan, while the soft keyboard is up, so the editor stays in view while a
 * text is typed.
 */
package com.ahmedadeltito.photoeditorsdk;

import android.app.Activity;
import android.view.WindowManager;

public class Keyboard {

    public Keyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
