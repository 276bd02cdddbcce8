/*
 * Builds a grid of chapter numbers for one book and opens VerseListActivity on the tapped chapter.
 * The chapter count comes from the highest chapter number stored for the book in the verses table.
 * The adapter and grid are kept in static fields, and onResume refreshes the cells so colour
 * changes made in settings show on return. Menu items other than the up arrow go to
 * MainActivity.openScreen.
 */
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
 * The chapter numbers of the book in the book_name and book_number extras. Tapping one opens that
 * chapter in VerseListActivity.
 */
public class ChapterGridActivity extends AppCompatActivity {
    /**
     * Static: VerseListActivity stops "next" at bookChapters, and SettingsActivity redraws the grid.
     */
    static int bookChapters;
    static GridAdapter chapterGridAdapter;
    static GridView gdChapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_grid);

        final String book_name = getIntent().getStringExtra("book_name");
        // Defaults to book 1 when the extra is missing.
        final int book_number = getIntent().getIntExtra("book_number", 1);
        getSupportActionBar().setTitle(book_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DbManager dbManager = new DbManager(this, "", null, 1);
        // The grid lists 1 through the highest stored chapter number, so a book whose verses reach
        // chapter 4 gets cells 1, 2, 3 and 4.
        Cursor cursor = dbManager.db.rawQuery("SELECT MAX(chapter) FROM verses WHERE book_number = ?;",
                new String[]{String.valueOf(book_number)});
        // An aggregate query with no GROUP BY yields one row, so position 0 holds the maximum.
        cursor.moveToPosition(0);
        bookChapters = cursor.getInt(0);
        cursor.close();

        ArrayList<String> chapters = new ArrayList<>();
        for (int chapter = 1; chapter <= bookChapters; chapter++) {
            chapters.add(String.valueOf(chapter));
        }
        chapterGridAdapter = new GridAdapter(this, chapters);
        gdChapters = findViewById(R.id.gvGrid);
        gdChapters.setAdapter(chapterGridAdapter);
        gdChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ChapterGridActivity.this, VerseListActivity.class);
                intent.putExtra("book_name", book_name);
                intent.putExtra("book_number", book_number);
                // Positions are zero-based and the cells run from chapter 1 in order, so position
                // 0 opens chapter 1.
                intent.putExtra("chapter", i + 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on return, so a mode chosen in settings shows.
        chapterGridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chapter_grid_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar's up arrow arrives as android.R.id.home and finishes this screen; every
        // other item goes to the shared openScreen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            MainActivity.openScreen(this, item.getItemId());
        }
        // Returning true marks every item as handled, including ids that openScreen has no case
        // for.
        return true;
    }
}
