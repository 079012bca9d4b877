/*
 * Builds a rating dialog wired to analytics and the in-app review flow. Selecting a rating and
 * submitting the feedback form each log an event named rating, told apart only by their bundle
 * key, while clearing the threshold hands over to InAppReviewHelper.
 */
package com.norrivio.wallpapers;

import android.app.Activity;
import android.os.Bundle;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RatingDialogHelper {
    public static final RatingDialogHelperCompanion companion = new RatingDialogHelperCompanion(null);

    public static final class RatingDialogHelperCompanion {
        static final class RatingFeedbackListener implements RatingDialog.Builder.RatingDialogFormListener {
            /**
             * Stateless, so the builder shares this single instance; the same holds for
             * RatingValueListener below.
             */
            public static final RatingFeedbackListener INSTANCE = new RatingFeedbackListener();


            @Override
            public final void onFormSubmitted(String feedback) {
                Bundle params = new Bundle();
                // The raw feedback text goes into the bundle under rating_feedback.
                params.putString("rating_feedback", feedback);
                AnalyticsHelper.companion.logBundleEvent("rating", params);
            }
        }

        static final class RatingSubmitListener implements RatingDialog.Builder.RatingThresholdClearedListener {
            final Activity activity;

            /**
             * Keeps the activity that built the dialog for the later review request.
             */
            RatingSubmitListener(Activity activity) {
                this.activity = activity;
            }


            /**
             * A cleared threshold dismisses the dialog and requests the in-app review, which
             * needs initReviewManager to have run first.
             */
            @Override
            public final void onThresholdCleared(RatingDialog dialog, float rating, boolean thresholdCleared) {
                dialog.dismiss();
                InAppReviewHelper.companion.requestReview(this.activity);
            }
        }

        static final class RatingValueListener implements RatingDialog.Builder.RatingDialogListener {
            public static final RatingValueListener INSTANCE = new RatingValueListener();


            @Override
            public final void onRatingSelected(float rating, boolean thresholdCleared) {
                Bundle params = new Bundle();
                // Logs every selected rating, whether or not it clears the threshold.
                params.putFloat("rating_value", rating);
                AnalyticsHelper.companion.logBundleEvent("rating", params);
            }
        }

        private RatingDialogHelperCompanion() {
        }

        public RatingDialogHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }


        public final RatingDialog showRatingDialog(Activity activity) {
            RatingDialog.Builder dialogBuilder = new RatingDialog.Builder(activity);
            dialogBuilder.threshold(5.0f);
            dialogBuilder.session(4);
            dialogBuilder.title(activity.getString(R.string.how_was_your_experience));
            dialogBuilder.positiveButtonText("");
            dialogBuilder.negativeButtonText("");
            dialogBuilder.onRatingChanged(RatingValueListener.INSTANCE);
            dialogBuilder.onRatingBarFormSumbit(RatingFeedbackListener.INSTANCE);
            // Only this listener needs the activity, since the review flow is launched on it; the
            // two analytics listeners are shared singletons.
            dialogBuilder.onThresholdCleared(new RatingSubmitListener(activity));
            // The dialog is only built and returned; this method never calls show on it, so that
            // is left to the caller.
            return dialogBuilder.build();
        }
    }
}
