/*
 * Shows log file items in a list view: a row is created only when no recycled view is offered, and
 * the binder fills each row from the item at its position.
 */
package com.prilenia.logs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prilenia.logs.model.LogFileItem;
import com.prilenia.logs.view.LogItemViewBinder;

import java.util.ArrayList;

public class LogFileAdapter extends BaseAdapter {
  private LogItemViewBinder viewBinder;
  private ArrayList<LogFileItem> items = new ArrayList<>(0);

  public LogFileAdapter(Context context) {
    this.viewBinder = new LogItemViewBinder(context);
  }

  /**
   * Keeps the caller's list as is, without copying it and without calling notifyDataSetChanged, so
   * the caller must notify for the list to redraw.
   */
  public void setItems(ArrayList<LogFileItem> items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LogFileItem item = this.items.get(position);
    if (convertView == null) {
      convertView = viewBinder.createView(parent);
    }
    viewBinder.bindView(convertView, item);
    return convertView;
  }
}
