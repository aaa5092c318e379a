/*
 * Builds the lists shown by the add-device wizard: starter kit items as a reactive stream, and
 * device categories from wizard data. Starter kit devices come from the controller's user data.
 * They are flattened, merged with extra devices, and then combined with an image base URL by three
 * Func objects, so each emission yields fresh CategorySummary items. Categories are kept only if
 * non-generic kit devices point at them, optionally preceded by a learning mode entry, then joined
 * with per-protocol generic items and sorted. Most lookups go through Injection, so the controller
 * and context must be available when these methods run.
 */
package com.prilenia.ui8.adddevice.categories

import com.homeautomation.signature.R
import com.prilenia.ui8.adddevice.categories.items.WizardCategory
import com.prilenia.ui8.adddevice.categories.items.CategoryKey
import com.prilenia.ui8.adddevice.categories.items.CategoryItem
import com.prilenia.ui8.adddevice.categories.items.CategorySummary
import com.prilenia.ui8.adddevice.categories.items.KitDeviceCategory
import com.lordemex.data.application.Injection
import com.lordemex.data.models.devices.DeviceProtocol
import com.lordemex.data.service.mios.http.controller.ControllerRequests
import com.lordemex.data.service.mios.http.controller.wizarddata.DeviceWizardUrlHelper
import com.lordemex.data.service.mios.models.Text
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.DeviceWizardCategory
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice
import com.lordemex.data.utils.Func1NonNull
import rx.Observable

object CategoriesPresenterHelper {
    /**
     * These are String.format templates: %1$s is the base image URL, and %2$s is an icon file name
     * for categories or a kit device key for starter kits. The ATOM template serves new firmware.
     */
    private val CATEGORY_IMAGE_PATH = "%1\$s/skins/default/img/wizard/setup_wizard_device_icons/%2\$s"
    private val STARTER_KIT_DEVICE_IMAGE_PATH = "%1\$s/skins/default/img/wizard/wizard_v3_images/wizard_icons/wizard_icon_%2\$s.png"
    private val CATEGORY_IMAGE_PATH_ATOM = "%1\$s/setup_wizard_device_icons/%2\$s"

    @JvmStatic
    fun getStarterKitDevices(firmwareLanguage: String, oemName: String, hasNewFirmWare: Boolean, environment: String, wizardVersion: Int): Observable<List<CategoryItem>> {
        // On new firmware the stream emits one empty list and never queries the controller.
        if (hasNewFirmWare) {
            return Observable.just(ArrayList<CategoryItem>())
        }

        // Without a controller, or any link in this chain, both device sources fall back to a
        // single empty list, so combineLatest still emits.
        val rawDevices = Injection.provideController()
                ?.userDataProvider
                ?.starterKits
                ?.map(StarterKitDeviceFlattener)
                ?: Observable.just(emptyList<StarterKitDevice>())

        val extraDevices = Injection.provideController()
                ?.userDataProvider
                ?.extraDevices
                ?: Observable.just(emptyList<StarterKitDevice>())

        // combineLatest waits until every source has emitted once, then re-emits whenever any
        // source changes. The inner call merges kit and extra devices, and the outer call pairs
        // them with the image base. It passes false, so the base always comes from a controller
        // request.
        val itemsUpdater = Observable
                .combineLatest(Observable.combineLatest(rawDevices,
                        extraDevices,
                        StarterKitDeviceMerger),
                        getCategoryImageUrl(
                        firmwareLanguage,
                        oemName,
                        false,
                        environment,
                        wizardVersion),
                        StarterKitItemsCombiner)

        return itemsUpdater
    }

    private fun composeStarterKitDeviceUrl(baseImageUrl: String, starterKitDevice: StarterKitDevice): String {
        // For example, base B and pkKitDevice 7 give
        // B/skins/default/img/wizard/wizard_v3_images/wizard_icons/wizard_icon_7.png.
        return String.format(STARTER_KIT_DEVICE_IMAGE_PATH, baseImageUrl, starterKitDevice.pkKitDevice)
    }

    @JvmStatic
    fun getCategoryImageUrl(firmwareLanguage: String, oemName: String, hasNewFirmware: Boolean, environment: String, wizardVersion: Int): Observable<String> {
        // On new firmware the base is built locally from environment, OEM name and wizard version,
        // with no controller round trip.
        if (hasNewFirmware) {
            return Observable.just(DeviceWizardUrlHelper.getImageBaseUrl(environment, oemName, wizardVersion))
        }

        // The controller connection service runs the request that fetches the picture base URL for
        // the given firmware language.
        val categoryImage = Injection.provideController()
                ?.controllerConnectionService
                ?.executeControllerRequest(object : Func1NonNull<ControllerRequests, Observable<String>> {
                    override fun call(controllerRequests: ControllerRequests): Observable<String> {
                        return controllerRequests.getWizardPictureBaseUrl(firmwareLanguage)
                    }
                })

        // With no controller, this falls back to a one-item stream of an empty string.
        return categoryImage
                ?: return Observable.just("")
    }

