/*
 * Inflates a log file row and fills it, taking the name text from the item's value and the
 * checkbox state from its selection flag.
 */
package com.prilenia.logs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.logs.model.LogFileItem;

public class LogItemViewBinder {
  private LayoutInflater inflater;

  public LogItemViewBinder(Context context) {
    this.inflater = LayoutInflater.from(context);
  }

  public View createView(ViewGroup parent) {
    // Passing false leaves the row unattached, so the list view adds it to the parent itself.
    return this.inflater.inflate(R.layout.log_file_record_item, parent, false);
  }

  public void bindView(View view, LogFileItem item) {
    TextView nameTextView = view.findViewById(R.id.logFileNameTextView);
    CheckBox checkboxView = view.findViewById(R.id.markRecordItemCheck);
    nameTextView.setText(item.getValue());
    checkboxView.setChecked(item.isSelected());
  }
}
