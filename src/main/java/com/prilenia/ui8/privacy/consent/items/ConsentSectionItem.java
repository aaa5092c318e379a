/*
 * Immutable section row value for the plain consent list, with value equality over title and
 * description, so two sections built from equal text compare equal and hash alike.
 */
package com.prilenia.ui8.privacy.consent.items;

public class ConsentSectionItem extends ConsentListItem {
    public final CharSequence title;
    public final CharSequence description;

    public ConsentSectionItem(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of any subclass never
        // equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        ConsentSectionItem that = (ConsentSectionItem) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        // A null field hashes to 0, which matches equals treating two null fields as equal.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConsentSectionItem{" +
                "title=" + title +
                ", description=" + description +
                '}';
    }
}
