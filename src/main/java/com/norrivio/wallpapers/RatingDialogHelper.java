package com.norrivio.wallpapers;

import android.app.Activity;
import android.os.Bundle;

import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RatingDialogHelper {
    public static final RatingDialogHelperCompanion companion = new RatingDialogHelperCompanion(null);

    public static final class RatingDialogHelperCompanion {
        static final class RatingFeedbackListener implements c.d.a.g_2.c_2.a_2 {
            public static final RatingFeedbackListener INSTANCE = new RatingFeedbackListener();


            /**
             * Feedback text and rating values share the "rating" event name and differ only by
             * bundle key.
             */
            @Override
            public final void a(String feedback) {
                Bundle params = new Bundle();
                params.putString("rating_feedback", feedback);
                AnalyticsHelper.companion.logBundleEvent("rating", params);
            }
        }

        static final class RatingSubmitListener implements c.d.a.g_2.c_2.c_3 {
            final Activity activity;

            RatingSubmitListener(Activity activity) {
                this.activity = activity;
            }


            /**
             * Any submitted rating dismisses the dialog and requests the in-app review, which
             * needs initReviewManager to have run first.
             */
            @Override
            public final void a(c.d.a.g_2 dialog, float rating, boolean thanksToUser) {
                dialog.dismiss();
                InAppReviewHelper.companion.requestReview(this.activity);
            }
        }

        static final class RatingValueListener implements c.d.a.g_2.c_2.b_2 {
            public static final RatingValueListener INSTANCE = new RatingValueListener();


            @Override
            public final void a(float rating, boolean fromUser) {
                Bundle params = new Bundle();
                params.putFloat("rating_value", rating);
                AnalyticsHelper.companion.logBundleEvent("rating", params);
            }
        }

        private RatingDialogHelperCompanion() {
        }

        public RatingDialogHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * The listener singletons are shared by every dialog. Only the submit listener holds
         * state, the Activity passed here.
         */
        public final c.d.a.g_2 showRatingDialog(Activity activity) {
            c.d.a.g_2.c_2 dialogBuilder = new c.d.a.g_2.c_2(activity);
            dialogBuilder.H(5.0f);
            dialogBuilder.G(4);
            dialogBuilder.I(activity.getString(R.string.how_was_your_experience));
            dialogBuilder.F("");
            dialogBuilder.B("");
            dialogBuilder.D(RatingValueListener.INSTANCE);
            dialogBuilder.C(RatingFeedbackListener.INSTANCE);
            dialogBuilder.E(new RatingSubmitListener(activity));
            return dialogBuilder.z();
        }
    }
}
