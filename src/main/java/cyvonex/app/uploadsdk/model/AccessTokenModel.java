/*
 * Carries the details of one storage credential as plain public fields with matching getters and
 * setters. No method checks, converts or links the values, so each getter returns whatever was
 * last set or assigned directly.
 */
package cyvonex.app.uploadsdk.model;

import java.util.List;

public class AccessTokenModel {

    public String endpoint;
    public String cloud;
    /**
     * Stored as raw text; nothing here parses it or compares it against the current time.
     */
    public String expiration;
    public String region;
    public String bucket;
    /**
     * Both int ids read 0 until a value is set, so 0 cannot be told apart from an unset id.
     */
    public int bucketId;
    public int storageId;
    public String token;
    /**
     * Holds a list of keys rather than a single key.
     */
    public List<String> keys;

    public String getBucket() {
        return bucket;
    }

    public int getBucketId() {
        return bucketId;
    }

    public String getCloud() {
        return cloud;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public List<String> getKeys() {
        return keys;
    }

    public String getRegion() {
        return region;
    }

    public int getStorageId() {
        return storageId;
    }

    public String getToken() {
        return token;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getKeys.
     */
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStorageId(int storageId) {
        this.storageId = storageId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
