package com.galreria.funny;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galreria.framework.AbstractWindow;
import com.galreria.framework.WindowCallback;

public class WebPageWindow extends AbstractWindow {

    private WebView webView;

    public WebPageWindow(Context context, WindowCallback callback) {
        super(context, callback, false);
        this.webView = new WebView(context);
        this.getBaseLayer().addView(this.webView, this.getContentLPForBaseLayer());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // keep link navigation inside this web view.
        this.webView.setWebViewClient(new WebViewClient());
    }

    /**
     * info must be non-null. The title is set before loading begins, and url goes to loadUrl
     * unchanged.
     */
    public void setupWebView(WebPageInfo info) {
        this.setTitle(info.title);
        this.webView.loadUrl(info.url);
    }
}
