/*
 * Turns raw service-list and service-description data into display items for the services screens
 * by mapping string names to localized text, colors, drawables and text styles. The public mappers
 * toListItem, toDescriptionItem and toServiceDetails are the entry points, and toServiceDetails
 * builds its pieces through buildDescription and mapFeatures. Those in turn call the lookup
 * helpers translate, resolveColor, getIconResource and getTextStyle. resolveColor, getIconResource
 * and getTextStyle return null for a null or unknown name, so the built items must tolerate null
 * resources. The class holds no state and every method is static.
 */
package com.prilenia.ui8.servicemapping;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.support.ResultListener;
import com.prilenia.util.ResourceLookup;
import com.prilenia.ui8.services.details.description.DescriptionItem;
import com.prilenia.ui8.services.details.description.ServiceDescriptionState;
import com.prilenia.ui8.services.details.presenter.DetailsListItem;
import com.prilenia.ui8.services.details.presenter.ServiceListEntry;
import com.prilenia.ui8.services.list2.ServiceData;
import com.prilenia.ui8.services.list2.ServiceListItem;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ParcelableAttributes;
import com.prilenia.ui8.services.models.ParcelableFeature;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.domain.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

public final class ServiceDetailsMapper {


    /**
     * Returns null when attributes is null. Otherwise strike-through follows ConversionUtils.isOne
     * on the raw value, and the color and font style are each null when their names are not known
     * to resolveColor or getTextStyle.
     */
    private static DescriptionItem.TextStyle mapAttributes(ParcelableAttributes attributes, Context context) {
        DescriptionItem.TextStyle ets = null;
        if (attributes != null) {
            boolean strikeThrough = ConversionUtils.isOne(attributes.strikeThrough);
            Integer color = ServiceDetailsMapper.resolveColor(attributes.colorName, context);
            Integer fontStyle = getTextStyle(attributes.fontName);
            ets = new DescriptionItem.TextStyle(strikeThrough, color, fontStyle);
        }
        return ets;
    }

