/*
 * Answers connectivity questions through ConnectivityManager and reads two addresses: the first
 * IPv4 address of any interface and the Wi-Fi gateway from DHCP. The two connection checks share
 * getActiveNetwork, so both see only the network the system currently uses by default.
 */
package com.cyrabex.essential.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class NetUtil {
    private NetUtil() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Requires an established connection, so a network that is still connecting counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnect(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only Wi-Fi counts, so mobile or Ethernet connections give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The first non-loopback IPv4 address of this device, or "". */
    public static String getLocalIp() {
        try {
            // Interfaces and addresses are taken in the order the system lists them, and the first
            // match wins. getNetworkInterfaces() may return null, which the NullPointerException
            // catch covers.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    /** The Wi-Fi gateway as a dotted quad, or "" when there is none. */
    @SuppressWarnings("deprecation")
    public static String getGateWayIp(Context context) {
        // WifiManager is taken from the application context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        // A gateway of 0 means DHCP gave none.
        if (dhcp == null || dhcp.gateway == 0) {
            return "";
        }
        int ip = dhcp.gateway;
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
