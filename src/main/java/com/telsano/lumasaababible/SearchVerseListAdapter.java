/*
 * Turns a list of Verse objects into clickable rows for a list view, styled from the
 * "bibleSettings" preferences. getView reads the theme, font size and font from those preferences
 * on every call, so calling notifyDataSetChanged after a settings change restyles the visible
 * rows. Verse text has its markup tags removed before display. Tapping either the title or the
 * text opens VerseListActivity at that verse's book and chapter. highLight is a separate helper
 * that maps a colour name to a background.
 */
package com.telsano.lumasaababible;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class SearchVerseListAdapter extends BaseAdapter{
    ArrayList<Verse> VerseList;
    Context context;
    LayoutInflater inflater;
    SharedPreferences sharedPreferences;
    int textColour, backgroundColour;
    /**
     * Space-separated patterns that getView removes from every verse; the trailing space yields no
     * empty entry because String.split drops trailing empty strings.
     */
    String AlphaString = "\u24e9 \u24e8 \u24e7 \u24e6 \u24e5 \u24e4 \u24e3 \u24e2 \u24e1 \u24e0 \u24df \u24de \u24dd \u24dc \u24db \u24da \u24d9 \u24d8 \u24d7 \u24d6 \u24d5 \u24d4 \u24d3 \u24d2 \u24d1 \u24d0 ";

    public SearchVerseListAdapter(Context context,ArrayList<Verse> verseList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        // This is the same preference file that SettingsActivity writes, so both share the
        // "lightMode", "font" and "fontSize" keys.
        sharedPreferences = context.getSharedPreferences("bibleSettings",context.MODE_PRIVATE);
        this.VerseList = verseList;
    }

    @Override
    public int getCount() {
        return VerseList.size();
    }

    @Override
    public Object getItem(int i) {
        return VerseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id matches the same verse only while the list is
        // unchanged.
        return i;
    }

    /**
     * Reassigned on every getView call; each row keeps its own listener instance, and only the
     * most recent one is held here.
     */
    View.OnClickListener onClickListener;
    @Override
    public View getView(final int x, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.verse_row,null);

            TextView tvText = view.findViewById(R.id.tvText);
            TextView tvTitle = view.findViewById(R.id.tvTitle);

        // The title is book name, chapter and verse, so book "John", chapter 3, verse 16 gives
        // "John 3 : 16  ".
        tvTitle.setText(VerseList.get(x).book_name+" "+VerseList.get(x).chapter+" : "+VerseList.get(x).verse+"  ");

        // An unset preference defaults to "Light Mode" and takes this branch; any stored value not
        // containing that text gives the gray-on-black scheme.
        if (sharedPreferences.getString("lightMode","Light Mode").contains("Light Mode")){
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                tvText.setTextColor(context.getResources().getColor(R.color.black));
                tvTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvText.setBackgroundColor(context.getResources().getColor(R.color.white));

        } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.gray));
                tvText.setTextColor(context.getResources().getColor(R.color.gray));
                tvTitle.setBackgroundColor(context.getResources().getColor(R.color.black));
                tvText.setBackgroundColor(context.getResources().getColor(R.color.black));

        }
        // setTextSize with a plain number uses scaled pixels; with the default of 20 the text is
        // 20sp and the title 22sp.
        tvText.setTextSize(sharedPreferences.getInt("fontSize",20));
            tvTitle.setTextSize(sharedPreferences.getInt("fontSize",20)+2);

            // Values are compared exactly; a stored value that matches no case leaves both views
            // with the layout's typeface.
            switch (sharedPreferences.getString("font","serif")) {
                case "san-serif":
                    tvTitle.setTypeface(Typeface.SANS_SERIF);
                    tvText.setTypeface(Typeface.SANS_SERIF);
                    break;
                case "default":
                    tvTitle.setTypeface(Typeface.DEFAULT);
                    tvText.setTypeface(Typeface.DEFAULT);
                    break;
                case "monospace":
                    tvTitle.setTypeface(Typeface.MONOSPACE);
                    tvText.setTypeface(Typeface.MONOSPACE);
                    break;
                case "serif":
                    tvTitle.setTypeface(Typeface.SERIF);
                    tvText.setTypeface(Typeface.SERIF);
                    break;
            }

            String verse = VerseList.get(x).text;
            // replaceAll treats its first argument as a regex; these literal tags contain no
            // special characters, so they match as written.
            verse = verse.replaceAll("<pb>",""); //paragraph break
            verse = verse.replaceAll("<pb/>","");

            verse = verse.replaceAll("<f>","");//footnote
            verse = verse.replaceAll("</f>","");

            // A <t>...</t> pair becomes a tab before the enclosed text and a line break after it.
            verse = verse.replaceAll("<t>","\t");//begin new line
            verse = verse.replaceAll("</t>","\n");
            String[] alphaArray = AlphaString.split(" ");
            for(String a:alphaArray){
                verse = verse.replaceAll(a,"");
            }



            // Without an <e> tag, only the text before the first </e> is kept. With one, only the
            // text after the first </e> is kept, so "<e>Title</e>Body" shows "Body" and
            // "<e>Title</e>" shows nothing.
            if(verse.split("<e>").length<2){

                verse = verse.split("</e>")[0];
            }else {
                verse = verse.split("</e>", -1)[1];
                // Any further </e> tags in the kept text become line breaks.
                verse = verse.replaceAll("</e>", "\n");

            }


            // append adds to whatever text the layout gives tvText rather than replacing it.
            tvText.append(verse);
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // x is captured as final, so the click uses this row's verse even after other
                    // rows are bound.
                    Intent intent = new Intent(context,VerseListActivity.class);
                    intent.putExtra("book_name",VerseList.get(x).book_name);
                    intent.putExtra("book_number",VerseList.get(x).book_number);
                    intent.putExtra("chapter",VerseList.get(x).chapter);

                    ContextCompat.startActivity(context,intent,new Bundle());
                }
            };
            tvText.setOnClickListener(onClickListener);
            tvTitle.setOnClickListener(onClickListener);

        return view;
    }


    /**
     * Sets the view's background from a colour name; a name other than the four listed leaves the
     * background unchanged.
     */
    public void highLight(String colour,TextView tvText){
        switch (colour){
            case "blue":
                tvText.setBackgroundColor(context.getResources().getColor(R.color.blue));
                break;
            case "red":
                tvText.setBackgroundColor(context.getResources().getColor(R.color.red));
                break;
            case "green":
                tvText.setBackgroundColor(context.getResources().getColor(R.color.green));
                break;
            case "yellow":
                tvText.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }
    }
}
