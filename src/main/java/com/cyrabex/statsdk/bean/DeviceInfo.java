/*
 * Captures a snapshot of device, network, user and SDK attributes when constructed, and serialises
 * them as one &-separated segment of a stat record. The constructor fills fields from DeviceUtils,
 * CyraBexStatSdk and SdkConfig. Every getter and setter is private, so nothing outside the class
 * can change the values after construction. toString writes fourteen fields in a fixed order, each
 * URL-encoded as UTF-8, followed by a trailing &.
 */
package com.cyrabex.statsdk.bean;

import android.content.Context;

import com.cyrabex.statsdk.CyraBexStatSdk;
import com.cyrabex.statsdk.SdkConfig;

import java.net.URLEncoder;

public final class DeviceInfo {
    
    /**
     * The empty-string defaults hold only until the constructor overwrites them; the constructor
     * never reassigns platform, osVersion or model.
     */
    private String deviceId = "";
    private String networkType = "";
    private String subscriberId = "";
    private String carrier = "";
    private String userId = "";
    private String platform = "Android";
    /**
     * Read from android.os.Build when the instance is created; the constructor leaves these two
     * untouched.
     */
    private String osVersion = android.os.Build.VERSION.RELEASE;
    private String model = android.os.Build.MODEL;
    private String channel = "";
    private String sdkVersion = "";
    private String resolution = "";
    private String language = "";
    private String timezone = "";
    private long timeDiff = 0;

    public DeviceInfo(Context context) {
        // Every lookup below receives the application context, whatever kind of Context the caller
        // passed in.
        Context appContext = context.getApplicationContext();
        this.deviceId = com.cyrabex.statsdk.util.DeviceUtils.getDeviceId(appContext);
        this.networkType = com.cyrabex.statsdk.util.DeviceUtils.getNetworkType(appContext);
        this.subscriberId = com.cyrabex.statsdk.util.DeviceUtils.getSubscriberId(appContext);
        this.carrier = com.cyrabex.statsdk.util.DeviceUtils.getCarrier(appContext);
        this.userId = CyraBexStatSdk.getUserId(appContext);
        this.channel = com.cyrabex.statsdk.util.DeviceUtils.getChannel(appContext);
        this.sdkVersion = SdkConfig.lnglat;
        this.resolution = com.cyrabex.statsdk.util.DeviceUtils.getResolution(appContext);
        this.language = com.cyrabex.statsdk.util.DeviceUtils.getLanguage(appContext);
        this.timezone = com.cyrabex.statsdk.util.DeviceUtils.getTimezone(appContext);
        // timeDiff is a long, so it is serialised as its decimal text, e.g. -1500 becomes "-1500".
        this.timeDiff = CyraBexStatSdk.getTimeDiff(appContext);
    }

    private String getDeviceId() {

        return deviceId;
    }

    private void setTimeDiff(long timeDiff) {

        this.timeDiff = timeDiff;
    }

    private void setDeviceId(String deviceId) {

        this.deviceId = deviceId;
    }

    private String getNetworkType() {

        return networkType;
    }

    private void setNetworkType(String networkType) {

        this.networkType = networkType;
    }

    private String getSubscriberId() {

        return subscriberId;
    }

    private void setSubscriberId(String subscriberId) {

        this.subscriberId = subscriberId;
    }

    private String getCarrier() {

        return carrier;
    }

    private void setCarrier(String carrier) {

        this.carrier = carrier;
    }

    private String getUserId() {

        return userId;
    }

    private void setUserId(String userId) {

        this.userId = userId;
    }

    private String getPlatform() {

        return platform;
    }

    private void setPlatform(String platform) {

        this.platform = platform;
    }

    private String getOsVersion() {

        return osVersion;
    }

    private void setOsVersion(String osVersion) {

        this.osVersion = osVersion;
    }

    private String getModel() {

        return model;
    }

    private void setModel(String model) {

        this.model = model;
    }

    private String getChannel() {

        return channel;
    }

    private void setChannel(String channel) {

        this.channel = channel;
    }

    private String getSdkVersion() {

        return sdkVersion;
    }

    private void setSdkVersion(String version) {

        this.sdkVersion = version;
    }

    private String getResolution() {

        return resolution;
    }

    private void setResolution(String resolution) {

        this.resolution = resolution;
    }

    private String getLanguage() {

        return language;
    }

    private void setLanguage(String language) {

        this.language = language;
    }

    private String getTimezone() {

        return timezone;
    }

    private void setTimezone(String timezone) {

        this.timezone = timezone;
    }

    private long getTimeDiff() {

        return timeDiff;
    }

    @Override
    public String toString() {

        // Fields are written in declaration order, from deviceId through timeDiff. No names are
        // written, so position alone identifies each value, and reordering or inserting a field
        // shifts every later column.
        StringBuilder builder = new StringBuilder();
        try {
            // Appending + "" turns a null field into the text "null" before encoding. URL encoding
            // keeps & inside a value from being read as a separator, e.g. carrier "A&B" becomes
            // "A%26B", and a space becomes +.
            builder.append(URLEncoder.encode(deviceId + "", "UTF-8")).append("&").append(URLEncoder.encode(networkType, "UTF-8"));
            builder.append("&").append(URLEncoder.encode(subscriberId + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(carrier + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(userId + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(platform + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(osVersion + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(model + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(channel + "", "UTF-8"));;
            builder.append("&").append(URLEncoder.encode(sdkVersion + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(resolution + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(language + "", "UTF-8")).append("&").append(URLEncoder.encode(timezone
                    + "", "UTF-8"));
            builder.append("&").append(URLEncoder.encode(timeDiff + "", "UTF-8"));
            // The trailing & lets StatRecord append the next segment directly, with no separator
            // of its own.
            builder.append("&");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure partway through, such as a null reaching URLEncoder, discards the partly
            // encoded text and rebuilds the whole segment from raw values. The output therefore
            // never mixes encoded and unencoded fields.
            builder.setLength(0);
            builder.append(deviceId).append("&").append(networkType).append("&").append(subscriberId).append("&").append(carrier);
            builder.append("&").append(userId).append("&").append(platform).append("&").append(osVersion).append("&").append
                    (model);
            builder.append("&").append(channel).append("&").append(sdkVersion).append("&").append(resolution).append("&")
                    .append(language).append("&").append(timezone).append("&").append(timeDiff).append("&");
        }
        return builder.toString();

    }
}