    @JvmStatic
    fun createStaterKitHeader(): CategoryKey {
        return CategoryKey(CategoryKey.Kind.STATER_KIT, true)
    }

    /**
     * Output order and length match the input, one CategorySummary per device, duplicates
     * included.
     */
    internal fun createStarterKitItemList(allExtraDevices: Iterable<StarterKitDevice>, baseImageUrl: String): List<CategoryItem> {
        val result = allExtraDevices.map {
            createStaticKitItem(it, baseImageUrl)
        }
        return result
    }


    private fun createStaticKitItem(device: StarterKitDevice, baseImageUrl: String): CategoryItem {
        val imageUrl = composeStarterKitDeviceUrl(baseImageUrl, device)
        return CategorySummary(device, imageUrl)
    }

    @JvmStatic
    fun createCategoryHeader(hasNewFirmWare: Boolean): CategoryKey {
        return CategoryKey(CategoryKey.Kind.CATEGORIES, hasNewFirmWare)
    }

    @JvmStatic
    fun createCategoriesList(
            baseImageUrl: String,
            wizardData: HttpWizardData?,
            isUnitOnNewFirmware: Boolean,
            protocols: List<DeviceProtocol>,
            isGraberFlavor: Boolean): List<WizardCategory> {
        // Null wizard data short-circuits before any generic item or resource lookup.
        if (wizardData == null) {
            return ArrayList()
        }

        val genericApplianceDevices = mutableListOf<KitDeviceCategory>()
        // Each protocol yields at most one generic item. Protocols other than Z-Wave and ZigBee
        // give null and are skipped. On old firmware, a protocol also gives null when wizardData
        // has no kit device with the matching tag.
        protocols.forEach { protocol ->
            val genericAppliance = if (isUnitOnNewFirmware)
                buildGenericAtomDevice(protocol, baseImageUrl)
            else
                buildGenericItem(wizardData, baseImageUrl, protocol)

            genericAppliance?.let { genericApplianceDevices.add(it) }
        }

        // remove generic items from the devices list. Otherwise will displayed twice.
        val foreignDevices = mutableListOf<KitDevice>()
        // A device is kept only if its name is non-null and its langTag is neither kitdevice_1 nor
        // kitdevice_2, ignoring case. As a result, a category holding only generic devices fails
        // hasDevices below.
        wizardData.kitDevices.forEach { device ->
            val name = device.name
            if (name != null && (!name.langTag.equals("kitdevice_1", ignoreCase = true)
                            && !device.name.langTag.equals("kitdevice_2", ignoreCase = true))) {
                foreignDevices.add(device)
            }
        }

        // A category survives if it is not the video devices category and at least one remaining
        // device references its id.
        val categoriesFromServerNetwork: List<WizardCategory> = wizardData.categories
                .filter {
                    isCategoryAllowed(it) && hasDevices(it, foreignDevices)
                }
                .map {
                    buildCategoryItem(baseImageUrl, it, isUnitOnNewFirmware)
                }

        val categories = mutableListOf<WizardCategory>()

        val context = Injection.provideContext()
        val res = context.resources
        // The learning mode entry, id "3", is added first and goes through the same sort as the
        // others.
        if (isUnitOnNewFirmware && res.getBoolean(R.bool.hasLearningMode)) {
            val src = "DEVICE_WIZARD_CATEGORY_CONTROLLER"
            val category = WizardCategory(src, "3", src, res.getString(WizardCategory.getTitleRes(src)))
            categories.add(category)
        }

        categories.addAll(categoriesFromServerNetwork)

        // On the Graber flavor, sorting happens before the generic items are appended, so they
        // stay at the end in protocol order. Otherwise they are sorted in with the rest. Both
        // comparators order by description, case-sensitively.
        if (isGraberFlavor) {
            categories.sortWith(CategoryNameComparator)
            // Only generic entries that are WizardCategory instances are kept.
            val genericItems = genericApplianceDevices.filterIsInstance<WizardCategory>()
            categories.addAll(genericItems)
        } else {
            val genericItems = genericApplianceDevices.filterIsInstance<WizardCategory>()
            categories.addAll(genericItems)
            categories.sortWith(CategoryNameOrderComparator)
        }
        return categories
    }

    /**
     * On new firmware, generic items are built from fixed values and never read the wizard data.
     */
    private fun buildGenericAtomDevice(protocol: DeviceProtocol, baseImageUrl: String): KitDeviceCategory? {
        return when (protocol) {
            DeviceProtocol.Z_Wave -> buildAtomGenericZWaveDevice()
            DeviceProtocol.ZigBee -> buildAtomGenericZigbeeDevice(baseImageUrl)
            else -> null
        }
    }

