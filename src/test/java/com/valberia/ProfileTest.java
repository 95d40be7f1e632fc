/*
 * These tests cover the personal-details screen, the member ID card and the referral list, each
 * opened from the profile menu after registerAndSignIn has stored a session. The helpers share one
 * flow. prefs reads the application's AppPreferences, openMenu builds the menu, tap idles the main
 * looper before each click, and openPersonalDetails returns only once the form has loaded the
 * member's name from the backend. Tests edit fields with type and submit. They then check the
 * result in the stored preferences, in the backend's profile answer, and on a reopened screen.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.valberia.responseModels.ProfileResponse;
import com.valberia.socialLogin.AddInstagramActivity;
import com.valberia.socialLogin.AddYoutubeActivity;
import com.valberia.ui.LoginActivity;
import com.valberia.ui.frags.ProfileFragment;
import com.valberia.ui.user.AddFacebookActivity;
import com.valberia.ui.user.AddTwitterActivity;
import com.valberia.ui.user.ImagePickerActivity;
import com.valberia.ui.user.MemberIDActivity;
import com.valberia.ui.user.ProfileActivity;
import com.valberia.ui.user.RefferralListActivity;
import com.valberia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** The profile menu's personal details, ID card and referral list, against the backend stand-in. */
public class ProfileTest extends AppTest {
    @Before
    public void setUp() {
    }
    /**
     * Reads the application's own preferences, so values written by any screen during a test are
     * visible here.
     */
    static AppPreferences prefs() {
        return AppPreferences.create(RuntimeEnvironment.getApplication());
    }

    /** The profile menu, as the dashboard's profile icon opens it. */
    static ProfileFragment openMenu() {
        // The menu is built directly rather than from the dashboard. setup runs create, start and
        // resume, so the menu is ready for taps.
        return Robolectric.buildActivity(ProfileFragment.class).setup().get();
    }

    /** A tap once the screen is idle (ButterKnife lets one click through until the looper runs). */
    static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /**
     * Works for any TextView subclass, EditText included, and returns the text as a plain string.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Waiting for the name field to equal name shows that the profile request has answered and
     * filled the form. Fields read earlier would still be empty.
     */
    private ProfileActivity openPersonalDetails(ProfileFragment menu, String name) {
        tap(menu, R.id.card_personalDetails);
        ProfileActivity profile = next(menu, ProfileActivity.class);
        waitUntil(() -> text(profile, R.id.edtName).equals(name));
        return profile;
    }

