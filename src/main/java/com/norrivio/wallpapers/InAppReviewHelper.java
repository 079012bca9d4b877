/*
 * Drives the Play in-app review flow through one static ReviewManager. initReviewManager must run
 * before requestReview, which otherwise throws UninitializedPropertyAccessException. requestReview
 * starts an asynchronous review request, and its completion listener then launches the review flow
 * on the given activity. Failures of either task are recorded with Crashlytics instead of reaching
 * the caller.
 */
package com.norrivio.wallpapers;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InAppReviewHelper {
    public static final InAppReviewHelperCompanion companion = new InAppReviewHelperCompanion(null);

    /**
     * Shared by every caller; set by initReviewManager or setReviewManager and read again when
     * each request completes.
     */
    private static ReviewManager reviewManager;

    public static final class InAppReviewHelperCompanion {
        static final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
            final Activity activity;

            static final class ReviewFailureListener implements OnFailureListener {
                /**
                 * Stateless, so one shared instance serves every launched flow.
                 */
                public static final ReviewFailureListener INSTANCE = new ReviewFailureListener();


                @Override
                public final void onFailure(Exception it) {
                    FirebaseCrashlytics.getInstance().recordException(it);
                }
            }

            ReviewRequestListener(Activity activity) {
                this.activity = activity;
            }


            @Override
            public final void onComplete(Task<ReviewInfo> request) {
                // When the request succeeded, the result launches the review flow. Otherwise the task's
                // exception goes to Crashlytics.
                if (request.isSuccessful()) {
                    ReviewInfo reviewInfo = request.getResult();
                    // The field is read again here instead of being captured when the request
                    // started, so clearing it in between makes this throw.
                    ReviewManager manager = InAppReviewHelper.reviewManager;
                    if (manager == null) {
                        // The helper always throws, so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                        throw null;
                    }
                    manager.launchReviewFlow(this.activity, reviewInfo).addOnFailureListener(ReviewFailureListener.INSTANCE);
                    return;
                }
                FirebaseCrashlytics.getInstance().recordException(request.getException());
            }
        }

        private InAppReviewHelperCompanion() {
        }

        public InAppReviewHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }


        public final void requestReview(Activity activity) {
            ReviewManager manager = InAppReviewHelper.reviewManager;
            if (manager != null) {
                // The listener keeps the activity so the later launch happens on the same screen
                // that asked for the review.
                manager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(activity));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                throw null;
            }
        }


        public final void initReviewManager(Context context) {
            // Calling this again replaces the shared manager for all later requests.
            ReviewManager manager = ReviewManagerFactory.create(context);
            InAppReviewHelper.reviewManager = manager;
        }
    }

    public static final ReviewManager getReviewManager() {
        // Unlike requestReview, this returns null instead of throwing before initialisation.
        return reviewManager;
    }

    public static final void setReviewManager(ReviewManager manager) {
        reviewManager = manager;
    }
}
