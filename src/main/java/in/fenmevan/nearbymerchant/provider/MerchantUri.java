/*
 * Constants shared by the provider and its clients: the match code, the path name, the authority
 * and the full content URI built from those two.
 */
package in.fenmevan.nearbymerchant.provider;

import android.net.Uri;

public class MerchantUri {

    /**
     * Code that the UriMatcher returns for the share_data path.
     */
    public static final int ID_SHARE_DATA_INFO = 0x01;

    public static class Table {


        public static final String SHARE_INFO_TABLE = "share_data";
    }

    public static class URI {
        public static final String AUTHORITY = "com.fenmevan.wyshb";
        public static final Uri SHARE_INFO_URI = Uri.parse("content://" + AUTHORITY + "/" + Table.SHARE_INFO_TABLE);
    }
}
