/*
 * Edits the display preferences stored in "bibleSettings": the theme under "lightMode", the
 * typeface under "font" and the text size under "fontSize". onCreate first shows the stored values
 * in the radio buttons and the seek bar, then attaches listeners that write each change with
 * commit. After each write it refreshes whichever list screens exist through their static adapter
 * and view fields, so open screens redraw with the new setting. The stored values are the radio
 * buttons' own labels, which readers such as SearchVerseListAdapter compare with fixed strings.
 */
package com.telsano.lumasaababible;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // All listeners share one editor; each change calls commit, which writes synchronously
        // before the refresh calls run.
        final SharedPreferences  sharedPreferences = getSharedPreferences("bibleSettings",context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        SeekBar sbSize = findViewById(R.id.sbSize);
        final TextView tvSize = findViewById(R.id.tvSize);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);

        final RadioButton rbSerif = findViewById(R.id.rbSerif);
        final RadioButton rbMonospace = findViewById(R.id.rbMonospace);
        final RadioButton rbDefault = findViewById(R.id.rbDefault);
        final RadioButton rbSanSerif = findViewById(R.id.rbSanSerif);

        final RadioButton rbLight = findViewById(R.id.rbLight);
        final RadioButton rbDark = findViewById(R.id.rbDark);




        //light dark mode**********************
        if(sharedPreferences.getString("lightMode",rbLight.getText().toString()).contains(rbDark.getText().toString())){//lightmode is dark
            // Checked only when the stored theme text contains the dark button's label; an unset
            // value defaults to the light label and checks rbLight instead.
            rbDark.setChecked(true);
        }else{
            rbLight.setChecked(true);
        }
        // These are click listeners, so the setChecked calls above do not trigger a write.
        rbDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(rbDark.isChecked()) {
                    editor.putString("lightMode", rbDark.getText().toString());
                    editor.commit();

                    // Each static adapter is null until its activity has created it; all three
                    // screens draw with theme colours, so each one that exists is notified and its
                    // view invalidated.
                    if(MainActivity.bookGridAdapter!=null){
                        MainActivity.bookGridAdapter.notifyDataSetChanged();
                        MainActivity.gdBooks.invalidateViews();

                    }
                    if(ChapterGridActivity.chapterGridAdapter!=null){
                        ChapterGridActivity.chapterGridAdapter.notifyDataSetChanged();
                        ChapterGridActivity.gdChapters.invalidateViews();
                    }

                    if(VerseListActivity.verseListAdapter!=null) {
                        VerseListActivity.verseListAdapter.notifyDataSetChanged();
                        VerseListActivity.lvVerseList.invalidateViews();
                    }
                }

            }
        });

        rbLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbLight.isChecked()){

                    editor.putString("lightMode",rbLight.getText().toString());
                    editor.commit();
                    if(MainActivity.bookGridAdapter!=null){
                        MainActivity.bookGridAdapter.notifyDataSetChanged();
                        MainActivity.gdBooks.invalidateViews();
                    }
                    if(ChapterGridActivity.chapterGridAdapter!=null){
                        ChapterGridActivity.chapterGridAdapter.notifyDataSetChanged();
                        ChapterGridActivity.gdChapters.invalidateViews();
                    }
                    if(VerseListActivity.verseListAdapter!=null) {
                        VerseListActivity.verseListAdapter.notifyDataSetChanged();
                        VerseListActivity.lvVerseList.invalidateViews();
                    }
                }
            }
        });

        //light dark mode***********************


        View.OnClickListener onClickListener;
        // One listener is shared by all four font buttons; it stores the label of whichever button
        // is checked, so the result does not depend on which button was tapped.
        rbDefault.setOnClickListener(onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(rbSerif.isChecked()){
                    editor.putString("font",rbSerif.getText().toString());
                }else if(rbMonospace.isChecked()){
                    editor.putString("font",rbMonospace.getText().toString());

                }else if(rbDefault.isChecked()){
                    editor.putString("font",rbDefault.getText().toString());

                }else if (rbSanSerif.isChecked()){
                    editor.putString("font",rbSanSerif.getText().toString());

                }
                editor.commit();
                // Font changes refresh only the verse list, while theme changes also refresh the
                // book and chapter grids.
                if(VerseListActivity.verseListAdapter!=null) {
                    VerseListActivity.verseListAdapter.notifyDataSetChanged();
                    VerseListActivity.lvVerseList.invalidateViews();
                }

            }
        });

        rbMonospace.setOnClickListener(onClickListener);
        rbSanSerif.setOnClickListener(onClickListener);
        rbSerif.setOnClickListener(onClickListener);


        //get the saved font style.. Default to sans - serif
        String font = sharedPreferences.getString("font",rbSanSerif.getText().toString());
        //Now check
        if(rbDefault.getText().toString().contains(font)){
            // A button is chosen when its label contains the stored text; with nothing stored the
            // sans-serif label is used, which checks rbSanSerif unless an earlier label also
            // contains that text.
            rbDefault.setChecked(true);
        }else if(rbSerif.getText().toString().contains(font)){
            rbSerif.setChecked(true);
        }else if(rbMonospace.getText().toString().contains(font)){
            rbMonospace.setChecked(true);
        }else if(rbSanSerif.getText().toString().contains(font)){
            rbSanSerif.setChecked(true);
        }
        // Refreshes the verse list when this screen opens, so it matches the stored settings.
        if(VerseListActivity.verseListAdapter!=null) {
            VerseListActivity.verseListAdapter.notifyDataSetChanged();
            VerseListActivity.lvVerseList.invalidateViews();
        }

        // This runs before the listener below is attached, so setting the initial progress writes
        // nothing back. The bar's progress is the stored size less the listener's offset of 10.
        sbSize.setProgress(sharedPreferences.getInt("fontSize",20)-10);
        // append keeps the layout's own label text and adds a tab and the size, so the default of
        // 20 adds "\t20".
        tvSize.append("\t"+sharedPreferences.getInt("fontSize",20));

        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int offset = 10;
            int size;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 maps to size 10 and progress 12 maps to size 22.
                size = i + offset;
                editor.putInt("fontSize",size);
                editor.commit();
                // Rebuilds the label from the value just committed, replacing the text appended in
                // onCreate.
                tvSize.setText("Text Size\t"+sharedPreferences.getInt("fontSize",20));
                if(VerseListActivity.verseListAdapter!=null) {
                    VerseListActivity.verseListAdapter.notifyDataSetChanged();
                    VerseListActivity.lvVerseList.invalidateViews();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen and returns to the one beneath it.
        finish();
        return super.onSupportNavigateUp();
    }
}
