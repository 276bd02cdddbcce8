/*
 * Tests the topical index and topic search through the Screens helpers. The index test follows
 * main menu, letter grid, topic list and topic verse list, checking references, verse text, share
 * and copy content, and the go-to intent for a verse range. The search test types queries into the
 * SearchView and checks how the topic list filters, then opens one topic's verses. Counts and
 * names depend on the topic data the app installs.
 */
package com.telsano.lumasaababible;

import static com.telsano.lumasaababible.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The topical index and topic search.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() {
        // Start each test from the databases as freshly installed.
        freshInstall();
    }

    @Test
    public void topicalIndexListsATopicsVersesAndRanges() {
        MainActivity main = open(MainActivity.class);
        main.onOptionsItemSelected(menu(main).findItem(R.id.topics));
        TopicAlphabetGridActivity letters = follow(main, TopicAlphabetGridActivity.class);
        GridView grid = letters.findViewById(R.id.gvGrid);
        // One cell per letter, A to Z.
        assertEquals(26, grid.getCount());

        // Letters count from 0, so position 11 is L (A=0 ... L=11); L has three topics, Light
        // first and Loyalty last.
        tap(grid, 11);
        ListView topics = follow(letters, TopicListActivity.class).findViewById(R.id.lvTopics);
        assertEquals(3, topics.getCount());
        assertEquals("Light", label(topics, 0));
        assertEquals("Loyalty", label(topics, 2));

        // The same letter grid is tapped again; position 2 is C, and follow reads the newly
        // started intent.
        tap(grid, 2);
        TopicListActivity c = follow(letters, TopicListActivity.class);
        topics = c.findViewById(R.id.lvTopics);
        assertEquals(1, topics.getCount());
        // The only C topic, Creation, which becomes the action bar title.
        tap(topics, 0);
        TopicVerseListActivity creation = follow(c, TopicVerseListActivity.class);
        assertEquals("Creation", creation.getSupportActionBar().getTitle());
        ListView verses = creation.findViewById(R.id.lvVerseList);
        assertEquals(3, verses.getCount());

        View single = row(verses, 0);
        // A single-verse title is "Book  chapter : verse", with two spaces after the book.
        assertEquals("John  1 : 2", text(single, R.id.rowTitle));
        String definition = text(single, R.id.rowDefinition);
        // Only the start and end of the definition are checked, not the whole text.
        assertTrue(definition.startsWith("Through him all things came to be, and in him was life and light for people."));
        assertTrue(definition.endsWith("Everything was made through him; his life was the light of all people."));

        View range = row(verses, 1);
        // A range title gives first-last after the colon; each verse of 2-4 appears in the text
        // behind its number.
        assertEquals("Genesis  1 : 2-4", text(range, R.id.rowTitle));
        String verses2to4 = text(range, R.id.rowDefinition);
        assertTrue(verses2to4.contains("2 The ground was empty"));
        assertTrue(verses2to4.contains("3 God gave the word and light appeared"));
        assertTrue(verses2to4.contains("4 He set light apart from darkness"));
        // With (?s), . spans the newlines between verses, so any one of the listed characters
        // anywhere in the range fails the test.
        assertFalse(verses2to4.matches("(?s).*[<>\\[\u24d0-\u24e9].*"));

        // Share and copy both give the row title, a newline, then the definition.
        String shown = "John  1 : 2\n" + definition;
        single.findViewById(R.id.ivShare).performClick();
        assertEquals(shown, chosen(creation).getStringExtra(Intent.EXTRA_TEXT));
        single.findViewById(R.id.ivCopy).performClick();
        assertEquals(shown, clipboard());
        // Go-to on the range row opens chapter 1 at verse 2, the first verse of the range.
        range.findViewById(R.id.ivGoTo).performClick();
        Intent goTo = started(creation, VerseListActivity.class);
        assertEquals(1, goTo.getIntExtra("chapter", 0));
        assertEquals(2, goTo.getIntExtra("startVerse", 0));
        assertEquals("Genesis 1", text(open(VerseListActivity.class, goTo).findViewById(android.R.id.content), R.id.tvBook));
    }

    @Test
    public void topicSearchListsTopicsHoldingTheText() {
        MainActivity main = open(MainActivity.class);
        // The search menu item on the main screen opens TopicSearchActivity.
        main.onOptionsItemSelected(menu(main).findItem(R.id.app_bar_search));
        TopicSearchActivity search = follow(main, TopicSearchActivity.class);
        // menu inflates the search screen's options first, so the item has its SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu(search).findItem(R.id.app_bar_search));
        ListView topics = search.findViewById(R.id.lvTopics);

        // setQuery with submit false only changes the text, and the list filters on that. "ind"
        // matches inside the name, giving Kindness.
        searchView.setQuery("ind", false);
        assertEquals(1, topics.getCount());
        assertEquals("Kindness", label(topics, 0));
        searchView.setQuery("lo", false);
        assertEquals(2, topics.getCount());
        searchView.setQuery("psalm", false);
        assertEquals(0, topics.getCount());

        searchView.setQuery("faith", false);
        // The first topic for "faith" has two verses, the second being John 2:4.
        tap(topics, 0);
        ListView verses = follow(search, TopicVerseListActivity.class).findViewById(R.id.lvVerseList);
        assertEquals(2, verses.getCount());
        assertEquals("John  2 : 4", text(row(verses, 1), R.id.rowTitle));
    }
}
