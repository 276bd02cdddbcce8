/*
 * Static helpers build activities with Robolectric's setup(), which takes them to resumed, then
 * read what they produced. They read the shadow activity's next started intent, rows built by the
 * adapter, the options menu and the clipboard. Moving between screens takes two steps: a tap makes
 * the screen start an intent, then follow checks that intent's target and builds a new activity
 * from it, with no real back stack. getNextStartedActivity takes one intent off the queue per
 * call, so started, shared and chosen must be called in the order the screen started its intents.
 */
package com.telsano.lumasaababible;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * What the tests do as a user: start from a fresh install, tap rows and menu items, follow the
 * screens the app opens, and read what a row shows.
 */
final class Screens {
    /**
     * Path resolved against the working directory. VerseOfTheDayPlanTest reads the installed
     * verse-of-the-day database from here.
     */
    static final File DATA = new File("data/data/com.telsano.lumasaababible");

    /** Removes the copied databases, as a fresh install of the app has none. */
    static void freshInstall() {
        // listFiles gives null when DATA does not exist, which would make this loop throw, so the
        // folder must exist before any test runs.
        for (File file : DATA.listFiles()) {
            file.delete();
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and makes the activity visible, so its
        // lists and grids are filled on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Intent chapterIntent(String book_name, int book_number, int chapter) {
        // These extras are the book, number and chapter the tests give VerseListActivity; the
        // reading plan and go-to also send startVerse and jumpToVerse.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerseListActivity.class);
        intent.putExtra("book_name", book_name);
        intent.putExtra("book_number", book_number);
        intent.putExtra("chapter", chapter);
        return intent;
    }

    static VerseListActivity chapter(String book_name, int book_number, int chapter) {
        return open(VerseListActivity.class, chapterIntent(book_name, book_number, chapter));
    }

    /** The screen that `from` started last, which must be `screen`. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        // Takes the oldest intent not yet read and fails if it targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    static Intent shared(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    /** What `from` shared through the share picker it opened last. */
    static Intent chosen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    static void tap(AdapterView<?> list, int position) {
        // Passes a freshly built row as the clicked view and the position as both position and id,
        // so the list's item-click listener runs as on a tap.
        list.performItemClick(row(list, position), position, position);
    }

    static View row(AdapterView<?> list, int position) {
        // Builds a new view from the adapter each call, with no convertView. It reflects the
        // adapter's current state, not a view on screen, so a row must be fetched again after a
        // change.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of a cell or row that is itself a TextView. */
    static String label(AdapterView<?> list, int position) {
        return ((TextView) row(list, position)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int background(View row, int id) {
        // Assumes a ColorDrawable background; any other drawable throws ClassCastException.
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    static Menu menu(Activity activity) {
        // Invalidating and then idling the main looper makes the menu get rebuilt, so the returned
        // menu reflects the activity's current state.
        activity.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getOptionsMenu();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with nothing copied, getPrimaryClip returns
        // null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
