/*
 * Live topic search, where the search field in the options menu reloads the topic list on each
 * text change. The topics list is the same object the adapter holds, so the query listener refills
 * it in place and then notifies the adapter. Tapping a result sends its text as "kW" to
 * TopicVerseListActivity, as TopicListActivity does.
 */
package com.telsano.lumasaababible;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.appodeal.ads.Appodeal;

import java.util.ArrayList;

public class TopicSearchActivity extends AppCompatActivity {

    TopicListAdapter topicListAdapter;
    /**
     * Raw type; this is the same list object given to the adapter, so it must be cleared and
     * refilled rather than replaced.
     */
    ArrayList topics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_topic_list);
        topics = new ArrayList();
          topicListAdapter = new TopicListAdapter(this, topics);

        ListView lvTopic = findViewById(R.id.lvTopics);
        lvTopic.setAdapter(topicListAdapter);

        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView topic = (TextView)view;
                String search = topic.getText().toString();
                Intent intent2 = new Intent(TopicSearchActivity.this,TopicVerseListActivity.class);
                intent2.putExtra("kW",search);
                startActivity(intent2);

            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu,menu);


        // Links the SearchView to this activity's searchable configuration through SearchManager.
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(menu.findItem(R.id.app_bar_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(true);
        // Opens the field expanded when the menu is created, even though the view is iconified by
        // default.
        searchView.setIconified(false);
        searchView.setActivated(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                new search(newText).execute(newText);

                // On every text change the list is emptied and refilled from searchTopics using
                // the full current text, so the results match the latest text.
                topics.clear();

                // Requires MainActivity.dbManager to be set already; this screen does not create
                // it.
                topics.addAll(MainActivity.dbManager.searchTopics(newText));

                topicListAdapter.notifyDataSetInvalidated();

                topicListAdapter.notifyDataSetChanged();




                return false; //If you didn't handle it here, false... if you handled it here, true;
            }
        });



        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish returns to the screen that opened the search.
        finish();
        return super.onSupportNavigateUp();
    }

    class search extends AsyncTask<String,String,String>{
        String query;
        ArrayList<Verse> searchList;

        public search(String query) {
            this.query = query;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }
}
