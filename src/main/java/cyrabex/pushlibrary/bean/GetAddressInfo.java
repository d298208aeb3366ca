/*
 * Gson model of the address service reply. Gson fills its fields by reflection, so there are no
 * setters, and data is null when the reply has no "data".
 */
package cyrabex.pushlibrary.bean;

/**
 * Answer of the push address service, read by Gson:
 * {"respcd":"0000","data":{"address":"wss://..."}}.
 */
public class GetAddressInfo {
    private String respcd;
    private Data data;

    public String getRespcd() {
        return respcd;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
