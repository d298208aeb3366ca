/*
 * Supplies a built-in list of trade configurations by parsing a fixed JSON text with Gson into a
 * TradeConfigListEntity and returning its tradeConfigs list. Gson fills the private field by
 * reflection because the top-level key "tradeConfigs" matches the field name. The private getter
 * is the only way the list leaves the instance. The JSON holds eight entries. The first entry has
 * empty picon and ptype_name arrays, and its ptype array is the union of the ptype codes of the
 * other seven. Each of those seven entries lists exactly as many ptype_name strings as ptype
 * codes.
 */
package in.fenmevan.nearbymerchant.data.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Serves only as a Gson target for the embedded text. It declares no constructor and no setter, so
 * outside code gets the data only through getDefaultTradeConfigs, which drops the wrapper once the
 * list is extracted.
 */
public class TradeConfigListEntity {
    /**
     * Filled by Gson from the "tradeConfigs" array. If this field is renamed without renaming the
     * key, it stays null and getDefaultTradeConfigs returns null instead of a list. Element order
     * follows the array, so element 0 is always the entry whose ptype holds all seventeen codes.
     */
    private List<TradeConfigEntity> tradeConfigs;

    /**
     * Private, so only getDefaultTradeConfigs calls it, on the instance it has just parsed. It
     * returns the field itself, with no copy or null check.
     */
    private List<TradeConfigEntity> getTradeListConfigModels() {
        return tradeConfigs;
    }

