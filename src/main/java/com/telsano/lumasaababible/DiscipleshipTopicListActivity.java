/*
 * Shows a scrollable list of discipleship topic titles and opens the chosen one's text in
 * DiscipleshipMainActivity. onCreate builds the list from a fixed array of titles and wires a
 * click listener that turns the tapped row's text into a file name. It also enables the Up arrow
 * and shows a banner ad. The options menu comes from the chapter grid's menu resource, and each
 * recognised item except Up starts another screen; Up, whether from the toolbar or the menu id,
 * ends this screen through onSupportNavigateUp.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

import java.util.ArrayList;
import java.util.Arrays;

public class DiscipleshipTopicListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the list view is looked up and the banner view id is
        // registered below, or those views are not found.
        setContentView(R.layout.activity_topic_list);

        // Each title is both the row label and, with ".txt" added, the name of the text file
        // handed to the reader screen, so its spelling, case and spacing must match that file
        // exactly. A title listed twice opens the same file, and array order is display order.
        String[] TopicArray = {"HOW DO I GET SAVED","SALVATION","WHAT MUST I DO TO BE SAVED","GETTING SAVED IS THE BEST DECISION YOU WILL EVER MAKE","HOW TO GET ETERNAL LIFE","HOW TO GO TO HEAVEN","HOW TO GROW AS A CHRISTIAN","WITNESSING","WEALTH","WORDS","VOWS","VICTORY","TEACHING","TEMPTATIONS","THANKFULNESS","FUTURE","TITHE","TRUST","TRUTH","PRAYER","PERSEVEARENCE","PERSECUTION","PROMISES","PLANS","REMNANTS","PRAISE","JUDGEMENT","JESUS","INSULTS","ISLAM","HOMO SEXUALITY","HUSBANDS","BIBLE PROMISES","HONESTY","HONOR","HOPE","HUMILITY","HOLINESS","HOLYSPIRIT","GOD'S WORD","GOODNEWS","GOSPEL","GOSSIP","GOD","FAITHFULNESS","FEAR OF THE LORD","FOUNDATION","RESULTS","ENTERTAINMENT","EVANGELISM","DISCIPLINE","DATING","DATING AND SEX","DEATH","CHURCH","CONFESSION","BAPTISM","BELIEVE","AIDS","SEX","SIN","STATUS","SACRIFICE","SUCCESS","SUBMISSION","RELIGION","RELATIONSHIPS","RECONCILIATION","RACISM","POWER","LOYALTY","PASTORS","PEACE","OBIDIENCE","NAMES","NEEDS","NEW CONVENANT","NEW LIFE","MUSIC","MIRACLES","MATURITY","MARRAIGE AND FAMILY","MARRAIGE","MEDITATION","MERCY","MONEY","MOTIVES","LAW OF GOD","LIFE","LOVE","LUST","AVENUES OF DIVINE HEALTH 2","AVENUES OF DIVINE HEALTH 1 - A Good Diet","ASSURANCE OF YOUR VICTORY","AN EVIL HEART OF UNBELIEF","AMAZING GRACE","ALIENATED THROUGH IGNORANCE I","ALIENATED FROM THE LIFE OF GOD II","ACHIEVING REMARKABLE SUCCESS","A WILLING HEART","A VESSEL UNTO HONOUR","A SURE ANTIDOTE TO DEPRESSION,ANXIETY AND FEAR","A LOVER OF GOD","BLESSED IS THE MAN THAT TRUSTETH IN HIM","BELIEVERS AUTHORITY 3","BEING PEACEABLE","BE PERFECT...YES! BE PERFECT","BEING BORN AGAIN 3","BEING BORN AGAIN 7","BEING BORN AGAIN 4(BORN OF WATER)","BEING BORN AGAIN 2","BEING BORN AGAIN 6","BEING BORN AGAIN 1","COCERNING TEMPTATIONS","CONFORMED OR  TRANSFORMED","CHRISTIANITY","CONCERNING DOORS","CAST YOUR BURDENS","CALLED AND CONSECRATED FOR GOD","DO YOU UNDERSTAND","DEFY THE WISDOM OF MEN","DEFINING TRUE NEED","ESSENCE OF FELLOWSHIP","ESSENCE OF YOUR COMFORT","EXPERIENCING THE FULLNESS OF CHRIST's POWER AND FELLOWSHIP","ETERNALLY REDEEMED","FOR PEACE LOVERS","FIND GOD FIRST","FAITH NOT WORK","FORBID NOT TO SPEAK WITH TONGUES","GOD WANTS TO SETTLE YOU ","GOD PROMISES TO BLESS YOU","GIVE THANKSGIVING","GOD'S KIND OF FEAR","GOD'S KIND OF HOLINESS","GOOD STEWARDSHIP","GRACE IS SUFFICEINT","GRIEVE NOT THE HOLY SPIRIT","GROWTH 1","HE MUST INCREASE","HE MUST INCREASE","HEAVENLY BLESSINGS","HOW TO RECIEVE THE HOLY SPIRIT","HUMBLE YOURSELF","HUMILITY A KEY  INGREDIENT IN GOD'S LOVE","SPIRITUAL MATURITY 2","OF THE CARNAL CHRISTIAN","OF THE DECEPTION OF SATAN","OF THE DOUBLE MINDED","OF THE PATTERNS OF SERVICE","OF THE SPIRITUAL APPROACH I","OF THE SPIRITUAL APPROACH II","OUR FEEDING PATTERNS 1","OUR FEEDING PATTERNS 2","THE FALLEN MIND","OUR FEEDING PATTERNS 3","OUR FEEDING PATTERNS 4","OUR HIGH PRIEST","VICTORY AND TRUIMPH IN JESUS","GOD IS MERCIFUL","IN FOR THE LONG HAUL","IN THE SMALL THINGS","INTEGRITY OF THE WORD","IT IS YOURS TO UNDERSTAND","JESUS THE PERMANENT WELL Part 1","JESUS THE PERMANENT WELL Part 2","JESUS, THE GOOD OUT OF NAZARETH","Keeping the word of God 1","KNOWING YOUR CALLING","KNOWING YOUR PRESERVATION","LIGHT YOUR WORLD","LOOKING UNTO JESUS","LOVE THE NATURE OF GOD","MILESTONES OF VICTORY","NO CONDEMNATION","THE NEW CONVENANT","WELL DONE CONCEIVING, NOW GIVE BIRTH","THE PERSON OF THE HOLY SPIRIT 1","POWER OF CONFESSION","THE POWER OF THE GOSPEL","THE PRAYERS OF THE SAINTS","THE RICHEST MEASURE OF HIS PRESENCE","THE RIGHTEOUSNESS OF GOD","SEAL OF GOD","THE SHELTER OF THE LORD, ITS SECRETS UNVEILED","THE SIN AGAINST THE HOLYSPIRIT","THE SPIRIT'S LEADING","THE THOMAS FAITH","TIMES WE ARE IN","WAY OF LOVE 2","WAY OF LOVE","THE WORD 1","THE WORD 2","THE WORD ABOVE ALL NAMES","THE WORD ABOVE ALL NAMES","KNOW CHRIST JESUS","UNDERSTANDING GRACE AND FAITH 2","UNDERSTANDING GRACE AND FAITH","UNDERSTANDING THE TIMES WE ARE IN","WALK IN LOVE","UNDERSTANDING YOUR CALLING I","USE THE GRACE","THE NAME OF JESUS 3","WALKING IN CHRIST","WHY JESUS DIED","WALKING WITH GOD II","PRAYER 2","PRAYER","WHAT'S WORTHY AND WHAT'S WORTHLESS","WALKING WITH GOD","WITHOUT CHRIST","WORD 2","WORD 3","WORD 4","YOU ARE MADE ALIVE","WISDOM TO THE WISE","YOU ARE NOT CHEAP","FAITH IS A MUSCLE","HOW TO ESTEEM OTHERS MORE THAN SELF","PARABLE OF THE SOWER 1","PARABLE OF THE SOWER 2","PARABLE OF THE SOWER 3","PARABLE OF THE SOWER 4","PARABLE OF THE SOWER 5","PERTAINING TO SPIRITUAL JUDGEMENTS","POSSIBILITY OF THE SPIRIT","POWER IN THE HOLY GHOST","PRAYER THEN PEACE","PROPHECY","PROVE ALL THINGS","PRUNED BY GOD III","REAL LOVE","RELATIONSHIP WITH GOD","RELEASE YOUR FAITH","RULE YOUR SPIRIT 3","THE NAME OF JESUS 1","SANTA CLAUS 1","SANTA CLAUS 2","SEEKING THE KINGDOM OF GOD 1","SEEKING THE KINGDOM OF GOD 2","SIN WILL HINDER  THE PHYSICAL MANIFESTATION OF THE BLESSING","SPIRITUAL WARFARE II","SPIRITUAL WARFARE III","SPIRITUAL WARFARE IV","SPIRITUAL WARFARE V","SPIRITUAL WARFARE VI","SPIRITUAL WARFARE VII","SPIRITUAL WARFARE","STANDING BY GRACE 1","STANDING BY GRACE 2","STANDING BY GRACE 3","STANDING BY GRACE 4","STANDING BY GRACE 5","THE MINISTRY OF THE HOLY SPIRIT 1","THE MINISTRY OF THE HOLY SPIRIT 2","THE MINISTRY OF THE HOLY SPIRIT 3","THE MINISTRY OF THE HOLY SPIRIT 4","THE MINISTRY OF THE HOLY SPIRIT 5","THE BELIEVER AUTHORITY I","THE BELIEVER AUTHORITY II","THE BELIEVER AUTHORITY III","THE ELECT OF GOD","THE END OF GOD'S LOVE","TEMPLE OF GOD","THE HOLY SPIRIT","THE HEAVENLY INVITATION","THE GOODNESS OF JESUS","THE GRACE OF GOD","TAPPING THE VOICE OF GOD","THE MINISTRY OF THE HOLY SPIRIT 1","THE MINISTRY OF THE HOLY SPIRIT 2","THE MINISTRY OF THE HOLY SPIRIT 2","UNDERSTANDING","THE MESSAGE WE PREACH","SERVICE AS AN ACT OF GOD","SPIRITUAL LEAKAGE","SUBMISSION 2(COVERING AND PROTECTION)","SUBMISSION 3 (CLARITY OF THE VOICE OF GOD)","SUBMISSION 4(COVERING NAKEDNESS)","TALKING WITH GOD","THE GOOD FIGHT","THE LORD OUR INHERITANCE","THE LIBERTY IN THE GOSPEL OF SALVATION","THE LIVING WORD","SUBMISSION 1(VISION)","THE DISCIPLINE IN THE WORD OF GOD 2","THE DISCIPLINE IN THE WORD OF GOD","THE ESSENCE OF SPIRITUAL EXPERIENCES","THE MESSAGE WE PREACH 2","THE GOOD NEWS","THE GOD OF MERCY","THE MERCY OF GOD","USE THE GRACE"};

        // Arrays.asList gives a fixed-size view of the array, so it is copied into an ArrayList,
        // the type TopicListAdapter's constructor takes.
        ArrayList<String> TopicArrayList = new ArrayList<>(Arrays.asList(TopicArray));
        TopicListAdapter topicListAdapter = new TopicListAdapter(this, TopicArrayList);
        ListView lvTopics = findViewById(R.id.lvTopics);
        lvTopics.setAdapter(topicListAdapter);
        // The position and id arguments are not used; the choice is identified only by the text of
        // the tapped row.
        lvTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The file name is built from the row's displayed text, so this cast needs
                // TopicListAdapter's rows to be TextViews holding the title as given. For example,
                // tapping "PRAYER" sends "PRAYER.txt".
                String fileName = ((TextView) view).getText() + ".txt";
                Intent intent = new Intent(DiscipleshipTopicListActivity.this, DiscipleshipMainActivity.class);
                // The receiving screen gets the chosen file only through this "fileName" extra, so
                // the key must match what it reads.
                intent.putExtra("fileName", fileName);

                // The reader opens on top of this list, so going back from it returns here.
                startActivity(intent);

            }
        });

        // The screen's theme must supply an action bar for this call to return one. Enabling Up
        // makes the arrow report android.R.id.home, which the menu handler routes to
        // onSupportNavigateUp.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The banner's container id is registered before show is called, so the ad is placed in
        // this layout's appodealBannerView element.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        // The banner is requested each time the screen is created.
        Appodeal.show(this, Appodeal.BANNER_VIEW);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before the default Up handling, so Up always closes this screen and returns
        // to whatever started it.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * This screen reuses the chapter grid's menu, so every id handled below, the Up arrow's
     * android.R.id.home aside, must exist in that menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chapter_grid_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each recognised item other than Up starts its screen as a new activity on top of this
        // one, leaving this list in the back stack.
        switch (item.getItemId()){
            case android.R.id.home:
                // The Up arrow's id goes through the same method as toolbar navigation, so both
                // paths end this screen with finish.
                onSupportNavigateUp();
                break;
            case R.id.verseOfTheDay:
                startActivity(new Intent(this, VerseOfTheDayActivity.class));
                break;
            case R.id.readingPlan:
                startActivity(new Intent(this, ReadingPlanGridActivity.class));
                break;
            case R.id.app_bar_search:
                startActivity(new Intent(this, TopicSearchActivity.class));
                break;
            case R.id.btAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            // "discipleship" starts another copy of this screen on top of the current one, and
            // "topics" opens the topical index.
            case R.id.discipleship:
                startActivity(new Intent(this, DiscipleshipTopicListActivity.class));
                break;
                case R.id.topics:
                startActivity(new Intent(this, TopicAlphabetGridActivity.class));
                break;
            case R.id.highlihted:
                startActivity(new Intent(this, HighlightedVersesActivity.class));
                break;
        }
        // true is returned for every id, matched or not, so an unlisted menu item is reported as
        // handled and is not passed on.
        return true;
    }
}
