/*
 * Holds plain string settings for the controller-side servers, most with a primary and an Alt
 * address, plus the OEM and language PKs. Unlike AuthConfiguration, it has no Jackson annotations
 * and keeps its fields private, so other code reaches them only through the getters and setters.
 * Every value is null until set, and the setters store whatever string they get, null included.
 */
package com.lordemex.data.service.mios.models.configuration;

/**
 * Servers that locate controllers, serve the EULA and validate controllers, from the string
 * resources.
 */
public class ControllerConfiguration {

    /**
     * Each server comes as a primary and Alt pair. The getters return either one as stored, and
     * picking between them is up to the caller.
     */
    private String serverController;
    private String serverControllerAlt;
    private String serverEula;
    private String serverEulaAlt;
    private String serverControllersLocator;
    private String serverControllersLocatorAlt;
    /**
     * serverCloudEzlo has no Alt counterpart, unlike the three servers above.
     */
    private String serverCloudEzlo;
    /**
     * pkOem and pkLanguage repeat fields of AuthConfiguration. The two objects keep separate
     * copies, so setting one does not change the other.
     */
    private String pkOem;
    private String pkLanguage;

    public String getServerController() {
        return serverController;
    }

    public void setServerController(String serverController) {
        this.serverController = serverController;
    }

    public String getServerControllerAlt() {
        return serverControllerAlt;
    }

    public void setServerControllerAlt(String serverControllerAlt) {
        this.serverControllerAlt = serverControllerAlt;
    }

    public String getServerEula() {
        return serverEula;
    }

    public void setServerEula(String serverEula) {
        this.serverEula = serverEula;
    }

    public String getServerEulaAlt() {
        return serverEulaAlt;
    }

    public void setServerEulaAlt(String serverEulaAlt) {
        this.serverEulaAlt = serverEulaAlt;
    }

    public String getServerControllersLocator() {
        return serverControllersLocator;
    }

    public void setServerControllersLocator(String serverControllersLocator) {
        this.serverControllersLocator = serverControllersLocator;
    }

    public String getServerControllersLocatorAlt() {
        return serverControllersLocatorAlt;
    }

    public void setServerControllersLocatorAlt(String serverControllersLocatorAlt) {
        this.serverControllersLocatorAlt = serverControllersLocatorAlt;
    }

    public String getServerCloudEzlo() {
        return serverCloudEzlo;
    }

    public void setServerCloudEzlo(String serverCloudEzlo) {
        this.serverCloudEzlo = serverCloudEzlo;
    }

    public String getPkOem() {
        return pkOem;
    }

    public void setPkOem(String pkOem) {
        this.pkOem = pkOem;
    }

    public String getPkLanguage() {
        return pkLanguage;
    }

    public void setPkLanguage(String pkLanguage) {
        this.pkLanguage = pkLanguage;
    }
}
