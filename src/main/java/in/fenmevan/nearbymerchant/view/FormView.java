/*
 * Stands apart from BaseLogicView, declaring only its error and load-toast methods so a form can
 * offer them without the rest.
 */
package in.fenmevan.nearbymerchant.view;

/**
 * A form screen: shows validation errors and the load toast of its submit.
 */
public interface FormView {
    void showError(String msg);

    void loadToastFail();

    void loadToastSuccess();

    void showLoadToast(String message);
}
