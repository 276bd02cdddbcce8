/*
 * Shows one chapter of a book, chosen by the intent's book_name, book_number and chapter extras,
 * and lets the reader check several verses to copy, share or highlight. Tapping rows toggles their
 * checked state, and the checked positions become SelectedPositionArray. The options bar, with
 * share, copy and five colour circles, appears while any row is checked. A colour writes the
 * highlight through the adapter and reloads the chapter. Next and previous swap in a neighbouring
 * chapter of the same book, and lightMode repaints from the saved theme on create, restart and
 * resume.
 */
package com.telsano.lumasaababible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VerseListActivity extends AppCompatActivity {
    /**
     * The static list and adapter are the ones settings redraws: onCreate and onResume point them
     * at the screen in front. The rest belongs to each screen, so one opened on top leaves this
     * one's chapter and verses as they were.
     */
    int chapter ;
    String book_name;
    TextView tvBook;
    Context context;
    FrameLayout frameLayout;
    static ListView lvVerseList;
    FrameLayout flOptions;
    ImageView ivShare;
    ImageView ivCopy;
    CircleImageView civBlue,civGreen,civRed,civYellow,civNone;
    View.OnClickListener onClickListener;
    /**
     * onCreate clears these lists, and next and previous refill them with the new chapter.
     */
    ArrayList<Verse> verseList = new ArrayList<>();
    ArrayList<Verse> translatedVerseList = new ArrayList<>();
    static VerseListAdapter verseListAdapter;
    ArrayList<Integer> selected= new ArrayList<>();
    /**
     * Checked positions as last read from the list, set on the first row tap; null until then,
     * which next and previous check for.
     */
    SparseBooleanArray sparseBooleanArray;
    SharedPreferences sharedPreferences;
    /**
     * Zero-based positions currently checked, rebuilt on each row tap and handed to the adapter
     * for copy, share and highlight.
     */
    ArrayList<Integer> SelectedPositionArray;
    /**
     * Opened per screen; its queries supply both the plain and the translated chapter.
     */
    DbManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_list);

        context=this;
        sharedPreferences=getSharedPreferences("bibleSettings", MODE_PRIVATE);
            SelectedPositionArray = new ArrayList<>();
            verseList.clear();
            frameLayout=findViewById(R.id.frameLayout);
            translatedVerseList.clear();
            ivShare=findViewById(R.id.ivShare);
            ivCopy=findViewById(R.id.ivCopy);
            civBlue=findViewById(R.id.civBlue);
            civRed=findViewById(R.id.civRed);
            civGreen=findViewById(R.id.civGreen);
            civYellow=findViewById(R.id.civYellow);
            civNone=findViewById(R.id.civNone);
            flOptions=findViewById(R.id.flOptions);
            // Options start hidden because nothing is checked yet.
            hideOptions();
            // Chapter defaults to 1, and the book number read below also defaults to 1 when the
            // extras are missing.
            chapter = getIntent().getIntExtra("chapter", 1);
            lvVerseList = findViewById(R.id.lvVerseList);

            // Multiple choice makes each tap toggle that row's checked state, which onItemClick
            // reads back.
            lvVerseList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            dbManager = new DbManager(this, "", null, 1);
            book_name = getIntent().getStringExtra("book_name");
            tvBook = findViewById(R.id.tvBook);
            lightMode();

            //BANNER
            Appodeal.setBannerViewId(R.id.appodealBannerView);
            // The banner target is set before show so the ad goes into appodealBannerView.
            Appodeal.show(this, Appodeal.BANNER_VIEW);

            tvBook.setText(book_name+" "+String.valueOf(chapter));
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Both lists are loaded for the same chapter and book number; only verseList is given
            // to the adapter.
            translatedVerseList.addAll(dbManager.getTranslatedChapter(chapter, getIntent().getIntExtra("book_number", 1)));
            verseList.addAll(dbManager.getChapter(chapter, getIntent().getIntExtra("book_number", 1)));
            verseListAdapter = new VerseListAdapter(this, verseList);

            lvVerseList.setAdapter(verseListAdapter);
            if(getIntent().getBooleanExtra("jumpToVerse",false)){
                // startVerse is a verse number; verseSelector turns it into a list position, so
                // verse 5 lands on position 4 when rows follow verse order from 1.
                lvVerseList.setSelection(verseSelector(getIntent().getIntExtra("startVerse",0)));
            }
            lvVerseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    SelectedPositionArray.clear();
                    // The array can keep false entries for rows that were unchecked again, so only
                    // true values are collected. For example, taps on 2, 4, then 2 leave {2:false,
                    // 4:true}, which gives [4].
                    sparseBooleanArray = lvVerseList.getCheckedItemPositions();
                    for (int i = 0; i < sparseBooleanArray.size(); i++) {
                        // Get the checked status of the current item
                        boolean checked = sparseBooleanArray.valueAt(i);
                        if (checked) {
                            //its selected
                            SelectedPositionArray.add(sparseBooleanArray.keyAt(i));
                        }
                    }
                    if (!SelectedPositionArray.isEmpty()) {
                        showOptions();
                    } else {
                        hideOptions();
                    }
                    // Redraws every visible row after the selection changes.
                    verseListAdapter.notifyDataSetChanged();
                    lvVerseList.invalidateViews();

                }
            });

            ivShare=findViewById(R.id.ivShare);
            ivCopy=findViewById(R.id.ivCopy);
            ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // getHighLightedText builds the text from the checked positions; the adapter
                    // decides its format.
                    ClipData clip = ClipData.newPlainText("key", verseListAdapter.getHighLightedText(SelectedPositionArray));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context,"copied  to clipboard" , Toast.LENGTH_SHORT).show();
                }
            });
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, verseListAdapter.getHighLightedText(SelectedPositionArray));
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, null));
                }
            });

            // One listener serves all five circles; each circle's tag is the highlight value
            // written for every checked verse, so a circle without a tag would throw on toString.
            View.OnClickListener onClickListener =new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verseListAdapter.setHighlight(dbManager,SelectedPositionArray,v.getTag().toString());
                    // Clears the selection in both holders and hides the bar, then re-reads the
                    // chapter so verses carry their new highlight values. The adapter still holds
                    // the same verseList object, so notifying it is enough.
                    SelectedPositionArray.clear();
                    sparseBooleanArray.clear();
                    verseList.clear();
                    hideOptions();
                    verseList.addAll(dbManager.getChapter(chapter, getIntent().getIntExtra("book_number", 1)));
                    verseListAdapter.notifyDataSetChanged();
                    lvVerseList.invalidateViews();
                }
            };
            civBlue.setOnClickListener(onClickListener);
            civGreen.setOnClickListener(onClickListener);
            civRed.setOnClickListener(onClickListener);
            civYellow.setOnClickListener(onClickListener);
            civNone.setOnClickListener(onClickListener);
    }
    public void lightMode(){
        // Any saved value containing "Light Mode", or no saved value, gives light colours; every
        // other value gives dark ones. The book title keeps colorPrimary text either way.
        if (sharedPreferences.getString("lightMode","Light Mode").contains("Light Mode")){
            tvBook.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvBook.setBackgroundColor(context.getResources().getColor(R.color.white));
            lvVerseList.setBackgroundColor(getResources().getColor(R.color.gray));
            frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }else{
            tvBook.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvBook.setBackgroundColor(context.getResources().getColor(R.color.black));
            lvVerseList.setBackgroundColor(getResources().getColor(R.color.background_black));
            frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return super.onSupportNavigateUp();

    }
    @Override
    protected  void onRestart(){
        super.onRestart();
        // onResume follows and calls lightMode as well, so a restart repaints twice.
        lightMode();
    }
    @Override
    protected  void onResume(){
        super.onResume();
        lvVerseList = findViewById(R.id.lvVerseList);
        // The cast holds because only VerseListAdapter instances are set on this list, in onCreate
        // and by next and previous.
        verseListAdapter = (VerseListAdapter) lvVerseList.getAdapter();
        lightMode();
    }
    /**
     * INVISIBLE keeps the bar's space in the layout, so rows do not shift when it appears.
     */
    public void hideOptions(){
            ivShare.setVisibility(View.INVISIBLE);
            ivCopy.setVisibility(View.INVISIBLE);
            civBlue.setVisibility(View.INVISIBLE);
            civGreen.setVisibility(View.INVISIBLE);
            civRed.setVisibility(View.INVISIBLE);
            civYellow.setVisibility(View.INVISIBLE);
            civNone.setVisibility(View.INVISIBLE);
            flOptions.setVisibility(View.INVISIBLE);
    }
    /**
     * Mirror of hideOptions; called only while at least one row is checked.
     */
    public void showOptions(){
            ivShare.setVisibility(View.VISIBLE);
            ivCopy.setVisibility(View.VISIBLE);
            civBlue.setVisibility(View.VISIBLE);
            civGreen.setVisibility(View.VISIBLE);
            civRed.setVisibility(View.VISIBLE);
            civYellow.setVisibility(View.VISIBLE);
            civNone.setVisibility(View.VISIBLE);
            flOptions.setVisibility(View.VISIBLE);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.verse_list_options, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.app_bar_search:
                Intent i = new Intent(VerseListActivity.this, SearchActivity.class);
                startActivity(i);
                break;
            case R.id.next:
                // bookChapters is static on ChapterGridActivity, so it is the chapter count last
                // stored there. For example, with 5, chapter 5 shows end_of_book and stays put.
                if(chapter<ChapterGridActivity.bookChapters) {

                    chapter++;
                    verseList.clear();
                    translatedVerseList.clear();
                    // The book number is read from the launching intent each time, so next stays
                    // within that book.
                    verseList.addAll(dbManager.getChapter(chapter, getIntent().getIntExtra("book_number", 1)));
                    translatedVerseList.addAll(dbManager.getTranslatedChapter(chapter, getIntent().getIntExtra("book_number", 1)));
                    // A new adapter wraps the refilled verseList; the selection holders are
                    // cleared below and the bar hidden, so copy, share and highlight start empty
                    // on the new chapter.
                    verseListAdapter = new VerseListAdapter(this, verseList);
                    lvVerseList.setAdapter(verseListAdapter);
                    verseListAdapter.notifyDataSetChanged();
                    lvVerseList.invalidateViews();
                    lvVerseList.invalidate();
                    tvBook.setText(book_name+" "+String.valueOf(chapter));
                    SelectedPositionArray.clear();
                    hideOptions();
                    if(sparseBooleanArray!=null) {
                        sparseBooleanArray.clear();
                    }
                }else{
                    Toast.makeText(this,getResources().getText(R.string.end_of_book),Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.previous:
                // Chapter 1 is the floor; tapping previous there only shows begining_of_book.
                if(chapter>1) {
                    chapter--;
                    verseList.clear();
                    translatedVerseList.clear();
                    // Same reload as next, for the lower chapter.
                    translatedVerseList.addAll(dbManager.getTranslatedChapter(chapter, getIntent().getIntExtra("book_number", 1)));
                    verseList.addAll(dbManager.getChapter(chapter, getIntent().getIntExtra("book_number", 1)));
                    verseListAdapter = new VerseListAdapter(this, verseList);
                    lvVerseList.setAdapter(verseListAdapter);
                    verseListAdapter.notifyDataSetChanged();
                    lvVerseList.invalidateViews();
                    lvVerseList.invalidate();
                    tvBook.setText(book_name+" "+String.valueOf(chapter));
                    SelectedPositionArray.clear();
                    hideOptions();
                    if(sparseBooleanArray!=null) {
                        sparseBooleanArray.clear();
                    }
                }else{
                    Toast.makeText(this,getResources().getText(R.string.begining_of_book),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.settings:
                Intent i2= new Intent(VerseListActivity.this, SettingsActivity.class);
                startActivity(i2);
                break;
            case R.id.readingPlan:
                Intent i3= new Intent(VerseListActivity.this, ReadingPlanGridActivity.class);
                startActivity(i3);
                break;
            case R.id.verseOfTheDay:
                Intent i4= new Intent(VerseListActivity.this, VerseOfTheDayActivity.class);
                startActivity(i4);
                break;
            case R.id.topics:
                Intent i8= new Intent(VerseListActivity.this, TopicAlphabetGridActivity.class);
                startActivity(i8);
                break;
            case R.id.discipleship:
                Intent i7= new Intent(VerseListActivity.this, DiscipleshipTopicListActivity.class);
                startActivity(i7);
                break;
            case R.id.table:
                Intent i9= new Intent(VerseListActivity.this, MainActivity.class);
                startActivity(i9);
                break;
            case R.id.highlihted:
                Intent i6= new Intent(VerseListActivity.this, HighlightedVersesActivity.class);
                startActivity(i6);
                break;
        }
        // Items handled above also fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
    int verseSelector(int startVerse){
        // Converts a 1-based verse number to a list position, so 3 gives 2. Zero and negatives
        // pass through unchanged, so the default 0 opens at the top.
        if(startVerse>0){
            return startVerse-1;
        }
        return startVerse;
    }
}
