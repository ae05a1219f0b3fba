/*
 * Device network helpers. One looks up a local IPv4 address to send with requests, and the other
 * gives a random identifier.
 */
package com.bririlor.sxsf.Utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class PhoneUtil {

    /**
     * The device's first non-loopback IPv4 address, or "0.0.0.0" when it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are checked in the order the system lists them, and the
            // first match is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "0.0.0.0";
    }

    public static String getUUID() {
        // A new random type-4 UUID on each call, so it does not identify the device across calls.
        return UUID.randomUUID().toString();
    }
}
