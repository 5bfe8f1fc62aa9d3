/*
 * Holds update information as six private strings: several URL fields, a link, a forceUpdate value
 * and a version, each with a getter and setter. forceUpdate and version are strings, so a caller
 * that decides whether to force an update, or compares versions, must parse or compare the text
 * itself.
 */
package com.app.live.game.model;

public class UpdateAnswer {

    private String urlIran;
    private String link;
    private String urlForeign;
    private String forceUpdate;
    private String urlDirect;
    private String version;

    /**
     * All six parameters are strings and follow field order, so the compiler cannot catch
     * arguments passed in the wrong order.
     */
    public UpdateAnswer(String urlIran, String link, String urlForeign, String forceUpdate, String urlDirect, String version) {
        this.urlIran = urlIran;
        this.link = link;
        this.urlForeign = urlForeign;
        this.forceUpdate = forceUpdate;
        this.urlDirect = urlDirect;
        this.version = version;
    }

    public String getUrlIran() {
        return urlIran;
    }

    public void setUrlIran(String urlIran) {
        this.urlIran = urlIran;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrlForeign() {
        return urlForeign;
    }

    public void setUrlForeign(String urlForeign) {
        this.urlForeign = urlForeign;
    }

    /**
     * Returned as stored; nothing converts it to a boolean here.
     */
    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUrlDirect() {
        return urlDirect;
    }

    public void setUrlDirect(String urlDirect) {
        this.urlDirect = urlDirect;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
