package unnamed;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Domain name resolver.
 **/
public interface DnsResolver {
    /**
     * Default resolver.
     **/
    DnsResolver DEFAULT_RESOLVER = Dns.SYSTEM::lookup;

    /**
     * Resolves the IP addresses of the specified host.
     *
     * @param host the host name to resolve
     * @return the IP addresses of the specified host
     * @throws UnknownHostException the host could not be resolved
     **/
    List<InetAddress> lookup(String host) throws UnknownHostException;
}
