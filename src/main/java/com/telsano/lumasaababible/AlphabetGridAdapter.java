package com.telsano.lumasaababible;

import android.content.Context;

import java.util.ArrayList;

/**
 * The letters A to Z, one TextView cell each, whose text TopicAlphabetGridActivity sends as the
 * keyWord.
 */
public class AlphabetGridAdapter extends GridAdapter {

    public AlphabetGridAdapter(Context context) {
        super(context, new ArrayList<String>());
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            labels.add(String.valueOf(letter));
        }
    }
}
