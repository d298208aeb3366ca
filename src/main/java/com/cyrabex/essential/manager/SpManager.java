/*
 * Wraps the private near_sp preferences file with typed save and get calls. getInstance lazily
 * builds one shared instance with double-checked locking. Every write passes through write, which
 * commits synchronously by default or applies in the background after setCommitMode(false).
 */
package com.cyrabex.essential.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. Every instance works on the same preferences file. Values are
 * passed to SharedPreferences as they are, so reading a key with a getter of another type throws
 * ClassCastException.
 */
public class SpManager {
    private static final String SP_NAME = "near_sp";

    /**
     * Volatile so the double-checked locking publishes a fully built instance to other threads.
     */
    private static volatile SpManager instance;

    private final SharedPreferences sp;
    /** true writes with commit, false with apply. */
    private boolean commitMode = true;

    public SpManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context builds the instance, and later contexts are ignored. This changes
     * nothing, because only the application context is used.
     */
    public static SpManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SpManager.class) {
                if (instance == null) {
                    instance = new SpManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The mode belongs to one instance, so setting it on the shared instance leaves
     * constructor-built instances committing.
     */
    public void setCommitMode(boolean commit) {
        this.commitMode = commit;
    }

    public SharedPreferences getSharedPreferences() {
        return sp;
    }

    public void save(String key, String value) {
        // Each save opens its own edit, so two saves are two separate writes, not one batch.
        write(sp.edit().putString(key, value));
    }

    public void save(String key, boolean value) {
        write(sp.edit().putBoolean(key, value));
    }

    public void save(String key, int value) {
        write(sp.edit().putInt(key, value));
    }

    public void save(String key, long value) {
        write(sp.edit().putLong(key, value));
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void remove(String key) {
        write(sp.edit().remove(key));
    }

    /**
     * True for a stored key of any type.
     */
    public boolean hasValue(String key) {
        return sp.contains(key);
    }

    private void write(SharedPreferences.Editor editor) {
        if (commitMode) {
            // commit writes on the calling thread and returns a result that is ignored here; apply
            // updates memory at once and writes to disk in the background.
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
