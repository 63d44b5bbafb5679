/*
 * Turns the answer from the license validation endpoint into a verdict for a ValidationCallback
 * and updates the stored license along the way. onResponse reads the JSON body. A success flag
 * with an accepted status saves the code, expiry and name through LicenseService.saveLicense. A
 * rejected status, a false flag or a non-2xx HTTP code clears the stored values with
 * removeLicense. Every outcome, network failure included, is posted to the service's main-looper
 * Handler as a LicenseResultRunnable, so the callback runs on the main thread and not on the
 * OkHttp worker.
 */
package com.cytarel.faith;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LicenseOkHttpCallback implements Callback {
    private final LicenseService service;
    private final LicenseService.ValidationCallback callback;
    /**
     * The key under test; it is what gets saved on acceptance, because the response is never read
     * for a key.
     */
    private final String code;

    public LicenseOkHttpCallback(LicenseService service, LicenseService.ValidationCallback callback, String code) {
        this.service = service;
        this.callback = callback;
        this.code = code;
    }

    /**
     * Single exit for all non-network outcomes, so the callback always runs on the main looper.
     */
    private void dispatchResult(boolean isValid, String message) {
        LicenseService.getMainHandler(service).post(new LicenseResultRunnable(callback, isValid, message));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.wtf("LicenseService", "onFailure triggered", e);
        LicenseService.getMainHandler(service).post(new LicenseResultRunnable(callback, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.wtf("LicenseService", "onResponse code: " + response.code());
        try {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body == null) {
                    dispatchResult(false, "Empty response");
                    return;
                }
                // string() reads the whole body and can be consumed only once, so the text is kept
                // for both logging and parsing.
                String bodyString = body.string();
                Log.wtf("LicenseService", "Body: " + bodyString);
                JSONObject data = new JSONObject(bodyString);
                
                if (data.optBoolean("success", false)) {
                    JSONObject licenseObj = data.optJSONObject("license");
                    if (licenseObj == null) {
                        dispatchResult(false, "No license data");
                        return;
                    }
                    // The status is lowercased before the lookup, so "Revoked" matches "revoked";
                    // a missing status becomes "" and is accepted.
                    String status = licenseObj.optString("status", "").toLowerCase();
                    if (LicenseService.getInvalidStatuses().contains(status)) {
                        service.removeLicense();
                        dispatchResult(false, "License is " + status);
                    } else {
                        // Expiry falls back from expires_at to expiry_date to "Never"; a license
                        // carrying only expiry_date stores that string, and one carrying neither
                        // stores "Never", which isLicensed treats as never expiring.
                        String expiry = licenseObj.optString("expires_at", licenseObj.optString("expiry_date", "Never"));
                        String name = licenseObj.optString("name", licenseObj.optString("client_name", "User"));
                        LicenseService.saveLicense(service, code, expiry, name);
                        dispatchResult(true, "Activated");
                    }
                } else {
                    service.removeLicense();
                    dispatchResult(false, data.optString("message", "Invalid key"));
                }
            } else {
                service.removeLicense();
                dispatchResult(false, "Server error: " + response.code());
            }
        } catch (Exception e) {
            Log.wtf("LicenseService", "Parsing error", e);
            dispatchResult(false, "Parsing error");
        }
    }
}
