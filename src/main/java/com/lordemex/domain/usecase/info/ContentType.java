/*
 * Three content types; GetVideoUrlsAction keeps only videos whose id equals a constant's exact
 * name.
 */
package com.lordemex.domain.usecase.info;

public enum ContentType {
    controller,
    device_dashboard,
    add_device_wizard
}
