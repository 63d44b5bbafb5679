/*
 * Keeps an app license in private SharedPreferences and checks it against a remote HTTP endpoint.
 * validateLicense posts the key with package and device details. On the asynchronous answer it
 * either saves the code, expiry and client name, or calls terminateSession, which clears them and
 * stops a playback service. Results reach the caller's ValidationCallback through a main-looper
 * Handler. isLicensed decides offline from the stored expiry string alone, and the static
 * package-level helpers give LicenseOkHttpCallback the handler, the status set and saveLicense.
 */
package com.cytarel.faith;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseService {

    private static final String TAG_LICENSE = "LicenseService";
    /**
     * Read once from the "license.base.url" system property, else the built-in default;
     * "api/v1/validate" is appended directly, so the value must end with a slash.
     */
    private static final String BASE_URL     = System.getProperty("license.base.url", "https://license.example/public/");
    private static final String PREF_NAME    = "license_prefs";
    private static final String KEY_LICENSE  = "app_license_code";
    private static final String KEY_EXPIRY   = "app_license_expiry";
    private static final String KEY_DEVICE_ID = "app_device_uuid";
    private static final String KEY_CLIENT_NAME = "app_client_name";

    /**
     * Entries are lowercase, and callers lowercase before looking up; the same set is checked
     * against server statuses and against the stored expiry string.
     */
    private static final Set<String> INVALID_STATUSES = new HashSet<>(Arrays.asList(
            "expired","expire","suspended","revoked","revoke","deleted","delete"));

    private final SharedPreferences prefs;
    private final OkHttpClient      client;
    private final Context           context;
    private final Handler           mainHandler;

    public interface ValidationCallback {
        void onSuccess(boolean isValid, String message);
        void onError(String error);
    }

    public LicenseService(Context context) {
        // The application context is kept so the service does not pin an activity; it also
        // supplies the package name and stopService.
        this.context     = context.getApplicationContext();
        this.prefs       = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.client      = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        // Bound to the main looper whatever thread builds the service, so every posted result runs
        // on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // Package-level access for LicenseOkHttpCallback
    static Handler getMainHandler(LicenseService service) {
        return service.mainHandler;
    }

    /**
     * Returns the set itself, not a copy, so changes made through it change every later status
     * check.
     */
    static Set<String> getInvalidStatuses() {
        return INVALID_STATUSES;
    }

    static void saveLicense(LicenseService service, String code, String expiry, String name) {
        service.saveLicense(code, expiry, name);
    }

    /**
     * Generated once and then reused from preferences: "DB-", the current milliseconds, "-", and a
     * number from 1000 to 9999, since Math.random() in [0,1) times 9000 plus 1000 is truncated
     * (0.5 gives 5500).
     */
    public String getDeviceId() {
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = "DB-" + System.currentTimeMillis() + "-" + (int)(Math.random() * 9000 + 1000);
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so later calls in the process see the same id.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * Checks run in order: no code gives false; "Never" or empty gives true; a status word ends
     * the session and gives false; otherwise the expiry is parsed as date-time, then as date-only,
     * and a past date ends the session. A future date or an unreadable string gives true.
     */
    public boolean isLicensed() {
        android.util.Log.e(TAG_LICENSE, "isLicensed: Checking status...");
        String code = prefs.getString(KEY_LICENSE, null);
        if (code == null) {
            android.util.Log.e(TAG_LICENSE, "isLicensed: Result = FALSE (No code)");
            return false;
        }
        
        String expiry = prefs.getString(KEY_EXPIRY, "Never");
        android.util.Log.e(TAG_LICENSE, "isLicensed: Expiry string: " + expiry);
        if ("Never".equalsIgnoreCase(expiry)) {
            android.util.Log.e(TAG_LICENSE, "isLicensed: Result = TRUE (Never)");
            return true;
        }
        if (expiry.isEmpty()) {
            android.util.Log.e(TAG_LICENSE, "isLicensed: Result = TRUE (Empty expiry)");
            return true;
        }
        // A stored expiry equal to a status word, ignoring case, counts as a dead license and also
        // stops playback.
        if (INVALID_STATUSES.contains(expiry.toLowerCase())) {
            android.util.Log.e(TAG_LICENSE, "isLicensed: Result = FALSE (Invalid status)");
            terminateSession();
            return false;
        }

        try {
            // A date-only value throws here because the time part is missing, which routes it to
            // the second pattern; that pattern reads it as local midnight of that day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date expiryDate = sdf.parse(expiry);
            if (expiryDate != null && expiryDate.before(new Date())) {
                android.util.Log.e(TAG_LICENSE, "isLicensed: Result = FALSE (Expired format 1)");
                terminateSession();
                return false;
            }
        } catch (ParseException e) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date expiryDate = sdf.parse(expiry);
                if (expiryDate != null && expiryDate.before(new Date())) {
                    android.util.Log.e(TAG_LICENSE, "isLicensed: Result = FALSE (Expired format 2)");
                    terminateSession();
                    return false;
                }
            } catch (ParseException e2) {
                // Neither pattern matched, so the code falls through to the true result below.
                android.util.Log.e(TAG_LICENSE, "isLicensed: Date parsing failed completely");
            }
        }
        android.util.Log.e(TAG_LICENSE, "isLicensed: Result = TRUE (Valid date)");
        return true;
    }

    public String getExpiryDate() {
        return prefs.getString(KEY_EXPIRY, "Never");
    }

    /**
     * Builds display text with the prefix "License Expiry : ", rewriting parseable dates as full
     * US month name, two-digit day, a comma with no space, then year; "Never", empty and
     * unparseable values are shown as they are.
     */
    public String getFormattedExpiryDate() {
        String expiry = prefs.getString(KEY_EXPIRY, "Never");
        String formatted = "License Expiry : ";
        if ("Never".equalsIgnoreCase(expiry) || expiry.isEmpty()) {
            return formatted + "Never";
        }
        
        try {
            // Attempt to parse from standard date-time format
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = sdfInput.parse(expiry);
            if (date != null) {
                SimpleDateFormat sdfOutput = new SimpleDateFormat("MMMM dd,yyyy", Locale.US);
                return formatted + sdfOutput.format(date);
            }
        } catch (ParseException e) {
            try {
                // Or fallback to basic date format
                SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date date = sdfInput.parse(expiry);
                if (date != null) {
                    SimpleDateFormat sdfOutput = new SimpleDateFormat("MMMM dd,yyyy", Locale.US);
                    return formatted + sdfOutput.format(date);
                }
            } catch (ParseException e2) {
                // If it cannot be parsed at all, just return original prefixed
                return formatted + expiry;
            }
        }
        // Reached only if parse returns null without throwing.
        return formatted + expiry; // Fallback
    }

    public String getClientName() {
        return prefs.getString(KEY_CLIENT_NAME, "User");
    }

    /**
     * With no stored code it answers onSuccess(false) at once on the caller's thread, with no
     * network call; otherwise it revalidates the stored code.
     */
    public void checkLicenseStatus(ValidationCallback callback) {
        String code = prefs.getString(KEY_LICENSE, null);
        if (code == null) {
            if (callback != null) callback.onSuccess(false, "No license found");
            return;
        }
        validateLicense(code, callback);
    }

    /**
     * Returns as soon as the request is enqueued. Unlike LicenseOkHttpCallback, this path calls
     * terminateSession on rejection, so playback stops too. A non-2xx status is reported through
     * onSuccess(false), and only malformed JSON reaches onError.
     */
    public void validateLicense(String code, ValidationCallback callback) {
        String deviceId   = getDeviceId();
        String packageName = context.getPackageName();
        String deviceName  = "Android Device";
        String deviceType  = "mobile";
        String os          = "android";
        // Built from the OS release and device model in the form of a mobile browser string.
        String userAgent   = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + 
                             Build.MODEL + ") AppleWebKit/537.36 (KHTML, like Gecko) " +
                             "Chrome/120.0.0.0 Mobile Safari/537.36";

        RequestBody body = new FormBody.Builder()
                .add("key",          code)
                .add("package_name", packageName)
                .add("device_id",    deviceId)
                .add("device_name",  deviceName)
                .add("device_type",  deviceType)
                .add("os",           os)
                .build();

        Request request = new Request.Builder()
                .url(BASE_URL + "api/v1/validate")
                .header("Accept",     "application/json")
                .header("User-Agent", userAgent)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError("Network error: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("LicenseService", "Response Code: " + response.code());
                if (response.body() == null) {
                    mainHandler.post(() -> callback.onError("Empty response from server"));
                    return;
                }

                try {
                    // The body is read before the status is checked, so error bodies are logged
                    // too; it is read only once.
                    String responseString = response.body().string();
                    Log.d("LicenseService", "Response Body: " + responseString);
                    
                    if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(responseString);
                        boolean success = json.optBoolean("success", false);
                        if (success) {
                            JSONObject lic    = json.optJSONObject("license");
                            // A missing license object gives status "", which is not in the set,
                            // so the key is accepted with expiry "Never" and name "User".
                            String status   = (lic != null) ? lic.optString("status", "").toLowerCase() : "";
                            if (INVALID_STATUSES.contains(status)) {
                                terminateSession();
                                mainHandler.post(() -> callback.onSuccess(false, "License is " + status));
                            } else {
                                String expiry   = (lic!=null)? lic.optString("expires_at", lic.optString("expiry_date","Never")):"Never";
                                String name     = (lic!=null)? lic.optString("name", lic.optString("client_name","User")):"User";
                                // saveLicense commits synchronously before the result is posted,
                                // so the values are already stored when the callback runs.
                                saveLicense(code, expiry, name);
                                mainHandler.post(() -> callback.onSuccess(true, "License activated"));
                            }
                        } else {
                            String msg = json.optString("message", "Invalid license code");
                            // A rejected key clears all stored values and stops playback before
                            // the caller hears of it.
                            terminateSession();
                            mainHandler.post(() -> callback.onSuccess(false, msg));
                        }
                    } else {
                        // Non-success HTTP status
                        terminateSession();
                        mainHandler.post(() -> callback.onSuccess(false, "License revoked or server error (" + response.code() + ")"));
                    }
                } catch (JSONException e) {
                    mainHandler.post(() -> callback.onError("Response parsing error"));
                }
            }
        });
    }

    /**
     * commit() blocks until written, unlike the apply() in removeLicense; all three keys change
     * together in one edit.
     */
    private void saveLicense(String code, String expiry, String name) {
        prefs.edit()
                .putString(KEY_LICENSE,     code)
                .putString(KEY_EXPIRY,      expiry)
                .putString(KEY_CLIENT_NAME, name)
                .commit();
    }

    public void removeLicense() {
        prefs.edit().remove(KEY_LICENSE).remove(KEY_EXPIRY).remove(KEY_CLIENT_NAME).apply();
    }

    /**
     * Clears the license first, then stops the playback service by explicit class name; any
     * exception from stopping is swallowed so the clearing still holds.
     */
    public void terminateSession() {
        android.util.Log.e(TAG_LICENSE, "terminateSession: Ending session and stopping playback");
        removeLicense();
        try {
            android.content.Intent intent = new android.content.Intent();
            intent.setClassName(context.getPackageName(), "com.cytarel.faith.common.PlaybackService");
            context.stopService(intent);
        } catch (Exception ignored) {}
    }
}
