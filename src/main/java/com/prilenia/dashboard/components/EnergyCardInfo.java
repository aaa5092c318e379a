/*
 * Card info that also carries energy card data in a public mutable field.
 */
package com.prilenia.dashboard.components;

import com.lordemex.data.service.mios.models.controller.energy.EnergyCardData;

public class EnergyCardInfo extends CardInfo {

    public EnergyCardData energyData;

}
