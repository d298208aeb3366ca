package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.ui.activity.GoodsListActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsTypeListActivity;
import in.fenmevan.nearbymerchant.ui.activity.goods.NewGoodsEditActivity;
import in.fenmevan.nearbymerchant.ui.custom.drag.ItemTouchHelperListener;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeFragment;

/** Goods and goods types, driven from the goods screen as a merchant does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFlowTest extends BackendTest {

    private static final String FORM = "application/x-www-form-urlencoded";
    private static final String JSON = "application/json";

    private UserLoginEntity user;

    /** Sends a call to the back end as the logged-in merchant and returns its reply's data. */
    private JsonObject call(String method, String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", "sessionid=" + user.getSessionid());
        if (body != null) {
            c.setRequestProperty("Content-Type", type);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonObject reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        assertEquals(reply.toString(), "0000", reply.get("respcd").getAsString());
        return reply.getAsJsonObject("data");
    }

    private String addType(String name) throws Exception {
        return call("POST", "/mchnt/goods/cate/add", FORM, "is_show=1&name=" + name).get("id").getAsString();
    }

    private String addGoods(String typeId, String name, int fen) throws Exception {
        return call("POST", "/mchnt/goods/add", JSON,
                "{\"cate_id\":\"" + typeId + "\",\"name\":\"" + name + "\",\"origamt\":\"" + fen + "\"}")
                .get("id").getAsString();
    }

    /** The goods screen as the web page's food-manage link opens it. */
    private FragmentActivity openGoodsFromWebPage() throws Exception {
        user = logIn();
        Activity web = launch(WebActivity.class, WebActivity.getIntent(app, backend.getBaseUrl() + "/", "", false));
        WebView webView = web.findViewById(R.id.wv_web_logic);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "near-merchant://food-manage");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        return launch(GoodsListActivity.class, next);
    }

    private FragmentActivity openGoods() {
        return launch(GoodsListActivity.class, GoodsListActivity.getCallingIntent(app));
    }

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
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
        return texts.toString();
    }

    private static RecyclerView list(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enterInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.cyrabex.essential.R.id.essential_dialog_edit)).setText(text);
        click(dialog.findViewById(com.cyrabex.essential.R.id.essential_dialog_confirm));
    }

    @Test
    public void typeAddedFromTheWebPageLinkThenRenamedAndSoldOut() throws Exception {
        FragmentActivity goods = openGoodsFromWebPage();
        GoodsFragment goodsTab = fragment(goods, GoodsFragment.class);
        waitUntil(() -> goodsTab.getView().findViewById(R.id.ll_goods_empty).isShown());

        click(goods.findViewById(R.id.tv_goods_manage_classify));
        GoodsTypeFragment types = fragment(goods, GoodsTypeFragment.class);
        click(types.getView().findViewById(R.id.ll_goods_type_add_new));
        enterInDialog("Noodles");
        waitUntil(() -> rows(list(types, R.id.rv_goods_type_list), R.id.tv_type_title).equals("Noodles"));

        click(list(types, R.id.rv_goods_type_list).getChildAt(0).findViewById(R.id.tv_goods_edit));
        enterInDialog("Ramen");
        waitUntil(() -> rows(list(types, R.id.rv_goods_type_list), R.id.tv_type_title).equals("Ramen"));
        waitUntil(() -> rows(list(goodsTab, R.id.rv_goods_classify), R.id.tv_type_title).equals("Ramen"));

        click(list(types, R.id.rv_goods_type_list).getChildAt(0).findViewById(R.id.tv_goods_sold_out));
        waitUntil(() -> rows(list(types, R.id.rv_goods_type_list), R.id.tv_goods_sold_out)
                .equals(app.getString(R.string.goods_available)));
        waitUntil(() -> goodsTab.getView().findViewById(R.id.tv_goods_sold_out_hint).isShown());
    }

    @Test
    public void typeWithoutANameIsRefused() throws Exception {
        user = logIn();
        FragmentActivity goods = openGoods();
        GoodsTypeFragment types = fragment(goods, GoodsTypeFragment.class);
        click(types.getView().findViewById(R.id.ll_goods_type_add_new));
        enterInDialog("  ");
        assertEquals(app.getString(R.string.goods_type_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, call("GET", "/mchnt/goods/cate/list", null, null).getAsJsonArray("cates").size());
    }
}
