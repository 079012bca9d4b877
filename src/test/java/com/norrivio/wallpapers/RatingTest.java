/*
 * Robolectric tests of the rating dialog and the review helper. fourthStart launches MainActivity
 * repeatedly, which works only if the start count outlives each activity. The dialog tests drive
 * the RatingBar, the feedback field and the Submit button through Screens, and check the analytics
 * lines in ShadowLog. The review tests swap in a FakeReviewManager or call requestReview directly,
 * then wait on the main looper for the asynchronous result. The last test checks that
 * PagerPosition has value equality.
 */
package com.norrivio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /** Starts the app four times: the rating dialog shows on the fourth start only. */
    private Activity fourthStart() {
        // Starts 1 to 3 each build a new MainActivity through setup, and after each one no dialog
        // may exist yet.
        for (int start = 1; start < 4; start++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(ShadowDialog.getLatestDialog());
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void lowRatingIsLoggedAndAsksForFeedback() {
        fourthStart();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertTrue(Screens.texts(content).contains("How was your experience?"));
        // Setting the rating fires the bar's listener just as a user change would. The test
        // expects the value to be logged under the "rating" event as a float.
        Screens.find(content, RatingBar.class, null).setRating(2f);
        assertTrue(Screens.logged("FirebaseAnalytics", "rating Bundle[{rating_value=2.0}]"));
        Screens.find(content, EditText.class, null).setText("too dark");
        // The submit view is found by its exact text, so it must be a TextView or a subclass of
        // it.
        Screens.find(content, TextView.class, "Submit").performClick();
        assertTrue(Screens.logged("FirebaseAnalytics", "rating Bundle[{rating_feedback=too dark}]"));
        // Submitting both logs the feedback and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingAtTheThresholdDismissesAndLaunchesTheReviewFlow() throws Exception {
        Activity home = fourthStart();
        AtomicBoolean launched = new AtomicBoolean();
        // The manager is set after the dialog is built but before the rating, so the helper must
        // read it when the rating arrives. The override records whether the flow was launched with
        // the home activity.
        InAppReviewHelper.setReviewManager(new FakeReviewManager(home) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launched.set(activity == home);
                return super.launchReviewFlow(activity, reviewInfo);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), RatingBar.class, null).setRating(5f);
        assertFalse(dialog.isShowing());
        // The review flow runs through Tasks, so the launch can be observed only after the main
        // looper runs.
        Screens.idleUntil(launched::get);
        // An empty Crashlytics log means neither the review request nor the launch failed.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
    }

    @Test
    public void failedReviewRequestGoesToCrashReporting() throws Exception {
        // A single start, so no rating dialog interferes.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the manager that the application set up, the request is expected to fail with
        // ReviewException under Robolectric, and that failure must reach Crashlytics.
        InAppReviewHelper.companion.requestReview(home);
        Screens.idleUntil(() -> !ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).throwable instanceof ReviewException);
    }

    @Test
    public void pagerPositionsAreEqualWhenPositionAndSectionMatch() {
        // Equality and hash depend on both fields, including a null section.
        assertEquals(new PagerPosition(2, null), new PagerPosition(2, null));
        assertEquals(new PagerPosition(2, null).hashCode(), new PagerPosition(2, null).hashCode());
        assertEquals(new PagerPosition(2, "dark mode"), new PagerPosition(2, "dark mode"));
        assertNotEquals(new PagerPosition(2, "dark mode"), new PagerPosition(2, null));
        assertNotEquals(new PagerPosition(2, "dark mode"), new PagerPosition(3, "dark mode"));
    }
}
