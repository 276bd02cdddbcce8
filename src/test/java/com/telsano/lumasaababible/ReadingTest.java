/*
 * Drives the reading screens under Robolectric through the Screens helpers, as a user would. Each
 * test starts from freshInstall, opens an activity, and taps grid or list rows. It then follows
 * the intent that the screen started and checks the TextViews, backgrounds, clipboard and share
 * intents that result. Counts and texts are fixed values, so the tests hold only for the content
 * of the databases the app installs. The tests cover the book and chapter grids, markup in verses,
 * the ends of a book, copy and share of checked verses, stacked chapter screens and highlights.
 */
package com.telsano.lumasaababible;

import static com.telsano.lumasaababible.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher, the chapter grid, reading a chapter, copy and share, highlights.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() {
        // Each test begins without the copied databases, so highlights stored by an earlier test
        // cannot change the colours a later one expects.
        freshInstall();
    }

    @Test
    public void launcherOpensABookAndAChapterInBothLanguages() {
        MainActivity main = open(MainActivity.class);
        GridView books = main.findViewById(R.id.gvGrid);
        // Three books in all; the book cells are in the order Genesis, Ruth, John.
        assertEquals(3, books.getCount());
        assertEquals("Genesis", label(books, 0));
        assertEquals("John", label(books, 2));

        // Position 1 is Ruth. follow asserts that the started intent targets ChapterGridActivity
        // and builds that screen from it.
        tap(books, 1);
        ChapterGridActivity chapters = follow(main, ChapterGridActivity.class);
        GridView grid = chapters.findViewById(R.id.gvGrid);
        assertEquals(3, grid.getCount());
        // Chapter cells are numbered from 1, so position 2 shows "3".
        assertEquals("3", label(grid, 2));

        // Position 1 is chapter 2, which gives the title "Ruth 2" below.
        tap(grid, 1);
        VerseListActivity reading = follow(chapters, VerseListActivity.class);
        // The title is looked up in the whole content view, since it is not a row of the list.
        assertEquals("Ruth 2", text(reading.findViewById(android.R.id.content), R.id.tvBook));
        ListView verses = reading.findViewById(R.id.lvVerseList);
        assertEquals(4, verses.getCount());
        View first = row(verses, 0);
        // The section heading shown above verse 1 starts with a newline.
        assertEquals("\nRuth in the field", text(first, R.id.tvTitle));
        // Each row shows the verse number, two spaces, then the text: tvText holds one language
        // and tvTextTranslated the other.
        assertEquals("1  Ruth went to gather grain behind the workers in the field of Boaz.", text(first, R.id.tvText));
        assertEquals("1  Ruth gleaned after the harvesters in a field that belonged to Boaz.", text(first, R.id.tvTextTranslated));
        // [4] is a footnote number, which the chapter screen leaves out.
        assertEquals("4  He answered that he had heard of her love for Naomi.", text(row(verses, 3), R.id.tvText));
    }

    @Test
    public void markupBecomesLayout() {
        // Opens the chapter directly, with no grids; Genesis is book number 10 in this data.
        ListView verses = chapter("Genesis", 10, 2).findViewById(R.id.lvVerseList);
        assertEquals("3  A river ran out of the garden and split into four streams.", text(row(verses, 2), R.id.tvText));
        // The poetry markup in verse 4 becomes tab-indented lines, each ending in a newline, while
        // verse 3 stays one plain line.
        assertEquals("4  \tThe man named every animal,\n\tand each kept the name he gave.\n", text(row(verses, 3), R.id.tvText));
        ListView first = chapter("Genesis", 10, 1).findViewById(R.id.lvVerseList);
        assertEquals("1  When time began, God formed the sky above and the ground below.", text(row(first, 0), R.id.tvText));
        assertEquals("3  God spoke, and light came; he saw that the light was good.", text(row(first, 2), R.id.tvText));
    }

    @Test
    public void nextAndPreviousStopAtTheEndsOfTheBook() {
        MainActivity main = open(MainActivity.class);
        // Position 2 is John, and position 1 of its chapter grid is chapter 2, so reading starts
        // at John 2.
        tap((GridView) main.findViewById(R.id.gvGrid), 2);
        ChapterGridActivity chapters = follow(main, ChapterGridActivity.class);
        tap((GridView) chapters.findViewById(R.id.gvGrid), 1);
        VerseListActivity reading = follow(chapters, VerseListActivity.class);

        // menu rebuilds the options menu before each use. Passing the item to
        // onOptionsItemSelected acts as a tap on it; next moves John 2 to John 3.
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.next));
        assertEquals("John 3", text(reading.findViewById(android.R.id.content), R.id.tvBook));
        assertEquals("1  Nicodemus came to Jesus at night to ask him questions.",
                text(row((ListView) reading.findViewById(R.id.lvVerseList), 0), R.id.tvText));
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.next));
        // A further next at John 3 only shows the end_of_book toast, and the title stays "John 3".
        assertEquals(reading.getString(R.string.end_of_book), ShadowToast.getTextOfLatestToast());
        assertEquals("John 3", text(reading.findViewById(android.R.id.content), R.id.tvBook));

        // Two previous steps go from 3 to 2 to 1; a third at chapter 1 shows the begining_of_book
        // toast instead.
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.previous));
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.previous));
        assertEquals("John 1", text(reading.findViewById(android.R.id.content), R.id.tvBook));
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.previous));
        assertEquals(reading.getString(R.string.begining_of_book), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkedVersesAreCopiedAndShared() {
        VerseListActivity reading = chapter("Genesis", 10, 1);
        ListView verses = reading.findViewById(R.id.lvVerseList);
        // The copy icon stays hidden until at least one verse is checked.
        assertFalse(reading.findViewById(R.id.ivCopy).isShown());
        // Rows 1 and 2 are verses 2 and 3, and checking them shows the options bar.
        tap(verses, 1);
        tap(verses, 2);
        assertEquals(View.VISIBLE, reading.findViewById(R.id.flOptions).getVisibility());

        // Copied text puts each checked verse as "Book chapter:verse  text " plus a newline, in
        // verse order, then a blank line and the app name.
        String expected = "Genesis 1:2  The ground was empty and dark, and the wind of God moved over the deep water. \n"
                + "Genesis 1:3  God spoke, and light came; he saw that the light was good. \n\n"
                + reading.getString(R.string.app_name);
        reading.findViewById(R.id.ivCopy).performClick();
        assertEquals(expected, clipboard());
        reading.findViewById(R.id.ivShare).performClick();
        // Share opens a chooser; chosen unwraps the ACTION_SEND intent inside it, and this text
        // matches the copied text.
        assertEquals(expected, chosen(reading).getStringExtra(Intent.EXTRA_TEXT));

        // Unchecking both hides the options again.
        tap(verses, 1);
        tap(verses, 2);
        // With nothing checked, the bar is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, reading.findViewById(R.id.flOptions).getVisibility());
    }

    @Test
    public void aChapterOpenedOnTopLeavesTheOneBelowAsItWas() {
        // The controller is kept so this screen's lifecycle can be driven by hand, like a chapter
        // left under another one.
        ActivityController<VerseListActivity> below =
                Robolectric.buildActivity(VerseListActivity.class, chapterIntent("Genesis", 10, 2)).setup();
        VerseListActivity reading = below.get();
        // Checks verse 2 of Genesis 2 before the screen is covered.
        tap((ListView) reading.findViewById(R.id.lvVerseList), 1);
        // Pause and stop, open John 3 on top, then restart, start and resume, as on returning with
        // back.
        below.pause().stop();
        chapter("John", 500, 3);
        below.restart().start().resume();

        // The screen below still shows Genesis 2 and still has verse 2 checked, so the copy yields
        // only "Genesis 2:2". The chapter and selection of the screen on top did not leak into it.
        assertEquals("1  God planted a garden in the east and put the man there to keep it.",
                text(row((ListView) reading.findViewById(R.id.lvVerseList), 0), R.id.tvText));
        reading.findViewById(R.id.ivCopy).performClick();
        assertEquals("Genesis 2:2  Trees grew there, good to look at and good for food. \n\n"
                + reading.getString(R.string.app_name), clipboard());
        // previous starts from this screen's own chapter, so it goes to Genesis 1.
        reading.onOptionsItemSelected(menu(reading).findItem(R.id.previous));
        assertEquals("Genesis 1", text(reading.findViewById(android.R.id.content), R.id.tvBook));
        assertEquals("1  When time began, God formed the sky above and the ground below.",
                text(row((ListView) reading.findViewById(R.id.lvVerseList), 0), R.id.tvText));
    }

    @Test
    public void highlightsAreStoredAndClearedWithNone() {
        // John is book number 500 in this data.
        VerseListActivity reading = chapter("John", 500, 1);
        ListView verses = reading.findViewById(R.id.lvVerseList);
        // Verses 2 and 4 are checked, and green is applied to both. The bar hides, both text views
        // of each of those rows turn green, and verse 3 stays white.
        tap(verses, 1);
        tap(verses, 3);
        reading.findViewById(R.id.civGreen).performClick();
        assertEquals(View.INVISIBLE, reading.findViewById(R.id.flOptions).getVisibility());
        assertEquals(color(R.color.green), background(row(verses, 1), R.id.tvText));
        assertEquals(color(R.color.green), background(row(verses, 3), R.id.tvTextTranslated));
        assertEquals(color(R.color.white), background(row(verses, 2), R.id.tvText));

        // Opened again, as after a restart, the chapter still shows them.
        verses = chapter("John", 500, 1).findViewById(R.id.lvVerseList);
        assertEquals(color(R.color.green), background(row(verses, 1), R.id.tvText));
        assertEquals(color(R.color.green), background(row(verses, 3), R.id.tvText));

        // A new screen checks only verse 4 and picks None. Only that verse loses its highlight,
        // and verse 2 stays green when the chapter is opened again.
        reading = chapter("John", 500, 1);
        verses = reading.findViewById(R.id.lvVerseList);
        tap(verses, 3);
        reading.findViewById(R.id.civNone).performClick();
        verses = chapter("John", 500, 1).findViewById(R.id.lvVerseList);
        assertEquals(color(R.color.green), background(row(verses, 1), R.id.tvText));
        assertEquals(color(R.color.white), background(row(verses, 3), R.id.tvText));
    }
}
