/*
 * Immutable pair of a page JS call's function name and raw parameter text. Processors such as
 * OpenUriProcessor parse the params themselves and decline the call when the text is not valid
 * JSON.
 */
package com.cyrabex.essential.hybrid;

/**
 * One call from page JavaScript to native code: the function name and its parameters as a JSON
 * string.
 */
public class JsCallData {
    private final String func;
    private final String params;

    public JsCallData(String func, String params) {
        this.func = func;
        this.params = params;
    }

    public String getFunc() {
        return func;
    }

    public String getParams() {
        return params;
    }
}
