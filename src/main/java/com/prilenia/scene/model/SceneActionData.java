/*
 * Mutable description of one scene action. It holds display text and image paths, service and
 * action names with an argument name and parameter list, a prefix and suffix, and a current
 * integer value. Subclasses add the value type a given action needs.
 */
package com.prilenia.scene.model;

import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.List;

public class SceneActionData {
    private String name;
    private String description;
    private String iconPath;
    private String imagePath;
    private String label;
    /**
     * The list is null until setParams is called.
     */
    private List<ActionParam> params;
    private String service;
    private String action;
    private String argumentName;
    private String prefix;
    private String suffix;
    /**
     * Defaults to 0 until setCurrentValue is called; every other field stays null until its setter
     * runs.
     */
    private int currentValue;

    public String getName() {
        return name;
    }

    public List<ActionParam> getParams() {
        return params;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getParams.
     */
    public void setParams(List<ActionParam> params) {
        this.params = params;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getService() {
        return service;
    }

    /**
     * Although named setServiceId, this writes the field that getService returns.
     */
    public void setServiceId(String service) {
        this.service = service;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getArgumentName() {
        return argumentName;
    }

    public void setArgumentName(String argumentName) {
        this.argumentName = argumentName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }
}
