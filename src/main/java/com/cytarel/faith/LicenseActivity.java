/*
 * Gates entry to MainActivity behind a license check. On creation it asks LicenseService whether a
 * license is already held, and if so forwards at once without showing any layout. Otherwise it
 * shows a form for entering a code. The activate button trims the code, rejects an empty one on
 * the input field, then hands it to LicenseService with a callback while the form is locked. A
 * valid result forwards to MainActivity, an invalid one shows the returned message on the field,
 * and an error shows a long toast.
 */
package com.cytarel.faith;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytarel.faith.ui.MainActivity;

public class LicenseActivity extends AppCompatActivity {
    private LicenseService licenseService;

    private TextInputEditText licenseEditText;

    private TextInputLayout licenseInputLayout;

    private Button activateButton;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        licenseService = new LicenseService(this);

        // Check if already licensed
        if (licenseService.isLicensed()) {
            // Skip to main activity
            startMainActivity();
            // Returning here skips setContentView and the view lookups, so the view fields stay
            // null on this path.
            return;
        }

        setContentView(R.layout.activity_license);

        licenseEditText = findViewById(R.id.license_edit_text);
        licenseInputLayout = findViewById(R.id.license_input_layout);
        activateButton = findViewById(R.id.activate_button);
        progressBar = findViewById(R.id.progress_bar);
        TextView getLicenseTv = findViewById(R.id.get_codetv);

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateLicense();
            }
        });




        // Opens the license web page in whatever app handles ACTION_VIEW for that address.
        getLicenseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/get-license"));
                startActivity(intent);
            }
        });
    }

    private void validateLicense() {
        String code = licenseEditText.getText().toString().trim();

        System.out.println("Activating code");

        if (code.isEmpty()) {
            licenseInputLayout.setError("Please enter a license code");
            return;
        }

        licenseInputLayout.setError(null);
        // Loading makes the button invisible and disables the text field, so no second request can
        // start until the callback calls setLoading(false).
        setLoading(true);

        licenseService.validateLicense(code, new LicenseService.ValidationCallback() {
            @Override
            public void onSuccess(boolean isValid, String message) {
                setLoading(false);
                if (isValid) {
                    Toast.makeText(LicenseActivity.this, "Activation successful!", Toast.LENGTH_SHORT).show();
                    startMainActivity();
                } else {
                    licenseInputLayout.setError(message);
                }
            }

            @Override
            public void onError(String error) {
                setLoading(false);
                Toast.makeText(LicenseActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout while the progress bar
        // is shown.
        activateButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        licenseEditText.setEnabled(!loading);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes this activity, so going back from MainActivity does not return to the
        // license screen.
        finish();
    }
}
