package com.lordemex.domain.account.tasks;

import java.io.File;

import n.e_2;

/**
 * Supplies a file for a given base location.
 */
public interface CachedFileProvider {

    e_2<File> getFile(String baseLocation);

}
