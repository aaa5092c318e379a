package com.lordemex.data.service.mios.models.controller.commands;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The data of a GET request of the static data module: the name of the file wanted (e.g.
 * "static_data.json").
 */
public class StaticFileRequest {

	@JsonProperty("file")
	public final String file;

	public StaticFileRequest(String file) {
		this.file = file;
	}
}
