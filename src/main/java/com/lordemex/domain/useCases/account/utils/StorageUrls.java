/*
 * Builds and parses storage archive URLs and profile-picture archive names. Each parser returns
 * null when its marker text is absent. A null argument throws NullPointerException.
 */
package com.lordemex.domain.useCases.account.utils;

public final class StorageUrls {

    public static String buildArchiveUrl(final String baseUrl, final String storeId, String key) {
        // For base B, store S and key K this gives B/storage/storage/store/S/archive?Key=K.
        return String.format("%1$s/storage/storage/store/%2$s/archive?Key=%3$s", baseUrl, storeId, key);
    }

    public static String extractKey(final String archiveUrl) {
        String key = null;
        final int i = archiveUrl.indexOf("Key=");
        if (i >= 0) {
            // Adds 4, the length of Key=, so everything after it is returned, including any later
            // query text.
            key = archiveUrl.substring(i + 4);
        }
        return key;
    }

    public static String extractStoreId(final String archiveUrl) {
        String id = null;
        final int i = archiveUrl.indexOf("storage/storage/store/");
        final int j = archiveUrl.indexOf("/archive");
        if (i >= 0 && j > i) {
            // Adds 22, the length of storage/storage/store/, so
            // B/storage/storage/store/S/archive?Key=K yields S; j must come after i.
            id = archiveUrl.substring(i + 22, j);
        }
        return id;
    }

    public static String buildProfilePictureName(long id) {
        return String.format("profilePicture_%s", String.valueOf(id));
    }

    public static String extractProfilePictureId(final String archiveName) {
        // Adds 15, the length of profilePicture_, so profilePicture_42 yields 42.
        return isProfilePicture(archiveName) ? archiveName.substring(15) : null;
    }

    public static boolean isProfilePicture(final String profilePictureLabel) {
        return profilePictureLabel.startsWith("profilePicture_");
    }
}
