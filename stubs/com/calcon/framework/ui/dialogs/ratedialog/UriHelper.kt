// Stand-in for the framework's UriHelper, which no registry serves.
package com.calcon.framework.ui.dialogs.ratedialog

object UriHelper {
    fun getGooglePlay(packageName: String) = "https://play.google.com/store/apps/details?id=$packageName"
}
