// Stands for the tag manager: one per application, with its data layer; a container is loaded from
// the bundled default container (a raw JSON resource), as no tag service is reached.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class TagManager {
    static TagManager instance;

    final Context context;
    final DataLayer dataLayer = new DataLayer();
    boolean verbose;

    TagManager(Context context) {
        this.context = context;
    }

    public static TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void setVerboseLoggingEnabled(boolean verbose) {
        this.verbose = verbose;
    }

    /** Loads the container from the raw resource defaultContainer; its holder says whether that worked. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, final int defaultContainer) {
        return new PendingResult<>(() -> {
            try (InputStream in = context.getResources().openRawResource(defaultContainer)) {
                return new ContainerHolder(new Status(true), new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }, new ContainerHolder(new Status(false), null));
    }
}
