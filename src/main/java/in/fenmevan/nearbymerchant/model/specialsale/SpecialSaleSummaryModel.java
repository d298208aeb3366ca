/*
 * Two finished strings filled by SpecialSaleModelMapper.transfer: leftText is the buy count passed
 * through String.valueOf, and rightText is the payment count passed through MoneyUtil.changeF2Y.
 */
package in.fenmevan.nearbymerchant.model.specialsale;

/**
 * The header of the special sale list: pieces sold on the left, what they brought in yuan on the
 * right.
 */
public class SpecialSaleSummaryModel {

    private String leftText;
    private String rightText;

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
