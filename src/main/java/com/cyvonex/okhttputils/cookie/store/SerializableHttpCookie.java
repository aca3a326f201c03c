package com.cyvonex.okhttputils.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import unnamed.QQ;

/**
 * Serialises a QQ cookie field by field because QQ is held only in transient fields. The write
 * order in writeObject must match the read order in readObject exactly.
 */
public class SerializableHttpCookie implements Serializable {

    public static final long serialVersionUID = 6374381323722046732L;

    public transient final QQ cookie;

    public transient QQ clientCookie;

    public SerializableHttpCookie(QQ cookie) {
        this.cookie = cookie;
    }

    /**
     * After deserialisation cookie is null, because final transient fields are not restored. Only
     * clientCookie holds the rebuilt value, so callers must read the cookie through this method.
     */
    public QQ getCookie() {
        QQ bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * Writes name, value, expiry, domain, path and four flags. Reordering or adding fields breaks
     * streams already stored unless readObject and serialVersionUID change with them.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.e());
        out.writeObject(cookie.i());
        out.writeLong(cookie.b());
        out.writeObject(cookie.a());
        out.writeObject(cookie.f());
        out.writeBoolean(cookie.h());
        out.writeBoolean(cookie.d());
        out.writeBoolean(cookie.c());
        out.writeBoolean(cookie.g());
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

        QQ.a builder = new QQ.a();
        builder.c(name);
        builder.e(value);
        builder.a(expiresAt);
        // A host-only cookie is rebuilt with the host-only domain setter, so it keeps its
        // exact-host matching after a round trip.
        if (hostOnly) {
            builder.b(domain);
        } else {
            builder.a(domain);
        }

        builder.d(path);
        if (secure) builder.c();
        if (httpOnly) builder.b();
        clientCookie = builder.a();
    }
}
