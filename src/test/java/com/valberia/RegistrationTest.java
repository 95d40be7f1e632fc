/*
 * These tests cover sign-up on Robolectric against the backend: the OTP screen reached from login,
 * personal data, then location and address, and where each kind of account lands. The helpers
 * drive views directly. text sets or reads an EditText, click taps and then idles the main looper,
 * and enterOtp and boxes spread and gather the four OTP digits. personalDataFor skips the OTP
 * screens by verifying the number on the backend itself. The location spinners load one after
 * another from the server, so choose waits for each item and settle waits until OkHttp has stayed
 * idle. deliverSms builds a raw SMS broadcast to test OTP reading.
 */
package com.valberia;

import static com.valberia.LoginTest.shows;
import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import com.android.internal.telephony.GsmAlphabet;
import com.google.gson.JsonObject;
import com.valberia.ui.LoginActivity;
import com.valberia.ui.MobileRegistrationActivity;
import com.valberia.ui.OtpVerificationActivity;
import com.valberia.ui.RegistrationDataActivity;
import com.valberia.ui.RegistrationEndActivity;
import com.valberia.ui.RegistrationPendingActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.utils.AppPreferences;
import com.valberia.utils.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import fr.ganfra.materialspinner.MaterialSpinner;
import okhttp3.OkHttpClient;

