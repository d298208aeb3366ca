/*
 * Mutable bean for one row of a message list, filled through setters; no field is checked or
 * converted.
 */
package in.fenmevan.nearbymerchant.model;

/**
 * One message of a message list. new is true for messages newer than the last one read.
 */
public class MessageModel {

    private long headerId;
    private String headerContent;
    /**
     * The timestamp is stored as the given text and is never parsed here, so its format is
     * whatever the caller sets.
     */
    private String timestamp;
    private String headImageUrl;
    private String ref_title;
    private String content;
    /**
     * The field is isNew, but the accessors are isNew() and setNew(boolean), which together form a
     * bean property named new.
     */
    private boolean isNew;

    public long getHeaderId() {
        return headerId;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public String getHeaderContent() {
        return headerContent;
    }

    public void setHeaderContent(String headerContent) {
        this.headerContent = headerContent;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRef_title() {
        return ref_title;
    }

    public void setRef_title(String ref_title) {
        this.ref_title = ref_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
