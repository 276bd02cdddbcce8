/*
 * Adapts a list of strings to a GridView by inflating one grid_cell TextView per position and
 * colouring it from the lightMode value in the bibleSettings preferences. The preference is read
 * again on each getView call, so calling notifyDataSetChanged after the setting changes is enough
 * to recolour every visible cell. Each call also repaints the parent grid's background.
 */
package com.telsano.lumasaababible;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid cells for the books, chapter numbers and reading-plan days. Each cell is a TextView holding
 * just its label; cells and grid are drawn light or dark as the stored lightMode says.
 */
public class GridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> labels;
    SharedPreferences sharedPreferences;

    public GridAdapter(Context context, ArrayList<String> labels) {
        this.context = context;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
        sharedPreferences = context.getSharedPreferences("bibleSettings", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh cell is inflated on each call and the passed-in view is not reused, so no colour
        // from an earlier mode can linger.
        TextView cell = (TextView) inflater.inflate(R.layout.grid_cell, viewGroup, false);
        cell.setText(labels.get(i));
        // The check uses contains, not equals: any stored value holding "Light Mode" counts as
        // light, a missing key defaults to light, and anything else is dark.
        if (sharedPreferences.getString("lightMode", "Light Mode").contains("Light Mode")) {
            cell.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            cell.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewGroup.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            cell.setTextColor(context.getResources().getColor(R.color.gray));
            cell.setBackgroundColor(context.getResources().getColor(R.color.background_black));
            viewGroup.setBackgroundColor(context.getResources().getColor(R.color.black));
        }
        return cell;
    }
}