/** Sign-up from the login screen to the dashboard or the pending screen, the OTP read from an SMS, and the rules on the way. */
public class RegistrationTest extends AppTest {
    private static void text(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    private static void click(Activity screen, int id) {
        // Idling after the tap runs what the click posted, so the next click in the test is
        // accepted.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects an OTP of at least four characters and puts one character in each box, in order.
     */
    private static void enterOtp(Activity screen, String otp) {
        int[] boxes = {R.id.edtOtp, R.id.edtOtp1, R.id.edtOtp2, R.id.edtOtp3};
        for (int i = 0; i < 4; i++) text(screen, boxes[i], otp.substring(i, i + 1));
    }

    private static String boxes(Activity screen) {
        return text(screen, R.id.edtOtp) + text(screen, R.id.edtOtp1) + text(screen, R.id.edtOtp2) + text(screen, R.id.edtOtp3);
    }

    /** Login screen → Sign up → mobile → Sign up: the registration OTP screen. */
    private static OtpVerificationActivity askRegistrationOtp(String mobile) {
        // Starts from a fresh login screen, so each test gets its own chain of screens.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvSignUp);
        MobileRegistrationActivity signUp = next(login, MobileRegistrationActivity.class);
        text(signUp, R.id.edtMobile, mobile);
        click(signUp, R.id.btnSignUp);
        return next(signUp, OtpVerificationActivity.class);
    }

    /** The personal-data screen as OtpVerificationActivity opens it for a number verified on the stand-in. */
    private static RegistrationDataActivity personalDataFor(String mobile) {
        // Asks for an OTP and verifies it on the backend directly. The user_id it returns is
        // passed as the uID extra.
        backend.call("sendOTP", mobileBody(mobile));
        JsonObject verify = mobileBody(mobile);
        verify.addProperty("mobile_otp", backend.otpFor(mobile));
        String uID = backend.call("verifyOTP", verify).get("user_id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationDataActivity.class)
                .putExtra("mobile", mobile).putExtra("uID", uID);
        return Robolectric.buildActivity(RegistrationDataActivity.class, intent).setup().get();
    }

    private static JsonObject mobileBody(String mobile) {
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        return o;
    }

    /** Name, optional email, date of birth 5 March 1990 from the picker, gender Female, user or worker. */
    private static void fillPersonalData(RegistrationDataActivity data, String name, String email, boolean user) {
        text(data, R.id.edtName, name);
        text(data, R.id.edtEmail, email);
        click(data, R.id.ivDob);
        // The date picker is the latest dialog. Month 2 is March because DatePicker months start
        // at 0, so the field reads 5-3-1990.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the date-set callback before the gender is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialSpinner) data.findViewById(R.id.spGender)).setSelection(2);
        click(data, user ? R.id.radioUser : R.id.radioWorker);
    }

    /** Country → state → district → MP constituency → MLA assembly, each chosen once its list has come. */
    private static void chooseLocation(RegistrationEndActivity end) {
        // settle first lets the country list arrive, and India must already be selected.
        settle();
        assertEquals("India", ((MaterialSpinner) end.findViewById(R.id.spCountry)).getSelectedItem().toString());
        // The levels are chosen top-down, and choose waits each time until the next level's list
        // holds the wanted item.
        choose(end, R.id.spCountry, "India");
        choose(end, R.id.spState, "South Province");
        choose(end, R.id.spDistrict, "Coastline");
        choose(end, R.id.mpConsistancySpinner, "Coastline Lok");
        choose(end, R.id.mlaAssemblySpinner, "Coastline North");
    }

    private static void choose(Activity screen, int spinnerId, String item) {
        MaterialSpinner spinner = screen.findViewById(spinnerId);
        // Waits until the item is in the adapter, which happens only after that list's request has
        // answered.
        waitUntil(() -> position(spinner, item) > 0);
        spinner.setSelection(position(spinner, item));
        // settle runs before the check because the selection may start the next list's request.
        settle();
        assertEquals(item, spinner.getSelectedItem().toString());
    }

    private static int position(MaterialSpinner spinner, String item) {
        SpinnerAdapter adapter = spinner.getAdapter();
        // The search starts at 1, so position 0 is never returned. -1 means the item has not
        // loaded yet, and a null adapter gives the same result.
        for (int i = 1; adapter != null && i < adapter.getCount(); i++)
            if (item.equals(String.valueOf(adapter.getItem(i)))) return i;
        return -1;
    }

    /** Waits until the app has no request open and has handled every answer (each list's arrival may ask for the next). */
    private static void settle() {
        OkHttpClient client;
        try {
            // The client is private in RetrofitClient, so it is read by reflection, and a missing
            // field fails the test.
            Field f = RetrofitClient.class.getDeclaredField("okHttpClient");
            f.setAccessible(true);
            client = (OkHttpClient) f.get(RetrofitClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int[] quiet = {0};
        // quiet counts consecutive polls with no running or queued call and resets to 0 on any
        // busy poll. Three quiet polls in a row are required because one answer can start the next
        // request between polls. A null client counts as quiet.
        waitUntil(() -> (client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0
                ? ++quiet[0] : (quiet[0] = 0)) >= 3);
    }

    @Test
    public void memberSignsUpAndReachesTheDashboard() {
        // The referrer is registered first, and its returned id makes the code VB<id> entered
        // below.
        int referrer = backend.register("9822200010", "Kiran Patel", 3, 4);
        OtpVerificationActivity otpScreen = askRegistrationOtp("9822200001");
        String first = backend.otpFor("9822200001");
        // Resend must issue a new code, and the wait makes sure the fresh code is the one entered.
        click(otpScreen, R.id.tvResendCode);
        waitUntil(() -> !first.equals(backend.otpFor("9822200001")));
        enterOtp(otpScreen, backend.otpFor("9822200001"));
        click(otpScreen, R.id.btnVerify);

        RegistrationDataActivity data = next(otpScreen, RegistrationDataActivity.class);
        assertEquals("9822200001", text(data, R.id.edtMobile));
        fillPersonalData(data, "Nisha Verma", "nisha@mail.example", true);
        // The picked date shows as day-month-year without zero padding, and the backend stores it
        // as 1990-3-5.
        assertEquals("5-3-1990", text(data, R.id.edtDob));
        click(data, R.id.btnNext);

        RegistrationEndActivity end = next(data, RegistrationEndActivity.class);
        chooseLocation(end);
        text(end, R.id.edtAddress1, "12 Lake Road");
        text(end, R.id.edtAddress2, "Harbour Street");
        text(end, R.id.edtReffral, "VB" + referrer);
        click(end, R.id.btnDone);

        UserDashboardActivity dashboard = next(end, UserDashboardActivity.class);
        // A fresh sign-up reaches the dashboard with "true" under "dashboard".
        assertEquals("true", dashboard.getIntent().getStringExtra("dashboard"));
        AppPreferences prefs = AppPreferences.create(end);
        // The stored token must belong to the new member on the backend, and choosing the user
        // radio gives role 4.
        assertEquals(Integer.valueOf(backend.userId("9822200001")), backend.userOf(prefs.getString("auth")));
        assertEquals(4, prefs.getInt("user_role"));
        assertEquals("Nisha Verma", prefs.getString("name"));
        JsonObject me = new JsonObject();
        me.addProperty("api_token", prefs.getString("auth"));
        JsonObject profile = backend.call("profile", me).getAsJsonObject("data");
        assertEquals("nisha@mail.example", profile.get("email").getAsString());
        assertEquals("1990-3-5", profile.get("date_of_birth").getAsString());
        assertEquals("Female", profile.get("gender").getAsString());
        assertEquals("Coastline North", profile.get("assembly_name").getAsString());
        assertEquals("12 Lake Road", profile.get("address").getAsString());
        assertEquals("VB" + referrer, profile.getAsJsonArray("referral_code").get(0).getAsJsonObject().get("referral_code").getAsString());
    }

    @Test
    public void wrongRegistrationOtpIsRefused() {
        OtpVerificationActivity otpScreen = askRegistrationOtp("9822200002");
        String otp = backend.otpFor("9822200002");
        // Enters a code that surely differs from the real one: 2222 if the real code is 1111,
        // otherwise 1111.
        enterOtp(otpScreen, otp.equals("1111") ? "2222" : "1111");
        click(otpScreen, R.id.btnVerify);

        waitUntil(() -> shows(otpScreen, "Invalid OTP"));
        // No screen may start, and the OTP screen must stay open.
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        assertFalse(otpScreen.isFinishing());
    }

    @Test
    public void personalDataNeedsANameAndAValidEmailIfOneIsGiven() {
        RegistrationDataActivity data = personalDataFor("9822200003");
        // An empty name is refused first, with name_empty.
        fillPersonalData(data, "", "", true);
        click(data, R.id.btnNext);
        assertTrue(shows(data, data.getString(R.string.name_empty)));

        // The second fill fixes the name but gives an invalid email, which is refused with
        // email_valid and starts no next screen.
        fillPersonalData(data, "Arjun Singh", "arjun@mail", true);
        click(data, R.id.btnNext);
        assertTrue(shows(data, data.getString(R.string.email_valid)));
        assertNull(shadowOf(data).getNextStartedActivity());

        // Clearing the email lets Next through, since the email is optional.
        text(data, R.id.edtEmail, "");
        click(data, R.id.btnNext);
        assertEquals(RegistrationEndActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Done reports the first missing level each time: state, then district, then assembly. No
     * register request may be made.
     */
    @Test
    public void locationMustBeChosenDownToTheAssembly() {
        RegistrationDataActivity data = personalDataFor("9822200004");
        fillPersonalData(data, "Farah Khan", "", true);
        click(data, R.id.btnNext);
        RegistrationEndActivity end = next(data, RegistrationEndActivity.class);
        // settle lets the first lists load before Done is pressed.
        settle();

        click(end, R.id.btnDone);
        assertTrue(shows(end, end.getString(R.string.state_empty)));
        choose(end, R.id.spState, "South Province");
        click(end, R.id.btnDone);
        assertTrue(shows(end, end.getString(R.string.district_empty)));
        choose(end, R.id.spDistrict, "Coastline");
        choose(end, R.id.mpConsistancySpinner, "Coastline Lok");
        click(end, R.id.btnDone);
        assertTrue(shows(end, end.getString(R.string.assembly_empty)));
        // settle lets any register request the taps made reach the log before the check.
        settle();
        assertFalse(backend.requests().contains("POST register"));
        assertNull(shadowOf(end).getNextStartedActivity());
    }

    @Test
    public void otpFromTheSendersSmsFillsTheBoxes() throws Exception {
        OtpVerificationActivity otpScreen = askRegistrationOtp("9822200005");
        String otp = backend.otpFor("9822200005");

        // An SMS from another sender leaves the boxes empty, while one from AD-STUDRN fills them
        // with the code.
        deliverSms("AD-OTHERS", "Your code is 9999");
        assertEquals("", boxes(otpScreen));
        deliverSms("AD-STUDRN", "Your OTP for registration is " + otp);
        assertEquals(otp, boxes(otpScreen));
    }

    /** The radio hands the app an incoming SMS as Android does: SMS_RECEIVED with a GSM SMS-DELIVER PDU. */
    private static void deliverSms(String sender, String body) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                     // no SMSC address
        pdu.write(0x04);                                     // SMS-DELIVER, no more messages
        // stringToGsm7BitPacked puts the septet count in its first byte, followed by the packed
        // characters.
        byte[] address = GsmAlphabet.stringToGsm7BitPacked(sender);
        pdu.write((sender.length() * 7 + 3) / 4);            // address length in semi-octets
        pdu.write(0xD0);                                     // alphanumeric address
        // The count byte is skipped because the address length is given above in semi-octets. For
        // the 9-character AD-STUDRN, that length is (63 + 3) / 4 = 16.
        pdu.write(address, 1, address.length - 1);
        pdu.write(0x00);                                     // protocol identifier
        pdu.write(0x00);                                     // GSM 7-bit default alphabet
        pdu.write(new byte[]{0x62, 0x21, 0x61, 0x51, 0x02, 0x00, 0x00}); // service centre time stamp
        byte[] text = GsmAlphabet.stringToGsm7BitPacked(body); // user data length in septets, then the data
        pdu.write(text);

        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast within the app, and the format extra marks the PDU as
        // 3GPP.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .setPackage(app.getPackageName())
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
        // Only receivers holding RECEIVE_SMS get the broadcast. Idling runs the receiver, so the
        // boxes are already filled when this returns.
        app.sendBroadcast(sms, Manifest.permission.RECEIVE_SMS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void workerAwaitingApprovalExitsFromThePendingScreenToLogin() {
        RegistrationDataActivity data = personalDataFor("9822200006");
        fillPersonalData(data, "Vikram Rao", "", false);
        click(data, R.id.btnNext);
        RegistrationEndActivity end = next(data, RegistrationEndActivity.class);
        chooseLocation(end);
        text(end, R.id.edtRelationName, "Suresh Rao");
        text(end, R.id.edtBoothNumber, "42");
        text(end, R.id.edtAddress, "7 Mill Lane");
        click(end, R.id.btnDone);

        RegistrationPendingActivity pending = next(end, RegistrationPendingActivity.class);
        // auth stays empty because a worker awaiting approval is not signed in.
        assertEquals("", AppPreferences.create(end).getString("auth"));
        click(pending, R.id.btnExit);
        next(pending, LoginActivity.class);
        assertTrue(pending.isFinishing());

        backend.approve("9822200006");                      // throws unless the worker awaits approval
        JsonObject me = new JsonObject();
        me.addProperty("api_token", backend.tokenFor("9822200006"));
        // After approval the backend issues a token, and the profile holds the booth, address and
        // assembly entered during sign-up.
        JsonObject profile = backend.call("profile", me).getAsJsonObject("data");
        assertEquals("42", profile.get("booth_number").getAsString());
        assertEquals("7 Mill Lane", profile.get("address").getAsString());
        assertEquals("Coastline North", profile.get("assembly_name").getAsString());
    }
}
