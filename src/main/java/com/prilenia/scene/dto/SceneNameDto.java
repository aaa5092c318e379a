/*
 * Holds a scene's id and name. Jackson maps the JSON property "name" onto the name field, which
 * has no setter of its own.
 */
package com.prilenia.scene.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SceneNameDto {
    private String id;

    @JsonProperty("name")
    private String name;

    public SceneNameDto() {
        new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
