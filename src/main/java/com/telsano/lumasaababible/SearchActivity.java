/*
 * Connects a SearchView in the action bar to DbManager.searchVerses. Each change of the query text
 * clears the shared verse list, refills it from the database and tells the SearchVerseListAdapter
 * to redraw. The list stays empty until text is typed, and results follow each keystroke rather
 * than waiting for submit.
 */
package com.telsano.lumasaababible;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;

/**
 * Verse search: the verses of the main text holding every typed word. Tapping a row opens its
 * chapter.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the query listener relies on it, and that works because the options
     * menu is built after onCreate.
     */
    DbManager dbManager;
    SearchVerseListAdapter searchVerseListAdapter;
    /**
     * The adapter holds this same list, refilled in place on every change of the query.
     */
    ArrayList<Verse> verses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_verse_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dbManager = new DbManager(this, "", null, 1);
        searchVerseListAdapter = new SearchVerseListAdapter(this, verses);
        ListView lvVerseList = findViewById(R.id.lvVerseList);
        lvVerseList.setAdapter(searchVerseListAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.app_bar_search));
        // The field is expanded at once, so it is open for typing as soon as the screen appears.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the results
                // already follow every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                verses.clear();
                verses.addAll(dbManager.searchVerses(newText));
                searchVerseListAdapter.notifyDataSetChanged();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
