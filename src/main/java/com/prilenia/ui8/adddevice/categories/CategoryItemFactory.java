/*
 * Maps each CategoryItem subtype to its row view model, wiring the presenter in as the dispatcher
 * for row events. Keys become section headers, wizard categories become category rows, starter-kit
 * summaries become rows with a composed device name and model, and static items get their own row
 * type; any other item yields null. Summary text falls back to localized unknown strings read from
 * the injected context.
 */
package com.prilenia.ui8.adddevice.categories;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.util.ResourceLookup;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;
import com.prilenia.ui8.adddevice.categories.items.CategoryKey;
import com.prilenia.ui8.adddevice.categories.items.CategorySummary;
import com.prilenia.ui8.adddevice.categories.items.StaticCategoryItem;
import com.prilenia.ui8.adddevice.categories.items.WizardCategory;
import com.prilenia.ui8.adddevice.categories.viewmodels.BaseCategoryViewModel;
import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryHeaderViewModel;
import com.prilenia.ui8.adddevice.categories.viewmodels.CategorySummaryViewModel;
import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryViewModel;
import com.prilenia.ui8.adddevice.categories.viewmodels.StaticCategoryViewModel;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice;

public final class CategoryItemFactory
{
  private static int getSectionTitleRes(CategoryKey categoryKey)
  {
    // Starter-kit keys are titled as included starter devices; every other key gets the
    // additional-devices title.
    switch (categoryKey.item)
    {
      case STATER_KIT:
        return R.string.ui7_includedDevicesInStarterSolution;
      default:
        return R.string.ui7_additionalDevices;
    }
  }

  /**
   * A null model becomes the unknown-model string; otherwise surrounding whitespace is trimmed.
   * item.starterKit must be non-null here as well.
   */
  private static String getModelName(CategorySummary item)
  {
    StarterKitDevice device = item.starterKit;

    String model = device.model;
    if (model == null)
    {
      model = Injection.provideContext().getString(R.string.ui7_device_unknown_manufacturer_model);
    }
    else
    {
      model = model.trim();
    }

    return model;
  }

  private static String getDeviceName(CategorySummary item)
  {
    // item.starterKit must be non-null.
    StarterKitDevice device = item.starterKit;

    // Starts empty, so when no manufacturer is set the prefix check below always matches and the
    // label is just the device name.
    String manufacturer = "";
    if (!TextUtils.isEmpty(device.manufacturer))
    {
      manufacturer += device.manufacturer;
    }

    String deviceName = "";
    Text name = device.name;
    if (name != null)
    {
      // The name is resolved through ResourceLookup from its language tag and text.
      deviceName = ResourceLookup.getStringResource(Injection.provideContext(), name.langTag, name.text);

      // Avoid repeating the manufacturer when the device name already starts with it
      if (deviceName.toLowerCase().startsWith(manufacturer.toLowerCase()))
      {
        // Example: manufacturer "Acme" with name "acme plug" gives "acme plug", while name "Plug"
        // gives "Acme Plug"; the prefix check ignores case.
        manufacturer = deviceName;
      }
      else
      {
        manufacturer += " " + deviceName;
      }
    }
    // Trimming strips whitespace carried in from the source strings; a label that ends up empty
    // falls back to the unknown-device string.
    manufacturer = manufacturer.trim();

    if (manufacturer.length() <= 0)
    {
      manufacturer = Injection.provideContext().getString(R.string.ui7_device_unknown);
    }

    return manufacturer;
  }

  public static BaseCategoryViewModel createItem(CategoryItem item, CategoriesPresenter dispatcher)
  {
    BaseCategoryViewModel vm = null;
    // The checks run in order, so an item matching several types takes the first branch that
    // applies.
    if (item instanceof CategoryKey)
    {
      vm = new CategoryHeaderViewModel(getSectionTitleRes((CategoryKey) item), dispatcher, (CategoryKey) item, ((CategoryKey)item).isStarterKit);
    }
    else if (item instanceof WizardCategory)
    {
      WizardCategory cat = ((WizardCategory) item);
      CategoryViewModel vm2 =
      new CategoryViewModel(cat, cat.description, cat.iconUrl, dispatcher);
      vm = vm2;
    }
    else if(item instanceof CategorySummary)
    {
      CategorySummary item2 = (CategorySummary) item;
      CategorySummaryViewModel vm2 =
        new CategorySummaryViewModel(item2, getDeviceName(item2), getModelName(item2), item2.info, dispatcher);
      vm = vm2;
    }
    else if (item instanceof StaticCategoryItem)
    {
      vm = new StaticCategoryViewModel((StaticCategoryItem)item, dispatcher);
    }
    // Null for a null item or any unmatched subtype, since instanceof is false for both.
    return vm;
  }
}
