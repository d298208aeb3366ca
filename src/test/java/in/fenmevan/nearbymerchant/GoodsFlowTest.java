/*
 * Drives the goods and take-out screens end to end. Helpers seed goods types, goods and activities
 * through the back end's HTTP endpoints. The tests then open screens either directly or by
 * following a link on the guide web page, tap views, type into the app's input dialogs, and wait
 * for list rows to read as expected. Screens started for a result are launched by hand from the
 * recorded intent, and their result is replayed to the starter, so each step runs in order: tap,
 * launch the child, then deliver its result. Lists are checked by joining one text per laid-out
 * row with commas, so a string like "Udon,Soba,Ramen" fixes both content and order.
 */
package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import in.fenmevan.nearbymerchant.ui.activity.GoodsChooseActivity;
import in.fenmevan.nearbymerchant.ui.activity.TakeOutManageListActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsActivity;
import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsTypeListActivity;
import in.fenmevan.nearbymerchant.ui.activity.goods.NewGoodsEditActivity;
import in.fenmevan.nearbymerchant.ui.custom.drag.ItemTouchHelperListener;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeFragment;

/** Goods and goods types, driven from the goods screen as a merchant does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFlowTest extends BackendTest {

    /**
     * Body type for the form-encoded endpoints, used by addType and the activity creation call;
     * goods creation sends JSON instead.
     */
    private static final String FORM = "application/x-www-form-urlencoded";
    private static final String JSON = "application/json";

    /**
     * Creates a goods type with is_show=1 and returns the id read from the reply's id member.
     * addGoods and the activity creation call take that id as cate_id.
     */
    private String addType(String name) throws Exception {
        return call("POST", "/mchnt/goods/cate/add", FORM, "is_show=1&name=" + name).get("id").getAsString();
    }

    /**
     * Creates goods under typeId and returns the id from the reply; fen is sent as the origamt
     * member, quoted as a JSON string.
     */
    private String addGoods(String typeId, String name, int fen) throws Exception {
        return call("POST", "/mchnt/goods/add", JSON,
                "{\"cate_id\":\"" + typeId + "\",\"name\":\"" + name + "\",\"origamt\":\"" + fen + "\"}")
                .get("id").getAsString();
    }

    /** The screen that the link of the guide page (the home banner's) opens, tapped on the page. */
    private <T extends Activity> T openFromWebPage(String link, Class<T> screen) throws Exception {
        // Reads the served guide page first and asserts that the link is in it as an href, so the
        // test fails here rather than at the tap if the page stops offering the link.
        URL guide = new URL(backend.getBaseUrl() + "/h5/guide.html");
        try (InputStream page = guide.openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("href=\"" + link + "\""));
        }
        // Opens the app's own web screen on the guide page, so the link is handled by the
        // WebViewClient that screen installs.
        Activity web = launch(WebActivity.class, WebActivity.getIntent(app, guide.toString(), "", false));
        WebView webView = web.findViewById(R.id.wv_web_logic);
        // Robolectric's WebView does not follow links, so the tap is replayed by handing the URL
        // straight to the installed client. That client is expected to start the matching screen,
        // which launchNext then creates.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        return launchNext(screen);
    }

    /**
     * Opens the goods screen through its own calling intent, without the web page.
     */
    private FragmentActivity openGoods() {
        return launch(GoodsActivity.class, GoodsActivity.getCallIntent(app));
    }

    /**
     * Returns the first support fragment of the given class. A missing one throws AssertionError
     * instead of returning null, so the failure names the class, for example "no
     * GoodsTypeFragment".
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of one view id in each row of a list, in order. */
    private static String rows(RecyclerView list, int textId) {
        // Only rows the RecyclerView has laid out as children are read, so off-screen rows are
        // left out. An empty list gives "", and three rows give, for example, "Udon,Soba,Ramen".
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain textId as a TextView; a row without it makes findViewById
            // return null and the cast call throws.
            texts.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
        return texts.toString();
    }

    /**
     * The fragment must already have created its view, since getView is dereferenced at once.
     */
    private static RecyclerView list(Fragment fragment, int id) {
        return list(fragment.getView(), id);
    }

    /**
     * Searches the whole window, so a list in any fragment the activity shows is found.
     */
    private static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns the first view with this id in the tree, or null if there is none.
     */
    private static RecyclerView list(View screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Taps the types tab and lets its page slide in, drawn frame by frame as the screen does (the
     * pager moves as it draws, which the host leaves to the window system).
     */
    private static void showTypes(Activity goods) {
        // The tap only starts the switch to the types page; the loop below gives the pager the
        // frames in which it moves.
        tap(goods.findViewById(R.id.tv_goods_manage_classify));
        View screen = goods.getWindow().getDecorView();
        // One off-screen ARGB_8888 bitmap the size of the decor view is the target of every frame.
        // The decor must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms advance the main looper by 960 ms in all, with a draw after each step
        // so the pager computes its scroll as it would on screen.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(frame);
        }
    }

    private static void enterInDialog(String text) {
        // Acts on the most recently shown dialog, so it must run right after the tap that opens
        // the name dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.cyrabex.essential.R.id.essential_dialog_edit)).setText(text);
        tap(dialog.findViewById(com.cyrabex.essential.R.id.essential_dialog_confirm));
    }

    @Test
    public void typeAddedFromTheWebPageLinkThenRenamedAndSoldOut() throws Exception {
        logIn();
        FragmentActivity goods = openFromWebPage("near-merchant://food-manage", GoodsActivity.class);
        GoodsFragment goodsTab = fragment(goods, GoodsFragment.class);
        // The empty-goods view must show before the types page is used, so the tab has rendered
        // its first, empty, state.
        waitUntil(() -> goodsTab.getView().findViewById(R.id.ll_goods_empty).isShown());

        showTypes(goods);
        GoodsTypeFragment types = fragment(goods, GoodsTypeFragment.class);
        tap(types.getView().findViewById(R.id.ll_goods_type_add_new));
        enterInDialog("Noodles");
        // The new type is the only row, so the joined text is exactly its name.
        waitUntil(() -> rows(list(types, R.id.rv_goods_type_list), R.id.tv_type_title).equals("Noodles"));

        // Row 0 is the only type; its edit button opens a name dialog that enterInDialog fills,
        // replacing the old name.
        tap(list(types, R.id.rv_goods_type_list).getChildAt(0).findViewById(R.id.tv_goods_edit));
        enterInDialog("Ramen");
        waitUntil(() -> rows(list(types, R.id.rv_goods_type_list), R.id.tv_type_title).equals("Ramen"));
        // The rename must also reach the goods tab's type column, a separate list in another
        // fragment.
        waitUntil(() -> rows(list(goodsTab, R.id.rv_goods_classify), R.id.tv_type_title).equals("Ramen"));

        // The sold-out button toggles: after the tap its label reads as the goods_available
        // string, and the goods tab shows its sold-out hint.
        tap(list(types, R.id.rv_goods_type_list).getChildAt(0).findViewById(R.id.tv_goods_sold_out));
        waitUntil(() -> rows(list(types, R.id.rv_goods_type_list), R.id.tv_goods_sold_out)
                .equals(app.getString(R.string.goods_available)));
        waitUntil(() -> goodsTab.getView().findViewById(R.id.tv_goods_sold_out_hint).isShown());
    }

    @Test
    public void typeWithoutANameIsRefused() throws Exception {
        logIn();
        FragmentActivity goods = openGoods();
        showTypes(goods);
        GoodsTypeFragment types = fragment(goods, GoodsTypeFragment.class);
        tap(types.getView().findViewById(R.id.ll_goods_type_add_new));
        // Two spaces count as no name: the empty-name toast shows, and the back end's type list
        // stays at zero entries.
        enterInDialog("  ");
        assertEquals(app.getString(R.string.goods_type_name_empty), ShadowToast.getTextOfLatestToast());
        // Asks the back end directly, so the check does not depend on any screen refreshing.
        assertEquals(0, call("GET", "/mchnt/goods/cate/list", null, null).getAsJsonArray("cates").size());
    }

    /** Chooses the editor's goods type on the type list screen, as the result of that screen. */
    private static void chooseType(Activity editor, int row) throws InterruptedException {
        // Tapping the type row starts the chooser for a result. Robolectric only records that
        // start, so the intent is taken from the editor's shadow and launched by hand.
        tap(editor.findViewById(R.id.rl_goods_type_choose));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Activity chooser = launch(GoodsTypeListActivity.class, pick.intent);
        // row is zero-based, so waiting for more than row children means the wanted row is laid
        // out; row 1 needs at least two.
        waitUntil(() -> list(chooser, R.id.rv_base_list_fragment).getChildCount() > row);
        tap(list(chooser, R.id.rv_base_list_fragment).getChildAt(row));
        // Tapping a row must finish the chooser, which is how it hands back the choice.
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's own result code and intent to the editor against the same request
        // intent, as the system would on return.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Saves the editor and hands its result to the goods screen that started it. */
    private static void save(Activity editor, Activity goods, Intent started) throws InterruptedException {
        // Waits for the editor to finish after the save tap and requires RESULT_OK. The result is
        // then replayed to the goods screen against the intent that started the editor, which the
        // later waits on the goods list rely on.
        tap(editor.findViewById(R.id.tv_goods_edit_save));
        waitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(goods).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    @Test
    public void goodsAddedEditedAndSoldOutShowInTheirTypesList() throws Exception {
        logIn();
        addType("Rice");
        addType("Noodles");
        FragmentActivity goods = openGoods();
        GoodsFragment goodsTab = fragment(goods, GoodsFragment.class);
        // Two types exist but no goods, so the goods list's empty view shows.
        waitUntil(() -> goodsTab.getView().findViewById(R.id.tv_goods_list_empty).isShown());

        tap(goodsTab.getView().findViewById(R.id.ll_goods_add_new));
        // The add button starts the editor for a result; its intent is kept both to launch the
        // editor and to route the result back.
        Intent add = shadowOf(goods).getNextStartedActivityForResult().intent;
        Activity editor = launch(NewGoodsEditActivity.class, add);
        tap(editor.findViewById(R.id.tv_goods_edit_save));
        // Saving an empty form is refused with the name hint first, before the price is checked.
        assertEquals(app.getString(R.string.goods_edit_name_err_hint), ShadowToast.getTextOfLatestToast());
        fill(editor, R.id.et_goods_title, "Beef noodles");
        // Row 1 is the second type created, Noodles, as the next assertion confirms.
        chooseType(editor, 1);
        assertEquals("Noodles", ((TextView) editor.findViewById(R.id.tv_goods_type_name)).getText().toString());
        tap(editor.findViewById(R.id.tv_goods_edit_save));
        // With a name and a type but no price, the save is refused with the zero-price hint.
        assertEquals(app.getString(R.string.price_zero_error_hint), ShadowToast.getTextOfLatestToast());
        fill(editor, R.id.et_goods_price, "12");
        save(editor, goods, add);
        RecyclerView goodsList = list(goodsTab, R.id.rv_goods_list);
        waitUntil(() -> rows(list(goodsTab, R.id.rv_goods_list), R.id.tv_goods_name).equals("Beef noodles"));
        // A whole-number price entered as "12" is shown with two decimals, as "12.00".
        assertEquals("12.00", rows(goodsList, R.id.tv_goods_cheap_price));

        tap(list(goodsTab, R.id.rv_goods_list).getChildAt(0).findViewById(R.id.tv_goods_edit));
        Intent edit = shadowOf(goods).getNextStartedActivityForResult().intent;
        editor = launch(NewGoodsEditActivity.class, edit);
        assertEquals("Beef noodles", ((EditText) editor.findViewById(R.id.et_goods_title)).getText().toString());
        fill(editor, R.id.et_goods_title, "Beef ramen");
        // Filling the cheap price on edit gives the row both prices: 10.00 as the cheap price and
        // the earlier 12.00 as the origin price.
        fill(editor, R.id.et_goods_cheap_price, "10");
        save(editor, goods, edit);
        waitUntil(() -> rows(list(goodsTab, R.id.rv_goods_list), R.id.tv_goods_name).equals("Beef ramen"));
        assertEquals("10.00", rows(list(goodsTab, R.id.rv_goods_list), R.id.tv_goods_cheap_price));
        assertEquals("12.00", rows(list(goodsTab, R.id.rv_goods_list), R.id.tv_goods_origin_price));

        // The row's sold-out button toggles its own label to the goods_available string.
        tap(list(goodsTab, R.id.rv_goods_list).getChildAt(0).findViewById(R.id.tv_goods_sold_out));
        waitUntil(() -> rows(list(goodsTab, R.id.rv_goods_list), R.id.tv_goods_sold_out)
                .equals(app.getString(R.string.goods_available)));
    }

    @Test
    public void newOrderOfGoodsAndTypesIsKept() throws Exception {
        logIn();
        String noodles = addType("Noodles");
        addType("Rice");
        addGoods(noodles, "Udon", 100);
        addGoods(noodles, "Soba", 200);
        addGoods(noodles, "Ramen", 300);
        FragmentActivity goods = openGoods();
        GoodsFragment goodsTab = fragment(goods, GoodsFragment.class);
        // Goods created as Udon, Soba, Ramen appear in that order, which is the baseline the moves
        // change.
        waitUntil(() -> rows(list(goodsTab, R.id.rv_goods_list), R.id.tv_goods_name).equals("Udon,Soba,Ramen"));

        // The sort button puts the list in sort mode, where each row shows a move handle.
        tap(goodsTab.getView().findViewById(R.id.ll_goods_sort));
        View lifted = list(goodsTab, R.id.rv_goods_list).getChildAt(0);
        // A press on the handle starts the drag. Time and coordinates are all zero, since only the
        // press itself matters.
        lifted.findViewById(R.id.iv_sort_move_handle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(0.7f, lifted.getAlpha(), 0f); // a finger on the move handle lifts the row
        // Ends the touch gesture on the list. The reordering itself then goes straight to the
        // adapter's onItemMove.
        list(goodsTab, R.id.rv_goods_list).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ItemTouchHelperListener dragged = (ItemTouchHelperListener) list(goodsTab, R.id.rv_goods_list).getAdapter();
        // Moving 0 to 1 gives Soba, Udon, Ramen; moving 1 to 2 then gives Soba, Ramen, Udon, the
        // order the reopened screen must show.
        dragged.onItemMove(0, 1);
        dragged.onItemMove(1, 2);
        // Done saves the order; the bottom bar showing again means the screen has left sort mode.
        tap(goodsTab.getView().findViewById(R.id.tv_goods_sort_menu_done));
        waitUntil(() -> goodsTab.getView().findViewById(R.id.ll_goods_bottom).isShown());

        showTypes(goods);
        GoodsTypeFragment types = fragment(goods, GoodsTypeFragment.class);
        // Sort mode on the types page, followed by one move from 0 to 1, turns Noodles, Rice into
        // Rice, Noodles.
        tap(types.getView().findViewById(R.id.ll_goods_type_sort));
        ((ItemTouchHelperListener) list(types, R.id.rv_goods_type_list).getAdapter()).onItemMove(0, 1);
        tap(types.getView().findViewById(R.id.tv_goods_type_sort_menu_done));
        waitUntil(() -> types.getView().findViewById(R.id.ll_goods_type_bottom).isShown());

        // A second goods screen loads everything again from the back end, so both orders must have
        // been saved there, not only held in the first screen's adapters.
        FragmentActivity again = openGoods();
        GoodsFragment reopened = fragment(again, GoodsFragment.class);
        waitUntil(() -> rows(list(reopened, R.id.rv_goods_classify), R.id.tv_type_title).equals("Rice,Noodles"));
        waitUntil(() -> reopened.getView().findViewById(R.id.tv_goods_list_empty).isShown()); // Rice's goods: none
        // Selecting Noodles, now row 1, shows its goods in the saved order.
        tap(list(reopened, R.id.rv_goods_classify).getChildAt(1));
        waitUntil(() -> rows(list(reopened, R.id.rv_goods_list), R.id.tv_goods_name).equals("Soba,Ramen,Udon"));
    }

    private static RecyclerView activities(Activity takeOut) {
        // The take-out screen's list of activities.
        return list(takeOut, R.id.rv_takeout_food_manage);
    }

    /** The text of the snack bar the screen shows, or "". */
    private static String snackBar(Activity activity) {
        // The snackbar's text id is looked up in the whole window. When no snackbar is attached
        // the lookup is null and "" is returned, so the waits compare plain strings.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    private static void confirmDialog() {
        // Presses confirm on the most recently shown dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(com.cyrabex.essential.R.id.essential_dialog_confirm));
    }

    /** Saves the activity form and hands its result to the list screen that started it. */
    private static void saveActivity(Activity form, Activity takeOut, Intent started) throws InterruptedException {
        // Unlike save, the form's result code is passed through as the form set it, without
        // requiring RESULT_OK.
        tap(form.findViewById(R.id.tv_addfood_confirm));
        waitUntil(form::isFinishing);
        shadowOf(takeOut).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void activityAddedFromTheWebPageLinkWaitsForAuditThenSells() throws Exception {
        logIn();
        addGoods(addType("Noodles"), "Beef noodles", 1200);
        // One goods item exists but no activity yet, so the take-out screen opened from the guide
        // link shows its empty hint.
        FragmentActivity takeOut = openFromWebPage("near-merchant://takeout-manage", TakeOutManageListActivity.class);
        waitUntil(() -> takeOut.findViewById(R.id.cv_empty_hint).isShown());

        // The empty hint's button starts the activity form for a result.
        tap(takeOut.findViewById(R.id.common_tv_error_btn));
        Intent add = shadowOf(takeOut).getNextStartedActivityForResult().intent;
        Activity form = launch(GoodsChooseActivity.class, add);
        // The form lists the shop's goods; tapping the only row copies its name into the name
        // field.
        waitUntil(() -> rows(list(form, R.id.rv_base_list_fragment), R.id.tv_food_description).equals("Beef noodles"));
        tap(list(form, R.id.rv_base_list_fragment).getChildAt(0).findViewById(R.id.rl_food_list_item));
        assertEquals("Beef noodles", ((TextView) form.findViewById(R.id.et_food_name)).getText().toString());

        // An empty cheap price is refused with one snackbar, and 13 with another; 9.9 then passes.
        tap(form.findViewById(R.id.tv_addfood_confirm));
        waitUntil(() -> snackBar(form).equals(app.getString(R.string.cheap_price_can_not_be_null)));
        fill(form, R.id.et_food_cheap_price, "13");
        tap(form.findViewById(R.id.tv_addfood_confirm));
        waitUntil(() -> snackBar(form).equals(app.getString(R.string.please_set_correct_cheap_price)));
        fill(form, R.id.et_food_cheap_price, "9.9");
        tap(form.findViewById(R.id.rl_set_food_type));
        // The type picker is an AlertDialog list whose item 0 is the shop's only type, Noodles.
        tapItem(shownDialog(AlertDialog.class).getListView(), 0);
        assertEquals("Noodles", ((TextView) form.findViewById(R.id.tv_aTag)).getText().toString());
        saveActivity(form, takeOut, add);

        waitUntil(() -> rows(activities(takeOut), R.id.tv_takeout_food_name).equals("Beef noodles"));
        // 9.9 is shown formatted as 9.90 inside the money placeholder string.
        assertEquals(app.getString(R.string.money_sign_placeholder, "9.90"), rows(activities(takeOut), R.id.tv_takeout_cheap_price));
        Thread.sleep(1000); // the stand-in's audit
        // After the wait, the on-sale tab must list the same activity.
        tap(takeOut.findViewById(R.id.tv_takeout_onsale));
        waitUntil(() -> rows(activities(takeOut), R.id.tv_takeout_food_name).equals("Beef noodles"));
    }

    @Test
    public void activityOnSaleSwitchedOffThenEdited() throws Exception {
        logIn();
        String noodles = addType("Noodles");
        String food = addGoods(noodles, "Beef noodles", 1200);
        // Creates an activity directly on the new goods and type, with price 9.9, daily_quantity=0
        // and a 10:00 to 22:00 window.
        call("POST", "/mchnt/takeout/activity/create", FORM, "food_id=" + food + "&price=9.9&daily_quantity=0"
                + "&start_time=10:00&end_time=22:00&cate_id=" + noodles);
        Thread.sleep(1000); // the stand-in's audit
        FragmentActivity takeOut = launch(TakeOutManageListActivity.class, TakeOutManageListActivity.getCallingIntent(app));
        waitUntil(() -> rows(activities(takeOut), R.id.tv_takeout_food_name).equals("Beef noodles"));

        // Tapping a row opens its menu. Its put-down button, once the dialog is confirmed, takes
        // the activity off and leaves the current tab empty.
        tap(activities(takeOut).getChildAt(0));
        tap(activities(takeOut).getChildAt(0).findViewById(R.id.tv_activity_put_down));
        confirmDialog();
        waitUntil(() -> takeOut.findViewById(R.id.cv_empty_hint).isShown());
        tap(takeOut.findViewById(R.id.tv_put_down));
        // The tab shows the last tab's rows until its own arrive and rebind them, menus closed.
        waitUntil(() -> !((SwipeRefreshLayout) takeOut.findViewById(R.id.srl_takeout_food_manage)).isRefreshing());
        // The put-down tab then lists the activity.
        waitUntil(() -> rows(activities(takeOut), R.id.tv_takeout_food_name).equals("Beef noodles"));

        tap(activities(takeOut).getChildAt(0));
        tap(activities(takeOut).getChildAt(0).findViewById(R.id.tv_activity_edit));
        Intent edit = shadowOf(takeOut).getNextStartedActivityForResult().intent;
        Activity form = launch(GoodsChooseActivity.class, edit);
        // The edit form opens filled from the activity: price 9.90 and type Noodles.
        assertEquals("9.90", ((TextView) form.findViewById(R.id.et_food_cheap_price)).getText().toString());
        assertEquals("Noodles", ((TextView) form.findViewById(R.id.tv_aTag)).getText().toString());
        // The new price 8 is paired with the quantity switch turned on and 20 entered, which the
        // row then shows as its surplus.
        fill(form, R.id.et_food_cheap_price, "8");
        ((Switch) form.findViewById(R.id.switch_quantity)).setChecked(true);
        fill(form, R.id.et_food_quantity, "20");
        saveActivity(form, takeOut, edit);

        // The edited price 8 shows as 8.00, and the surplus shows the 20 entered.
        waitUntil(() -> rows(activities(takeOut), R.id.tv_takeout_cheap_price)
                .equals(app.getString(R.string.money_sign_placeholder, "8.00")));
        assertEquals("20", rows(activities(takeOut), R.id.tv_takeout_surplus));
    }
}
