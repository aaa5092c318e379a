package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

public final class RoomItem extends DeviceGroup
{
	private Room room;

	public final void setRoom(Room room)
	{
		this.room = room;
		// The label follows the room id; a null room clears it to null.
		this.setLabel(this.room != null ? this.room.id : null);
	}

	/**
	 * The id is the label: the room's id, or "0" for the group of devices without a room.
	 */
	public final String getId()
	{
		return this.getLabel();
	}

	public final void setId(String id)
	{
		this.setLabel(id);
	}

	public RoomItem(Room room, String name)
	{
		// A null room gives a null id.
		super(room != null ? room.id : null, 0, name);
		this.room = room;
	}
}
