/*
 * A custom control whose state selection also points each child component at this device and
 * initializes it, after the parent has chosen its state; with no children, only the parent's
 * selection runs.
 */
package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Iterator;

public class DeviceWindowCovComponent extends DeviceCustomControlComponent
{
	private static final long	serialVersionUID	= 109L;

	public DeviceWindowCovComponent(DeviceWithStaticData device,DeviceControl deviceControl)
	{
		super(device,deviceControl);
	}

	@
	Override
	protected void selectControlState()
	{
		super.selectControlState();

		if(children != null)
		{
			Iterator<DeviceControlComponent> iterator = children.iterator();
			while(iterator.hasNext())
			{
				DeviceControlComponent component = iterator.next();
				component.setDevice(device);
				component.initialize();
			}
		}
	}
}
