/*
 * Holds the observable state of the description screen and builds feature rows. The fragment
 * writes title, tint, items and showFeatures, and the layout observes them, with itemBinding
 * choosing a row layout for each item. bindFeatureLines rebuilds a LinearLayout from a list of
 * FeatureLine, inflating one icon-and-text row per line.
 */
package com.prilenia.ui8.services.details.description;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.databinding.IconTextBinding;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import rx.Observable;

/**
 * Service Details screen View Model
 */

public class DescriptionViewModel {
    public final ObservableField<CharSequence> title = new ObservableField<>("");
    public final ObservableInt tint = new ObservableInt();
    public final ObservableList<DescriptionItem> items = new ObservableArrayList<>();
    /**
     * Pack items get the pack row layout and all others the simple one; the item is bound under
     * variable id 23.
     */
    public final ItemBinding<DescriptionItem> itemBinding = ItemBinding.of((binding, position, item) -> {
        binding.set(23, item.pack
                ? R.layout.additional_service_description_pack_list_item
                : R.layout.additional_service_description_simple_list_item);
    });
    /**
     * Starts as null, which the fragment's observer skips, so both sections stay hidden until a
     * state arrives.
     */
    public final ObservableField<Boolean> showFeatures = new ObservableField<>();

    private static View bindFeatureLine(DescriptionItem.FeatureLine line,
                                        LayoutInflater inflater,
                                        ViewGroup parent) {
        // The row is not attached here; bindFeatureLines adds the returned root itself.
        IconTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.additional_service_description_feature_line, parent, false);
        binding.titleText.setText(line.text);

        // Exactly one of the icon and the hint text is visible.
        boolean hasIcon = line.iconRes != null;
        ViewBindingAdapters.setVisible(binding.icon, hasIcon);
        ViewBindingAdapters.setVisible(binding.subtitleText, !hasIcon);

        if (hasIcon) {
            ViewBindingAdapters.setImageResource(binding.icon, line.iconRes);
        } else {
            TextView textView = binding.subtitleText;
            textView.setText(line.hint);
            if (line.style != null) {
                applyTextStyle(line.style, textView);
            }
        }

        return binding.getRoot();
    }

    public static void bindFeatureLines(LinearLayout layout, List<DescriptionItem.FeatureLine> lines) {
        // Removing the old rows first lets the same layout be bound again without duplicate rows;
        // null lines leave it empty.
        layout.removeAllViews();
        if (lines != null) {
            LayoutInflater inflater = LayoutInflater.from(layout.getContext());
            Observable.from(lines)
                    .forEach(line -> layout.addView(bindFeatureLine(line, inflater, layout)));
        }
    }

    private static void applyTextStyle(DescriptionItem.TextStyle style, TextView textView) {
        if (style.strikeThrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (style.backgroundColor != null) {
            // Runs before setTextColor, because a text appearance can set its own color, which an
            // explicit textColor must override.
            TextViewCompat.setTextAppearance(textView, style.backgroundColor);
        }
        if (style.textColor != null) {
            textView.setTextColor(style.textColor);
        }
    }
}
