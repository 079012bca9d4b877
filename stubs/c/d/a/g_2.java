// Stand-in for the rating-dialog library that the app calls by these shrunk names and that no
// registry serves, written from those calls: a dialog with a title, a star rating, optional
// buttons and, for a rating under the threshold, a feedback field with a Submit button. show()
// shows it only on every G-th call, counted in SharedPreferences.
package c.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public final class g_2 extends Dialog {
    private final c_2 builder;

    private g_2(c_2 builder) {
        super(builder.context);
        this.builder = builder;
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 24, 48, 24);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextSize(20f);
        content.addView(title);
        RatingBar ratingBar = new RatingBar(builder.context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        EditText feedback = new EditText(builder.context);
        Button submit = addButton(content, "Submit");
        content.addView(feedback, 2);
        feedback.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            builder.ratingListener.a(rating, fromUser);
            if (rating >= builder.threshold) {
                builder.thresholdListener.a(this, rating, true);
            } else {
                feedback.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(view -> {
            builder.feedbackListener.a(feedback.getText().toString());
            dismiss();
        });
        for (String label : new String[]{builder.positiveText, builder.negativeText}) {
            if (!label.isEmpty()) {
                addButton(content, label).setOnClickListener(view -> dismiss());
            }
        }
        setContentView(content);
    }

    private Button addButton(LinearLayout content, String label) {
        Button button = new Button(getContext());
        button.setText(label);
        content.addView(button);
        return button;
    }

    @Override
    public void show() {
        SharedPreferences prefs = getContext().getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
        int count = prefs.getInt("show_count", 0) + 1;
        prefs.edit().putInt("show_count", count).apply();
        if (count % this.builder.session == 0) {
            super.show();
        }
    }

    public static final class c_2 {
        /** Told the feedback text. */
        public interface a_2 {
            void a(String feedback);
        }

        /** Told every rating. */
        public interface b_2 {
            void a(float rating, boolean fromUser);
        }

        /** Told a rating at or over the threshold. */
        public interface c_3 {
            void a(g_2 dialog, float rating, boolean thresholdCleared);
        }

        private final Context context;
        private String title = "";
        private String positiveText = "";
        private String negativeText = "";
        private float threshold;
        private int session = 1;
        private a_2 feedbackListener;
        private b_2 ratingListener;
        private c_3 thresholdListener;

        public c_2(Context context) {
            this.context = context;
        }

        public c_2 I(String title) {
            this.title = title;
            return this;
        }

        public c_2 H(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public c_2 G(int session) {
            this.session = session;
            return this;
        }

        public c_2 F(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public c_2 B(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public c_2 D(b_2 listener) {
            this.ratingListener = listener;
            return this;
        }

        public c_2 C(a_2 listener) {
            this.feedbackListener = listener;
            return this;
        }

        public c_2 E(c_3 listener) {
            this.thresholdListener = listener;
            return this;
        }

        public g_2 z() {
            return new g_2(this);
        }
    }
}
