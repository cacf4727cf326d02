package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Verifies an https peer against the domains a request may talk to: the request's own host, or,
 * when it was sent to an IP address, the domains that address is mapped to (MappingManager).
 */
public class HostPinner implements HostnameVerifier {
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    private final List<String> domains;

    public HostPinner(List<String> domains) {
        this.domains = new ArrayList<>(domains);
    }

    public static boolean isIPv4Address(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    /** The peer's certificate must be valid for one of the domains, whatever host was dialled. */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        for (String domain : domains) {
            if (OkHostnameVerifier.INSTANCE.verify(domain, session)) {
                return true;
            }
        }
        return false;
    }
}
