/*
 * Holds one page of trades together with the server time of the response.
 */
package in.fenmevan.nearbymerchant.model;

import java.util.List;

/**
 * One page of trades with the server time it was read at.
 */
public class TradeListModel {

    /**
     * Kept as the server's text; it is not parsed here.
     */
    private String serverTime;
    private List<TradeModel> childModelList;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public List<TradeModel> getChildModelList() {
        return childModelList;
    }

    public void setChildModelList(List<TradeModel> childModelList) {
        this.childModelList = childModelList;
    }
}
