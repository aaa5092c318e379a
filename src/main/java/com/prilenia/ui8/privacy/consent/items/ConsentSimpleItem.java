/*
 * Immutable consent toggle row value for the plain consent list. It is compared and hashed by
 * description, the accepted and mandatory flags, and the ConsentItem tag, so rows that differ only
 * in acceptance are unequal.
 */
package com.prilenia.ui8.privacy.consent.items;

import com.lordemex.data.service.mios.models.privacy.ConsentItem;

public class ConsentSimpleItem extends ConsentListItem {

    public final boolean accepted;
    public final boolean mandatory;
    public final CharSequence description;
    public final ConsentItem tag;

    public ConsentSimpleItem(CharSequence description, boolean accepted, boolean mandatory, ConsentItem tag, boolean optional) {
        this.description = description;
        this.accepted = accepted;
        this.mandatory = mandatory;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConsentSimpleItem that = (ConsentSimpleItem) o;

        // The cheap boolean checks run before the text and tag comparisons.
        if (accepted != that.accepted) return false;
        if (mandatory != that.mandatory) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        return tag.equals(that.tag);
    }

    @Override
    public int hashCode() {
        // The hash combines the same four fields as equals, using the multiplier 31. For a null
        // description, accepted true and mandatory false it steps from 0 to 1 to 31, then ends at
        // 961 plus the tag's hash.
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (accepted ? 1 : 0);
        result = 31 * result + (mandatory ? 1 : 0);
        result = 31 * result + tag.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ConsentSimpleItem{" +
                "description=" + description +
                ", accepted=" + accepted +
                ", mandatory=" + mandatory +
                ", tag=" + tag +
                '}';
    }
}
