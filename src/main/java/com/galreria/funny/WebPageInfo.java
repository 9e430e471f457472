/*
 * Carries the page title and the URL that WebPageWindow shows and loads.
 */
package com.galreria.funny;

public class WebPageInfo {

    public String title;
    public String url;
}
