/*
 * Launch screen contract: a start page from a URL with a skip label, a default start page, or a
 * registration guide.
 */
package in.fenmevan.nearbymerchant.view;

public interface WelcomeView extends BaseUiLogicView {
    void showStartPage(String url, String skip);

    void showDefaultStartPage();

    void showRegisterGuide();
}
