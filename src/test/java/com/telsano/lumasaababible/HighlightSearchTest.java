/*
 * Robolectric tests that drive the reading, highlighted-verses and search screens through the
 * Screens helpers, starting each test from freshInstall. Verses are highlighted by tapping a
 * chapter row and then a colour circle. The tests then check what the highlighted list shows:
 * titles, text, translation, colour, the shared and copied text, and the extras of the go-to
 * intent. The search test types queries into the SearchView and checks which verses come back and
 * in what order.
 */
package com.telsano.lumasaababible;

import static com.telsano.lumasaababible.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The highlighted verses screen and verse search.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightSearchTest {

    @Before
    public void setUp() {
        freshInstall();
    }

    /**
     * Positions are zero-based: position 1 is verse 2 and position 3 is verse 4, matching the
     * titles asserted below.
     */
    private static void highlight(VerseListActivity reading, int position, int circle) {
        tap((ListView) reading.findViewById(R.id.lvVerseList), position);
        reading.findViewById(circle).performClick();
    }

    @Test
    public void highlightedVersesAreListedInTheirColours() {
        VerseListActivity reading = chapter("Genesis", 10, 1);
        highlight(reading, 1, R.id.civBlue);
        highlight(reading, 3, R.id.civRed);
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.highlihted));
        HighlightedVersesActivity highlighted = follow(reading, HighlightedVersesActivity.class);
        ListView list = highlighted.findViewById(R.id.lvVerseList);
        // Only the two highlighted verses are listed, with 1 : 2 first and 1 : 4 second.
        assertEquals(2, list.getCount());
        View first = row(list, 0);
        assertEquals("Genesis 1 : 2", text(first, R.id.tvTitle));
        assertEquals("The ground was empty and dark, and the wind of God moved over the deep water.", text(first, R.id.tvText));
        assertEquals("The earth had no shape and lay in darkness; the breath of God hovered over the waters.",
                text(first, R.id.tvTextTranslated));
        // The colour is checked on tvText in one row and on tvTextTranslated in the other, so both
        // text views are covered.
        assertEquals(color(R.color.blue), background(first, R.id.tvText));
        View second = row(list, 1);
        assertEquals("Genesis 1 : 4", text(second, R.id.tvTitle));
        assertEquals("He parted the light from the dark and named them day and night.", text(second, R.id.tvText));
        assertEquals(color(R.color.red), background(second, R.id.tvTextTranslated));

        // Share and copy both carry the title, a newline and the main text, without the
        // translation.
        String verse = "Genesis 1 : 2\nThe ground was empty and dark, and the wind of God moved over the deep water.";
        first.findViewById(R.id.ivShare).performClick();
        assertEquals(verse, shared(highlighted).getStringExtra(Intent.EXTRA_TEXT));
        first.findViewById(R.id.ivCopy).performClick();
        assertEquals(verse, clipboard());
        first.findViewById(R.id.ivGoTo).performClick();
        Intent goTo = started(highlighted, VerseListActivity.class);
        assertEquals(10, goTo.getIntExtra("book_number", 0));
        assertEquals(1, goTo.getIntExtra("chapter", 0));
        // startVerse is the verse number 2, not the row position 1.
        assertEquals(2, goTo.getIntExtra("startVerse", 0));
        assertTrue(goTo.getBooleanExtra("jumpToVerse", false));
        assertEquals("Genesis 1", text(open(VerseListActivity.class, goTo).findViewById(android.R.id.content), R.id.tvBook));

        // Choosing civNone on the same verse removes its highlight, so a newly opened list shows
        // only verse 4.
        highlight(chapter("Genesis", 10, 1), 1, R.id.civNone);
        list = open(HighlightedVersesActivity.class).findViewById(R.id.lvVerseList);
        assertEquals(1, list.getCount());
        assertEquals("Genesis 1 : 4", text(row(list, 0), R.id.tvTitle));
    }

    @Test
    public void aVerseWithAnEmptyTranslationIsListedWithNothingUnderIt() {
        VerseListActivity reading = chapter("John", 500, 1);
        // An empty translation is written straight into Translateddb before highlighting, so the
        // listed row's second text view has nothing to show.
        reading.dbManager.Translateddb.execSQL("UPDATE verses SET text = ? WHERE book_number = ? AND chapter = ? AND verse = ?;",
                new Object[]{"", 500, 1, 2});
        highlight(reading, 1, R.id.civYellow);
        View row = row((ListView) open(HighlightedVersesActivity.class).findViewById(R.id.lvVerseList), 0);
        assertEquals("Through him all things came to be, and in him was life and light for people.", text(row, R.id.tvText));
        assertEquals("", text(row, R.id.tvTextTranslated));
    }

    @Test
    public void searchListsTheVersesHoldingEveryWord() {
        VerseListActivity reading = chapter("Genesis", 10, 1);
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.app_bar_search));
        SearchActivity search = follow(reading, SearchActivity.class);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu(search).findItem(R.id.app_bar_search));
        ListView results = search.findViewById(R.id.lvVerseList);

        searchView.setQuery("kindness", false);
        assertEquals(2, results.getCount());
        // Search titles end with two spaces, unlike the titles in the highlighted list.
        assertEquals("Ruth 2 : 3  ", text(row(results, 0), R.id.tvTitle));
        assertEquals("She bowed and asked why he showed such kindness to a stranger.", text(row(results, 0), R.id.tvText));
        assertEquals("Ruth 3 : 3  ", text(row(results, 1), R.id.tvTitle));

        // The words are matched separately, so "light dark" finds only verses holding both; here
        // Genesis 1 : 4 comes before John 1 : 3.
        searchView.setQuery("light dark", false);
        assertEquals(2, results.getCount());
        assertEquals("Genesis 1 : 4  ", text(row(results, 0), R.id.tvTitle));
        assertEquals("John 1 : 3  ", text(row(results, 1), R.id.tvTitle));

        searchView.setQuery("zebra", false);
        assertEquals(0, results.getCount());
        // A blank query yields an empty list rather than every verse.
        searchView.setQuery(" ", false);
        assertEquals(0, results.getCount());

        // A verse that is only a heading is listed with no text.
        search.dbManager.db.execSQL("UPDATE verses SET text = ? WHERE book_number = ? AND chapter = ? AND verse = ?;",
                new Object[]{"<e>Naomi alone</e>", 80, 1, 3});
        // The word inside the <e> tags still matches, even though tvText shows nothing for that
        // verse.
        searchView.setQuery("alone", false);
        assertEquals(1, results.getCount());
        assertEquals("Ruth 1 : 3  ", text(row(results, 0), R.id.tvTitle));
        assertEquals("", text(row(results, 0), R.id.tvText));

        searchView.setQuery("grain", false);
        // Clicking the text of the second "grain" result opens chapter 2 of Ruth, book 80.
        row(results, 1).findViewById(R.id.tvText).performClick();
        Intent opened = started(search, VerseListActivity.class);
        assertEquals(80, opened.getIntExtra("book_number", 0));
        assertEquals(2, opened.getIntExtra("chapter", 0));
        assertEquals("Ruth 2", text(open(VerseListActivity.class, opened).findViewById(android.R.id.content), R.id.tvBook));
    }
}
