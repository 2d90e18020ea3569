// Stands for the tag manager's container holder: the loaded container and the load status.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public class ContainerHolder {
    final Status status;
    final JSONObject container;

    ContainerHolder(Status status, JSONObject container) {
        this.status = status;
        this.container = container;
    }

    public Status getStatus() {
        return status;
    }

    /** The container's JSON, null when loading failed. */
    public JSONObject getContainer() {
        return container;
    }
}
