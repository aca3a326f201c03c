/*
 * Lets an OkHttp Cookie travel through Java serialization by writing its attributes one by one and
 * building a new Cookie from them on read. The cookie given to the constructor stays in cookie,
 * the rebuilt one lands in clientCookie, and getCookie returns whichever is present, preferring
 * the rebuilt copy.
 */
package com.cyvonex.okhttputils.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Serialises an OkHttp cookie field by field because it is held only in transient fields. The write
 * order in writeObject must match the read order in readObject exactly.
 */
public class SerializableHttpCookie implements Serializable {

    public static final long serialVersionUID = 6374381323722046732L;

    public transient final Cookie cookie;

    public transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        // After deserialization the final cookie field is null, because transient fields are not
        // restored, so the rebuilt clientCookie must win; a newly constructed instance has no
        // clientCookie and returns the original.
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Only these nine values reach the stream and no default field data is written, which is
        // why readObject reads no default fields either.
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        // the last written flag is read but not used
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder.name(name);
        builder.value(value);
        builder.expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain so it again matches only that exact
        // host; using domain would widen it to subdomains.
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }

        builder.path(path);
        if (secure) builder.secure();
        if (httpOnly) builder.httpOnly();
        clientCookie = builder.build();
    }
}
