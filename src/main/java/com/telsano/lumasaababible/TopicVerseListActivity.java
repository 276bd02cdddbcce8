/*
 * Shows the verses listed under one topic, named by the intent's "kW" extra, with a banner ad and
 * an options menu that opens the app's other screens. onCreate stores the topic in a static field
 * and sets it as the title. It then builds a Topic from the shared database manager's definition
 * for that topic and gives the Topic's verseList to a TopicVerseListAdapter. Menu choices start
 * other activities without closing this one; only home/up finishes it.
 */
package com.telsano.lumasaababible;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

public class TopicVerseListActivity extends AppCompatActivity {
    Context context;
    /**
     * Static, so it holds the most recently opened topic across every instance of this screen, not
     * only this one.
     */
    static String topic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_verse_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context=this;

        topic = getIntent().getStringExtra("kW");
        getSupportActionBar().setTitle(topic);

        ListView lvVerseList=findViewById(R.id.lvVerseList);
        // Reads MainActivity's static dbManager, so that field must already be set before this
        // screen opens.
        Topic definitionObject =new Topic(topic,MainActivity.dbManager.getDefinition(topic),MainActivity.dbManager,this);
        lvVerseList.setAdapter(new TopicVerseListAdapter(this,definitionObject.verseList));
        // Keeps views inside the rows from taking focus; the adapter also marks its row icons
        // non-focusable.
        lvVerseList.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);

        //BANNER
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        // The banner view id is set first so that show places the banner in that layout view.
        Appodeal.show(this, Appodeal.BANNER_VIEW);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.topic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                onSupportNavigateUp();
                break;
            case R.id.app_bar_search:
                Intent i = new Intent(TopicVerseListActivity.this, TopicSearchActivity.class);
                startActivity(i);
                break;
            case R.id.settings:
                Intent i2 = new Intent(TopicVerseListActivity.this, SettingsActivity.class);
                startActivity(i2);
                break;
            case R.id.readingPlan:
                Intent i3= new Intent(TopicVerseListActivity.this, ReadingPlanGridActivity.class);
                startActivity(i3);
                break;
            case R.id.verseOfTheDay:
                Intent i4= new Intent(TopicVerseListActivity.this, VerseOfTheDayActivity.class);
                startActivity(i4);
                break;
            case R.id.btAbout:
                Intent i5= new Intent(TopicVerseListActivity.this, AboutActivity.class);
                startActivity(i5);
                break;
            case R.id.highlihted:
                Intent i6= new Intent(TopicVerseListActivity.this, HighlightedVersesActivity.class);
                startActivity(i6);
                break;
            case R.id.discipleship:
                Intent i7= new Intent(TopicVerseListActivity.this, DiscipleshipTopicListActivity.class);
                startActivity(i7);
                break;
            case R.id.topics:
                Intent i8= new Intent(TopicVerseListActivity.this, TopicAlphabetGridActivity.class);
                startActivity(i8);
                break;
        }

        // Returns true for every item, handled or not, so super is never consulted here.
        return true;
    }
    @Override
    public boolean onSupportNavigateUp(){
        // Closes this screen first, so up goes back to the screen that opened it.
        finish();
        return super.onSupportNavigateUp();

    }
}
