/*
 * Carries one validation outcome onto the thread of the Handler that posts it and calls the
 * callback there; each constructor makes only one of error or the isValid/message pair meaningful.
 */
package com.cytarel.faith;

import java.io.IOException;

public class LicenseResultRunnable implements Runnable {
    private final LicenseService.ValidationCallback callback;
    private final boolean isValid;
    private final String message;
    private final IOException error;

    public LicenseResultRunnable(LicenseService.ValidationCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
        this.isValid = false;
        this.message = null;
    }

    public LicenseResultRunnable(LicenseService.ValidationCallback callback, boolean isValid, String message) {
        this.callback = callback;
        this.isValid = isValid;
        this.message = message;
        this.error = null;
    }

    @Override
    public void run() {
        // With no callback the result is dropped.
        if (callback == null) return;
        // error is non-null only after the IOException constructor, which selects onError over
        // onSuccess.
        if (error != null) {
            callback.onError("Network error: " + error.getMessage());
        } else {
            callback.onSuccess(isValid, message);
        }
    }
}
