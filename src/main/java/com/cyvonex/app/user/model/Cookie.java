/*
 * Pairs a cookie string with the URL it applies to, through public fields and plain accessors,
 * kept through code shrinking.
 */
package com.cyvonex.app.user.model;

import androidx.annotation.Keep;

@Keep
public class Cookie {

  public String cookieString;
  public String url;

  public String getCookieString() {
    return cookieString;
  }

  public String getUrl() {
    return url;
  }

  public void setCookieString(String cookieString) {
    this.cookieString = cookieString;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
