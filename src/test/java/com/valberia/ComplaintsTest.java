/*
 * Covers the complaint list screen and the create screen under Robolectric. Complaints are seeded
 * through backend calls, and the dashboard's tiles start the screens. Started intents are turned
 * into activity controllers so the tests can pause and resume screens as the system would when
 * another comes on top. Lists are read from the subjects of laid-out rows, which relies on the
 * tall screen. Results are checked on screen, through getallcomplaint and getcomplaintbyid, and
 * through counts of the endpoints requested so far.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valberia.ui.user.AddComplaintLocationActivity;
import com.valberia.ui.user.CreateCompainActivity;
import com.valberia.ui.user.UserDashboardActivity;
import com.valberia.ui.user.ufragment.UsrComplaintFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My complaints (list, search, delete, card pager) and raising a complaint or a suggestion, from the dashboard. */
@Config(qualifiers = "h1600dp") // a tall screen, so that the list lays out every row
public class ComplaintsTest extends AppTest {
    /** A complaint the user filed earlier (from the app on the phone), to the seed's MLA of Riverside East. */
    private static int filed(String mobile, String subject) {
        // Sends no file, so these complaints have no photo. Every complaint goes to the MLA looked
        // up by the same phone.
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("subject", subject);
        b.addProperty("description", subject + ", since last week");
        b.addProperty("category_id", 1);
        b.addProperty("mla_id", backend.userId("9000000002"));
        b.addProperty("lat", "12.9716");
        b.addProperty("lng", "77.5946");
        b.addProperty("address", "MG Road");
        return backend.call("createcomplaint", b).get("complaint_id").getAsInt();
    }

