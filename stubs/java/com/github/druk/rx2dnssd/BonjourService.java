// Stand-in for com.github.andriydruk:rx2dnssd (BonjourService), which Maven does not serve.
// A DNS-SD service as browse/resolve/queryIPRecords report it: name, type and domain, then host name,
// port and TXT records once resolved, then addresses once queried. Only the members the app and the
// stand-in Rx2DnssdEmbedded use.
package com.github.druk.rx2dnssd;

import java.net.Inet4Address;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BonjourService {

    /** Flag set on a service that is no longer announced. */
    public static final int LOST = 1 << 8;

    private final int flags;
    private final String serviceName;
    private final String regType;
    private final String domain;
    private final String hostname;
    private final int port;
    private final Map<String, String> txtRecords;
    private final Inet4Address inet4Address;

    private BonjourService(Builder builder) {
        flags = builder.flags;
        serviceName = builder.serviceName;
        regType = builder.regType;
        domain = builder.domain;
        hostname = builder.hostname;
        port = builder.port;
        txtRecords = Collections.unmodifiableMap(new HashMap<>(builder.txtRecords));
        inet4Address = builder.inet4Address;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isLost() {
        return (flags & LOST) == LOST;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getRegType() {
        return regType;
    }

    public String getDomain() {
        return domain;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public Map<String, String> getTxtRecords() {
        return txtRecords;
    }

    public Inet4Address getInet4Address() {
        return inet4Address;
    }

    @Override
    public String toString() {
        return "BonjourService{flags=" + flags + ", name='" + serviceName + "', type='" + regType + "', domain='" + domain
                + "', hostname='" + hostname + "', port=" + port + ", txt=" + txtRecords + ", inet4=" + inet4Address + "}";
    }

    public static class Builder {
        private int flags;
        private final String serviceName;
        private final String regType;
        private final String domain;
        private String hostname;
        private int port;
        private final Map<String, String> txtRecords = new HashMap<>();
        private Inet4Address inet4Address;

        /**
         * ifIndex is ignored here, and the copying constructor below passes 0 for it, so the built
         * service keeps no interface index; the rx2dnssd class stores the index and returns it
         * from getIfIndex.
         */
        public Builder(int flags, int ifIndex, String serviceName, String regType, String domain) {
            this.flags = flags;
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;
        }

        public Builder(BonjourService service) {
            this(service.flags, 0, service.serviceName, service.regType, service.domain);
            hostname = service.hostname;
            port = service.port;
            txtRecords.putAll(service.txtRecords);
            inet4Address = service.inet4Address;
        }

        public Builder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder hostname(String hostname) {
            this.hostname = hostname;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder dnsRecords(Map<String, String> records) {
            txtRecords.putAll(records);
            return this;
        }

        public Builder inet4Address(Inet4Address inet4Address) {
            this.inet4Address = inet4Address;
            return this;
        }

        public BonjourService build() {
            return new BonjourService(this);
        }
    }
}
