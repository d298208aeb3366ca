/*
 * Turns one page message into a HybridUpdateEntity, never failing on missing or mistyped fields.
 */
package com.cyrabex.essential.hybrid.model;

import com.cyrabex.essential.hybrid.entity.HybridUpdateEntity;

import org.json.JSONObject;

/**
 * Reads one H5 message: {"scheme", "params": {...}, "path", "action", "title", "content", "url"}.
 * Missing texts read as "", missing params as an empty object.
 */
public final class HybridUpdateEntityMapper {

    private HybridUpdateEntityMapper() {
    }

    public static HybridUpdateEntity transfer(JSONObject json) {
        HybridUpdateEntity entity = new HybridUpdateEntity();
        // A null message is read as an empty object, so every field gets its default instead of
        // throwing.
        if (json == null) {
            json = new JSONObject();
        }
        // optString turns non-string values into text: a number 3 becomes "3", and a missing key
        // becomes "".
        entity.setScheme(json.optString("scheme"));
        // optJSONObject returns null when params is missing or not an object, such as the string
        // "a=1". Both cases become an empty object.
        JSONObject params = json.optJSONObject("params");
        entity.setJsonParams(params == null ? new JSONObject() : params);
        entity.setPath(json.optString("path"));
        entity.setAction(json.optString("action"));
        entity.setTitle(json.optString("title"));
        entity.setContent(json.optString("content"));
        entity.setUrl(json.optString("url"));
        return entity;
    }
}
