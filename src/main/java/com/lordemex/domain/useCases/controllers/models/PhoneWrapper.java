/*
 * Mutable, field-by-field copy of a Phone. It is built from a Phone or from values, changed
 * through setters, and turned back into a new Phone by createPhone. equals and hashCode cover all
 * six fields with null-aware checks, so wrappers holding the same data are equal. The validated
 * flag stays an Integer as in Phone. setValidated converts a boolean through
 * ConversionUtils.toInteger, and isValidated reads the value back through ConversionUtils.isOne.
 */
package com.lordemex.domain.useCases.controllers.models;

import com.lordemex.data.service.mios.models.controller.Phone;
import com.lordemex.domain.util.ConversionUtils;

public class PhoneWrapper {
    private Long pKPhone;
    private Long pKProvider;
    private Long pKCountry;
    private String phone;
    private Integer validationCode;
    /**
     * Stored as an Integer flag; it has no raw getter, so it is read only through isValidated.
     */
    private Integer validated;

    public PhoneWrapper(final Long pKPhone,
                        final Long pKProvider,
                        final Long pKCountry,
                        final String phone,
                        final Integer validationCode,
                        final Integer validated) {
        this.pKPhone = pKPhone;
        this.pKProvider = pKProvider;
        this.pKCountry = pKCountry;
        this.phone = phone;
        this.validationCode = validationCode;
        this.validated = validated;
    }

    /**
     * Leaves every field null; createPhone then passes six nulls to Phone.
     */
    public PhoneWrapper() {
    }

    /**
     * Copies the six public fields of the given Phone; a null argument throws
     * NullPointerException.
     */
    public PhoneWrapper(final Phone phone) {
        this.pKPhone = phone.pKPhone;
        this.pKProvider = phone.pKProvider;
        this.pKCountry = phone.pKCountry;
        this.phone = phone.phone;
        this.validationCode = phone.validationCode;
        this.validated = phone.validated;
    }

    /**
     * Builds a fresh Phone from the current field values on each call. Setter calls made
     * afterwards do not reach a Phone created earlier.
     */
    public Phone createPhone() {
        return new Phone(pKPhone,
                pKProvider,
                pKCountry,
                phone,
                validationCode,
                validated);
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || PhoneWrapper.class != o.getClass()) {
            result = false;
        } else {
            final PhoneWrapper other = (PhoneWrapper) o;
            // Checks the fields in a fixed order and stops at the first mismatch; for each field,
            // two nulls count as equal.
            result = (pKPhone != null) ? pKPhone.equals(other.pKPhone) : (other.pKPhone == null);
            if (result) {
                result = (pKProvider != null) ? pKProvider.equals(other.pKProvider) : (other.pKProvider == null);
                if (result) {
                    result = (pKCountry != null) ? pKCountry.equals(other.pKCountry) : (other.pKCountry == null);
                    if (result) {
                        result = (phone != null) ? phone.equals(other.phone) : (other.phone == null);
                        if (result) {
                            result = (validationCode != null) ? validationCode.equals(other.validationCode) : (other.validationCode == null);
                            if (result) {
                                result = (validated != null) ? validated.equals(other.validated) : (other.validated == null);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getValidationCode() {
        return validationCode;
    }

    public Long getpKCountry() {
        return pKCountry;
    }

    public Long getpKPhone() {
        return pKPhone;
    }

    public Long getpKProvider() {
        return pKProvider;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals with multiplier 31, and a null field adds 0. With
        // every field null the hash is 0. Any setter changes the hash, so a wrapper changed after
        // going into a HashSet or map key is no longer found there.
        int result = (pKPhone != null) ? pKPhone.hashCode() : 0;
        result = 31 * result + ((pKProvider != null) ? pKProvider.hashCode() : 0);
        result = 31 * result + ((pKCountry != null) ? pKCountry.hashCode() : 0);
        result = 31 * result + ((phone != null) ? phone.hashCode() : 0);
        result = 31 * result + ((validationCode != null) ? validationCode.hashCode() : 0);
        result = 31 * result + ((validated != null) ? validated.hashCode() : 0);
        return result;
    }

    public boolean isValidated() {
        return ConversionUtils.isOne(validated);
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    /**
     * A boolean goes in, but the field keeps an Integer so that createPhone can hand it to Phone
     * unchanged.
     */
    public void setValidated(final boolean validated) {
        this.validated = ConversionUtils.toInteger(validated);
    }

    public void setValidationCode(final Integer validationCode) {
        this.validationCode = validationCode;
    }

    public void setpKCountry(final Long pKCountry) {
        this.pKCountry = pKCountry;
    }

    public void setpKPhone(final Long pKPhone) {
        this.pKPhone = pKPhone;
    }

    public void setpKProvider(final Long pKProvider) {
        this.pKProvider = pKProvider;
    }
}
