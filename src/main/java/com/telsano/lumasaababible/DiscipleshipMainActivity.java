/*
 * Shows a text asset named by the intent's "fileName" extra. It reads the file line by line into a
 * scrolling TextView and titles the screen with the file name. Then it shows a banner ad and an up
 * arrow that closes the screen.
 */
package com.telsano.lumasaababible;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class DiscipleshipMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discipleship_main);

        TextView tvText = findViewById(R.id.tvText);
        TextView tvTitle = findViewById(R.id.tvTitle);

        // If the asset cannot be opened, the IOException is printed and both views keep their
        // layout text.
        try {
            InputStream input = getAssets().open(getIntent().getStringExtra("fileName"));
            Scanner scanner = new Scanner(input);


            StringBuilder stringBuilder = new StringBuilder();
            while (scanner.hasNextLine()) {
                stringBuilder.append(scanner.nextLine() + "\n");

            }
            scanner.close();
            tvText.setMovementMethod(new ScrollingMovementMethod());
            tvText.setText(stringBuilder.toString());
            // replaceAll takes a regex in which the dot matches any character, so "Faith.txt"
            // becomes "Faith".
            tvTitle.setText(getIntent().getStringExtra("fileName").replaceAll(".txt",""));


        } catch (IOException e) {
            e.printStackTrace();

        }


        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.show(this, Appodeal.BANNER_VIEW);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen and returns to the one below it.
        finish();
        return super.onSupportNavigateUp();
    }
}
