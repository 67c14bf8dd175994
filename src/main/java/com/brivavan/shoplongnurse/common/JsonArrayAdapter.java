/*
 * Base list adapter over a JSONArray whose rows subclasses draw in getView. updateListView swaps
 * in a new array and redraws the list.
 */
package com.brivavan.shoplongnurse.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import org.json.JSONArray;

/**
 * 列表适配器：每行是 JSONArray 的一项，子类在 getView 中生成行视图。
 */
public abstract class JsonArrayAdapter extends BaseAdapter {
    protected final LayoutInflater mInflater;
    protected JSONArray jsonArray;

    public JsonArrayAdapter(Context context, JSONArray data) {
        mInflater = LayoutInflater.from(context);
        jsonArray = data;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the adapter can be built before any data has arrived.
        return jsonArray == null ? 0 : jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        return jsonArray.opt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids move when the array changes.
        return position;
    }

    public void updateListView(JSONArray data) {
        jsonArray = data;
        notifyDataSetChanged();
    }
}
