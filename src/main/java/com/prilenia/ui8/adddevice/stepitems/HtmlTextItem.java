/*
 * A step row showing HTML as styled text, built once from the given string.
 */
package com.prilenia.ui8.adddevice.stepitems;

import android.text.Spanned;

import androidx.databinding.ObservableField;

import com.prilenia.util.HtmlUtils;
import com.prilenia.ui8.utils.HtmlTagConverter;

public class HtmlTextItem extends WizardStepItem {

    public final ObservableField<Spanned> html = new ObservableField<>();


    public HtmlTextItem(String html) {
        // Raw newlines become <br> tags before custom-tag conversion, so line breaks are carried
        // as markup.
        html = html.replaceAll("\n", "<br>");
        html = HtmlTagConverter.replaceCustomTags(html);
        this.html.set(HtmlUtils.toSpanned(html));
    }
}
