package com.garnedor.mp.sdk.core.net.model;

import android.content.Context;

import java.util.List;

/**
 * One business request: its ID and its parameters, sent to the server as JSON.
 */
public class Request {
    /**
     * transient, so Gson leaves it out and the JSON holds only businessID and params.
     */
    private transient Context context;
    private String businessID;
    private List<String> params;

    public Request(Context context) {
        this.context = context;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }
}
