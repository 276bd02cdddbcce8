/*
 * Loads every row of the books table into two parallel lists of book numbers and long names, shows
 * the names in a GridAdapter grid, and starts ChapterGridActivity with the tapped book's name and
 * number. The DbManager, adapter and grid are assigned in onCreate, so other screens that read
 * these static fields need this screen to have been created first. openScreen maps the ids of
 * chapter_grid_menu items to the screens they start, and ChapterGridActivity uses it as well.
 */
package com.telsano.lumasaababible;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The launcher: every book of the main text in a grid. Tapping a book opens its chapter grid.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so the topic screens and SettingsActivity can reach them.
     */
    static DbManager dbManager;
    static GridAdapter bookGridAdapter;
    static GridView gdBooks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_grid);

        dbManager = new DbManager(this, "", null, 1);
        // Both lists are filled in the same loop, so index i of each describes the same book; the
        // click handler depends on that pairing.
        final ArrayList<Integer> bookNumbers = new ArrayList<>();
        final ArrayList<String> bookNames = new ArrayList<>();
        // Ordering by book_number sets the grid order; with Genesis as 10 and Ruth as 80, Genesis
        // comes first.
        Cursor cursor = dbManager.execQuery("SELECT book_number, long_name FROM books ORDER BY book_number;");
        while (cursor.moveToNext()) {
            bookNumbers.add(cursor.getInt(0));
            bookNames.add(cursor.getString(1));
        }
        cursor.close();

        bookGridAdapter = new GridAdapter(this, bookNames);
        gdBooks = findViewById(R.id.gvGrid);
        gdBooks.setAdapter(bookGridAdapter);
        gdBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, ChapterGridActivity.class);
                intent.putExtra("book_name", bookNames.get(i));
                // The stored book number is sent rather than the position, so numbers such as 10
                // or 80 reach the chapter screen unchanged.
                intent.putExtra("book_number", bookNumbers.get(i));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on return, so a mode chosen in settings shows.
        bookGridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chapter_grid_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // This screen does not enable the up arrow, so there is no home branch here and every item
        // goes to openScreen.
        openScreen(this, item.getItemId());
        return true;
    }

    /**
     * Opens the screen that an item of chapter_grid_menu names; the chapter grid shares it.
     */
    static void openScreen(Activity activity, int itemId) {
        // An id with no matching case starts nothing.
        switch (itemId) {
            case R.id.verseOfTheDay:
                activity.startActivity(new Intent(activity, VerseOfTheDayActivity.class));
                break;
            case R.id.readingPlan:
                activity.startActivity(new Intent(activity, ReadingPlanGridActivity.class));
                break;
            // From here, search opens topic search; the verse search, SearchActivity, is reached
            // from the reading screen's own menu.
            case R.id.app_bar_search:
                activity.startActivity(new Intent(activity, TopicSearchActivity.class));
                break;
            case R.id.btAbout:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.settings:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case R.id.discipleship:
                activity.startActivity(new Intent(activity, DiscipleshipTopicListActivity.class));
                break;
            case R.id.topics:
                activity.startActivity(new Intent(activity, TopicAlphabetGridActivity.class));
                break;
            case R.id.highlihted:
                activity.startActivity(new Intent(activity, HighlightedVersesActivity.class));
                break;
        }
    }
}
