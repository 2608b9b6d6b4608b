// Stand-in for the framework's WebViewActivity, which no registry serves: shows the page named by
// the extra "link".
package com.calcon.framework.ui.activities

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("link") ?: "about:blank") })
    }
}
