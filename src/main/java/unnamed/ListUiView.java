/*
 * Contract for a list screen of T: a first render from a list, re-renders on changed or added
 * data, and an empty layout it can show or hide.
 */
package unnamed;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

public interface ListUiView<T> extends BaseUiLogicView {
    void initialRenderList(List<T> rsp);

    void onDataChangeRender();

    void onMoreDataRender();

    void showEmptyLayout();

    void hideEmptyLayout();

    @Override
    void loadToastFail();

    @Override
    void loadToastSuccess();

    @Override
    void showLoadToast(String warning);
}
