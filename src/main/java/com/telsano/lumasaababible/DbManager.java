/*
 * Copies five bundled SQLite files from the app assets to fixed paths on first run, then opens
 * each one read-write and answers lookups from them. The constructor drives this through startDb,
 * which must copy before it opens. The main text also holds book names and verse highlights. The
 * translated text is keyed by the same book_number, chapter and verse, so many results pair the
 * two, joined by "%" or by HTML font tags. The reading plan, verse-of-the-day and topical files
 * are looked up by day or by topic.
 */
package com.telsano.lumasaababible;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class DbManager extends SQLiteOpenHelper {
    /**
     * Main text database, and the only one read for book names and highlights, so every
     * getBookName call goes here; null until startDb runs.
     */
    SQLiteDatabase db;
    String dbName = "lumasaaba.SQLite3";
    /**
     * Copy target and open path for the main file; DbLoader tests this same path to decide whether
     * a copy is needed.
     */
    String outFileName = "data/data/" + "com.telsano.lumasaababible/" + "databases" + dbName;


    // Translated db
    String nivDbName = "NIV.SQLite3";
    String nivoutFileName = "data/data/" + "com.telsano.lumasaababible/" + "databases" + nivDbName;
    /**
     * Translated text, queried with the same book_number, chapter and verse keys as the main text
     * so rows pair up one for one.
     */
    SQLiteDatabase Translateddb;

    // VOD db
    String VODDbName = "VOD.SQLite3";
    String VODoutFileName = "data/data/" + "com.telsano.lumasaababible/" + "databases" + VODDbName;
    /**
     * Has a reading_plan table keyed by day, of which only the start book, chapter and verse are
     * read.
     */
    SQLiteDatabase VODdb;

    // reading_plan db
    String readingPlanName = "readingPlan.SQLite3";
    String readingPlanoutFileName = "data/data/" + "com.telsano.lumasaababible/" + "databases" + readingPlanName;
    /**
     * Has a reading_plan table keyed by day giving a book with a chapter and verse range.
     */
    SQLiteDatabase readingPlanDb;


    // Topical db
    String TopicalBibleDbName = "topical bible.SQLite3";
    String TopicalBibleOutFileName = "data/data/" + "com.telsano.lumasaababible/" + "databases" + TopicalBibleDbName;
    /**
     * Has a dictionary table of topic and definition columns.
     */
    SQLiteDatabase TopicalBibleDb;


    /**
     * Besides registering with SQLiteOpenHelper, this copies and opens all five files, so any
     * query method can run right after construction; the query methods use the fields, not the
     * helper's db_name database.
     */
    public DbManager(Context context, String db_name, SQLiteDatabase.CursorFactory factory, int version) {

        super(context, db_name, factory, version);
        startDb(context);
    }


    /**
     * Copying must come first, since opening a path with no file throws; these opens are not
     * caught, so a copy that failed shows up here as an exception from the constructor.
     */
    void startDb(Context context) {
        DbLoader(context);
        db = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READWRITE);
        VODdb = SQLiteDatabase.openDatabase(VODoutFileName, null, SQLiteDatabase.OPEN_READWRITE);
        Translateddb = SQLiteDatabase.openDatabase(nivoutFileName, null, SQLiteDatabase.OPEN_READWRITE);
        TopicalBibleDb = SQLiteDatabase.openDatabase(TopicalBibleOutFileName, null, SQLiteDatabase.OPEN_READWRITE);
        readingPlanDb = SQLiteDatabase.openDatabase(readingPlanoutFileName, null, SQLiteDatabase.OPEN_READWRITE);
    }


    /**
     * Builds one Verse per row of the chapter in the translated text, in cursor order, with an
     * empty highlight; an unknown book throws in getBookName before the query, while an unknown
     * chapter just gives an empty list.
     */
    ArrayList getTranslatedChapter(int chapter, int book_number) {
        ArrayList<Verse> verses = new ArrayList<>();
        String book_name = getBookName(book_number);

        Cursor cursor = Translateddb.rawQuery("SELECT chapter,verse,text FROM verses WHERE chapter =" + chapter
                + " AND book_number=" + book_number + ";", null);
        // Places the cursor before the first row so the first moveToNext lands on row 0.
        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            verses.add(new Verse(book_number, cursor.getInt(0), cursor.getInt(1), cursor.getString(2), book_name, ""));
        }

        cursor.close();
        return verses;
    }


    /**
     * Same as getTranslatedChapter but from the main text, with the stored highlight string passed
     * as the Verse's last argument.
     */
    ArrayList getChapter(int chapter, int book_number) {
        ArrayList<Verse> verses = new ArrayList<>();
        String book_name = getBookName(book_number);

        Cursor cursor = db.rawQuery("SELECT chapter,verse,text,highlight FROM verses WHERE chapter =" +
                chapter + " AND book_number=" + book_number + ";", null);
        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            verses.add(new Verse(book_number, cursor.getInt(0), cursor.getInt(1), cursor.getString(2), book_name, cursor.getString(3)));
        }

        cursor.close();
        return verses;
    }

    /**
     * The colour is bound as a parameter while the three ints are concatenated; if no row matches
     * nothing changes. String.valueOf on a null colour stores the text "null", which
     * getHighlightedVerses counts as highlighted; storing "none" takes the verse out of that list.
     */
    public void setHighLight(String color, int book_number, int chapter, int verse) {
        String Query = "UPDATE verses SET highlight = ? WHERE book_number = " + book_number + " AND chapter = " + chapter + " AND verse = " + verse + ";";
        db.execSQL(Query, new Object[]{String.valueOf(color)});
    }


    /**
     * Reads long_name from the first matching row; with no row, moveToPosition(0) fails and
     * getString throws, so callers must pass a book_number present in books.
     */
    String getBookName(int book_number) {
        String book_name;
        Cursor cursor = db.rawQuery("SELECT long_name FROM books WHERE "
                + "book_number = " + book_number + ";", null);
        cursor.moveToPosition(0);

        book_name = cursor.getString(0);

        cursor.close();
        return book_name;
    }


    /**
     * One verse of the main text; like getBookName, a missing verse throws on getString instead of
     * returning null.
     */
    String getVerse(int book_number, int chapter, int verse) {
        String verse_text;
        Cursor cursor = db.rawQuery("SELECT text FROM verses WHERE book_number = "
                + book_number + " AND chapter = " + chapter + " AND verse = "
                + verse + " ;", null);
        cursor.moveToPosition(0);

        verse_text = cursor.getString(0);
        cursor.close();
        return verse_text;
    }


    /**
     * Reads the first row for the day and resolves the book name from the main text; a day with no
     * row throws on the first getInt.
     */
    ReadingPlan getPlan(int day) {
        int book_number;
        int start_chapter;
        int end_chapter;
        int start_verse;
        int end_verse;

        Cursor cursor = readingPlanDb.rawQuery("SELECT book_number " +
                ", start_chapter, end_chapter, start_verse, end_verse FROM reading_plan WHERE day = " + day + " ;", null);
        cursor.moveToPosition(0);

        book_number = cursor.getInt(0);
        start_chapter = cursor.getInt(1);
        end_chapter = cursor.getInt(2);
        start_verse = cursor.getInt(3);
        end_verse = cursor.getInt(4);


        ReadingPlan readingPlan = new ReadingPlan(day, book_number, start_chapter, end_chapter
                , start_verse, end_verse,
                getBookName(book_number));
        cursor.close();
        return readingPlan;
    }


    /**
     * Same lookup as getVerse, run on the translated text.
     */
    String getTranslatedVerse(int book_number, int chapter, int verse) {
        String verse_text;
        Cursor cursor = Translateddb.rawQuery("SELECT text FROM verses WHERE "
                + "book_number = " + book_number + " AND chapter = " + chapter
                + " AND verse = " + verse + ";", null);
        cursor.moveToPosition(0);

        verse_text = cursor.getString(0);
        cursor.close();
        return verse_text;
    }


    /**
     * Reads only the start of the day's range, then builds one Verse whose text is the main verse,
     * "%", then the translated verse, for example "main text%translated text".
     */
    Verse getVOD(int day) {

        /* Extracting the data needed from the VOD database */
        Cursor cursor = VODdb.rawQuery("SELECT book_number" +
                ", start_chapter" +
                ", start_verse" +
                " FROM reading_plan " +
                "WHERE day = " + day + ";", null);
        cursor.moveToPosition(0);


        Verse verse;
        int book_number = cursor.getInt(0);
        int chapter = cursor.getInt(1);
        int actVerse = cursor.getInt(2);

        String verseString = getVerse(book_number, chapter, actVerse)
                + "%" + getTranslatedVerse(book_number, chapter, actVerse);

        verse = new Verse(book_number, chapter, actVerse, verseString, getBookName(book_number), "");

        cursor.close();
        return verse;
    }


    /**
     * Every verse of the main text whose highlight is a colour, its text joined with the
     * translation by "%" as in getVOD.
     */
    ArrayList getHighlightedVerses() {
        ArrayList<Verse> verses = new ArrayList<>();
        // The correlated subquery supplies the book name as column 5, so no getBookName call is
        // needed per row; a book with no books row gives null there. Rows whose highlight is NULL
        // are also skipped, because NULL != 'none' is not true in SQL.
        Cursor cursor = db.rawQuery("SELECT book_number, chapter, verse, text, highlight, (SELECT long_name FROM books"
                + " WHERE books.book_number = verses.book_number) FROM verses WHERE highlight != ?;", new String[]{"none"});
        while (cursor.moveToNext()) {
            int book_number = cursor.getInt(0);
            // Each row still runs one query on the translated text, and that lookup throws if the
            // translation lacks the verse, ending the whole call.
            verses.add(new Verse(book_number, cursor.getInt(1), cursor.getInt(2),
                    cursor.getString(3) + "%" + getTranslatedVerse(book_number, cursor.getInt(1), cursor.getInt(2)),
                    cursor.getString(5), cursor.getString(4)));
        }
        cursor.close();
        return verses;
    }


    /**
     * The verses of the main text that contain every space-separated word of searchFor. Blank
     * text finds nothing.
     */
    ArrayList searchVerses(String searchFor) {
        ArrayList<Verse> verses = new ArrayList<>();
        // Splits the trimmed text on runs of whitespace: "  love  one another " gives
        // ["love","one","another"], while blank input trims to "" and splits to [""], which the
        // check below catches.
        String[] words = searchFor.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return verses;
        }
        StringBuilder query = new StringBuilder("SELECT book_number, chapter, verse, text, highlight, (SELECT long_name FROM books"
                + " WHERE books.book_number = verses.book_number) FROM verses WHERE 1");
        // Adds one LIKE placeholder per word and rewrites each word in place as a %word% pattern,
        // so the array passed to rawQuery lines up with the placeholders; "WHERE 1" lets each
        // condition start with AND. SQLite's LIKE ignores case only for ASCII letters, and a "%"
        // or "_" typed by the user acts as a wildcard.
        for (int i = 0; i < words.length; i++) {
            query.append(" AND text LIKE ?");
            words[i] = "%" + words[i] + "%";
        }
        Cursor cursor = db.rawQuery(query + ";", words);
        while (cursor.moveToNext()) {
            verses.add(new Verse(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3),
                    cursor.getString(5), cursor.getString(4)));
        }
        cursor.close();
        return verses;
    }


    /**
     * For each asset file, copies it to its output path only when no file exists there yet, so
     * later launches keep the copied files and any highlights written into them. Each copy has its
     * own try, so a failure is printed and the remaining copies still run.
     */
    public void DbLoader(Context context) {
        File dbFile = new File(outFileName);

        try {
            if (!dbFile.exists()) {
                InputStream stream = context.getAssets().open(dbName);
                OutputStream newDb = new FileOutputStream(outFileName);

                // Transfer bytes from the input file
                // to the output file
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop; the 1024-byte buffer only
                // sets the chunk size.
                while ((length = stream.read(buffer)) > 0) {
                    newDb.write(buffer, 0, length);
                }
                // Close and clear the streams
                newDb.flush();
                newDb.close();
                stream.close();
                openDatabase(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File VODDbFile = new File(VODoutFileName);
        try {
            if (!VODDbFile.exists()) {
                InputStream stream = context.getAssets().open(VODDbName);
                OutputStream newDb = new FileOutputStream(VODoutFileName);

                // Transfer bytes from the input file
                // to the output file
                byte[] buffer = new byte[1024];
                int length;
                while ((length = stream.read(buffer)) > 0) {
                    newDb.write(buffer, 0, length);
                }
                // Close and clear the streams
                newDb.flush();
                newDb.close();
                stream.close();
                openDatabase(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        File nivDbFile = new File(nivoutFileName);
        try {
            if (!nivDbFile.exists()) {
                InputStream stream = context.getAssets().open(nivDbName);
                OutputStream newDb = new FileOutputStream(nivoutFileName);

                // Transfer bytes from the input file
                // to the output file
                byte[] buffer = new byte[1024];
                int length;
                while ((length = stream.read(buffer)) > 0) {
                    newDb.write(buffer, 0, length);
                }
                // Close and clear the streams
                newDb.flush();
                newDb.close();
                stream.close();
                openDatabase(Translateddb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (!nivDbFile.exists()) {
                InputStream stream = context.getAssets().open(VODDbName);
                OutputStream newDb = new FileOutputStream(VODoutFileName);

                // Transfer bytes from the input file
                // to the output file
                byte[] buffer = new byte[1024];
                int length;
                while ((length = stream.read(buffer)) > 0) {
                    newDb.write(buffer, 0, length);
                }
                // Close and clear the streams
                newDb.flush();
                newDb.close();
                stream.close();
                openDatabase(VODdb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File readingPlanDbFile = new File(readingPlanoutFileName);
            if (!readingPlanDbFile.exists()) {
                InputStream stream = context.getAssets().open(readingPlanName);
                OutputStream newDb = new FileOutputStream(readingPlanoutFileName);

                // Transfer bytes from the input file
                // to the output file
                byte[] buffer = new byte[1024];
                int length;
                while ((length = stream.read(buffer)) > 0) {
                    newDb.write(buffer, 0, length);
                }
                // Close and clear the streams
                newDb.flush();
                newDb.close();
                stream.close();
                openDatabase(readingPlanDb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            {
                File topicalDb = new File(TopicalBibleOutFileName);
                if (!topicalDb.exists()) {
                    InputStream stream = context.getAssets().open(TopicalBibleDbName);
                    OutputStream newDb = new FileOutputStream(TopicalBibleOutFileName);

                    // Transfer bytes from the input file
                    // to the output file
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = stream.read(buffer)) > 0) {
                        newDb.write(buffer, 0, length);
                    }
                    // Close and clear the streams
                    newDb.flush();
                    newDb.close();
                    stream.close();
                    openDatabase(TopicalBibleDb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs raw SQL on the main text and returns the open cursor; the caller must close it.
     */
    public Cursor execQuery(String Query) {
        return db.rawQuery(Query, null);
    }

    boolean databaseExists(String fileName) {
        return SQLiteDatabase.openDatabase(fileName, null, SQLiteDatabase.OPEN_READONLY) != null;
    }

    private void openDatabase(SQLiteDatabase db) {
        SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READONLY).close();
    }

    /**
     * Builds an HTML fragment of one verse: the main text, two line breaks, then the translation
     * inside a red font tag. The Definition's verse field holds the number as text, e.g. "16", and
     * both cursors need a row or getString throws.
     */
    Definition getTopicsVerse(int book_number, int chapter, int verse_start) {
        String book_name = getBookName(book_number);
        Cursor cursor = db.rawQuery("SELECT text FROM verses " +
                "WHERE chapter = " + chapter + " AND book_number = " + book_number + " AND verse = " + verse_start + ";", null);

        Cursor TranslatedCursor = Translateddb.rawQuery("SELECT text FROM verses " +
                "WHERE chapter = " + chapter + " AND book_number = " + book_number + " AND verse = " + verse_start + ";", null);
        TranslatedCursor.moveToPosition(0);
        cursor.moveToPosition(0);
        String text = cursor.getString(0) + " <br> <br> <font color =\"#f44336\">" + TranslatedCursor.getString(0);
        Definition definition = new Definition(book_number, chapter, String.valueOf(verse_start), book_name, text);
        cursor.close();
        TranslatedCursor.close();

        return definition;
    }


    /**
     * The bounds verse > start-1 and verse < end+1 select start to end inclusive, e.g. 3 and 5
     * give verses 3, 4 and 5; if start is past end nothing matches and the text stays empty.
     */
    Definition getTopicsVerses(int book_number, int chapter, int verse_start, int verse_end) {
        String book_name = getBookName(book_number);
        Cursor cursor = db.rawQuery("SELECT text FROM verses " +
                "WHERE chapter = " + chapter + " AND book_number = " + book_number +
                " AND verse > " + (verse_start - 1) + " AND verse < " + (verse_end + 1) + ";", null);
        cursor.moveToPosition(-1);

        Cursor TranslatedCursor = Translateddb.rawQuery("SELECT text FROM verses " +
                "WHERE chapter = " + chapter + " AND book_number = " + book_number +
                " AND verse > " + (verse_start - 1) + " AND verse < " + (verse_end + 1) + ";", null);
        TranslatedCursor.moveToPosition(-1);

        StringBuilder text = new StringBuilder("");
        int i = verse_start;
        while (cursor.moveToNext()) {
            // Steps the translated cursor in lock step, so the nth main row pairs with the nth
            // translated row; the label i counts up from verse_start and does not read the verse
            // column.
            TranslatedCursor.moveToNext();

            text.append(" <font color =\"#000000\">" + i + "   " + cursor.getString(0) + "\n" + "</font>" +
                    " <br><br><font color =\"#f44336\">");

            text.append(i + "   " + TranslatedCursor.getString(0) + "</font><br><br>");
            i++;
        }

        // The verse label is the range as text, e.g. "3-5".
        Definition definition = new Definition(book_number, chapter, verse_start + "-" + verse_end, book_name, text.toString());
        cursor.close();
        TranslatedCursor.close();

        return definition;
    }


    /**
     * The topic is used as a LIKE pattern with no added wildcards, so it matches a whole topic,
     * ignoring ASCII case; the first match wins, and no match throws on getString.
     */
    public String getDefinition(String topic) {
        String Query = "SELECT definition FROM dictionary WHERE topic LIKE ?;";
        Cursor cursor = TopicalBibleDb.rawQuery(Query, new String[]{String.valueOf(topic)});
        cursor.moveToPosition(0);

        String definition = cursor.getString(0);
        cursor.close();
        return definition;

    }


    /**
     * Prefix match: "A" returns every topic starting with a or A.
     */
    public ArrayList getAlphabetTopic(String topic) {
        ArrayList<String> topics = new ArrayList<String>();

        String Query = "SELECT topic FROM dictionary WHERE topic LIKE ?;";
        Cursor cursor = TopicalBibleDb.rawQuery(Query, new String[]{topic + "%"});

        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            topics.add(cursor.getString(0));
        }
        cursor.close();

        return topics;
    }


    /**
     * Matches the whole searchFor string anywhere in a topic, e.g. "of God" finds topics
     * containing that exact phrase.
     */
    ArrayList searchTopics(String searchFor) {
        ArrayList<String> topics = new ArrayList();

        String[] subString = searchFor.split(" ");

        ArrayList topicsList = new ArrayList(Arrays.asList(subString));

        for (Object word : topicsList) {

        }


        String Query = "SELECT topic FROM dictionary WHERE topic LIKE ?;";
        Cursor cursor = TopicalBibleDb.rawQuery(Query, new String[]{"%" + searchFor + "%"});
        cursor.moveToPosition(-1);

        while (cursor.moveToNext()) {
            topics.add(cursor.getString(0));
        }
        cursor.close();

        return topics;
    }

    /**
     * Runs raw SQL on the topical database; the caller must close the returned cursor.
     */
    public Cursor execTopicalDbQuery(String Query) {
        return TopicalBibleDb.rawQuery(Query, null);
    }

    /**
     * Left empty because the schema and data come from the asset copies made in DbLoader, not from
     * SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
