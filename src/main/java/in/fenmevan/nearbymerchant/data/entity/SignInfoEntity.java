/*
 * Holds the rate list as records of channel name, rate and icon; rate is a string, so any
 * arithmetic on it needs parsing first, and ratios is null if absent.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * Fee rates of the merchant contract, one entry per pay channel.
 */
public class SignInfoEntity {

    private List<RatioBean> ratios;

    public List<RatioBean> getRatios() {
        return ratios;
    }

    public static class RatioBean {
        private String name;
        private String rate;
        private String icon;

        public String getName() {
            return name;
        }

        public String getRate() {
            return rate;
        }

        public String getIcon() {
            return icon;
        }
    }
}
