/*
 * Immutable row model for one emergency contact in the list. It carries the display texts, the
 * contact, and the callback that handles removal requests and onReceived.
 */
package com.prilenia.ui8.services.configure.contacts.list;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;

public class EmergencyContactItem
{
    public final CharSequence title;
    public final CharSequence subtitle;
    public final boolean primary;
    public final EmergencyContactData contact;
    public final Callback callback;

    public EmergencyContactItem(final CharSequence title, final CharSequence subtitle,
        final boolean canRemove, final EmergencyContactData contact, final Callback callback)
    {
        this.title = title;
        this.subtitle = subtitle;
        // The canRemove argument is stored as primary; createItem passes whether the row shows
        // delete.
        primary = canRemove;
        this.contact = contact;
        this.callback = callback;
    }

    public interface Callback extends ResultListener<EmergencyContactData>
    {
        boolean onRemoveRequested(EmergencyContactData contact);
    }

}
