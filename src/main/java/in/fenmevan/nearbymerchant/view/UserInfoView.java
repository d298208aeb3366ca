/*
 * Registration owner-info step contract: renders the owner name, ID number and bank details, and
 * toggles an error icon per field.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.parcelable.register.IdCardImageInfo;

import java.util.List;
import java.util.Map;

public interface UserInfoView extends BaseUiLogicView {
    void renderShopOwnerName(String name);
    void renderIdCardNum(String cardNum);
    void renderBankChooseErrorIcon(boolean enable);
    void renderBankCardNumErrorIcon(boolean enable);
    void renderShopOwnerNameErrorIcon(boolean enable);
    void renderIdCardErrorIcon(boolean enable);
    /**
     * The ID card image area is drawn according to whether it is verified.
     */
    void renderIdCardImgByStatus(boolean isVerified);
    void showFormFilterDialog(String msg);
    void renderIdCardImgErrorIcon(boolean enable);
    void renderBankName(String bankName);
    void renderBankArea(String area);
    void renderBankAccountNum(String accountNum);
    void renderBankUserName(String bankUserName);
    void renderBankContacts(String bankContacts);
    void renderBankBindPhone(String bankBindPhone);
    void renderBankBindPhoneErrorIcon(boolean enable);
    void renderBankAreaErrorIcon(boolean enable);
    /**
     * Starts a dial action for the given phone number.
     */
    void startActionForDial(String phone);
    /**
     * The wheel chooser gets a map from each key to its list of options, giving a two-level choice
     * of bank data.
     */
    void showWheelChooseDialog(Map<String, List<String>> bankData);

    /**
     * The host goes from this step to bank choice, optionally with advice text and type, or to ID
     * card upload, optionally with existing image info. It can also open the registration result,
     * login and additional-information screens.
     */
    public interface InteractionListener extends Interaction{
        void goToBankChooseActivity(int requestCode);
        void goToBankChooseActivityWithAdviceInfo(int requestCode, String adviceInfo, int adviceType);
        void goToRegisterResultActivity();
        void goToLoginActivity();
        void goInformationAdditionalActivity();
        void goToIdCardUploadActivity();
        void goToIdCardUploadActivityWithInfo(IdCardImageInfo idCardImageInfo);
    }
}
