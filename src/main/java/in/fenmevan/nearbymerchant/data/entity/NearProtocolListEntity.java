/*
 * Holds the protocols reply as a list of title, content and version strings; the list is null when
 * absent.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;

/**
 * Protocols the merchant agrees to.
 */
public class NearProtocolListEntity {

    private List<ProtocolBean> protocols;

    public List<ProtocolBean> getProtocols() {
        return protocols;
    }

    public static class ProtocolBean {
        private String title;
        private String content;
        /**
         * version is text, so comparing two versions is a string comparison unless a reader parses
         * the value.
         */
        private String version;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getVersion() {
            return version;
        }
    }
}
