/*
 * Holds the fields of one service description: its texts, bullet and extra lists, merged features,
 * pack flag and paid flag. Builder collects the fields in any order and build passes them to the
 * constructor, while equals and hashCode compare all ten fields.
 */
package com.prilenia.ui8.services.details.description;

import com.prilenia.ui8.services.models.ParcelableFeature;

import java.util.List;

public class ServiceDescriptionState {
    public final String title;
    public final String subtitle;
    public final String description;
    public final List<String> bullets;
    public final List<String> extras;
    public final String footer;
    public final String header;
    public final List<ParcelableFeature> features;
    public final boolean pack;
    /**
     * Boxed, so it can be true, false or null when never set; equals and hashCode treat null as a
     * value of its own.
     */
    public final Boolean paid;

    /**
     * The parameter order puts paid before pack, unlike the field order; build passes the values
     * in this order.
     */
    public ServiceDescriptionState(String title,
                                   String subtitle,
                                   String description,
                                   List<String> bullets,
                                   List<String> extras,
                                   String footer,
                                   String header,
                                   List<ParcelableFeature> features,
                                   Boolean paid,
                                   boolean pack) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.bullets = bullets;
        this.extras = extras;
        this.footer = footer;
        this.header = header;
        this.features = features;
        this.paid = paid;
        this.pack = pack;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance is never equal to a
        // ServiceDescriptionState, even with the same field values.
        if (o == null || ServiceDescriptionState.class != o.getClass()) return false;

        ServiceDescriptionState that = (ServiceDescriptionState) o;

        // The primitive field is compared first. Each later field is compared null-safely, so two
        // nulls count as equal and null never equals a value.
        if (pack != that.pack) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        // Lists compare element by element, in order, using their elements' equals, so the same
        // bullets in another order make two states unequal.
        if (bullets != null ? !bullets.equals(that.bullets) : that.bullets != null) return false;
        if (extras != null ? !extras.equals(that.extras) : that.extras != null) return false;
        if (footer != null ? !footer.equals(that.footer) : that.footer != null) return false;
        if (header != null ? !header.equals(that.header) : that.header != null) return false;
        if (features != null ? !features.equals(that.features) : that.features != null)
            return false;
        return paid != null ? paid.equals(that.paid) : that.paid == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same ten fields as equals, so equal states get equal hashes, and a null field
        // adds 0. For example, with every reference field null, the result stays 0 until the last
        // step, which gives 1 when pack is true and 0 when it is false.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (bullets != null ? bullets.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        result = 31 * result + (footer != null ? footer.hashCode() : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (features != null ? features.hashCode() : 0);
        result = 31 * result + (paid != null ? paid.hashCode() : 0);
        result = 31 * result + (pack ? 1 : 0);
        return result;
    }

    /**
     * Each setter returns the builder for chaining, and any field never set stays null, or false
     * for pack. A builder can build more than once, and each result shares the list objects passed
     * in.
     */
    public static class Builder {
        private String title;
        private String subtitle;
        private String description;
        private List<String> bullets;
        private List<String> extras;
        private String footer;
        private String header;
        private List<ParcelableFeature> features;
        private boolean pack;
        private Boolean paid;

        public Builder setBullets(List<String> bullets) {
            this.bullets = bullets;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setFeatures(List<ParcelableFeature> features) {
            this.features = features;
            return this;
        }

        public Builder setPaid(Boolean paid) {
            this.paid = paid;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setPack(boolean pack) {
            this.pack = pack;
            return this;
        }

        public Builder setHeader(String header) {
            this.header = header;
            return this;
        }

        public Builder setExtras(List<String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ServiceDescriptionState build() {
            return new ServiceDescriptionState(title, subtitle, description, bullets, extras, footer, header, features, paid, pack);
        }
    }
}
