// Stand-in for the framework's app settings, which no registry serves: the app's two pages.
package com.calcon.framework.app

object CalConConfig {
    const val privacyPolicyLink = "https://pelmelio.com/privacy-policy"
    const val termsOfUseLink = "https://pelmelio.com/terms-of-use"
}
