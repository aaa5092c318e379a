/*
 * Plain ArrayList of AllowedArgumentValue objects under its own type name, adding nothing.
 */
package com.prilenia.model.scenes;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AllowedArgumentValue;

import java.util.ArrayList;

public class AllowedValuesList extends ArrayList<AllowedArgumentValue> {

}
