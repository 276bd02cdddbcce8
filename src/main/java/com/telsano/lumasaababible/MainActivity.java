package com.telsano.lumasaababible;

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
        final ArrayList<Integer> bookNumbers = new ArrayList<>();
        final ArrayList<String> bookNames = new ArrayList<>();
        Cursor cursor = dbManager.execQuery("SELECT book_number, long_name FROM books ORDER BY book_number;");
        while (cursor.moveToNext()) {
            bookNumbers.add(cursor.getInt(0));
            bookNames.add(cursor.getString(1));
        }
        cursor.close();

        bookGridAdapter = new GridAdapter(this, bookNames);
        gdBooks = (GridView) findViewById(R.id.gvGrid);
        gdBooks.setAdapter(bookGridAdapter);
        gdBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, ChapterGridActivity.class);
                intent.putExtra("book_name", bookNames.get(i));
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
        switch (item.getItemId()) {
            case R.id.verseOfTheDay:
                startActivity(new Intent(this, VerseOfTheDayActivity.class));
                break;
            case R.id.readingPlan:
                startActivity(new Intent(this, ReadingPlanGridActivity.class));
                break;
            case R.id.app_bar_search:
                startActivity(new Intent(this, TopicSearchActivity.class));
                break;
            case R.id.btAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.discipleship:
                startActivity(new Intent(this, DiscipleshipTopicListActivity.class));
                break;
            case R.id.topics:
                startActivity(new Intent(this, TopicAlphabetGridActivity.class));
                break;
            case R.id.highlihted:
                startActivity(new Intent(this, HighlightedVersesActivity.class));
                break;
        }
        return true;
    }
}