    /**
     * Builds the list anew on each call. A new Gson instance parses the whole literal every time,
     * so each call pays the full parse cost and gets its own list. Changes a caller makes to one
     * result never reach the next call. The text is constant and takes no input, so the result is
     * the same eight entries every time. An edit that breaks the JSON syntax still compiles, but
     * then every call throws Gson's JsonSyntaxException at run time.
     */
    public static List<TradeConfigEntity> getDefaultTradeConfigs() {
        // Gson matches each entry's keys to TradeConfigEntity fields by name, skips keys that have
        // no matching field, and leaves fields whose keys are absent at their default values. The
        // first entry has no user_type, pcode or refund. The second and fifth entries have no
        // choose_icon or choose_name. Those two are also the only entries with enable_choose 0;
        // the other six have 1. The first two entries have no refund object, while entries three
        // to eight each have one with a busicd and a businm. For example, the third entry pairs
        // ptype codes 800101, 800107 and 800108 with three ptype_name strings, and its refund
        // busicd is 800103.
        return new Gson().fromJson("{\n" +
                "    \"tradeConfigs\":[\n" +
                "        {\n" +
                "            \"choose_icon\":\"http://near.img.example/op_upload/93/14798052354.png\",\n" +
                "            \"choose_name\":\"全部\",\n" +
                "            \"picon\":[\n" +
                "\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"000000\",\n" +
                "                \"700000\",\n" +
                "                \"800101\",\n" +
                "                \"800107\",\n" +
                "                \"800108\",\n" +
                "                \"800201\",\n" +
                "                \"800207\",\n" +
                "                \"800208\",\n" +
                "                \"800401\",\n" +
                "                \"800407\",\n" +
                "                \"800408\",\n" +
                "                \"800501\",\n" +
                "                \"800507\",\n" +
                "                \"800508\",\n" +
                "                \"800601\",\n" +
                "                \"800607\",\n" +
                "                \"800608\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "\n" +
                "            ],\n" +
                "            \"enable_choose\":1\n" +
                "        },\n" +
                "        {\n" +
                "            \"user_type\":\"刷卡用户\",\n" +
                "            \"pcode\":\"card\",\n" +
                "            \"picon\":[\n" +
                "                \"http://near.img.example/op_upload/137/149087351038.png\",\n" +
                "                \"http://near.img.example/op_upload/137/149087366414.png\"\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"000000\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "                \"刷卡收款\"\n" +
                "            ],\n" +
                "            \"enable_choose\":0\n" +
                "        },\n" +
                "        {\n" +
                "            \"choose_icon\":\"http://near.img.example/op_upload/93/147980540584.png\",\n" +
                "            \"choose_name\":\"支付宝收款\",\n" +
                "            \"user_type\":\"支付宝用户\",\n" +
                "            \"pcode\":\"alipay\",\n" +
                "            \"picon\":[\n" +
                "                \"http://near.img.example/op_upload/137/149087355543.png\",\n" +
                "                \"http://near.img.example/op_upload/137/149087371217.png\"\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"800101\",\n" +
                "                \"800107\",\n" +
                "                \"800108\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "                \"支付宝收款\",\n" +
                "                \"收款码收款\",\n" +
                "                \"支付宝收款\"\n" +
                "            ],\n" +
                "            \"refund\":{\n" +
                "                \"busicd\":\"800103\",\n" +
                "                \"businm\":\"alipay_refund\"\n" +
                "            },\n" +
                "            \"enable_choose\":1\n" +
                "        },\n" +
                "        {\n" +
                "            \"choose_icon\":\"http://near.img.example/op_upload/93/147980537355.png\",\n" +
                "            \"choose_name\":\"微信收款\",\n" +
                "            \"user_type\":\"微信用户\",\n" +
                "            \"pcode\":\"weixin\",\n" +
                "            \"picon\":[\n" +
                "                \"http://near.img.example/op_upload/137/149087357417.png\",\n" +
                "                \"http://near.img.example/op_upload/137/149087372758.png\"\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"800201\",\n" +
                "                \"800207\",\n" +
                "                \"800208\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "                \"微信收款\",\n" +
                "                \"收款码收款\",\n" +
                "                \"微信收款\"\n" +
                "            ],\n" +
                "            \"refund\":{\n" +
                "                \"busicd\":\"800203\",\n" +
                "                \"businm\":\"weixin_refund\"\n" +
                "            },\n" +
                "            \"enable_choose\":1\n" +
                "        },\n" +
                "        {\n" +
                "            \"user_type\":\"百度钱包用户\",\n" +
                "            \"pcode\":\"baifubao\",\n" +
                "            \"picon\":[\n" +
                "                \"http://near.img.example/op_upload/137/149087352325.png\",\n" +
                "                \"http://near.img.example/op_upload/137/149087367926.png\"\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"800401\",\n" +
                "                \"800407\",\n" +
                "                \"800408\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "                \"百度收款\",\n" +
                "                \"收款码收款\",\n" +
                "                \"百度收款\"\n" +
                "            ],\n" +
                "            \"refund\":{\n" +
                "                \"busicd\":\"800403\",\n" +
                "                \"businm\":\"baifubao_refund\"\n" +
                "            },\n" +
                "            \"enable_choose\":0\n" +
                "        },\n" +
                "        {\n" +
                "            \"choose_icon\":\"http://near.img.example/op_upload/93/147980529974.png\",\n" +
                "            \"choose_name\":\"京东收款\",\n" +
                "            \"user_type\":\"京东用户\",\n" +
                "            \"pcode\":\"jdpay\",\n" +
                "            \"picon\":[\n" +
                "                \"http://near.img.example/op_upload/137/14908735420.png\",\n" +
                "                \"http://near.img.example/op_upload/137/149087369768.png\"\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"800501\",\n" +
                "                \"800507\",\n" +
                "                \"800508\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "                \"京东收款\",\n" +
                "                \"收款码收款\",\n" +
                "                \"京东收款\"\n" +
                "            ],\n" +
                "            \"refund\":{\n" +
                "                \"busicd\":\"800503\",\n" +
                "                \"businm\":\"jdpay_refund\"\n" +
                "            },\n" +
                "            \"enable_choose\":1\n" +
                "        },\n" +
                "        {\n" +
                "            \"choose_icon\":\"http://near.img.example/op_upload/93/147980533627.png\",\n" +
                "            \"choose_name\":\"QQ钱包收款\",\n" +
                "            \"user_type\":\"QQ钱包用户\",\n" +
                "            \"pcode\":\"qqpay\",\n" +
                "            \"picon\":[\n" +
                "                \"http://near.img.example/op_upload/137/149087361057.png\",\n" +
                "                \"http://near.img.example/op_upload/137/149087376772.png\"\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"800601\",\n" +
                "                \"800607\",\n" +
                "                \"800608\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "                \"QQ收款\",\n" +
                "                \"收款码收款\",\n" +
                "                \"QQ收款\"\n" +
                "            ],\n" +
                "            \"refund\":{\n" +
                "                \"busicd\":\"800603\",\n" +
                "                \"businm\":\"qqpay_refund\"\n" +
                "            },\n" +
                "            \"enable_choose\":1\n" +
                "        },\n" +
                "        {\n" +
                "            \"choose_icon\":\"http://near.img.example/op_upload/8/148403538649.png\",\n" +
                "            \"choose_name\":\"储值消费\",\n" +
                "            \"user_type\":\"储值用户\",\n" +
                "            \"pcode\":\"prepaid\",\n" +
                "            \"picon\":[\n" +
                "                \"http://near.img.example/op_upload/137/149087362931.png\",\n" +
                "                \"http://near.img.example/op_upload/137/149087378211.png\"\n" +
                "            ],\n" +
                "            \"ptype\":[\n" +
                "                \"700000\"\n" +
                "            ],\n" +
                "            \"ptype_name\":[\n" +
                "                \"储值消费\"\n" +
                "            ],\n" +
                "            \"refund\":{\n" +
                "                \"busicd\":\"700002\",\n" +
                "                \"businm\":\"prepaid_refund\"\n" +
                "            },\n" +
                "            \"enable_choose\":1\n" +
                "        }\n" +
                "    ]\n" +
                "}", TradeConfigListEntity.class).getTradeListConfigModels();
    }
}
