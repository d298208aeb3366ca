/*
 * Holds a qrcode string, an operator name, a merchant name and an ImgConfEntity. The ImgConfEntity
 * carries nine int settings and two string settings, bg_url and fnt_color. Every field has a
 * getter and setter that store and return values unchanged, with no validation or copying.
 */
package in.fenmevan.nearbymerchant.data.entity;

public class UserQrcodeEntity {
    private String qrcode;
    private String opname;
    /**
     * Null until setImg_conf runs, so callers reading a setting through getImg_conf() must check
     * for null first.
     */
    private ImgConfEntity img_conf;
    private String mchnt_name;

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public void setImg_conf(ImgConfEntity img_conf) {
        this.img_conf = img_conf;
    }

    public void setMchnt_name(String mchnt_name) {
        this.mchnt_name = mchnt_name;
    }

    /**
     * Returns the stored string as is; nothing here checks its format or length.
     */
    public String getQrcode() {
        return qrcode;
    }

    public String getOpname() {
        return opname;
    }

    public ImgConfEntity getImg_conf() {
        return img_conf;
    }

    public String getMchnt_name() {
        return mchnt_name;
    }

    /**
     * The nine int fields start at 0 and the two strings at null until their setters run. Setters
     * accept any int, negatives included, and no method checks one value against another.
     */
    public static class ImgConfEntity {
        private int qr_posy;
        private int qr_size;
        private int bg_height;
        private int fnt_posy;
        private int fnt_line_height;
        private int fnt_width;
        private int qr_posx;
        private int bg_width;
        private String bg_url;
        private String fnt_color;
        private int fnt_size;

        public int getFnt_width() {
            return fnt_width;
        }

        public void setFnt_width(int fnt_width) {
            this.fnt_width = fnt_width;
        }

        public void setQr_posy(int qr_posy) {
            this.qr_posy = qr_posy;
        }

        public void setQr_size(int qr_size) {
            this.qr_size = qr_size;
        }

        public void setBg_height(int bg_height) {
            this.bg_height = bg_height;
        }

        public void setFnt_posy(int fnt_posy) {
            this.fnt_posy = fnt_posy;
        }

        public void setFnt_line_height(int fnt_line_height) {
            this.fnt_line_height = fnt_line_height;
        }

        public void setQr_posx(int qr_posx) {
            this.qr_posx = qr_posx;
        }

        public void setBg_width(int bg_width) {
            this.bg_width = bg_width;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        public void setFnt_color(String fnt_color) {
            this.fnt_color = fnt_color;
        }

        public void setFnt_size(int fnt_size) {
            this.fnt_size = fnt_size;
        }

        public int getQr_posy() {
            return qr_posy;
        }

        public int getQr_size() {
            return qr_size;
        }

        public int getBg_height() {
            return bg_height;
        }

        public int getFnt_posy() {
            return fnt_posy;
        }

        public int getFnt_line_height() {
            return fnt_line_height;
        }

        public int getQr_posx() {
            return qr_posx;
        }

        public int getBg_width() {
            return bg_width;
        }

        public String getBg_url() {
            return bg_url;
        }

        public String getFnt_color() {
            return fnt_color;
        }

        public int getFnt_size() {
            return fnt_size;
        }
    }
}
