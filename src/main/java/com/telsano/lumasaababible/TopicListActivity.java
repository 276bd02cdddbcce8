/*
 * Lists the topics for one key word, taken from the "keyWord" extra, using MainActivity's shared
 * DbManager, which this screen creates if it is not yet set. Tapping a row sends the row's text as
 * "kW" to TopicVerseListActivity. The action bar's up button and the home menu item both finish
 * this screen. The other menu items open the same screens as the letter grid's menu.
 */
package com.telsano.lumasaababible;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

import java.util.ArrayList;

public class TopicListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_topic_list);
        // MainActivity.dbManager is a static field shared across screens; it is created here only
        // when still null, so this screen works whichever screen created it first.
        if(MainActivity.dbManager==null){
            MainActivity.dbManager = new DbManager(this,"",null,1);

        }
        // A missing extra yields null, which is passed to getAlphabetTopic unchanged.
        String keyWord = getIntent().getStringExtra("keyWord");
        ArrayList<String>topics =  MainActivity.dbManager.getAlphabetTopic(keyWord);

        final TopicListAdapter topicListAdapter = new TopicListAdapter(this, topics);
        ListView lvTopic = findViewById(R.id.lvTopics);

        lvTopic.setAdapter(topicListAdapter);

        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // TopicListAdapter returns the TextView itself as the row view, which makes this
                // cast valid.
                TextView topic = (TextView)view;
                String search = topic.getText().toString();
                Intent intent2 = new Intent(TopicListActivity.this,TopicVerseListActivity.class);
                intent2.putExtra("kW",search);
                startActivity(intent2);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.topic_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Routes the home item through onSupportNavigateUp, which finishes the activity.
                onSupportNavigateUp();
                break;
            case R.id.app_bar_search:
                Intent intent = new Intent(this,TopicSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.topics:
                // Opens the topical index, the letter grid.
                startActivity(new Intent(this,TopicAlphabetGridActivity.class));
                break;
            case R.id.readingPlan:
                startActivity(new Intent(this,ReadingPlanGridActivity.class));
                break;
            case R.id.highlihted:
                startActivity(new Intent(this,HighlightedVersesActivity.class));
                break;
            case R.id.verseOfTheDay:
                startActivity(new Intent(this,VerseOfTheDayActivity.class));
                break;
            case R.id.discipleship:
                startActivity(new Intent(this,DiscipleshipTopicListActivity.class));
                break;
            case R.id.btAbout:
                startActivity(new Intent(this,AboutActivity.class));
                break;
            case R.id.settings:
                startActivity(new Intent(this,SettingsActivity.class));
                break;

        }

        // true marks every item as handled, so unmatched ids do not reach the superclass.
        return true;
    }
}
