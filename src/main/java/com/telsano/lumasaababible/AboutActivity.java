/*
 * Shows the activity_about layout with an up arrow in the action bar; tapping the arrow finishes
 * the screen.
 */
package com.telsano.lumasaababible;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Says what the app is.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing here closes this screen before the superclass handles the up navigation.
        finish();
        return super.onSupportNavigateUp();
    }
}
