/*
 * Settings screen with four rows: three open PrivacyPolicyActivity with different document keys,
 * and one opens the feedback form. FindViews must run after setContentView, so the rows exist
 * before listeners go on them. The key travels through the static Constants.varForPrivacy field
 * rather than an Intent extra, so the policy screen sees whatever value was written last.
 */
package com.renrotor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renrotor.PrivacyPolicyActivity;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.StatusBarColor;

/**
 * Settings list. The three policy rows only differ in the Constants.varForPrivacy value that
 * PrivacyPolicyActivity reads for its title.
 */
public class SettingActivity extends AppCompatActivity {

    LinearLayout ll_privacy, ll_app_licence, ll_terms_condition, ll_appfeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor().changeColor(this);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        FindViews();

        // The keys are "privacy", "licence" and "terms", and the three rows differ only in which
        // key they hand to openPolicy.
        ll_privacy.setOnClickListener(v -> openPolicy("privacy"));
        ll_app_licence.setOnClickListener(v -> openPolicy("licence"));
        ll_terms_condition.setOnClickListener(v -> openPolicy("terms"));
        ll_appfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AppFeedbackActivity.class));
            }
        });
    }

    private void FindViews() {
        ll_privacy = findViewById(R.id.ll_privacy);
        ll_app_licence = findViewById(R.id.ll_app_licence);
        ll_terms_condition = findViewById(R.id.ll_terms_condition);
        ll_appfeedback = findViewById(R.id.ll_appfeedback);
    }

    /**
     * The value must be set before the start, since PrivacyPolicyActivity reads it in onCreate.
     */
    private void openPolicy(String which) {
        Constants.varForPrivacy = which;
        startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
