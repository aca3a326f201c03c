/*
 * Enumerates the two supported storage backends, each tagged with a lowercase string that
 * getFactory returns.
 */
package cyvonex.app.uploadsdk.enums;

public enum SupportFactory {

    OSS("oss"), KODO("kodo");

    public String factory;

    SupportFactory(String factory) {
        this.factory = factory;
    }

    public String getFactory() {
        return factory;
    }
}
