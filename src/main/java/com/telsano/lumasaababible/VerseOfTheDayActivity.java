/*
 * Shows a verse chosen by the current day of the year, with its main text and a translated text
 * beneath it. The screen offers share, copy and open-in-chapter actions, plus a banner ad. The
 * stored text holds both versions separated by "%", which onCreate splits before cleaning each
 * half with textProcessing. Share and copy read the title and main text back from the views, so
 * they carry the processed text but not the translation.
 */
package com.telsano.lumasaababible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

import java.util.Calendar;

public class VerseOfTheDayActivity extends AppCompatActivity  {
    Context context;
    Verse verse;
    TextView tvTitle, tvText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_of_the_day);
        context=this;

        // The day of the year, 1 to 366, is passed to getVOD as the selector.
        verse=new DbManager(this,"",null,1).getVOD(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        tvText=findViewById(R.id.tvText);
        TextView tvTextTranslated=findViewById(R.id.tvTextTranslated);
        tvTitle=findViewById(R.id.tvTitle);
        // The title reads like "Book 3 : 16", with spaces around the colon, unlike the adapter's
        // shared "3:16".
        tvTitle.setText(verse.book_name+" "+verse.chapter+" : "+verse.verse);
        // Text before the first % is the main verse and text after it the translation. A text with
        // no % throws ArrayIndexOutOfBoundsException at index 1. With -1, a trailing % still
        // yields an empty translation instead of failing.
        tvText.setText(textProcessing(verse.text.split("%")[0]));
        tvTextTranslated.setText(textProcessing(verse.text.split("%", -1)[1]));

        SharedPreferences sharedPreferences =getSharedPreferences("VOD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // Each creation stores the previous value plus one, with a default of 1, so the first
        // visit stores 2. commit writes synchronously.
        editor.putInt("day",sharedPreferences.getInt("day",1)+1);
        editor.commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView ivShare=findViewById(R.id.ivShare);
        ImageView ivGoTo=findViewById(R.id.ivGoTo);

        ImageView ivCopy=findViewById(R.id.ivCopy);
        LinearLayout llShare=findViewById(R.id.llShare);
        // llShare and ivShare send the same plain-text share: title, newline, main text.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        tvTitle.getText().toString() +"\n"+
                                tvText.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        tvTitle.getText().toString() +"\n"+
                tvText.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
            }
        });

        ivGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens VerseListActivity at the verse's book, chapter and verse, with jumpToVerse
                // set to true.
                Intent intent=new Intent(VerseOfTheDayActivity.this,VerseListActivity.class);
                intent.putExtra("book_name",verse.book_name);
                intent.putExtra("book_number",verse.book_number);
                intent.putExtra("chapter",verse.chapter);
                intent.putExtra("startVerse",verse.verse);
                intent.putExtra("jumpToVerse",true);
              startActivity(intent);

            }
        });

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same title-and-text string that the share actions send.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText( "key",
                        tvTitle.getText().toString() +"\n"+
                                tvText.getText().toString());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context,"copied " + " to clipboard",Toast.LENGTH_SHORT).show();
            }
        });
        // The banner view id is set before show, which displays the banner in that view.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);

    }

    /**
     * Same cleanup as VerseListAdapter.textProcessing except that <n> and </n> are kept; for
     * "[2]ⓑWord" it returns "Word".
     */
    public String textProcessing(String text) {
        String modText = text.replaceAll("<J>", "")
                .replaceAll("</J>", "")
                .replaceAll("<i>", "")
                .replaceAll("</i>", "")
                .replaceAll("<pb>", "")
                .replaceAll("<pb/>", "")
                .replaceAll("<f>", "")
                .replaceAll("</f>", "")
                .replaceAll("<t>", "\t")
                .replaceAll("</t>", "\n");

        for (int i = 0; i < 100; i++) {
            modText = modText.replaceAll("\\[" + i + "\\]", "");
        }
        // Circled letter markers are stripped from the text
        for (String s : "ⓩ ⓨ ⓧ ⓦ ⓥ ⓤ ⓣ ⓢ ⓡ ⓠ ⓟ ⓞ ⓝ ⓜ ⓛ ⓚ ⓙ ⓘ ⓗ ⓖ ⓕ ⓔ ⓓ ⓒ ⓑ ⓐ ".split(" ")) {
            modText = modText.replaceAll(s, "");
        }
        return modText;
    }

     @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen rather than starting a parent activity.
        finish();
        return super.onSupportNavigateUp();
    }

}
