/*
 * Stand-in for the merchant back end's member paths (stub): the shop's member right with its
 * promotion image, kept in memory per account. Every reply is computed from what it holds.
 */
package merchantbackend;

import static merchantbackend.MerchantBackend.NO_SESSION;
import static merchantbackend.MerchantBackend.NOT_FOUND;
import static merchantbackend.MerchantBackend.PARAM_ERROR;
import static merchantbackend.MerchantBackend.empty;
import static merchantbackend.MerchantBackend.error;
import static merchantbackend.MerchantBackend.field;
import static merchantbackend.MerchantBackend.map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import merchantbackend.MerchantBackend.Account;

public class MemberArea implements MerchantBackend.Area {

    static final String RIGHT_OFF = "3";
    static final String RIGHT_ON = "1";
    private static final String PROMOTION = "/mchnt/member/promotion/";
    private static final int RIGHT_MAX_LENGTH = 80;
    /** The rules of a member right, as the create screen shows them. */
    private static final List<String> RIGHT_RULES = Arrays.asList(
            "One member right per shop; change its text at any time.",
            "At most " + RIGHT_MAX_LENGTH + " characters.",
            "Members see the right on their card, and in the promotion image you download.");

    private final MerchantBackend backend;
    private final Map<Integer, Shop> shops = new HashMap<>();
    private int nextId = 1;

    MemberArea(MerchantBackend backend) {
        this.backend = backend;
    }

    /** The member data of one account. */
    static class Shop {
        final Account account;
        Map<String, Object> right;

        Shop(Account account) {
            this.account = account;
        }
    }

    @Override
    public Object route(String call, Map<String, String> p, Account a) {
        if (call.startsWith("GET " + PROMOTION)) {
            return promotion(call.substring(("GET " + PROMOTION).length()));
        }
        switch (call) {
            case "GET /mchnt/member/privilege/info":
            case "GET /mchnt/member/privilege/rule":
            case "POST /mchnt/member/privilege/create":
            case "POST /mchnt/member/privilege/change":
                break;
            default:
                return null;
        }
        if (a == null) {
            return error(NO_SESSION, "please log in");
        }
        Shop shop = shop(a);
        switch (call) {
            case "GET /mchnt/member/privilege/info":
                return shop.right == null ? map() : map("privilege", shop.right);
            case "GET /mchnt/member/privilege/rule":
                return RIGHT_RULES;
            case "POST /mchnt/member/privilege/create":
                return createRight(shop, p.get("content"));
            default:
                return changeRight(shop, p);
        }
    }

    private Shop shop(Account a) {
        Shop shop = shops.get(a.userid);
        if (shop == null) {
            shop = new Shop(a);
            shops.put(a.userid, shop);
        }
        return shop;
    }

    private Object createRight(Shop shop, String content) {
        if (shop.right != null) {
            return error(PARAM_ERROR, "the shop has a member right already; change it instead");
        }
        String wrong = checkRight(content);
        if (wrong != null) {
            return error(PARAM_ERROR, wrong);
        }
        shop.right = map("id", nextId++, "content", content, "status", Integer.parseInt(RIGHT_ON),
                "promotion_url", backend.getBaseUrl() + PROMOTION + "right-" + shop.account.userid + ".png");
        return map("id", shop.right.get("id"));
    }

    private Object changeRight(Shop shop, Map<String, String> p) {
        if (shop.right == null || !String.valueOf(shop.right.get("id")).equals(p.get("id"))) {
            return error(NOT_FOUND, "no such member right");
        }
        String status = p.get("status");
        if (!RIGHT_ON.equals(status) && !RIGHT_OFF.equals(status)) {
            return error(PARAM_ERROR, "status must be " + RIGHT_ON + " (on) or " + RIGHT_OFF + " (off)");
        }
        String wrong = checkRight(p.get("content"));
        if (wrong != null) {
            return error(PARAM_ERROR, wrong);
        }
        shop.right.put("content", p.get("content"));
        shop.right.put("status", Integer.parseInt(status));
        return map("id", shop.right.get("id"));
    }

    private static String checkRight(String content) {
        if (empty(content) || content.trim().isEmpty()) {
            return "the right's text is required";
        }
        return content.length() > RIGHT_MAX_LENGTH ? "at most " + RIGHT_MAX_LENGTH + " characters" : null;
    }

    /** The promotion image of a shop's right: a QR code of the shop's name and the right. */
    private Object promotion(String name) {
        for (Shop shop : shops.values()) {
            if (name.equals("right-" + shop.account.userid + ".png") && shop.right != null) {
                return qrPng(field(shop.account, "shopname") + "\n" + shop.right.get("content"));
            }
        }
        return null;
    }

    /** What the right says now, as the back end holds it ({} when the shop has none). */
    public Map<String, Object> rightOf(String phone) {
        synchronized (backend) {
            Shop shop = shops.get(backend.accounts.get(phone).userid);
            return shop == null || shop.right == null ? Collections.<String, Object>emptyMap() : new HashMap<>(shop.right);
        }
    }

    static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