    /**
     * Returns the data array of getallcomplaint as the given user sees it; its order is the order
     * the later assertions index into.
     */
    private static JsonArray complaintsOf(String mobile) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        return backend.call("getallcomplaint", b).getAsJsonArray("data");
    }

    private static UserDashboardActivity dashboard() {
        Application app = RuntimeEnvironment.getApplication();
        // The dashboard is built with the extra "dashboard" set to "true" and taken through setup
        // to the resumed state.
        return Robolectric.buildActivity(UserDashboardActivity.class,
                new Intent(app, UserDashboardActivity.class).putExtra("dashboard", "true")).setup().get();
    }

    /** The screen the activity starts next, kept as a controller to pause and resume it. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) {
        // Peeking first lets the wait poll without consuming the intent. getNextStartedActivity
        // then takes it off the queue, the class is checked, and a controller is set up from the
        // same intent and extras.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static List<String> subjects(UsrComplaintFragment list) {
        // Subjects come in laid-out child order, which is the order the list shows them.
        RecyclerView rows = list.findViewById(R.id.rcyViewComplaint);
        List<String> s = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            s.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvSubject)).getText().toString());
        return s;
    }

    private static View row(UsrComplaintFragment list, String subject) {
        RecyclerView rows = list.findViewById(R.id.rcyViewComplaint);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvSubject)).getText().toString().equals(subject))
                return rows.getChildAt(i);
        // Unlike a null result, a missing row fails straight away with its subject in the message.
        throw new AssertionError("no row " + subject);
    }

    /** A tap; then the main looper runs, as between two taps (ButterKnife takes one click per frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int listRequests() {
        // The count is cumulative for the whole test, so callers compare it before and after an
        // action.
        return (int) backend.requests().stream().filter(r -> r.endsWith("getallcomplaint")).count();
    }

    @Test
    public void myComplaintsListSearchDeleteAndCardPager() {
        backend.register("9822200001", "Kiran Patil", 4, 1);
        signIn("9822200001", "Kiran Patil", 4);
        // Filed in the order pipe, pothole, light; the list shows newest first, so light comes
        // first and pipe last.
        int pipe = filed("9822200001", "Broken water pipe");
        filed("9822200001", "Pothole on main road");
        int light = filed("9822200001", "Street light out");

        UserDashboardActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.tvComplaints));
        // The dashboard's tile started the list; its intent is built into a controller kept for
        // the later pause and resume.
        ActivityController<UsrComplaintFragment> screen = Robolectric.buildActivity(UsrComplaintFragment.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        UsrComplaintFragment list = screen.get();
        waitUntil(() -> subjects(list).size() == 3);
        assertEquals(List.of("Street light out", "Pothole on main road", "Broken water pipe"), subjects(list));
        assertEquals("Total 3 Complaints", text(list, R.id.tvTotalComplaint));

        // one character asks nothing; two search
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipe_refresh);
        // Two idle seconds let the first load's refresh end, so the request count taken next is a
        // settled baseline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> !refresh.isRefreshing());
        int asked = listRequests();
        ((EditText) list.findViewById(R.id.edtComplaintSearch)).setText("P");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.isRefreshing());
        assertEquals(asked, listRequests());
        ((EditText) list.findViewById(R.id.edtComplaintSearch)).setText("Po");
        waitUntil(() -> subjects(list).equals(List.of("Pothole on main road")));
        click(list.findViewById(R.id.ivClose));
        waitUntil(() -> subjects(list).size() == 3);

        // delete own, after the confirmation; a second delete takes the row tapped
        View delete = row(list, "Street light out").findViewById(R.id.ivDeleteComplaint);
        assertTrue(delete.isShown());
        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitUntil(() -> subjects(list).size() == 2);
        assertEquals(List.of("Pothole on main road", "Broken water pipe"), subjects(list));
        // After the first delete the rows have shifted up. Tapping "Broken water pipe" and seeing
        // only "Pothole on main road" left shows that the tapped row, not the one at an older
        // position, was removed.
        click(row(list, "Broken water pipe").findViewById(R.id.ivDeleteComplaint));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitUntil(() -> subjects(list).size() == 1);
        assertEquals(List.of("Pothole on main road"), subjects(list));
        // Both deleted ids now get 404 from details, and only one complaint is left for the user.
        assertEquals(404, details("9822200001", light).get("status_code").getAsInt());
        assertEquals(404, details("9822200001", pipe).get("status_code").getAsInt());
        assertEquals(1, complaintsOf("9822200001").size());

        // the map view with its card pager
        click(list.findViewById(R.id.fab));
        ViewPager pager = list.findViewById(R.id.rcyComplaint);
        assertTrue(pager.isShown());
        assertFalse(list.findViewById(R.id.rcyViewComplaint).isShown());
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++)
            cards.add(((TextView) pager.getChildAt(i).findViewById(R.id.tvSubject)).getText().toString());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(List.of("Pothole on main road"), cards);

        // coming back to the screen, then a search, while the map shows: the card pager is told that its list changed
        screen.pause().resume();
        waitUntil(() -> !refresh.isRefreshing());
        pager.requestLayout();                                      // the cards' next layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(list.findViewById(R.id.fab));
        click(list.findViewById(R.id.fab));                         // back on the map with a new card pager
        // The search must cause exactly one more list request and end its refresh. The pager must
        // still show, and the total must read 1.
        int before = listRequests();
        ((EditText) list.findViewById(R.id.edtComplaintSearch)).setText("Pothole");
        waitUntil(() -> listRequests() == before + 1 && !refresh.isRefreshing());
        pager.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.isShown());
        assertEquals("Total 1 Complaints", text(list, R.id.tvTotalComplaint));
    }

    /** Subject, description, category and MLA (lists from the stand-in). */
    private static void fill(CreateCompainActivity create, String subject) {
        // More than one entry in the MLA spinner is taken as the sign that its list has loaded, so
        // choosing an MLA only happens after that.
        waitUntil(() -> ((Spinner) create.findViewById(R.id.spTagMLA)).getCount() > 1);
        ((EditText) create.findViewById(R.id.edtSubject)).setText(subject);
        ((EditText) create.findViewById(R.id.edtDescription)).setText(subject + ", near the school");
        select(create, R.id.spCategory, "Roads");
        select(create, R.id.spTagMLA, "Ravi Riverside");
    }

    private static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        // Starts at index 1, so the first entry is never chosen. If no item matches, the selection
        // stays where it was and the assertion fails with the wanted item.
        for (int i = 1; i < spinner.getCount(); i++)
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(item)) spinner.setSelection(i);
        assertEquals(item, String.valueOf(spinner.getSelectedItem()));
    }

    /** The place, picked on AddComplaintLocationActivity; Play services don't run here, so the test reports the map's tap. */
    private static void pickPlace(ActivityController<CreateCompainActivity> create) {
        // onMapClick is called directly with the coordinates and the address is typed in. Done
        // must finish the location screen; pausing and resuming the create screen then shows the
        // address in its location field.
        click(create.get().findViewById(R.id.ivAddLocation));
        AddComplaintLocationActivity place = next(create.get(), AddComplaintLocationActivity.class);
        place.onMapClick(new LatLng(12.9352, 77.6245));
        ((EditText) place.findViewById(R.id.edtAddress)).setText("Bus stand, 5th cross");
        click(place.findViewById(R.id.btnDone));
        assertTrue(place.isFinishing());
        create.pause().resume();
        assertEquals("Bus stand, 5th cross", text(create.get(), R.id.tvEventLocation));
    }

    private static JsonObject details(String mobile, int id) {
        JsonObject b = new JsonObject();
        b.addProperty("api_token", backend.tokenFor(mobile));
        b.addProperty("complaint_id", id);
        return backend.call("getcomplaintbyid", b);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowBoundAgainForAComplaintWithoutTypeOrSeverityShowsNoneOfTheLast() throws Exception {
        // The interception rewrites each getallcomplaint answer: the first complaint gets
        // createType "Self" and high_severity "Yes", and the second loses both fields. The try
        // block closes the interception when the test ends.
        backend.register("9822200005", "Mohan Rao", 4, 1);
        signIn("9822200005", "Mohan Rao", 4);
        filed("9822200005", "Drain overflowing");
        filed("9822200005", "Bus stop shelter broken");
        try (AutoCloseable proxy = intercept(answer -> {
            JsonArray data = answer.getAsJsonArray("data");
            data.get(0).getAsJsonObject().addProperty("createType", "Self");
            data.get(0).getAsJsonObject().addProperty("high_severity", "Yes");
            data.get(1).getAsJsonObject().remove("createType");
            data.get(1).getAsJsonObject().remove("high_severity");
            return answer;
        }, "getallcomplaint")) {
            UserDashboardActivity dashboard = dashboard();
            click(dashboard.findViewById(R.id.tvComplaints));
            UsrComplaintFragment list = opened(dashboard, UsrComplaintFragment.class).get();
            waitUntil(() -> subjects(list).size() == 2);
            // a holder scrolled off and taken again for another row: the list's own adapter binds it twice
            RecyclerView rows = list.findViewById(R.id.rcyViewComplaint);
            // One holder is bound to row 0 and then to row 1. Row 1 must show the cmp_complaint
            // string and a GONE severity label, so nothing is left over from row 0.
            RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).bindViewHolder(holder, 0);
            assertEquals("Self", ((TextView) holder.itemView.findViewById(R.id.tvCreateType)).getText().toString());
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).bindViewHolder(holder, 1);
            assertEquals(list.getString(R.string.cmp_complaint), ((TextView) holder.itemView.findViewById(R.id.tvCreateType)).getText().toString());
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.tvHighSeverity).getVisibility());
        }
    }

    @Test
    public void raiseAComplaintFromTheListAndASuggestionFromTheTile() throws Exception {
        backend.register("9822200002", "Leela Nair", 4, 1);
        signIn("9822200002", "Leela Nair", 4);
        UserDashboardActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.tvComplaints));
        ActivityController<UsrComplaintFragment> list = opened(dashboard, UsrComplaintFragment.class);
        waitUntil(() -> text(list.get(), R.id.tvTotalComplaint).equals("Total 0 Complaints"));

        // a complaint, from the list, for another person, with a photo
        click(list.get().findViewById(R.id.ivCreateComplaints));
        list.pause();
        ActivityController<CreateCompainActivity> complaint = opened(list.get(), CreateCompainActivity.class);
        CreateCompainActivity create = complaint.get();
        assertEquals("Raise Complaint", text(create, R.id.tvHeaderTitle));
        assertEquals("Complaint Location", text(create, R.id.txtLocation));
        fill(create, "Open drain on 5th cross");
        // Choosing Other asks for a name, EPIC number and mobile, which are stored with the
        // complaint as relation fields.
        click(create.findViewById(R.id.radioOther));
        ((EditText) create.findViewById(R.id.edtOtherName)).setText("Gopal Nair");
        ((EditText) create.findViewById(R.id.edtOtherEPIC)).setText("ABC1234567");
        ((EditText) create.findViewById(R.id.edtOtherMobile)).setText("9822299999");
        pickPlace(complaint);
        // An 8 by 8 PNG is encoded and served for a content uri registered on the create screen's
        // resolver. The upload tap starts ACTION_GET_CONTENT for a result, and the test answers
        // RESULT_OK with that uri.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A41");
        shadowOf(create.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        click(create.findViewById(R.id.tvUpload));
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        click(create.findViewById(R.id.btnSubmit));
        waitUntil(create::isFinishing);
        list.resume();
        waitUntil(() -> subjects(list.get()).equals(List.of("Open drain on 5th cross")));

        // a suggestion, from the dashboard's tile
        click(dashboard.findViewById(R.id.cd_suggestion));
        list.pause();
        ActivityController<CreateCompainActivity> suggestion = opened(dashboard, CreateCompainActivity.class);
        assertEquals("Suggestion", text(suggestion.get(), R.id.tvHeaderTitle));
        assertEquals("Suggestion Location", text(suggestion.get(), R.id.txtLocation));
        fill(suggestion.get(), "More buses after 9 pm");
        pickPlace(suggestion);
        click(suggestion.get().findViewById(R.id.btnSubmit));
        waitUntil(suggestion.get()::isFinishing);
        list.resume();
        // Newest first again: the suggestion is listed above the complaint, and each row's type
        // label tells them apart.
        waitUntil(() -> subjects(list.get()).equals(List.of("More buses after 9 pm", "Open drain on 5th cross")));
        assertEquals("Suggestion", ((TextView) row(list.get(), "More buses after 9 pm").findViewById(R.id.tvCreateType)).getText().toString());
        assertEquals("Complaint", ((TextView) row(list.get(), "Open drain on 5th cross").findViewById(R.id.tvCreateType)).getText().toString());

        // Index 0 of getallcomplaint is the suggestion and index 1 the complaint. The complaint's
        // stored address, latitude from the map tap, and single document must match, and that
        // document's stored bytes must equal the PNG sent.
        JsonArray mine = complaintsOf("9822200002");
        JsonObject first = details("9822200002", mine.get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject second = details("9822200002", mine.get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals("Suggestion", first.get("createType").getAsString());
        assertEquals("Self", first.get("relation_type").getAsString());
        assertEquals("Complaint", second.get("createType").getAsString());
        assertEquals("Other", second.get("relation_type").getAsString());
        assertEquals("Gopal Nair", second.get("relation_name").getAsString());
        assertEquals("Bus stand, 5th cross", second.get("address").getAsString());
        assertEquals(12.9352, second.get("lat").getAsDouble(), 1e-9);
        assertEquals(1, second.getAsJsonArray("documents").size());
        String doc = second.getAsJsonArray("documents").get(0).getAsJsonObject().get("doc_name").getAsString();
        assertArrayEquals(png.toByteArray(), backend.file(doc));
    }

    @Test
    public void raiseRefusesMissingFields() {
        // Each submit shows the first rule still broken, in a fixed order: subject, description,
        // category, MLA, location, then name, EPIC and mobile once Other is chosen. The five-digit
        // mobile is refused.
        backend.register("9822200003", "Arun Shetty", 3, 1);
        signIn("9822200003", "Arun Shetty", 3);
        ActivityController<CreateCompainActivity> screen = Robolectric.buildActivity(CreateCompainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCompainActivity.class)
                        .putExtra("tag", "Raise Complaint").putExtra("location_title", "Complaint Location")).setup();
        CreateCompainActivity create = screen.get();
        waitUntil(() -> ((Spinner) create.findViewById(R.id.spTagMLA)).getCount() > 1);
        View submit = create.findViewById(R.id.btnSubmit);
        click(submit);
        assertTrue(LoginTest.shows(create, "Please enter subject"));
        ((EditText) create.findViewById(R.id.edtSubject)).setText("No water since Monday");
        click(submit);
        assertTrue(LoginTest.shows(create, "Please enter description"));
        ((EditText) create.findViewById(R.id.edtDescription)).setText("The tank is empty");
        click(submit);
        assertTrue(LoginTest.shows(create, "Please select category"));
        select(create, R.id.spCategory, "Water Supply");
        click(submit);
        assertTrue(LoginTest.shows(create, "Please select MLA"));
        select(create, R.id.spTagMLA, "Ravi Riverside");
        click(submit);
        assertTrue(LoginTest.shows(create, "Please add location"));
        pickPlace(screen);
        click(create.findViewById(R.id.radioOther));
        click(submit);
        assertTrue(LoginTest.shows(create, "Please enter name"));
        ((EditText) create.findViewById(R.id.edtOtherName)).setText("Gopal Nair");
        click(submit);
        assertTrue(LoginTest.shows(create, "Please enter EPIC number"));
        ((EditText) create.findViewById(R.id.edtOtherEPIC)).setText("ABC1234567");
        ((EditText) create.findViewById(R.id.edtOtherMobile)).setText("98222");
        click(submit);
        assertTrue(LoginTest.shows(create, "Please enter valid mobile number"));

        // After a final idle the screen has not finished, no createcomplaint request was ever
        // sent, and the user has no complaints.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(create.isFinishing());
        assertTrue(backend.requests().stream().noneMatch(r -> r.endsWith("createcomplaint")));
        assertEquals(0, complaintsOf("9822200003").size());
    }

    @Test
    public void raiseOnlyForWorkersAndMembersAndDeleteOnlyOwnAfterYes() {
        // Role 3 can raise a complaint and delete its own. No closes the dialog with no
        // delete-complaint request, and the row stays.
        backend.register("9822200004", "Farah Khan", 3, 1);
        signIn("9822200004", "Farah Khan", 3);
        filed("9822200004", "Broken bench in the park");
        UsrComplaintFragment worker = Robolectric.buildActivity(UsrComplaintFragment.class).setup().get();
        waitUntil(() -> subjects(worker).size() == 1);
        assertTrue(worker.findViewById(R.id.ivCreateComplaints).isShown());
        click(row(worker, "Broken bench in the park").findViewById(R.id.ivDeleteComplaint));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.requests().stream().noneMatch(r -> r.endsWith("delete-complaint")));
        assertEquals(1, subjects(worker).size());

        // the MLA it went to sees it, can't raise one and can't delete it
        signIn("9000000002", "Ravi Riverside", 2);
        UsrComplaintFragment mla = Robolectric.buildActivity(UsrComplaintFragment.class).setup().get();
        waitUntil(() -> subjects(mla).contains("Broken bench in the park"));
        assertEquals(View.GONE, mla.findViewById(R.id.ivCreateComplaints).getVisibility());
        assertFalse(row(mla, "Broken bench in the park").findViewById(R.id.ivDeleteComplaint).isShown());
    }
}