    /**
     * One round trip through the whole form: load, EPIC look-up, a new gallery photo, edits to
     * every free field, submit, then reopen.
     */
    @Test
    public void personalDetailsLoadAreEditedWithVoterDataAndPhotoAndReopenSaved() throws Exception {
        registerAndSignIn("9822200001", "Asha Rao", 4);
        ProfileFragment menu = openMenu();
        ProfileActivity profile = openPersonalDetails(menu, "Asha Rao");
        assertEquals("Mobile: 9822200001", text(profile, R.id.tvUsrMobile));

        // the EPIC look-up fills the voter fields from the voter roll
        type(profile, R.id.myEpicEditText, "ABC1234567");
        // The update link sends the typed EPIC number. Booth number 1 appearing marks the answer
        // as applied, after which the other voter fields are read without waiting.
        tap(profile, R.id.updateTextView);
        waitUntil(() -> text(profile, R.id.boothNoEditText).equals("1"));
        assertEquals("Ramesh Kumar", text(profile, R.id.relativeNametextLayout));
        assertEquals("Govt School Room 1", text(profile, R.id.pollingstationName));

        // a new photo from the gallery, through the image picker and the system picker
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        // An 80x60 RGB image is written to the cache so the gallery result points to a real,
        // decodable file through its file URI.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        tap(profile, R.id.ivSelectImage);
        // Item 1 of the source dialog leads to ImagePickerActivity, which asks the system picker
        // with ACTION_GET_CONTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ImagePickerActivity picker = next(profile, ImagePickerActivity.class);
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        // Robolectric delivers no results by itself. The test answers the system picker with the
        // PNG's URI, and the picker then finishes with its own result.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // That result is forwarded by hand to the personal-details screen, with the picker's
        // intent as the request being answered.
        shadowOf(profile).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        type(profile, R.id.edtName, "Asha R. Rao");
        type(profile, R.id.edtEmail, "asha@example.com");
        // The date is typed as day-month-year. The backend stores it as 1990-05-17, and the
        // reopened form shows 17-05-1990 again.
        type(profile, R.id.edtDob, "17-05-1990");
        type(profile, R.id.facebookName, "fb.com/asha");
        type(profile, R.id.instagramname, "instagram.com/asha");
        type(profile, R.id.edtTwitterName, "twitter.com/asha");
        type(profile, R.id.youtubename, "youtube.com/asha");
        tap(profile, R.id.btnSubmit);
        // The screen finishing is taken as the sign that saving is done.
        waitUntil(profile::isFinishing);

        // The saved image name lands in user_image and must name a file the backend holds.
        String picture = prefs().getString("user_image");
        assertNotNull(backend.file(picture));
        assertEquals("Asha R. Rao", prefs().getString("name"));
        JsonObject me = new JsonObject();
        me.addProperty("api_token", prefs().getString("auth"));
        assertEquals("1990-05-17", backend.call("profile", me).getAsJsonObject("data").get("date_of_birth").getAsString());

        ProfileActivity reopened = openPersonalDetails(menu, "Asha R. Rao");
        assertEquals("asha@example.com", text(reopened, R.id.edtEmail));
        assertEquals("17-05-1990", text(reopened, R.id.edtDob));
        assertEquals("1", text(reopened, R.id.boothNoEditText));
        assertEquals("ABC1234567", text(reopened, R.id.myEpicEditText));
        assertEquals("youtube.com/asha", text(reopened, R.id.youtubename));
        // The reopened screen requests the stored photo by its name under the profile path, as the
        // backend's request log shows.
        waitUntil(() -> backend.requests().contains("GET /profile/" + picture));
    }

