/*
 * Adapts a list of topic names into single-TextView rows; the adapter keeps the caller's list
 * object, so callers that change the list and notify the adapter see the new rows.
 */
package com.telsano.lumasaababible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TopicListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;

    ArrayList<String> topics;
    public TopicListAdapter(Context context, ArrayList<String> topics) {
        this.context = context;
        this.topics = topics;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflating with the parent but without attaching lets the row take its layout parameters
        // from the list.
        view = layoutInflater.inflate(R.layout.topicrow,viewGroup,false);

        TextView row_topic = view.findViewById(R.id.row_topic);



        row_topic.setText(topics.get(i));

        // Returns the TextView rather than the inflated root, so click listeners can cast the
        // clicked view to TextView.
        return row_topic;
    }
}
