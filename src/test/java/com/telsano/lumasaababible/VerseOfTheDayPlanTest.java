/*
 * Checks the verse of the day and the reading plan against the installed databases. The expected
 * verse of the day changes with the date, so the test reads today's row from the installed VOD
 * file. It then compares the screen's title and texts with what DbManager returns for that
 * reference. The plan test taps days in the plan grid and checks the extras of the
 * VerseListActivity intent each day starts.
 */
package com.telsano.lumasaababible;

import static com.telsano.lumasaababible.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Calendar;

/**
 * The verse of the day and the reading plan.
 */
@RunWith(RobolectricTestRunner.class)
public class VerseOfTheDayPlanTest {

    @Before
    public void setUp() {
        // Start each test from the databases as freshly installed.
        freshInstall();
    }

    /** Today's row of VOD.SQLite3, read straight from the installed file. */
    private static int[] todaysVerse() {
        // Called only after the test has opened the app's screens, since freshInstall removed the
        // files under DATA.
        SQLiteDatabase vod = SQLiteDatabase.openDatabase(new File(DATA, "databasesVOD.SQLite3").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // DAY_OF_YEAR runs from 1 to 366 on the local date, so 1 February gives day 32. With no
        // row for that day, moveToFirst fails and getInt throws.
        Cursor cursor = vod.rawQuery("SELECT book_number, start_chapter, start_verse FROM reading_plan WHERE day = ?",
                new String[]{String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR))});
        cursor.moveToFirst();
        // Holds book number, chapter and start verse, in the order selected.
        int[] verse = {cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)};
        vod.close();
        return verse;
    }

    @Test
    public void verseOfTheDayShowsTodaysVerseInBothLanguages() {
        MainActivity main = open(MainActivity.class);
        main.onOptionsItemSelected(menu(main).findItem(R.id.verseOfTheDay));
        VerseOfTheDayActivity day = follow(main, VerseOfTheDayActivity.class);
        int[] today = todaysVerse();
        // Gives the book name and stored verse text to compare against, using the screen's
        // context.
        DbManager dbManager = new DbManager(day, "", null, 1);
        View screen = day.findViewById(android.R.id.content);

        // Title format is "Book chapter : verse", such as "Genesis 1 : 3" for book 10, chapter 1,
        // verse 3.
        String title = dbManager.getBookName(today[0]) + " " + today[1] + " : " + today[2];
        assertEquals(title, text(screen, R.id.tvTitle));
        String main_text = text(screen, R.id.tvText);
        String translated = text(screen, R.id.tvTextTranslated);
        // Both texts must be present and differ, so two languages are shown.
        assertFalse(main_text.isEmpty() || translated.isEmpty() || main_text.equals(translated));
        // Only the first ten shown characters must begin the stored verse, so the shown text needs
        // at least ten characters.
        assertTrue(dbManager.getVerse(today[0], today[1], today[2]).startsWith(main_text.substring(0, 10)));
        assertFalse(main_text.matches(".*[<>\\[\u24d0-\u24e9].*") || translated.matches(".*[<>\\[\u24d0-\u24e9].*"));

        // Share and copy give the title, a newline, and the main-language text only.
        String verse = title + "\n" + main_text;
        day.findViewById(R.id.ivShare).performClick();
        assertEquals(verse, chosen(day).getStringExtra(Intent.EXTRA_TEXT));
        // Each chosen call takes one started intent, so every click is read before the next one.
        day.findViewById(R.id.llShare).performClick();
        assertEquals(verse, chosen(day).getStringExtra(Intent.EXTRA_TEXT));
        day.findViewById(R.id.ivCopy).performClick();
        assertEquals(verse, clipboard());
        // Go-to sends the day's reference with jumpToVerse set, so the chapter opens at that
        // verse.
        day.findViewById(R.id.ivGoTo).performClick();
        Intent goTo = started(day, VerseListActivity.class);
        assertEquals(today[0], goTo.getIntExtra("book_number", 0));
        assertEquals(today[1], goTo.getIntExtra("chapter", 0));
        assertEquals(today[2], goTo.getIntExtra("startVerse", 0));
        assertTrue(goTo.getBooleanExtra("jumpToVerse", false));
    }

    @Test
    public void readingPlanOpensEachDayAtItsStartVerse() {
        MainActivity main = open(MainActivity.class);
        main.onOptionsItemSelected(menu(main).findItem(R.id.readingPlan));
        ReadingPlanGridActivity plan = follow(main, ReadingPlanGridActivity.class);
        GridView days = plan.findViewById(R.id.gvGrid);
        // Eighteen plan days, labelled from 1, so position 1 shows "2".
        assertEquals(18, days.getCount());
        assertEquals("2", label(days, 1));

        // Day 1 starts Genesis 1 at verse 1.
        tap(days, 0);
        Intent first = started(plan, VerseListActivity.class);
        assertEquals("Genesis", first.getStringExtra("book_name"));
        assertEquals(1, first.getIntExtra("chapter", 0));
        assertEquals(1, first.getIntExtra("startVerse", 0));
        // Day 2 opens book 10, chapter 1, at verse 3, with jumpToVerse set.
        tap(days, 1);
        Intent second = started(plan, VerseListActivity.class);
        assertEquals(10, second.getIntExtra("book_number", 0));
        assertEquals(1, second.getIntExtra("chapter", 0));
        assertEquals(3, second.getIntExtra("startVerse", 0));
        assertTrue(second.getBooleanExtra("jumpToVerse", false));
        // Position 9 is day 10, which starts at verse 3 of Ruth 2.
        tap(days, 9);
        Intent tenth = started(plan, VerseListActivity.class);
        assertEquals(3, tenth.getIntExtra("startVerse", 0));
        assertEquals("Ruth 2", text(open(VerseListActivity.class, tenth).findViewById(android.R.id.content), R.id.tvBook));
    }
}
