/*
 * Turns CardItemData into list row models. Each row gets a styled label that reads brand, an
 * ending-in phrase and the last four digits, plus a brand icon and a shared checkmark, with accent
 * colors when the card is the default. Theme colors are resolved once at construction;
 * near-transparent values are replaced by fixed resource colors, and lighter variants are derived
 * from the results. Row models are cached per card id, so repeated calls update the same object.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.homeautomation.signature.R;
import com.prilenia.support.CustomTypefaceSpan;
import com.prilenia.ui8.services.billing.checkout.PaymentMethodItem;

import java.util.HashMap;
import java.util.Map;

public class CardItemViewModelFactory {

    /**
     * Keys are brand strings exactly as received; brandIcon looks them up by exact match.
     */
    private static final Map<String, Integer> BRAND_ICONS = new HashMap<>();
    static {
        BRAND_ICONS.put("American Express", R.drawable.stripe_amex_template_32);
        BRAND_ICONS.put("Diners Club", R.drawable.stripe_diners_template_32);
        BRAND_ICONS.put("Discover", R.drawable.stripe_discover_template_32);
        BRAND_ICONS.put("JCB", R.drawable.stripe_jcb_template_32);
        BRAND_ICONS.put("MasterCard", R.drawable.stripe_mastercard_template_32);
        BRAND_ICONS.put("Visa", R.drawable.stripe_visa_template_32);
        BRAND_ICONS.put("UnionPay", R.drawable.stripe_unionpay_template_32);
        BRAND_ICONS.put("Unknown", R.drawable.stripe_unknown);
    }

    /**
     * Row models keyed by card id; entries are never removed, so each id keeps one object for the
     * factory's lifetime.
     */
    private final Map<String, PaymentMethodItem> viewModels = new HashMap<>();
    private final PaymentMethodItem.PaymentMethodItemListener callbacks;
    private final Drawable checkmarkDrawable;
    private final Context context;

    private int accentColor;
    private int accentLightColor;
    private int controlNormalColor;
    private int textSecondaryColor;
    private int secondaryLightColor;

    CardItemViewModelFactory(Context context, PaymentMethodItem.PaymentMethodItemListener callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        // Colors must load before the checkmark is tinted, since tinting reads accentColor.
        loadColors();
        // Tinted once with the accent color and then handed to every row.
        checkmarkDrawable = tintedDrawable(R.drawable.stripe_checkmark, true);
    }

    @ColorInt
    private int resolveColor(@AttrRes int attr) {
        TypedValue typedValue = new TypedValue();

        // Reads one attribute through the context's theme; getColor yields 0 when no color comes
        // back, and loadColors then replaces that as transparent.
        TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[] { attr });
        int color = arr.getColor(0, 0);
        arr.recycle();

        return color;
    }

    @Nullable
    private Drawable brandIcon(@NonNull String brand, boolean highlight) {
        // The lookup result is unboxed to int, so brand must be one of the map's keys.
        int brandIconId = BRAND_ICONS.get(brand);
        return tintedDrawable(brandIconId, highlight);
    }

    private CharSequence maskedNumber(@NonNull String rawBrand, @NonNull String last4, boolean isDefault) {
        Resources resources = context.getResources();

        // Only the American Express name is swapped for a short resource string; other brands
        // appear as given.
        String brand = "American Express".equals(rawBrand) ?
                resources.getString(R.string.ui8_m_amex_short) : rawBrand;
        String endingIn = resources.getString(R.string.ui8_m_ending_in);

        int brandLength = brand.length();
        int endingInLength = endingIn.length();
        int last4Length = last4.length();

        int brandColor = isDefault ? accentColor : textSecondaryColor;
        int endingInColor = isDefault ? accentLightColor : secondaryLightColor;

        // Spans follow the three concatenated parts. For example, a 4-letter brand, an
        // 11-character phrase and last4 "4242" give the ranges 0 to 4, 4 to 15 and 15 to 19.
        SpannableString maskedNumber = new SpannableString(brand + endingIn + last4);
        Typeface semiBoldFont = ResourcesCompat.getFont(context, R.font.open_sans_semi_bold);
        // The brand and the digits get the semi-bold font and the strong color; the middle phrase
        // gets only the lighter color.
        maskedNumber.setSpan(new CustomTypefaceSpan(semiBoldFont), 0, brandLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        maskedNumber.setSpan(new ForegroundColorSpan(brandColor), 0, brandLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        maskedNumber.setSpan(new ForegroundColorSpan(endingInColor), brandLength, brandLength + endingInLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        maskedNumber.setSpan(new CustomTypefaceSpan(semiBoldFont), brandLength + endingInLength, brandLength + endingInLength + last4Length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        maskedNumber.setSpan(new ForegroundColorSpan(brandColor), brandLength + endingInLength, brandLength + endingInLength + last4Length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return maskedNumber;
    }

    @Nullable
    private Drawable checkmark() {
        return checkmarkDrawable;
    }

    private void loadColors() {
        accentColor = resolveColor(com.lordemex.data.R.attr.colorAccent);
        controlNormalColor = resolveColor(com.lordemex.data.R.attr.colorControlNormal);
        textSecondaryColor = resolveColor(android.R.attr.textColorSecondary);

        // Replacement must happen before the light variants are derived; otherwise they would be
        // built from a transparent color.
        replaceTransparentColors();

        loadLightColors();
    }

    private static boolean isTransparent(@ColorInt int color) {
        // Alpha below 16 counts as transparent: alpha 15 is replaced, while alpha 16 is kept.
        return Color.alpha(color) < 16;
    }

    private Drawable tintedDrawable(@DrawableRes int drawableId, boolean highlight) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // Wrapping and mutating give this drawable its own tint state, so tinting it does not
            // recolor other users of the same resource.
            drawable = DrawableCompat.wrap(drawable);
            int color = highlight ? accentColor : controlNormalColor;
            DrawableCompat.setTint(drawable.mutate(), color);
        }
        return drawable;
    }

    private void loadLightColors() {
        Resources res = context.getResources();
        // Keeps the same hue but replaces the alpha with an integer resource, giving accent and
        // secondary text each a lighter version for the ending-in phrase.
        accentLightColor = androidx.core.graphics.ColorUtils.setAlphaComponent(accentColor, res.getInteger(R.integer.stripe_light_text_alpha_hex));
        secondaryLightColor = androidx.core.graphics.ColorUtils.setAlphaComponent(textSecondaryColor, res.getInteger(R.integer.stripe_light_text_alpha_hex));
    }

    private void replaceTransparentColors() {
        accentColor = isTransparent(accentColor) ? ContextCompat.getColor(context, R.color.stripe_accent_color_default) : accentColor;
        controlNormalColor = isTransparent(controlNormalColor) ? ContextCompat.getColor(context, R.color.stripe_control_normal_color_default) : controlNormalColor;
        textSecondaryColor = isTransparent(textSecondaryColor) ? ContextCompat.getColor(context, R.color.stripe_color_text_secondary_default) : textSecondaryColor;
    }

    public PaymentMethodItem createViewModel(CardItemData item) {
        // Reusing the cached object keeps its identity stable across refreshes; every call still
        // overwrites checked, label and both icons from the item.
        PaymentMethodItem viewModel = viewModels.get(item.id);
        if (viewModel == null) {
            viewModel = new PaymentMethodItem(item.id, callbacks);
            viewModels.put(item.id, viewModel);
        }

        viewModel.checked.set(item.isDefault);
        viewModel.label.set(maskedNumber(item.brand, item.last4, item.isDefault));
        viewModel.rightIcon.set(brandIcon(item.brand, item.isDefault));
        viewModel.leftIcon.set(checkmark());
        return viewModel;
    }
}
