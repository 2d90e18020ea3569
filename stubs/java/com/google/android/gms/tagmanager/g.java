// Stands for the tag manager's container holder: the loaded container and the load status.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public class g {
    final Status status;
    final JSONObject container;

    g(Status status, JSONObject container) {
        this.status = status;
        this.container = container;
    }

    /** getStatus. */
    public Status a() {
        return status;
    }

    /** getContainer: the container's JSON, null when loading failed. */
    public JSONObject c() {
        return container;
    }
}
