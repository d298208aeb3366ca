package com.telnora.lib.trade.base;

/**
 * Values of the card being used, set when a reader hands over the card data.
 */
public class Constant {

    /** 1 = chip card, 2 = magnetic stripe, 3 = contactless. */
    public static int CARD_TYPE = 2;
}
