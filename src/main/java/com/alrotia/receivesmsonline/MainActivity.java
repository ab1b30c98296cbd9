/*
 * Runs the launch screen. It asks the consent platform for an updated consent status, shows a
 * consent form if one is required, and initializes the ads SDK once ads may be requested.
 * Initialization can start right away from stored consent or later from the form callback, so an
 * atomic flag lets only the first call through. The screen forces dark mode, and its button opens
 * the number list screen.
 */
package com.alrotia.receivesmsonline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {

    /**
     * Guards initializeMobileAdsSdk so the SDK is initialized at most once, even though two paths
     * may call it.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private ConsentInformation consentInformation;
    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Runs asynchronously: the success callback loads and shows the form only when the
        // platform says one is needed, and both error paths only log.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () ->
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this, loadAndShowError -> {
                                    if (loadAndShowError != null) {
                                        Log.w("TAG", String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }

                                    // Checked after the form step even when it reported an error,
                                    // so consent given earlier can still enable ads.
                                    if (consentInformation.canRequestAds()) {
                                        initializeMobileAdsSdk();
                                    }
                                }),
                requestConsentError -> Log.w("TAG", String.format("%s: %s",
                        requestConsentError.getErrorCode(),
                        requestConsentError.getMessage())));

        // Uses consent cached from an earlier launch, so ads can start without waiting for the
        // update request to finish.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        appContext = this.getApplicationContext();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        View botonInicio = findViewById(R.id.botonInicio);
        botonInicio.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(appContext, VerNumeros.class);
                        startActivity( intent );
                    }
                }
        );
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first caller sees false and proceeds while every
        // later caller returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
    }

}
