package com.galreria.funny;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galreria.framework.AbstractWindow;
import com.galreria.framework.WindowCallback;

public class WebPageWindow extends AbstractWindow {

    private WebView webView;

    public WebPageWindow(Context context, WindowCallback params) {
        super(context, params, false);
        this.webView = new WebView(context);
        this.getBaseLayer().addView(this.webView, this.getContentLPForBaseLayer());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // keep link navigation inside this web view.
        this.webView.setWebViewClient(new WebViewClient());
    }

    /**
     * wpi must be non-null. The title is set before loading begins, and url goes to loadUrl
     * unchanged.
     */
    public void setupWebView(WebPageInfo wpi) {
        this.setTitle(wpi.title);
        this.webView.loadUrl(wpi.url);
    }
}
