/*
 * Lets the user pick one enabled language from a list and reports the choice to a
 * LanguageSelectionListener. The dialog and its LanguageAdapter share the items list, so changes
 * to items show after notifyDataSetChanged. present works before or after the dialog is shown:
 * before onCreate only the selection is stored, and loadLanguages applies it when it builds the
 * items; afterwards selectLanguage marks the matching item directly. Both buttons dismiss first,
 * then Yes reports the selection and No reports cancellation.
 */
package com.prilenia.language;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.homeautomation.signature.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialog extends Dialog {
    public LanguageDialog(Context context) {
        super(context);
        items = new ArrayList<>();
        adapter = new LanguageAdapter(context, items);
    }

    /* PUBLIC ***************************************************************************************/

    public void present(LanguageSelectionListener listener, Language selected) {
        this.listener = listener;
        selectLanguage(selected);
        adapter.notifyDataSetChanged();
    }

    /* PROTECTED ************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single_choise);

        loadLanguages();
        bindViews();
    }

    /* PRIVATE **************************************************************************************/

    private Language languageAt(int index) {
        // Positions outside the list give null, which the item click handler ignores.
        return (index >= 0 && index < items.size()) ? items.get(index).language : null;
    }

    /**
     * Rebuilds the items on each onCreate; only enabled languages are added, so every item's
     * visible flag is true, and the selected flag comes from any language stored by an earlier
     * present call.
     */
    private void loadLanguages() {
        items.clear();
        for (Language l: Language.values()) {
            if (l.isEnabled()) {
                items.add(new LanguageItem(l, l.equals(selectedLanguage), l.isEnabled()));
            }
        }
    }

    private void bindViews() {
        ((TextView)findViewById(R.id.titleTextView)).setText(R.string.ui7_select_language);
        final Button btnYes = findViewById(R.id.yesButton);
        Button btnNo = findViewById(R.id.noButton);
        ListView listView = findViewById(R.id.listView);
        btnYes.setOnClickListener((view) -> {
            dismiss();
            // The selection is null when present was never called and no row was tapped; then Yes
            // only dismisses and reports nothing.
            if (listener != null && selectedLanguage != null) {
                listener.onLanguageSelected(selectedLanguage);
            }
        });
        btnNo.setOnClickListener((v) -> {
            dismiss();
            if (listener != null) {
                listener.onCancelled();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Language language  = languageAt(position);
            if (language != null) {
                selectLanguage(language);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The language is stored even when no item matches, for example the disabled GERMAN: then no
     * row shows a check, yet Yes still reports GERMAN.
     */
    private void selectLanguage(Language language) {
        selectedLanguage = language;
        for (LanguageItem item : items) {
            if (item.language.equals(language)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    private final LanguageAdapter adapter;
    private final List<LanguageItem> items ;
    private LanguageSelectionListener listener;
    private Language selectedLanguage;
}
