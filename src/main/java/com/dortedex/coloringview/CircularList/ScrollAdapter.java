/*
 * Feeds a list of strings to a ListView as one text row each, with the item id equal to the
 * position.
 */
package com.dortedex.coloringview.CircularList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * One CircularView row per value.
 */
public class ScrollAdapter extends BaseAdapter {

    private final List<String> values;

    public ScrollAdapter(List<String> values) {
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a CircularView; text, size and padding are set
        // on every call, because a recycled row still holds its previous position's values.
        CircularView view = convertView instanceof CircularView ? (CircularView) convertView
                : new CircularView(parent.getContext());
        view.setText(values.get(position));
        view.setTextSize(20);
        view.setPadding(16, 16, 16, 16);
        return view;
    }
}
