/*
 * Robolectric tests of three areas: the discipleship title list and its notes screen, the mode,
 * font and size controls of the settings screen as seen in later screens, and the about text.
 * Settings are clicked or dragged in SettingsActivity, then new screens are opened to see the
 * stored choice take effect. Settings is also reopened to check that it shows what was saved.
 */
package com.telsano.lumasaababible;

import static com.telsano.lumasaababible.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Discipleship notes, reading settings and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesSettingsTest {

    @Before
    public void setUp() {
        freshInstall();
    }

    @Test
    public void discipleshipTitleOpensItsNotes() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.onOptionsItemSelected(menu(main).findItem(R.id.discipleship));
        DiscipleshipTopicListActivity titles = follow(main, DiscipleshipTopicListActivity.class);
        ListView list = titles.findViewById(R.id.lvTopics);
        assertEquals("HOW DO I GET SAVED", label(list, 0));
        // PRAYER is found by scanning the labels rather than by assuming its position in the list.
        int prayer = 0;
        while (!label(list, prayer).equals("PRAYER")) {
            prayer++;
        }
        tap(list, prayer);
        View notes = follow(titles, DiscipleshipMainActivity.class).findViewById(android.R.id.content);
        assertEquals("PRAYER", text(notes, R.id.tvTitle));
        // The notes must equal the asset file decoded as UTF-8; the path is relative to the
        // directory the tests run in.
        assertEquals(new String(Files.readAllBytes(Paths.get("../../src/main/assets/PRAYER.txt")), StandardCharsets.UTF_8),
                text(notes, R.id.tvText));

        // A title whose notes don't ship opens an empty screen rather than failing.
        tap(list, 7);
        notes = follow(titles, DiscipleshipMainActivity.class).findViewById(android.R.id.content);
        assertEquals("", text(notes, R.id.tvText));
    }

    /**
     * Opens Ruth 1 anew on each call and returns its second row, so each check sees the settings
     * as stored at that moment.
     */
    private static View verseRow() {
        return row((ListView) chapter("Ruth", 80, 1).findViewById(R.id.lvVerseList), 1);
    }

    @Test
    public void darkAndLightModeRedrawTheScreens() {
        SettingsActivity settings = open(SettingsActivity.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.rbLight)).isChecked());
        // The screens below are opened after the click, so each one draws in dark mode from the
        // start.
        settings.findViewById(R.id.rbDark).performClick();

        assertEquals(color(R.color.black), background(verseRow(), R.id.tvText));
        assertEquals(color(R.color.gray), ((TextView) verseRow().findViewById(R.id.tvText)).getCurrentTextColor());
        GridView books = open(MainActivity.class).findViewById(R.id.gvGrid);
        // In dark mode, book cells use background_black while verse rows use black; each check
        // uses the colour its own adapter sets.
        assertEquals(color(R.color.background_black), ((ColorDrawable) row(books, 0).getBackground()).getColor());
        SearchActivity search = open(SearchActivity.class);
        ((SearchView) MenuItemCompat.getActionView(menu(search).findItem(R.id.app_bar_search))).setQuery("Naomi", false);
        // Search result rows follow the same mode as the reading rows.
        assertEquals(color(R.color.black), background(row((ListView) search.findViewById(R.id.lvVerseList), 0), R.id.tvText));

        settings = open(SettingsActivity.class);
        // Reopened settings shows the stored dark choice in its radio buttons.
        assertTrue(((RadioButton) settings.findViewById(R.id.rbDark)).isChecked());
        settings.findViewById(R.id.rbLight).performClick();
        assertEquals(color(R.color.white), background(verseRow(), R.id.tvText));
        books = open(MainActivity.class).findViewById(R.id.gvGrid);
        assertEquals(color(R.color.white), ((ColorDrawable) row(books, 0).getBackground()).getColor());
    }

    @Test
    public void fontAndTextSizeAreStoredAndShown() {
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.rbMonospace).performClick();
        assertEquals(Typeface.MONOSPACE, ((TextView) verseRow().findViewById(R.id.tvText)).getTypeface());
        settings.findViewById(R.id.rbSerif).performClick();
        assertEquals(Typeface.SERIF, ((TextView) verseRow().findViewById(R.id.tvText)).getTypeface());

        // Text sizes are compared in pixels, so each sp value is multiplied by scaledDensity.
        float sp = settings.getResources().getDisplayMetrics().scaledDensity;
        SeekBar size = settings.findViewById(R.id.sbSize);
        // The default verse text size is 20 sp.
        assertEquals(20 * sp, ((TextView) verseRow().findViewById(R.id.tvText)).getTextSize(), 0.01);
        // Progress 15 shows as size 25, so the displayed size is progress plus 10; the translation
        // is drawn 2 sp smaller, at 23.
        size.setProgress(15);
        assertEquals("Text Size\t25", text(settings.findViewById(android.R.id.content), R.id.tvSize));
        View row = verseRow();
        assertEquals(25 * sp, ((TextView) row.findViewById(R.id.tvText)).getTextSize(), 0.01);
        assertEquals(23 * sp, ((TextView) row.findViewById(R.id.tvTextTranslated)).getTextSize(), 0.01);

        // Opened again, settings shows each choice where it was left, and one step moves the size by one.
        settings = open(SettingsActivity.class);
        // Serif was the last font clicked, so it is the one restored.
        assertTrue(((RadioButton) settings.findViewById(R.id.rbSerif)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rbLight)).isChecked());
        size = settings.findViewById(R.id.sbSize);
        assertEquals(15, size.getProgress());
        assertEquals("Text Size\t25", text(settings.findViewById(android.R.id.content), R.id.tvSize));
        // Progress 16 gives size 26, one step above the 25 of progress 15.
        size.setProgress(16);
        assertEquals(26 * sp, ((TextView) verseRow().findViewById(R.id.tvText)).getTextSize(), 0.01);
    }

    @Test
    public void aboutSaysWhatTheAppIs() {
        MainActivity main = open(MainActivity.class);
        main.onOptionsItemSelected(menu(main).findItem(R.id.btAbout));
        AboutActivity about = follow(main, AboutActivity.class);
        ScrollView screen = (ScrollView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the about layout's ScrollView holds the description, and only its
        // opening words are compared.
        assertTrue(((TextView) screen.getChildAt(0)).getText().toString().startsWith("A two-language Bible reader"));
    }
}
