/*
 * Collects one feedback reason and a free-text description and hands them to a mail app through a
 * chooser. onCreate must call setContentView before ButterKnife.bind, because binding looks up the
 * radio group and the text field in that layout. sendFeedback then reads both, puts the reason
 * into the subject, and puts the reason plus the description into the body.
 */
package com.renrotor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.renrotor.R;
import com.renrotor.Utils.StatusBarColor;

/**
 * One reason (the feedback1..8 strings) plus a description, sent through the user's mail app.
 */
public class AppFeedbackActivity extends AppCompatActivity {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.edt_describe_problem)
    TextInputEditText edt_describe_problem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor().changeColor(this);
        setContentView(R.layout.activity_app_feedback);
        getSupportActionBar().setTitle("Feedback");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);
    }

    /**
     * The layout checks the first reason, so a reason is always chosen. An empty description is
     * refused on the field and nothing is sent.
     */
    @OnClick(R.id.cv_send_feedback)
    void sendFeedback() {
        // Trimming makes whitespace-only input count as empty, so "   " becomes "" and is refused.
        String problem = edt_describe_problem.getText().toString().trim();
        if (problem.isEmpty()) {
            edt_describe_problem.setError("Describe the problem");
            return;
        }
        // The reason text is the checked button's own label, so the mail carries exactly what the
        // layout shows.
        RadioButton reason = findViewById(radioGroup.getCheckedRadioButtonId());
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email handlers, and no
        // recipient is set, so the user fills it in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback: " + reason.getText());
        intent.putExtra(Intent.EXTRA_TEXT, reason.getText() + "\n\n" + problem);
        startActivity(Intent.createChooser(intent, "Send Feedback"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
