/*
 * Finds the hosts that answer on the /24 network of a given IPv4 address. scan checks the address
 * on the caller's thread, then a coordinator thread runs a probe for each host from .1 to .254 on
 * a fixed pool. A host that answers, or the own address, becomes a DeviceItem: it goes into
 * devices and ScanCache and is reported at once. When the pool finishes or the wait runs out,
 * onScanComplete gets a copy of devices.
 */
package com.zennovik.utils.network.networktools;

import com.zennovik.utils.network.networktools.subnet.DeviceItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Scans the /24 network of an address: every other host is probed, at most maxThreads at a time,
 * each answering host becomes a DeviceItem (its MAC from the ARP table when the system shows it).
 */
public class NetworkScanner {

    public interface ScanCallback {
        void onDeviceFound(DeviceItem deviceItem);

        void onScanComplete(ArrayList<DeviceItem> results);
    }

    /** The devices found so far, in the order they answered. */
    public final List<DeviceItem> devices = new CopyOnWriteArrayList<>();
    private final String selfIp;
    /**
     * Milliseconds each reachability probe may take.
     */
    private int timeout = 2500;
    private int maxThreads = 32;

    private NetworkScanner(String selfIp) {
        this.selfIp = selfIp;
    }

    public static NetworkScanner create(String selfIp) {
        return new NetworkScanner(selfIp);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMaxThreads(int maxThreads) {
        // Floored at 1 because a fixed thread pool needs at least one thread.
        this.maxThreads = Math.max(1, maxThreads);
    }

    /**
     * Scans on background threads; the callback is called from them.
     */
    public void scan(final ScanCallback callback) {
        // A null or non-dotted-quad address throws here on the caller's thread, before any thread
        // starts.
        final String[] parts = selfIp == null ? new String[0] : selfIp.split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("not an IPv4 address: " + selfIp);
        }
        final String prefix = parts[0] + "." + parts[1] + "." + parts[2] + ".";
        // Each scan starts from an empty list.
        devices.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ExecutorService pool = Executors.newFixedThreadPool(maxThreads);
                for (int host = 1; host < 255; host++) {
                    final String ip = prefix + host;
                    pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            DeviceItem device = probe(ip);
                            if (device != null) {
                                devices.add(device);
                                ScanCache.put(device);
                                callback.onDeviceFound(device);
                            }
                        }
                    });
                }
                pool.shutdown();
                try {
                    // The wait is the time for 254 probes spread over the threads, plus one
                    // timeout, but never under 60 s: with 2500 ms and 32 threads it is 22,343 ms,
                    // so 60,000 ms is used; with 4 threads it is 161,250 ms. When the wait runs
                    // out, the results are reported while probes may still be running.
                    pool.awaitTermination(Math.max(60_000L, 254L * timeout / maxThreads + timeout), TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the results found so far are still
                    // reported.
                    Thread.currentThread().interrupt();
                }
                callback.onScanComplete(new ArrayList<>(devices));
            }
        }, "NetworkScanner").start();
    }

    private DeviceItem probe(String ip) {
        try {
            InetAddress address = InetAddress.getByName(ip);
            // The own address counts as found without being probed.
            if (!ip.equals(selfIp) && !address.isReachable(timeout)) {
                return null;
            }
            DeviceItem device = new DeviceItem();
            device.ip = ip;
            // No name is looked up; the address serves as the host name.
            device.hostname = ip;
            device.mac = arpMac(ip);
            return device;
        } catch (Exception e) {
            // Any failure of the lookup or probe means not found.
            return null;
        }
    }

    /** The MAC of the address in the system's ARP table, or null. */
    private static String arpMac(String ip) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // /proc/net/arp columns are IP address, HW type, flags and HW address, so the MAC
                // is column 3; the header line never matches an IP.
                String[] columns = line.trim().split("\\s+");
                // Entries with an all-zero or malformed MAC, such as incomplete ones, fail
                // isValidMac and are skipped.
                if (columns.length >= 4 && columns[0].equals(ip) && MacUtils.isValidMac(columns[3])) {
                    // Upper case matches the form of MacUtils' vendor prefixes.
                    return columns[3].toUpperCase();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
