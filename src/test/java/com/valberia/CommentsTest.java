/*
 * Follows one post from the timeline into its comments screen and back, and after each change
 * checks the screen, the backend and the timeline's comment count. Another member creates the post
 * and its first comment through the backend API. The signed-in member then adds a comment and
 * deletes it through the UI. The comment list from geteventbyid must match the screen at every
 * step.
 */
package com.valberia;

import static com.valberia.TestHost.next;
import static com.valberia.TestHost.waitUntil;
import static com.valberia.TimelineTest.openTimeline;
import static com.valberia.TimelineTest.row;
import static com.valberia.TimelineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valberia.ui.user.FeedsCommentActivity;
import com.valberia.ui.user.ufragment.liveVideoPlayer.AllFeedsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A post's comments from the timeline: the list, adding one, deleting one's own; the timeline's count follows. */
public class CommentsTest extends AppTest {
    /**
     * Builds a request body with the member's token, then reads the remaining arguments two at a
     * time as key and value. Each value is stored as its string form, so int ids become strings,
     * and the pairs must come in even counts.
     */
    static JsonObject body(String mobile, Object... kv) {
        JsonObject body = new JsonObject();
        body.addProperty("api_token", backend.tokenFor(mobile));
        for (int i = 0; i < kv.length; i += 2) body.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return body;
    }

    static int commentsAtTheStandIn(int post) {
        // Reads the post through the signed-in member's token and counts the comments the backend
        // holds for it.
        return backend.call("geteventbyid", body("9844400001", "event_id", post)).getAsJsonArray("comments").size();
    }

    static View comment(FeedsCommentActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rcyEventComment);
        // Waits for the holder at that position to be laid out, since the list fills
        // asynchronously.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(FeedsCommentActivity screen) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.rcyEventComment)).getAdapter();
        // Zero until the adapter is set, so the waits on count do not fail early.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void commentsListAddAndDeleteOwnAfterConfirmationWithTheTimelineCountFollowing() {
        registerAndSignIn("9844400001", "Anita Joshi", 4);
        backend.register("9844400002", "Bhanu Reddy", 4, 1);
        // The post and its first comment come from the other member, so that comment shows no
        // delete control to the signed-in member.
        int post = backend.call("createfeed", body("9844400002", "title", "Road repair needed")).get("event_id").getAsInt();
        backend.call("addeventcomment", body("9844400002", "event_id", post, "comment", "Reported to the ward office"));

        AllFeedsFragment timeline = openTimeline();
        assertEquals("Road repair needed", text(row(timeline, 0), R.id.tvCPSubject));
        assertEquals("1", text(row(timeline, 0), R.id.tvCommentCount));
        row(timeline, 0).findViewById(R.id.linear_comments).performClick();
        FeedsCommentActivity comments = next(timeline, FeedsCommentActivity.class);
        waitUntil(() -> count(comments) == 1);
        assertEquals("Bhanu Reddy", text(comment(comments, 0), R.id.tvCommentBy));
        assertEquals("Reported to the ward office", text(comment(comments, 0), R.id.tvComments));
        assertEquals(View.GONE, comment(comments, 0).findViewById(R.id.tvDelete).getVisibility());

        // add one: listed as "You", kept by the stand-in, counted on the timeline
        ((EditText) comments.findViewById(R.id.edtComment)).setText("I will join");
        comments.findViewById(R.id.ivSendComments).performClick();
        waitUntil(() -> count(comments) == 2);
        View mine = comment(comments, 1);
        assertEquals(comments.getString(R.string.st_you), text(mine, R.id.tvCommentBy));
        assertEquals("I will join", text(mine, R.id.tvComments));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvDelete).getVisibility());
        assertEquals("", ((EditText) comments.findViewById(R.id.edtComment)).getText().toString());
        assertEquals(2, commentsAtTheStandIn(post));
        // The timeline stays open behind the comments screen and must update its count without
        // being reopened.
        waitUntil(() -> "2".equals(text(row(timeline, 0), R.id.tvCommentCount)));

        // delete it: No keeps it, Yes removes it everywhere
        mine.findViewById(R.id.tvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The No path: the confirmation closes and both comments remain. Idling lets any posted
        // work finish before counting.
        confirm.findViewById(R.id.tv_no).performClick();
        assertFalse(confirm.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(comments));
        // The row is looked up again, since the list may have rebound after the dialog; Yes then
        // deletes the comment.
        comment(comments, 1).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitUntil(() -> count(comments) == 1);
        assertEquals("Bhanu Reddy", text(comment(comments, 0), R.id.tvCommentBy));
        // The backend is back to one comment, and the timeline count must follow it down to 1.
        assertEquals(1, commentsAtTheStandIn(post));
        waitUntil(() -> "1".equals(text(row(timeline, 0), R.id.tvCommentCount)));
    }
}
