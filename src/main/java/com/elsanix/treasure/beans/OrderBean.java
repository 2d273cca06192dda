/*
 * A scanned order held as strings: the direction, the code owner's phone and photo, and a
 * sessionid. Nothing here checks that fangshi holds one of its two values.
 */
package com.elsanix.treasure.beans;

/**
 * A scanned order (sendorder). fangshi is "shoukuan" or "fukuan"; phone and photo describe the owner
 * of the code.
 */
public class OrderBean {

    private String fangshi;
    private String phone;
    private String photo;
    /**
     * Carried as received; no method here derives or validates it.
     */
    private String sessionid;

    public String getFangshi() {
        return fangshi;
    }

    public void setFangshi(String fangshi) {
        this.fangshi = fangshi;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
