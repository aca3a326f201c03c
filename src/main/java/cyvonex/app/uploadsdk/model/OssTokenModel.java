/*
 * Holds one set of temporary access credentials, an id, a secret, a security token and an
 * expiration, as public fields with getters and setters and no logic. Because the fields are
 * public, callers can bypass the setters entirely.
 */
package cyvonex.app.uploadsdk.model;

public class OssTokenModel {

    public String accessKeyId;
    public String accessKeySecret;
    /**
     * Kept as a string; no method here reads it to decide whether the credentials are still valid.
     */
    public String expiration;
    public String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
