/*
 * Supplies the rows of a list of highlighted verses, each showing the reference, the verse text
 * and its translation over the verse's highlight colour. getView builds a row from a Verse, sizes
 * and styles it from the font settings stored in the "bibleSettings" preferences, and cleans the
 * raw text through textProcessing before display. Each row carries three buttons: one opens
 * VerseListActivity at that verse, one shares the reference and text as plain text, and one copies
 * the same text to the clipboard.
 */
package com.telsano.lumasaababible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class HighlightedVerseListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, so later changes to it are what the adapter
     * reports once the list view refreshes.
     */
    ArrayList<Verse> VerseList;
    /**
     * Holds only the listener most recently built in getView; each row keeps its own instance
     * through its go-to button.
     */
    View.OnClickListener onClickListener;
    SharedPreferences sharedPreferences ;
    int backgroundColour,textColour;
    /**
     * textProcessing removes every occurrence of each space-separated symbol in this string from
     * the verse text.
     */
    String AlphaString = "\u24E9 \u24E8 \u24E7 \u24E6 \u24E5 \u24E4 \u24E3 \u24E2 \u24E1 \u24E0 ⓟ ⓞ ⓝ ⓜ ⓛ ⓚ ⓙ ⓘ ⓗ ⓖ ⓕ ⓔ ⓓ ⓒ ⓑ ⓐ ";

    public HighlightedVerseListAdapter(Context context, ArrayList<Verse> VerseList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Font size and typeface are read from here on every row.
        sharedPreferences = context.getSharedPreferences("bibleSettings", Context.MODE_PRIVATE);
        this.VerseList = VerseList;
    }
    @Override
    public int getCount() {
        return VerseList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public Object getItem(int i) {
        return VerseList.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so the holder built
        // below lives only for this call.
        View view = inflater.inflate(R.layout.activity_verse_of_the_day, null);
        TextView tvText = view.findViewById(R.id.tvText);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        final TextView tvTextTranslated = view.findViewById(R.id.tvTextTranslated);
        tvTitle.setText(VerseList.get(position).book_name + " " + VerseList.get(position).chapter + " : " + VerseList.get(position).verse + "  ");
        final ViewHolder holder = new ViewHolder();
        holder.ivCopy = view.findViewById(R.id.ivCopy);
        holder.ivshare = view.findViewById(R.id.ivShare);
        holder.ivGoto = view.findViewById(R.id.ivGoTo);
        // All three text views get the same background, so the whole entry shows one highlight
        // colour.
        highLight(VerseList.get(position).highlight,tvText);
        highLight(VerseList.get(position).highlight,tvTitle);
        highLight(VerseList.get(position).highlight,tvTextTranslated);
        //set text size
        tvText.setTextSize(sharedPreferences.getInt("fontSize", 20));
        // With no stored size, verse text is 20 and the title is 2 larger, at 22.
        tvTitle.setTextSize(sharedPreferences.getInt("fontSize", 20) + 2);
        // Only these four stored names change the typeface, and only for the title and verse text.
        // Any other value leaves the layout's typeface, and the translation always keeps it.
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
        }
        // The verse text holds the original and the translation separated by "%": "A%B" shows "A"
        // and "B", and "A%" (an empty translation) shows "A" and nothing under it.
        tvText.setText(textProcessing(VerseList.get(position).text.split("%")[0]));
        tvTextTranslated.setText(textProcessing(VerseList.get(position).text.split("%", -1)[1]));
        tvTitle.setText(VerseList.get(position).book_name + " " + VerseList.get(position).chapter + " : " + VerseList.get(position).verse);

        // The listener captures this row's position, so the go-to button opens VerseListActivity
        // at this verse's book, chapter and verse number.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VerseListActivity.class);
                intent.putExtra("book_name", VerseList.get(position).book_name);
                intent.putExtra("book_number", VerseList.get(position).book_number);
                intent.putExtra("chapter", VerseList.get(position).chapter);
                intent.putExtra("startVerse", VerseList.get(position).verse);
                intent.putExtra("jumpToVerse", true);
                ContextCompat.startActivity(context, intent, null);
            }
        };

        //<editor-fold desc="clickable areas on single verse " collapsed="true">
        holder.ivGoto.setOnClickListener(onClickListener);
        holder.ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is the title, a newline, then the cleaned original text; the
                // translation is not included.
                intent.putExtra(Intent.EXTRA_TEXT, tvTitle.getText().toString() + "\n" + tvText.getText().toString());
                intent.setType("text/plain");
                ContextCompat.startActivity(context, intent, null);
            }
        });

        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                // The clipboard gets the same title-plus-text string as the share action, again
                // without the translation.
                ClipData clipData = ClipData.newPlainText("key", tvTitle.getText().toString() + "\n" + tvText.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, "copied  to clipboard", Toast.LENGTH_SHORT).show();
            }
        });


        //</editor-fold>

        return view;
    }
    /**
     * Backgrounds are set only for the four colour names. Any other string leaves the background
     * as the layout set it, and a null name throws in the string switch.
     */
    public void highLight(String highLightColour,TextView textView){

        switch (highLightColour){
            case "blue":
                textView.setBackgroundColor(context.getResources().getColor(R.color.blue));
                break;
            case "red":
                textView.setBackgroundColor(context.getResources().getColor(R.color.red));
                break;
            case "green":
                textView.setBackgroundColor(context.getResources().getColor(R.color.green));
                break;
            case "yellow":
                textView.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                break;
        }
    }
    public String textProcessing(String text) {
        // Markup tags are stripped, except that <t> becomes a tab and </t> a line break. For
        // example, "<t>Title</t>Body" yields a tab, "Title", a newline, then "Body".
        String text_to_return = text.replaceAll("<J>", "").replaceAll("</J>", "")
                .replaceAll("<i>", "").replaceAll("</i>", "")
                .replaceAll("<pb>", "").replaceAll("<pb/>", "")
                .replaceAll("<f>", "").replaceAll("</f>", "")
                .replaceAll("<t>", "\t").replaceAll("</t>", "\n");
        // split discards the empty piece after the final space, so only the listed symbols are
        // removed, each wherever it occurs.
        for (String text_to_replace : AlphaString.split(" ")) {
            text_to_return = text_to_return.replaceAll(text_to_replace, "");
        }
        // Only the first two </e>-separated pieces are kept, joined by a newline, so "A</e>B</e>C"
        // gives "A\nB". With one piece, as in "A" or "A</e>" (split discards the trailing empty
        // piece), the text before the tag is returned.
        if(text_to_return.split("</e>").length > 1) {
            String alias = text_to_return.split("</e>")[0] + "\n" + text_to_return.split("</e>")[1];
            alias = alias.replaceAll("</e>", "\n");
            text_to_return = alias;
        }else {
            text_to_return = text_to_return.split("</e>")[0].replaceAll("</e>", "\n");
        }

        // Removes bracketed numbers from [0] to [169], so "word[12] text" becomes "word text";
        // [170] and higher stay in the text.
        for (int i = 0; i < 170; i++) {
            text_to_return = text_to_return.replaceAll("\\[" + i + "\\]", "");
        }
        return text_to_return;
    }
    /**
     * Groups the row's three buttons; a fresh instance is made for each row and is not stored on
     * the view.
     */
    class ViewHolder {
        ImageView ivCopy, ivshare,ivGoto;
    }
}
