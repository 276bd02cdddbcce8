/*
 * Builds one list row per verse of a chapter, showing each verse's cleaned text with the matching
 * translated verse beneath it. getView reads styling on each call from the bibleSettings
 * preferences (light or dark mode, font size, typeface). It colors a row by the activity's current
 * selection first, then by the verse's stored highlight. The row views just built are kept in
 * shared fields, so highLight, defaultColors and setHighlight act on whichever row getView built
 * last. getHighLightedText turns the selected positions into plain text for sharing.
 */
package com.telsano.lumasaababible;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class VerseListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    ArrayList<Verse> VerseList;
    View.OnClickListener ivShareOnClickListener;
    TextView tvTitle;
    TextView tvText;
    TextView tvTranslatedText;
    int textColour, backgroundColour;
    ArrayList<Integer> selected = new ArrayList<>();
    ArrayList<Verse> TranslatedVerseList;
    // Circled letter markers that are stripped from verse text
    String AlphaString="ⓩ ⓨ ⓧ ⓦ ⓥ ⓤ ⓣ ⓢ ⓡ ⓠ ⓟ ⓞ ⓝ ⓜ ⓛ ⓚ ⓙ ⓘ ⓗ ⓖ ⓕ ⓔ ⓓ ⓒ ⓑ ⓐ ";

    SharedPreferences sharedPreferences;


    /**
     * context must be a VerseListActivity: the constructor, getView and the share listener all
     * cast it, and any other Context throws ClassCastException.
     */
    public VerseListAdapter(Context context,  ArrayList<Verse> VerseList) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // The preferences are read inside getView, so a change to lightMode, fontSize or font
        // shows the next time rows are built.
        sharedPreferences =context.getSharedPreferences("bibleSettings", Context.MODE_PRIVATE);

        this.VerseList = VerseList;

        // Read from the VerseListActivity that builds the adapter. getView indexes it by the same
        // position as VerseList, so it must hold at least as many verses.
        this.TranslatedVerseList = ((VerseListActivity) context).translatedVerseList;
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
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, which is why getViewTypeCount returns getCount.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not read, so the
        // tv fields point at this row until the next getView.
        View myView = inflater.inflate(R.layout.verse_row, null);
        tvText = myView.findViewById(R.id.tvText);
        tvTranslatedText = myView.findViewById(R.id.tvTextTranslated);
        // Both views start with the verse number and two spaces; the processed text is appended
        // further down.
        tvText.setText(VerseList.get(i).verse+"  ");
        tvTranslatedText.setText(VerseList.get(i).verse+"  ");

        // Replaced on every getView call, so the listener belongs to the last row built. It reads
        // SelectedPositionArray when clicked, not when created.
        ivShareOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getHighLightedText(((VerseListActivity) context).SelectedPositionArray));
                sendIntent.setType("text/plain");
                ContextCompat.startActivity(context, Intent.createChooser(sendIntent, null), null);
            }
        };

        tvTitle = myView.findViewById(R.id.tvTitle);
        // A position in the activity's selection takes precedence over any stored highlight;
        // highLight() sets only backgrounds, leaving text colors as the layout gives them.
        if (((VerseListActivity) context).SelectedPositionArray.contains(i)) {
            highLight();
        } else if (VerseList.get(i).highlight.contains("none")) {
            if ((sharedPreferences.getString("lightMode", "Light Mode")).contains("Light Mode")) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                tvText.setTextColor(context.getResources().getColor(R.color.black));
                tvTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvText.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.gray));
                tvText.setTextColor(context.getResources().getColor(R.color.gray));
                tvTitle.setBackgroundColor(context.getResources().getColor(R.color.black));
                tvText.setBackgroundColor(context.getResources().getColor(R.color.black));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.black));
            }
        } else {
            // For a highlighted verse, the title and translated text get the mode colors, while
            // tvText's background comes from the highlight color below; a color highLight does not
            // match leaves tvText with the layout's background.
            if ((sharedPreferences.getString("lightMode", "Light Mode")).contains("Light Mode")) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                tvTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.gray));
                tvTitle.setBackgroundColor(context.getResources().getColor(R.color.black));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.black));
            }

            highLight(VerseList.get(i).highlight, tvText);
        }
        // The translated line is two sizes smaller, e.g. the default 20 gives 18.
        tvText.setTextSize(sharedPreferences.getInt("fontSize",20));
        tvTranslatedText.setTextSize(sharedPreferences.getInt("fontSize",20)-2);

        // Only the title and main text get the typeface; an unmatched font value leaves the
        // layout's typeface.
        switch (sharedPreferences.getString("font", "default")) {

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


            default:
                break;
        }

        // textProcessing keeps <e> and </e>, which the heading split below depends on.
        String mainText = textProcessing(VerseList.get(i).text);
        String translatedText=textProcessing(TranslatedVerseList.get(i).text);
        // The branch depends on the main text alone. For "<e>Heading</e>Body", splitting on "</e>"
        // gives ["<e>Heading", "Body"], so the title becomes "\nHeading" and the body "Body"; a
        // verse that is only "<e>Heading</e>" gets an empty body.
        // Without <e> the title is collapsed to height 0. The translated text must carry the same
        // </e> heading, or index 1 is out of range.
        if (mainText.split("<e>").length < 2) {
            tvText.append(mainText.split("</e>")[0]);
            tvTranslatedText.append(translatedText.split("</e>")[0]);
            tvTitle.setHeight(0);
        } else{
            tvTitle.setText(mainText.split("</e>")[0].replaceAll("<e>", "\n"));
            tvText.append(mainText.split("</e>", -1)[1].replaceAll("</e>", "\n"));
            tvTranslatedText.append(translatedText.split("</e>", -1)[1].replaceAll("</e>", "\n"));
        }

        // The last row gets 125 of bottom padding and a trailing line.
        if(i==(VerseList.size()-1)) {tvTranslatedText.setPadding(3, 0,0,125);tvTranslatedText.append("\n ");
        }
        return myView;
    }

    /**
     * Strips markup tags from a verse, turning <t> into a tab and </t> into a newline, then
     * removes bracketed numbers [0] through [99] and circled letters. For "<t>Title</t>[3]ⓐWord"
     * the result is "\tTitle\nWord". <e> tags are left for getView to split on.
     */
    public String textProcessing(String text){
        String modText=text.replaceAll("<J>", "")
                .replaceAll("<n>", "")
                .replaceAll("</n>", "")
                .replaceAll("</J>", "")
                .replaceAll("<i>", "")
                .replaceAll("</i>", "")
                .replaceAll("<pb>","")
                .replaceAll("<pb/>","")
                .replaceAll("<f>", "")
                .replaceAll("</f>", "")
                .replaceAll("<t>", "\t")
                .replaceAll("</t>", "\n");

        // Bracketed numbers of three or more digits, such as [100], are not matched by this loop.
        for(int i=0; i<100; i++){
            modText=modText.replaceAll("\\["+i+"\\]","");
        }
        // Splitting on spaces gives the 26 single letters; split drops the trailing empty piece.
        for(String s: AlphaString.split(" ")){
            modText=modText.replaceAll(s,"");
        }
        return modText;
    }

    /**
     * Sets textView and tvTranslatedText to the named color; any other value, including none,
     * changes nothing. tvTranslatedText is the field, so it belongs to the row getView built last.
     */
    public void highLight(String color, TextView textView) {

        switch (color) {
            case "blue":
                textView.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.blue));
                break;
            case "red":
                textView.setBackgroundColor(context.getResources().getColor(R.color.red));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.red));
                break;
            case "yellow":
                textView.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                break;
            case "green":
                textView.setBackgroundColor(context.getResources().getColor(R.color.green));
                tvTranslatedText.setBackgroundColor(context.getResources().getColor(R.color.green));
                break;
        }

    }

    /**
     * Applies the selection tint to the title and main text of the row getView built last; the
     * translated text keeps its mode background.
     */
    public void highLight() {
            tvTitle.setBackgroundColor(context.getResources().getColor(R.color.high));
            tvText.setBackgroundColor(context.getResources().getColor(R.color.high));

    }

    /**
     * Resets the title and main text of the row built last to the mode colors; the translated text
     * is not touched.
     */
    public void defaultColors() {
        if ((sharedPreferences.getString("lightMode", "Light Mode")).contains("Light Mode")) {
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

    }

    /**
     * Each selected position's verse is looked up in VerseList, and the color is saved through
     * dbManager by book number, chapter and verse. The tint call in the loop applies to the row
     * fields set by the most recent getView.
     */
    public void setHighlight(DbManager dbManager, ArrayList<Integer> SelectedPositionArray, String color) {

        for (int selected : SelectedPositionArray) {
            highLight(color, tvText);
            Verse modVerse = VerseList.get(selected);
            dbManager.setHighLight(color, modVerse.book_number, modVerse.chapter, modVerse.verse);
        }
    }

    /**
     * Builds one entry per selected position, in the order of SelectedPositionArray: book name,
     * chapter:verse, two spaces, cleaned text, then a space and newline. A blank line and the app
     * name follow. E.g. one position for Book 3 verse 16 gives "Book 3:16  text \n\n" then the app
     * name.
     */
    public String getHighLightedText(ArrayList<Integer> SelectedPositionArray){
        StringBuffer textToShare=new StringBuffer("");
        for(int selected:SelectedPositionArray){
            // Unlike textProcessing, <J>, <n> and bracketed numbers are left in the shared text.
            String shareText = VerseList.get(selected).text.replaceAll("<i>", "").replaceAll("</i>", "")
                    .replaceAll("<pb>","").replaceAll("<pb/>","")
                    .replaceAll("<f>", "")
                    .replaceAll("</f>", "")
                    .replaceAll("<t>", "\t")
                    .replaceAll("</t>", "\n");
            for(String s: AlphaString.split(" ")) {
                shareText = shareText.replaceAll(s, "");
            }
            // Same heading rule as getView: with an <e> heading only the body after the first </e>
            // is kept, so the heading is not shared.
            if(shareText.split("<e>").length<2){
                shareText = shareText.split("</e>")[0];
            }else  shareText = shareText.split("</e>", -1)[1].replaceAll("</e>", "\n");
            textToShare.append(VerseList.get(selected).book_name + " " +
                    VerseList.get(selected).chapter + ":" +
                    VerseList.get(selected).verse + "  " +

                    shareText
                            + " \n");
        }
        return textToShare.toString()+"\n"+context.getResources().getString(R.string.app_name);
    }
}