    /**
     * The ZigBee item uses category code kitdevice_2 with the ATOM image template.
     */
    private fun buildAtomGenericZigbeeDevice(baseImageUrl: String): KitDeviceCategory {
        val categoryId = "2"
        val title = Text("kitdevice_2",  "Generic ZigBee device")

        val device = KitDevice(categoryId, null, null, title, "120", "2", null, null)

        val categoryImageUrl = composeCategoryImageUrl(
                isNewFirmWare = true,
                categoriesImagePathPart = baseImageUrl,
                categoryCode = "kitdevice_2")

        val category = KitDeviceCategory(
                "kitdevice_2",
                "120",
                categoryImageUrl,
                "Generic ZigBee device",
                device)
        return category
    }

    /**
     * Unlike the ZigBee item, the Z-Wave item gets an empty image URL, and its key is "1" instead
     * of kitdevice_1.
     */
    private fun buildAtomGenericZWaveDevice(): KitDeviceCategory {
        val categoryId = "1"

        val title = Text("kitdevice_1", "Generic Z-Wave device")


        val device = KitDevice(categoryId, null, null, title, "120", categoryId, null, null)

        val category = KitDeviceCategory(
                categoryId,
                "120",
                "",
                "Generic Z-Wave device",
                device)
        return category
    }

    private fun buildGenericItem(
            wizardData: HttpWizardData,
            baseImageUrl: String,
            protocol: DeviceProtocol): KitDeviceCategory? {

        // On old firmware, the first kit device whose langTag matches is used, ignoring case. A
        // null pkKitDevice becomes "".
        return when (protocol) {
            DeviceProtocol.Z_Wave -> {
                val device = wizardData.kitDevices
                        .firstOrNull {
                            it?.name?.langTag.equals("kitdevice_1", ignoreCase = true)
                        }
                device?.let {
                    val category = KitDeviceCategory(
                            it.pkKitDevice ?: "",
                            it.pkDeviceWizardCategory,
                            composeCategoryImageUrl(false, baseImageUrl, "kitdevice_1"),
                            it.name.text,
                            it)
                    category
                }
            }
            DeviceProtocol.ZigBee -> {
                val device = wizardData.kitDevices
                        .firstOrNull {
                            it?.name?.langTag.equals("kitdevice_2", ignoreCase = true)
                        }
                device?.let {
                    val category = KitDeviceCategory(
                            it.pkKitDevice ?: "",
                            it.pkDeviceWizardCategory,
                            composeCategoryImageUrl(false, baseImageUrl, "kitdevice_2"),
                            it.name.text,
                            it)
                    category
                }
            }
            else -> return null
        }
    }

    /**
     * The title is read from resources through the resource id mapped from the category code. The
     * image template depends on the firmware kind.
     */
    private fun buildCategoryItem(baseImageUrl: String,
                                  category: DeviceWizardCategory,
                                  isUnitOnNewFirmware: Boolean): WizardCategory {
        val context = Injection.provideContext()
        val res = context.resources

        val categoryCode = category.categoryCode
        val title = res.getString(WizardCategory.getTitleRes(categoryCode))

        return WizardCategory(
                categoryCode,
                category.categoryId,
                composeCategoryImageUrl(isUnitOnNewFirmware, baseImageUrl, categoryCode), title)
    }

    private fun composeCategoryImageUrl(isNewFirmWare: Boolean, categoriesImagePathPart: String, categoryCode: String): String {
        val iconFileName = WizardCategory.getIconFileName(categoryCode)

        return if (isNewFirmWare) {
            // The regex turns any "//" not preceded by ":" into "/". For example, base X/ yields
            // X//setup_wizard_device_icons/icon, which becomes X/setup_wizard_device_icons/icon,
            // while the "//" after a scheme colon stays.
            String.format(CATEGORY_IMAGE_PATH_ATOM, categoriesImagePathPart, iconFileName).replace(Regex("(?<!:)//"), "/")
        } else {
            // The old firmware path gets no slash cleanup, so a trailing slash on the base leaves
            // a double slash.
            String.format(CATEGORY_IMAGE_PATH, categoriesImagePathPart, iconFileName)
        }
    }

    /**
     * A device matches when pkDeviceWizardCategory equals the category id, ignoring case. A null
     * pkDeviceWizardCategory never matches.
     */
    private fun hasDevices(category: DeviceWizardCategory, kitDevices: List<KitDevice>): Boolean {
        return kitDevices
                .any { it ->
                    it.pkDeviceWizardCategory?.equals(category.categoryId, ignoreCase = true) == true
                }
    }

    /**
     * Only the video devices code is excluded, compared exactly and case-sensitively.
     */
    private fun isCategoryAllowed(category: DeviceWizardCategory): Boolean {
        return category.categoryCode != "DEVICE_WIZARD_VIDEO_DEVICES"
    }
}
