/*
 * Speaks alerts with the system TextToSpeech engine, as one instance per process. The engine
 * starts up asynchronously: speak queues texts until onInit reports success, then onInit speaks
 * them in order. Once start-up fails, speak drops every text. Both methods are synchronized, so no
 * text is lost between the flush and the ready flag.
 */
package in.fenmevan.nearbymerchant.app;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Speaks order and payment alerts with the system text-to-speech engine. Texts given before the
 * engine is ready are spoken once it is; if the engine fails to start they are dropped.
 */
public class BaiDuVoiceManager implements TextToSpeech.OnInitListener {

    /**
     * It lives as long as the process, so it keeps the application context rather than an
     * activity.
     */
    private static BaiDuVoiceManager instance;

    private final TextToSpeech textToSpeech;
    private final List<String> pending = new ArrayList<>();
    private boolean ready = false;
    private boolean failed = false;

    private BaiDuVoiceManager(Context context) {
        textToSpeech = new TextToSpeech(context, this);
    }

    public static synchronized BaiDuVoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new BaiDuVoiceManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Timber.e("tts_init_fail_%s", status);
            failed = true;
            pending.clear();
            return;
        }
        // The language is set before anything is spoken, both for the queued texts and for later
        // ones.
        textToSpeech.setLanguage(Locale.CHINESE);
        ready = true;
        for (String text : pending) {
            // QUEUE_ADD keeps the queued texts in the order speak received them.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
        pending.clear();
    }

    /**
     * Queued after any text still being spoken.
     */
    public synchronized void speak(String text) {
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        } else if (!failed) {
            // After a failed start-up, the text is neither spoken nor kept.
            pending.add(text);
        }
    }
}
