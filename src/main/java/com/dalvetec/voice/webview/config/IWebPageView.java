/*
 * Host-page callbacks the WebView clients call to start and hide progress, report the loaded URL
 * and attach image-click handling.
 */
package com.dalvetec.voice.webview.config;

public interface IWebPageView {

    void startProgress();

    void hindProgressBar();

    void getCurrentUrl(String url);

    void showWebView();

    void hindWebView();

    void progressChanged(int newProgress);

    void addImageClickListener();

}