    /**
     * Returns null, not an empty list, when f is null, and DescriptionItem receives that null.
     * Otherwise features keep their input order, and each feature's name and value are translated
     * as resource keys.
     */
    private static List<DescriptionItem.FeatureLine> mapFeatures(List<ParcelableFeature> f, Context context) {
        List<DescriptionItem.FeatureLine> fes = null;
        if (f != null) {
            // toBlocking waits for the single list that toList emits, so the result is complete
            // when the method returns.
            fes = rx.Observable.from(f)
                    .map((feature) -> {
                        String name = translate(feature.featureName, context);
                        Integer image = getIconResource(feature.imageName);
                        String description = translate(feature.featureValue, context);
                        DescriptionItem.TextStyle style = mapAttributes(feature.attributes, context);
                        // A null hasSeparator counts as false, so only an explicit true draws a
                        // separator.
                        boolean hasSeparator = feature.hasSeparator != null ? feature.hasSeparator : false;
                        return new DescriptionItem.FeatureLine(name, image, description, style, hasSeparator);
                    })
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());
        }
        return fes;
    }

    /**
     * Only four names are mapped to color resources, matched exactly and case-sensitively. Any
     * other name, or null, yields null rather than a default color. For example, "black" resolves
     * R.color.black through the context, while "red" returns null.
     */
    public static Integer resolveColor(String c, Context context) {
        Integer color = null;
        if (c != null) {
            Integer clId;
            switch (c) {
                case "lightGreen":
                    clId = R.color.button_thermostat_auto_pressed_color;
                    break;
                case "themeColor":
                    clId = R.color.client_color;
                    break;
                case "pomegranateTransparent":
                    clId = R.color.pomegranateTransparent;
                    break;
                case "black":
                    clId = R.color.black;
                    break;
                default:
                    clId = null;
                    break;
            }
            // Skips getColor for unmatched names, which have no resource id to resolve.
            if(clId != null) {
                color = ContextCompat.getColor(context, clId);
            }
        }
        return color;
    }

    /**
     * Single-letter cycle codes become localized labels, and any other code is returned unchanged,
     * so "X" returns "X". cycle must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public static String getCycleLabel(String cycle, Context context) {
        switch (cycle) {
            case "B":
                return context.getString(R.string.ui7_cycle_bimonthly);
            case "M":
                return context.getString(R.string.ui7_cycle_month);
            case "W":
                return context.getString(R.string.ui7_cycle_week);
            case "Y":
                return context.getString(R.string.ui7_cycle_year);
            case "D":
                return context.getString(R.string.ui7_cycle_day);
            case "Q":
                return context.getString(R.string.ui7_cycle_quarter);
            default:
                return cycle;
        }
    }

    /**
     * Returns the translated description, or null when description is null, even if bullets exist.
     * When bullets are present, each translated bullet is appended in order with the color named
     * by header. A null bullet is skipped but still uses its index, so bullet i always pairs with
     * extras.get(i). For example, with three bullets and two extras, the third bullet gets a null
     * extra.
     */
    private static CharSequence buildDescription(ServiceDescriptionState dl, Context context) {
        CharSequence cs = translate(dl.description, context);

        if(cs != null && dl.bullets != null && dl.bullets.size() > 0) {
            // headerColor is null when header is not a known color name, and it is passed to
            // appendStyledText unchanged.
            Integer headerColor = ServiceDetailsMapper.resolveColor(dl.header, context);
            int size = dl.bullets.size();
            for (int i = 0; i < size; i++) {
                String s = translate(dl.bullets.get(i), context);
                if(s != null) {
                    String extra = dl.extras != null && dl.extras.size() > i ? dl.extras.get(i) : null;
                    cs = OldBaseTextBindingMethods.appendStyledText(context, cs, s, headerColor, extra, null, false);
                }
            }
        }

        return cs;
    }

    /**
     * Matches image names exactly and case-sensitively to drawable ids. Names that differ only by
     * a trailing underscore map to different drawables. A null or unknown name returns null.
     */
    public static Integer getIconResource(String imageName) {
        if (imageName == null) {
            return null;
        }

        switch (imageName) {
            case "Sentinel_Additional_icon":
                return R.drawable.sentinel_additional_icon;
            case "CMS":
                return R.drawable.cms;
            case "veraprotect_bila":
                return R.drawable.veraprotect_bila;
            case "veraprotect_banner_self_":
                return R.drawable.veraprotect_banner_self_;
            case "veraprotect_banner_self":
                return R.drawable.veraprotect_banner_self;
            case "VeraSentinel_ipad_beta":
                return R.drawable.verasentinel_ipad_beta;
            case "VeraSentinel_beta_mobile":
                return R.drawable.verasentinel_beta_mobile;
            case "VeraSentinel_beta":
                return R.drawable.verasentinel_beta;
            case "verasentinel_banner":
                return R.drawable.verasentinel_banner;
            case "VeraProtect_ipad_":
                return R.drawable.veraprotect_ipad_;
            case "VeraProtect_icon":
                return R.drawable.veraprotect_icon;
            case "ACM":
                return R.drawable.acm;
            case "VeraGuard_Mobile_rF_mobile":
                return R.drawable.veraguard_mobile_rf_mobile;
            case "VeraGuard_Mobile_rF":
                return R.drawable.veraguard_mobile_rf;
            case "cms_prestep_monitor":
                return R.drawable.cms_prestep_monitor;
            case "cms_prestep_map":
                return R.drawable.cms_prestep_map;
            case "cms_prestep_home":
                return R.drawable.cms_prestep_home;
            case "cms_prestep_text":
                return R.drawable.cms_prestep_text;
            case "cms_prestep_money":
                return R.drawable.cms_prestep_money;
            case "veraprotect_banner_":
                return R.drawable.veraprotect_banner_;
            case "veraprotect_banner":
                return R.drawable.veraprotect_banner;
            case "ACM_presteps_1_a":
                return R.drawable.acm_presteps_1_a;
            case "ACM_presteps_1_b":
                return R.drawable.acm_presteps_1_b;
            case "ACM_presteps_1_c":
                return R.drawable.acm_presteps_1_c;
            case "ACM_presteps_1_d":
                return R.drawable.acm_presteps_1_d;
            case "ACM_presteps_2":
                return R.drawable.acm_presteps_2;
            case "ACM_presteps_3_Gold":
                return R.drawable.acm_presteps_3_gold;
            case "ACM_presteps_3_Platinum":
                return R.drawable.acm_presteps_3_platinum;
            case "ACM_presteps_4":
                return R.drawable.acm_presteps_4;
            case "checkmark":
                return R.drawable.checkmark;
            case "3th_row_":
                return R.drawable.third_row_;
            default:
                return null;
        }
    }

    /**
     * Returns a string resource id, not text. States without a case, such as Active, fall through
     * to ui7_nothing, and a null state throws NullPointerException in the enum switch.
     */
    public static int getStatusText(ServicesStatusRequest.AdditionalServiceState state) {
        switch (state) {
            case Available:
                return R.string.ui8_lets_get_started;
            case PendingUser:
                return R.string.ui8_configure_your_service;
            case PendingActivation:
                return R.string.ui8_activation_service_progress;
            case InactiveDuePayment:
                return R.string.ui8_check_payment_method;
            case InactiveDeprecated:
                return R.string.ui8_service_not_available_any_more;
            case NotAvailable:
                return R.string.ui8_display_availability_conditions;
            default:
                return R.string.ui7_nothing;
        }
    }

    /**
     * Treats input as a resource key for ResourceLookup, passing input itself as the fallback
     * argument. A null input short-circuits to null without a lookup.
     */
    public static String translate(String input, Context context) {
        if (input == null) return null;

        return ResourceLookup.getStringResource(context, input, input);
    }

    /**
     * Only two style names map to style resources. Every other name, or null, returns null.
     */
    public static Integer getTextStyle(String textStyle) {
        if (textStyle == null) {
            return null;
        }

        Integer style;

        switch (textStyle) {
            case "tinyBoldText":
                style = R.style.boldXSmall;
                break;
            case "semiBoldText10":
                style = R.style.semiBoldXSmall;
                break;
            default:
                style = null;
                break;
        }

        return style;
    }

    /**
     * sd must be non-null. The long description is the same fixed string for every service. Alpha
     * drops to 0.35 only when available is explicitly false, so a null available shows at full
     * opacity. The three icon ids are null for unknown image names.
     */
    public static ServiceListItem toListItem(ServiceData sd, ResultListener<DetailsService> l, Context c, boolean clickable) {
        String mainInformation = translate(sd.mainInformation, c);
        String priceText = translate(sd.priceText, c);
        String longDescription = c.getString(R.string.ui7_professional_security_monitoring_details);
        float alpha = sd.available != null && !sd.available ? 0.35f : 1f;
        return new ServiceListItem(sd.service, l, mainInformation, priceText, longDescription, getIconResource(sd.firstImageName), getIconResource(sd.secondImageName), getIconResource(sd.thirdImageName), alpha, clickable);
    }

    /**
     * Only the key is translated. The item and listener go to ServiceListEntry unchanged.
     */
    public static ServiceListEntry toDescriptionItem(DetailsListItem dli, ResultListener<ParcelableServiceDescriptionListItem> l, Context c) {
        String t = translate(dli.key, c);
        return new ServiceListEntry(dli.item, l, t);
    }

    public static DescriptionItem toServiceDetails(ServiceDescriptionState dl, Context c) {
        String title = translate(dl.title, c);
        // subtitle is used as an image name for the logo, not as displayed text.
        Integer logo = getIconResource(dl.subtitle);
        CharSequence description = buildDescription(dl, c);

        Integer footerColor = ServiceDetailsMapper.resolveColor(dl.footer, c);
        // The footer color applies only when there is a translated title and footer names a known
        // color. Otherwise the color is transparent, so a null title with footer "black" still
        // gives transparent.
        int color = title != null && footerColor != null ? footerColor : ContextCompat.getColor(c, R.color.transparent_color);
        List<DescriptionItem.FeatureLine> fes = mapFeatures(dl.features, c);
        // A null paid counts as not paid, so the item starts collapsed.
        boolean expanded = dl.paid != null && dl.paid;
        boolean pack = dl.pack;
        return new DescriptionItem(title, logo, description, color, fes, expanded, pack);
    }
}
