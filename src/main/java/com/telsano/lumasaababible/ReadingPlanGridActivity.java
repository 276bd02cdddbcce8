/*
 * Reads the day numbers from the reading_plan table of the separate reading-plan database and
 * shows them in a GridAdapter grid. On a tap it loads that day's ReadingPlan through
 * DbManager.getPlan and opens VerseListActivity. Only the book, start chapter and start verse are
 * passed, with jumpToVerse set.
 */
package com.telsano.lumasaababible;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The days of the reading plan. Tapping a day opens its reading at the start verse.
 */
public class ReadingPlanGridActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_grid);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final DbManager dbManager = new DbManager(this, "", null, 1);
        final ArrayList<String> days = new ArrayList<>();
        Cursor cursor = dbManager.readingPlanDb.rawQuery("SELECT day FROM reading_plan ORDER BY day;", null);
        while (cursor.moveToNext()) {
            // Days are kept as strings for the grid and parsed back on a tap; day 12 becomes "12"
            // and returns as 12.
            days.add(String.valueOf(cursor.getInt(0)));
        }
        cursor.close();

        GridView gdDays = findViewById(R.id.gvGrid);
        gdDays.setAdapter(new GridAdapter(this, days));
        gdDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cell's label, not its position, picks the day, so gaps in the day numbers
                // still open the right plan.
                ReadingPlan readingPlan = dbManager.getPlan(Integer.parseInt(days.get(i)));
                Intent intent = new Intent(ReadingPlanGridActivity.this, VerseListActivity.class);
                intent.putExtra("book_name", readingPlan.book_name);
                intent.putExtra("book_number", readingPlan.book_number);
                intent.putExtra("chapter", readingPlan.start_chapter);
                intent.putExtra("startVerse", readingPlan.start_verse);
                intent.putExtra("jumpToVerse", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
