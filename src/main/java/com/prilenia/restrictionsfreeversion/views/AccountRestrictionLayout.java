/*
 * Custom layout that, once inflated, fills a list with a header row, the restriction rows from a
 * string array resource, and a footer row, typed 0, 1 and 2. It serves as the adapter's
 * PaidAccountListener and forwards cancel and dismiss-label requests to an optional outer
 * listener.
 */
package com.prilenia.restrictionsfreeversion.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.restrictions.adapter.RestrictionsAdapter;
import com.prilenia.restrictions.model.RestrictionsItem;

import java.util.ArrayList;

/**
 * Account Restriction Layout
 */
public class AccountRestrictionLayout extends LinearLayout implements UpdatePaidAccountLayout.PaidAccountListener {

    private ListView listView;

    private RestrictionsAdapter adapter;

    /**
     * Accumulates rows during initialization; the adapter is handed a new list built from it.
     */
    private final ArrayList<RestrictionsItem> items = new ArrayList<>();

    private UpdatePaidAccountLayout.PaidAccountListener buttonListener;

    public AccountRestrictionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each entry splits on commas into label, integer value and a flag, and only flag "1" is kept;
     * "Scenes,0,1" gives label "Scenes", value 0. Fewer than three parts or a non-integer value
     * throws.
     */
    private void loadRestrictions() {
        String[] strings = getResources().getStringArray(R.array.restrictions_free_version);

        for (String st : strings) {
            String[] restriction = st.split(",");
            if (restriction[2].equals("1")) {
                RestrictionsItem item = new RestrictionsItem();
                item.setLabel(restriction[0]);
                item.setValue(Integer.parseInt(restriction[1]));
                item.setType(1);
                items.add(item);
            }
        }
    }

    private void addHeaderItem() {
        RestrictionsItem item = new RestrictionsItem();
        item.setType(0);
        items.add(item);
    }

    private void addFooterItem() {
        RestrictionsItem item = new RestrictionsItem();
        item.setType(2);
        items.add(item);
    }

    /**
     * The adapter must exist before rows are added, and the add order fixes list order: header,
     * restrictions, footer.
     */
    private void initViews() {
        TextView title = findViewById(R.id.titleTextView);
        title.setText(R.string.ui7_lang_subscription_required);

        listView = findViewById(R.id.listView);
        setupAdapter();
        addHeaderItem();
        loadRestrictions();
        addFooterItem();
        adapter.setItems(new ArrayList<>(items));
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        adapter = new RestrictionsAdapter(getContext(), this);
        adapter.setItems(new ArrayList<>(0));
        listView.setAdapter(adapter);
    }

    /**
     * Paid Account Listener methods
     */
    @Override
    public void onCancelClicked() {
        if (buttonListener != null) {
            buttonListener.onCancelClicked();
        }
    }

    @Override
    public CharSequence getDismissButtonLabel() {
        // Returns an empty label when no outer listener has been set.
        if (buttonListener != null) {
            return buttonListener.getDismissButtonLabel();
        }
        return "";
    }

    /**
     * Child views exist only after inflation, so initialization happens here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Can be set at any time, since the outer listener is read on each callback.
     */
    public void setButtonListener(UpdatePaidAccountLayout.PaidAccountListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
