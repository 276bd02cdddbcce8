/*
 * Lists the verses returned by DbManager.getHighlightedVerses through a
 * HighlightedVerseListAdapter, reusing the topic verse list layout; the up arrow finishes the
 * screen.
 */
package com.telsano.lumasaababible;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every highlighted verse of the main text, with its translation, in its colour.
 */
public class HighlightedVersesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_verse_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView lvVerseList = findViewById(R.id.lvVerseList);
        // The list is read once, here, so highlights changed elsewhere show only when this screen
        // is created again.
        lvVerseList.setAdapter(new HighlightedVerseListAdapter(this, new DbManager(this, "", null, 1).getHighlightedVerses()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
