/*
 * Immutable record of the logged-in user, holding the uid, display name, company name and company
 * id. All four are fixed in the constructor and exposed only through getters, and SDKInit keeps
 * the current one.
 */
package com.garnedor.mp.sdk.core.bean;

/**
 * The logged-in user, as the host hands it to SDKInit after login.
 */
public class UserBean {
    private final String uid;
    private final String name;
    private final String compName;
    private final String compId;

    public UserBean(String uid, String name, String compName, String compId) {
        this.uid = uid;
        this.name = name;
        this.compName = compName;
        this.compId = compId;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getCompName() {
        return compName;
    }

    public String getCompId() {
        return compId;
    }
}
