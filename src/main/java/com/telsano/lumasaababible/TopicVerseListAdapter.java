/*
 * Builds one row per Definition for a topic's verse list: cleaned, HTML-rendered verse text under
 * a "book chapter : verse" title, plus share, copy and go-to icons. getView inflates a fresh row
 * on every call and wires the icons with listeners that capture that row's views and Definition.
 * textProcessing strips markup tags, bracketed numbers and circled-letter marks before
 * Html.fromHtml renders what remains. Go-to opens VerseListActivity at the verse's chapter with
 * jumpToVerse set, and the first verse of a range picks the scroll position.
 */
package com.telsano.lumasaababible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TopicVerseListAdapter extends BaseAdapter {
    Context context;
    ArrayList<Definition> verseList;
    LayoutInflater layoutInflater;

    public TopicVerseListAdapter(Context context, ArrayList<Definition> definitionsList) {
        this.context=context;
        this.verseList = definitionsList;
    }

    @Override
    public int getCount() {
        return verseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Definition; code that needs the data indexes
        // verseList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        layoutInflater = LayoutInflater.from(context);

        // convertview is ignored and a new row is inflated each time, so no views or listeners
        // carry over from another position.
        convertview=layoutInflater.inflate(R.layout.topicverselistrow,parent,false);

        final TextView tvDefinition=convertview.findViewById(R.id.rowDefinition);
        final TextView tvTitle=convertview.findViewById(R.id.rowTitle);
        tvDefinition.setText(Html.fromHtml(textProcessing(verseList.get(position).text)));
        // Title is the book name, two spaces, then chapter and verse, for example "3 : 16".
        tvTitle.setText(verseList.get(position).book_name+"  "+verseList.get(position).chapter+" : "+verseList.get(position).verse);
        final ViewHolder holder =new ViewHolder();

        holder.ivGoTo=convertview.findViewById(R.id.ivGoTo);
        holder.ivShare=convertview.findViewById(R.id.ivShare);
        holder.ivShare.setFocusable(false);
        holder.ivShare.setFocusableInTouchMode(false);
        holder.ivGoTo.setFocusable(false);
        holder.ivGoTo.setFocusableInTouchMode(false);
        holder.ivCopy=convertview.findViewById(R.id.ivCopy);
        holder.ivCopy.setFocusable(false);
        holder.ivCopy.setFocusableInTouchMode(false);

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,context.getResources().getText(R.string.share) , Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shared text is the title line, then the verse text read back from the row's
                // TextView, so the cleaned rendered version is sent.
                intent.putExtra(Intent.EXTRA_TEXT, tvTitle.getText().toString() + "\n" + tvDefinition.getText().toString());
                intent.setType("text/plain");
                Toast.makeText(context, context.getResources().getText(R.string.share), Toast.LENGTH_SHORT).show();
                ContextCompat.startActivity(context,Intent.createChooser(intent, null),null);
            }
        });

        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("key", tvTitle.getText().toString() + "\n" + tvDefinition.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context,context.getResources().getText(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        final Definition definition = verseList.get(position);

        holder.ivGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,context.getResources().getText(R.string.please_wait) ,
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context,VerseListActivity.class);
                intent.putExtra("book_name",definition.book_name);
                intent.putExtra("book_number",definition.book_number);
                intent.putExtra("chapter",definition.chapter);
                // Takes the first number of a range: "4-6" sends 4, " 12 " sends 12. A verse that
                // is not a number throws NumberFormatException here.
                intent.putExtra("startVerse",definition.verse.contains("-")?Integer.parseInt(definition.verse.split("-")[0].trim()):Integer.parseInt(definition.verse.trim()));
                // Tells VerseListActivity to scroll to startVerse instead of opening at the top of
                // the chapter.
                intent.putExtra("jumpToVerse",true);
                ContextCompat.startActivity(context,intent,null);
            }
        });
        return convertview;
    }

    public String textProcessing(String text){
        // Tags are removed outright, except that <t> becomes a tab and </t> a newline; replaceAll
        // treats each pattern as a regex, and none of these contain special characters.
        text=(text.replaceAll("<J>","").replaceAll("<n>","").replaceAll("</n>",""))
                .replaceAll("</J>","").replaceAll("<i>","").replaceAll("</i>","")
                .replaceAll("<pb>","").replaceAll("<pb/>","")
                .replaceAll("<f>","").replaceAll("</f>","").replaceAll("<t>","\t").replaceAll("</t>","\n");

        // Removes bracketed numbers "[0]" through "[119]"; for example "word[12] next" becomes
        // "word next". Numbers of 120 or more are left in place.
        for(int i=0;i<120;i++){
            text= text.replaceAll("\\["+i+"\\]","");
        }

        String symbols="ⓩ ⓨ ⓧ ⓦ ⓥ ⓤ ⓣ ⓢ ⓡ ⓠ ⓟ ⓞ ⓝ ⓜ ⓛ ⓚ ⓙ ⓘ ⓗ ⓖ ⓕ ⓔ ⓓ ⓒ ⓑ ⓐ ";
        // Splitting on spaces gives one entry per symbol; Java's split drops the trailing empty
        // string left by the final space.
        for(String symbol: symbols.split(" ")){
            text=text.replaceAll(symbol,"");
        }

        return text;
    }
    /**
     * Groups the row's icons for a single getView call; a new holder is made for each row and is
     * not stored on the view. Only the three image fields are filled.
     */
    class ViewHolder{
        ImageView ivShare;
        ImageView ivCopy;
        TextView tvShare;
        LinearLayout ll;
        ImageView ivGoTo;
    }
}
