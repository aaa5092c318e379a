// Stand-in for com.github.andriydruk:rx2dnssd (Rx2DnssdEmbedded), which Maven does not serve.
// NOT real mDNS: nothing goes on the network. Browsing finds only the services registered in this
// process through register() (which the real library announces on the LAN, where its own browse finds
// them too); without a registration, browse finds nothing, as on a network without hubs. resolve()
// fills host name, port and TXT records from the registration; queryIPRecords() looks the host name up
// with the JDK resolver unless the registration carries an address.
package com.github.druk.rx2dnssd;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.PublishProcessor;

public class Rx2DnssdEmbedded {

    private static final List<BonjourService> REGISTERED = new ArrayList<>();
    private static final PublishProcessor<BonjourService> CHANGES = PublishProcessor.create();

    public Rx2DnssdEmbedded(Context context) {
    }

    /**
     * Services of the type in the domain, first those announced now, then each one announced or lost
     * later (lost ones carry {@link BonjourService#LOST}). Never completes.
     */
    public Flowable<BonjourService> browse(String regType, String domain) {
        return Flowable.defer(() -> {
            List<BonjourService> current;
            synchronized (REGISTERED) {
                current = new ArrayList<>(REGISTERED);
            }
            return Flowable.fromIterable(current).concatWith(CHANGES.onBackpressureBuffer());
        })
                .filter(service -> sameName(service.getRegType(), regType) && sameName(service.getDomain(), domain))
                .map(service -> new BonjourService.Builder(service.getFlags(), 0, service.getServiceName(), service.getRegType(), service.getDomain()).build());
    }

    /** Adds host name, port and TXT records to each found service; lost services pass unchanged. */
    public FlowableTransformer<BonjourService, BonjourService> resolve() {
        return upstream -> upstream.map(service -> {
            if (service.isLost()) {
                return service;
            }
            BonjourService registered = find(service);
            if (registered == null) {
                return service;
            }
            return new BonjourService.Builder(service)
                    .hostname(registered.getHostname())
                    .port(registered.getPort())
                    .dnsRecords(registered.getTxtRecords())
                    .inet4Address(registered.getInet4Address())
                    .build();
        });
    }

    /** Adds the IPv4 address of each resolved service's host. */
    public FlowableTransformer<BonjourService, BonjourService> queryIPRecords() {
        return upstream -> upstream.map(service -> {
            if (service.isLost() || service.getInet4Address() != null || service.getHostname() == null) {
                return service;
            }
            try {
                for (InetAddress address : InetAddress.getAllByName(service.getHostname())) {
                    if (address instanceof Inet4Address) {
                        return new BonjourService.Builder(service).inet4Address((Inet4Address) address).build();
                    }
                }
            } catch (UnknownHostException ignored) {
                // No address record: the service is passed on without one.
            }
            return service;
        });
    }

    /**
     * Announces the service for as long as the returned stream is subscribed; it emits the service once
     * announced. Disposing it withdraws the service, which browsers then see as lost.
     */
    public Flowable<BonjourService> register(BonjourService service) {
        return Flowable.<BonjourService>create(emitter -> {
            synchronized (REGISTERED) {
                REGISTERED.add(service);
            }
            CHANGES.onNext(service);
            emitter.setCancellable(() -> {
                synchronized (REGISTERED) {
                    REGISTERED.remove(service);
                }
                CHANGES.onNext(new BonjourService.Builder(service).flags(service.getFlags() | BonjourService.LOST).build());
            });
            emitter.onNext(service);
        }, BackpressureStrategy.BUFFER);
    }

    private static BonjourService find(BonjourService service) {
        synchronized (REGISTERED) {
            for (BonjourService registered : REGISTERED) {
                if (sameName(registered.getServiceName(), service.getServiceName())
                        && sameName(registered.getRegType(), service.getRegType())
                        && sameName(registered.getDomain(), service.getDomain())) {
                    return registered;
                }
            }
        }
        return null;
    }

    // DNS names compare without case and without the trailing dot
    private static boolean sameName(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        return trimDot(first).equalsIgnoreCase(trimDot(second));
    }

    private static String trimDot(String name) {
        return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
    }
}
