// Stand-in for the framework's ad consent service, which no registry serves; ads are not rebuilt.
// A consent form is always available, and the form is a plain dialog.
package com.calcon.framework.ads

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object AdsConsent {

    fun isConsentFormAvailable(activity: Activity, callback: (Boolean) -> Unit) = callback(true)

    fun showConsentForm(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("Ad consent")
            .setMessage("May ads be personalised for you?")
            .setPositiveButton("Yes", null)
            .setNegativeButton("No", null)
            .show()
    }
}
