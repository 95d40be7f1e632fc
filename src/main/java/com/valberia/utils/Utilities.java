package com.valberia.utils;

import android.util.Patterns;

import com.google.android.gms.maps.model.LatLng;

/**
 * Process-wide values shared between screens: device and push tokens, the screen size measured by
 * BaseActivity, the place picked on the location screen and the chat that is open.
 */
public class Utilities {
    public static String deviceId;
    public static String token;
    public static String firebaseToken;

    public static int screenWidth;
    public static int screenHeight;
    public static int cardSizeW;

    public static LatLng selectedLatLng;
    public static double selectedLatitude;
    public static double selectedLongitude;
    public static String selectedAddress = "";

    public static int activeGroupId;
    public static boolean chatScreenActive;

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
