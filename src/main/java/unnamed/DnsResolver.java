package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import okhttp3.Dns;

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
