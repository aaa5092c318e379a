/*
 * Mutable holder for one list row. Its type picks the view layout, its id feeds the adapters'
 * getItemId, and payload and value carry untyped data for binding. A new instance is visible, has
 * sourceType DEVICE, id 0 and a null type until setters change them.
 */
package com.prilenia.model;

import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui.model.ModeType;

public class ListItemComponent
{
	private int itemId;
	private ListItemType itemType;
	/**
	 * Both fields are plain Object, so whoever binds them must cast to the type it expects.
	 */
	private Object payload;
	private Object value;
	private boolean visible = true;
	private ModeType sourceType = ModeType.DEVICE;

	public Object getPayload()
	{
		return payload;
	}

	public Object getValue()
	{
		return value;
	}

	public int getItemId()
	{
		return itemId;
	}

	public ListItemType getItemType()
	{
		return itemType;
	}

	public ModeType getSourceType()
	{
		return sourceType;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setPayload(Object payload)
	{
		this.payload = payload;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	public void setItemId(int itemId)
	{
		this.itemId = itemId;
	}

	public void setItemType(ListItemType itemType)
	{
		this.itemType = itemType;
	}

	public void setSourceType(ModeType sourceType)
	{
		this.sourceType = sourceType;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
}
