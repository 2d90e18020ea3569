// Stands for the services library's Status of a finished request.
package com.google.android.gms.common.api;

public class Status {
    final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
