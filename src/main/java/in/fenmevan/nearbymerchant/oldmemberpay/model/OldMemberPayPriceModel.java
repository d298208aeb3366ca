/*
 * Holds one price row of the old member pay page as OldMemberPayPresenter.toModel fills it, and
 * gives OldMemberPayDetailPresenter the values it needs when the row is bought.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.model;

/**
 * One price of the old pay page, with the goods and price codes an order is taken for.
 */
public class OldMemberPayPriceModel {

    /**
     * Sent with priceCode to take the order for this row in OldMemberPayDetailPresenter.buy.
     */
    private String goodsCode;
    private String priceCode;
    /**
     * toModel stores an empty string when the note is null or empty, so rows built there never
     * hold null here.
     */
    private String adviceNote;
    private String priceTitle;
    private String priceSubTitle;
    /**
     * The money string wrapped in bold tags, so the page can render it as HTML.
     */
    private String priceValueHtmlStr;
    /**
     * Formatted text: toModel converts the amount with MoneyUtil.changeF2Y and puts it into the
     * yuan placeholder string. The result page shows this same text.
     */
    private String money;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public String getAdviceNote() {
        return adviceNote;
    }

    public void setAdviceNote(String adviceNote) {
        this.adviceNote = adviceNote;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public void setPriceTitle(String priceTitle) {
        this.priceTitle = priceTitle;
    }

    public String getPriceSubTitle() {
        return priceSubTitle;
    }

    public void setPriceSubTitle(String priceSubTitle) {
        this.priceSubTitle = priceSubTitle;
    }

    public String getPriceValueHtmlStr() {
        return priceValueHtmlStr;
    }

    public void setPriceValueHtmlStr(String priceValueHtmlStr) {
        this.priceValueHtmlStr = priceValueHtmlStr;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
