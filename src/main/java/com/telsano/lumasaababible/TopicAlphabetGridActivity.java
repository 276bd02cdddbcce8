/*
 * Entry screen of the topical index, a grid filled by AlphabetGridAdapter. Tapping a cell sends
 * that cell's text as "keyWord" to TopicListActivity. The screen also shows an Appodeal banner and
 * an options menu whose items each open another screen.
 */
package com.telsano.lumasaababible;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

public class TopicAlphabetGridActivity extends AppCompatActivity {
    /**
     * Static, so a new DbManager replaces it each time this activity is created.
     */
    static DbManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_alphabet_grid);
        dbManager = new DbManager(this,"",null,1);
        GridView gdAlpha = findViewById(R.id.gvGrid);

        AlphabetGridAdapter alphabetGridAdapter = new AlphabetGridAdapter(this);
        gdAlpha.setAdapter(alphabetGridAdapter);
        // The column count follows the width. On a 1080-pixel-wide
        // display, columns are 216 pixels wide, giving about five across.
        gdAlpha.setNumColumns(GridView.AUTO_FIT);
        gdAlpha.setColumnWidth(getWindowManager().getDefaultDisplay().getWidth()/5);

        gdAlpha.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each grid cell must be a TextView for this cast; its displayed text is the key
                // passed on.
                TextView tv = (TextView)view;
                String keyWord = tv.getText().toString();
                Intent intent2 = new Intent(TopicAlphabetGridActivity.this,TopicListActivity.class);
                intent2.putExtra("keyWord",keyWord);
                startActivity(intent2);
            }
        });

        // The banner view id is set before show, so the banner is placed in this layout's
        // appodealBannerView.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.topic_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item starts a new screen; the topics item opens another instance of this grid on
        // top of the current one.
        switch (item.getItemId()){
            case R.id.app_bar_search:
                Intent intent = new Intent(this,TopicSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.topics:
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

        // Returns true for every item, including ids not matched above, so none reach the
        // superclass handling.
        return true;
    }
}
