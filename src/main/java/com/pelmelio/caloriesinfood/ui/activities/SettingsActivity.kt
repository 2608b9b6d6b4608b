/*
 * Settings screen whose one control is a button that asks AdsConsent to show its ad consent form
 * over this activity.
 */
package com.pelmelio.caloriesinfood.ui.activities

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.calcon.framework.ads.AdsConsent
import com.pelmelio.caloriesinfood.R

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // Passes the activity itself, so the form opens as a dialog over this screen.
        findViewById<Button>(R.id.consent_button).setOnClickListener {
            AdsConsent.showConsentForm(this)
        }
    }
}
