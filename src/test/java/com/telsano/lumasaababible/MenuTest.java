/*
 * Robolectric navigation tests. The first opens several screens, fires every item of each options
 * menu, and compares the activity started with a map from item ids to the expected screens. The
 * second finds each screen's up arrow by its content description and checks that clicking it
 * finishes the screen. Screens that need extras get them through the with helper.
 */
package com.telsano.lumasaababible;

import static com.telsano.lumasaababible.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every options-menu item of every screen opens the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() {
        freshInstall();
    }

    /**
     * Builds an explicit intent for a screen with one string extra; callers chain further extras,
     * as with book_number for the chapter grid.
     */
    private static Intent with(Class<? extends Activity> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    @Test
    public void everyMenuItemOpensTheScreenItNames() {
        Map<Integer, Class<? extends Activity>> named = new HashMap<>();
        named.put(R.id.verseOfTheDay, VerseOfTheDayActivity.class);
        named.put(R.id.readingPlan, ReadingPlanGridActivity.class);
        named.put(R.id.highlihted, HighlightedVersesActivity.class);
        named.put(R.id.topics, TopicAlphabetGridActivity.class);
        named.put(R.id.discipleship, DiscipleshipTopicListActivity.class);
        named.put(R.id.settings, SettingsActivity.class);
        named.put(R.id.btAbout, AboutActivity.class);
        // The table item is expected to lead back to the book grid in MainActivity.
        named.put(R.id.table, MainActivity.class);
        // Search maps to topic search on every screen except the reading screen, which is
        // special-cased below.
        named.put(R.id.app_bar_search, TopicSearchActivity.class);

        Activity[] screens = {
                open(MainActivity.class),
                open(ChapterGridActivity.class, with(ChapterGridActivity.class, "book_name", "Ruth").putExtra("book_number", 80)),
                open(TopicAlphabetGridActivity.class),
                open(TopicListActivity.class, with(TopicListActivity.class, "keyWord", "L")),
                open(TopicVerseListActivity.class, with(TopicVerseListActivity.class, "kW", "Love")),
                open(DiscipleshipTopicListActivity.class),
                chapter("Ruth", 80, 1),
        };
        for (Activity screen : screens) {
            Menu menu = menu(screen);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Next and previous have no entry in the map, so they are skipped.
                if (item.getItemId() == R.id.next || item.getItemId() == R.id.previous) {
                    continue;
                }
                Class<? extends Activity> expected = screen instanceof VerseListActivity && item.getItemId() == R.id.app_bar_search
                        ? SearchActivity.class : named.get(item.getItemId());
                // Robolectric's getNextStartedActivity removes the intent it returns, so each
                // item's intent is checked right after its click.
                screen.onOptionsItemSelected(item);
                // The message names the screen and the item title, so a failure points to the
                // exact menu entry.
                assertEquals(screen.getClass().getSimpleName() + ": " + item.getTitle(),
                        expected.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            }
            // Once every item has run, no intent may remain; this catches an item that started
            // more than one screen.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void upArrowClosesEachScreen() {
        Activity[] screens = {
                open(VerseOfTheDayActivity.class),
                open(TopicSearchActivity.class),
                open(DiscipleshipMainActivity.class, with(DiscipleshipMainActivity.class, "fileName", "PRAYER.txt")),
                open(DiscipleshipTopicListActivity.class),
                open(TopicListActivity.class, with(TopicListActivity.class, "keyWord", "L")),
                open(TopicVerseListActivity.class, with(TopicVerseListActivity.class, "kW", "Love")),
        };
        for (Activity screen : screens) {
            ArrayList<View> up = new ArrayList<>();
            // The up button is found by its "Navigate up" content description, and the first match
            // is clicked.
            screen.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            up.get(0).performClick();
            // isFinishing turns true once finish has run on the screen.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