    /**
     * The email ravi@example must be refused with st_enter_valid_emailid. No updateprofile request
     * may be made, and the screen must stay open.
     */
    @Test
    public void invalidEmailIsRefusedWithoutSaving() {
        registerAndSignIn("9822200002", "Ravi Kumar", 4);
        ProfileActivity profile = openPersonalDetails(openMenu(), "Ravi Kumar");
        type(profile, R.id.edtDob, "17-05-1990");
        type(profile, R.id.edtEmail, "ravi@example");
        // Only requests made after this point are checked, since loading the screen already made
        // some.
        int before = backend.requests().size();
        tap(profile, R.id.btnSubmit);

        assertTrue(LoginTest.shows(profile, profile.getString(R.string.st_enter_valid_emailid)));
        // Idling runs whatever the tap queued, so a save that slipped through would be logged
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.requests().subList(before, backend.requests().size()).contains("POST updateprofile"));
        assertFalse(profile.isFinishing());
    }

    /**
     * Answering Yes in the confirmation must revoke the token, clear auth to an empty string and
     * user_role to 0, and open the login screen.
     */
    @Test
    public void logoutFromPersonalDetailsEndsTheSession() {
        registerAndSignIn("9822200003", "Meena Das", 4);
        String token = prefs().getString("auth");
        ProfileActivity profile = openPersonalDetails(openMenu(), "Meena Das");
        tap(profile, R.id.imgLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();

        next(profile, LoginActivity.class);
        assertTrue(profile.isFinishing());
        assertNull(backend.userOf(token));
        assertEquals("", prefs().getString("auth"));
        assertEquals(0, prefs().getInt("user_role"));
    }

    /**
     * Each configure link starts its own linking screen with "profile" under a different extra
     * key: fb, insta, twtr and gmail.
     */
    @Test
    public void socialButtonsOpenTheirLinkingScreensWithTheExtrasTheyRead() {
        registerAndSignIn("9822200004", "Kiran Shah", 4);
        ProfileActivity profile = openPersonalDetails(openMenu(), "Kiran Shah");
        tap(profile, R.id.txtFBConfigure);
        // getNextStartedActivity removes the intent it returns, so each one is read right after
        // its tap to keep the four apart.
        Intent fb = shadowOf(profile).getNextStartedActivity();
        tap(profile, R.id.txtInstagramConfigure);
        Intent insta = shadowOf(profile).getNextStartedActivity();
        tap(profile, R.id.txtTwitterConfigure);
        Intent twitter = shadowOf(profile).getNextStartedActivity();
        tap(profile, R.id.txtYoutubeConfigure);
        Intent youtube = shadowOf(profile).getNextStartedActivity();

        assertEquals(AddFacebookActivity.class.getName(), fb.getComponent().getClassName());
        assertEquals("profile", fb.getStringExtra("fb"));
        assertEquals(AddInstagramActivity.class.getName(), insta.getComponent().getClassName());
        assertEquals("profile", insta.getStringExtra("insta"));
        assertEquals(AddTwitterActivity.class.getName(), twitter.getComponent().getClassName());
        assertEquals("profile", twitter.getStringExtra("twtr"));
        assertEquals(AddYoutubeActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("profile", youtube.getStringExtra("gmail"));
    }

    @Test
    public void idCardShowsTheMemberAndSharesItAsAnImage() throws Exception {
        registerAndSignIn("9822200005", "Farah Khan", 4);
        // Sets this member's booth to 7 on the backend so the card has a booth to show.
        backend.setDetails("9822200005", "7", null, null, null);
        ProfileFragment menu = openMenu();
        tap(menu, R.id.card_idCards);
        MemberIDActivity card = next(menu, MemberIDActivity.class);
        // The card fills in after its request. The name line is matched by its ending, so any
        // label before the name does not matter.
        waitUntil(() -> text(card, R.id.tvMemberName).endsWith("Farah Khan"));
        assertEquals(card.getString(R.string.phone_hn) + ": +91-9822200005", text(card, R.id.tvMobile));
        assertEquals(card.getString(R.string.booth_hn) + ": 7", text(card, R.id.tvBooth));
        assertEquals(card.getString(R.string.vidhansabha_hn) + ": Riverside East", text(card, R.id.tvVidhansabha));

        tap(card, R.id.ivShare);
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding the stream proves that the URI resolves, through the app's content resolver, to
        // a real bitmap.
        assertNotNull(BitmapFactory.decodeStream(card.getContentResolver().openInputStream(image)));
    }

    /**
     * Two updateprofile calls with different codes give the profile two referral entries. Tapping
     * the member's own code opens the list of them.
     */
    @Test
    public void referralCodeOpensTheListOfTheProfilesReferrals() {
        registerAndSignIn("9822200006", "Vijay Patil", 3);
        for (String code : new String[]{"MLA001", "MLA002"}) {
            JsonObject body = new JsonObject();
            body.addProperty("api_token", prefs().getString("auth"));
            body.addProperty("full_name", "Vijay Patil");
            body.addProperty("referral_code", code);
            // Each call must answer status_code 200, otherwise the list would not have two entries
            // to show.
            assertEquals(200, backend.call("updateprofile", body).get("status_code").getAsInt());
        }
        ProfileActivity profile = openPersonalDetails(openMenu(), "Vijay Patil");
        // The member's own code is shown with a VB prefix once the profile has loaded.
        waitUntil(() -> text(profile, R.id.tvReffralCOde).startsWith("Referral Code : VB"));
        tap(profile, R.id.tvReffralCOde);

        RefferralListActivity list = next(profile, RefferralListActivity.class);
        @SuppressWarnings("unchecked")
        List<ProfileResponse.Data.ReferralCode> extra = (List<ProfileResponse.Data.ReferralCode>) list.getIntent().getSerializableExtra("data");
        assertEquals(2, extra.size());
        RecyclerView rows = list.findViewById(R.id.rcyList);
        // The rows follow the order the codes were added, so MLA001's row comes first, and each
        // row shows the MLA name the backend links to its code.
        waitUntil(() -> rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("Ravi Riverside", ((TextView) first.findViewById(R.id.item_mla_name)).getText().toString());
        assertEquals(list.getString(R.string.st_referral_code) + " MLA001",
                ((TextView) first.findViewById(R.id.item_refferral_code)).getText().toString());
        assertEquals("Wasim Westside", ((TextView) rows.getChildAt(1).findViewById(R.id.item_mla_name)).getText().toString());
    }
}
