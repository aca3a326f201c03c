// Stand-in for Tencent TAF JCE's com.qq.taf.jce.JceEncodeException (served by no registry).
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException {

    public JceEncodeException(String message) {
        super(message);
    }
}
