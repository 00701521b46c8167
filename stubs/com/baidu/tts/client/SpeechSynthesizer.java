// Stand-in for the Baidu TTS SDK (not served): records each text spoken and hands it on to Android's TextToSpeech, then tells the listener on the main looper.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each speak call adds its text to a shared static record read by getSpokenTexts, queues it on
 * Android TextToSpeech if initTts ran with a context, and posts scripted callbacks to the main
 * looper.
 */
public class SpeechSynthesizer {

    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_TTS_LICENCE_FILE = "tts_licence_file";
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "MIX_MODE_DEFAULT";

    private static SpeechSynthesizer instance;
    private static final List<String> SPOKEN = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech textToSpeech;
    private int nextUtterance;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /** Every text handed to speak or batchSpeak, oldest first. */
    public static List<String> getSpokenTexts() {
        synchronized (SPOKEN) {
            return new ArrayList<>(SPOKEN);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * Parameters, app id and keys are stored and answered with 0, but nothing here reads them, so
     * speaker or model settings change nothing.
     */
    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAppId(String appId) {
        params.put("appId", appId);
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        params.put("apiKey", apiKey);
        params.put("secretKey", secretKey);
        return 0;
    }

    /** There is no licence service behind the stand-in, so the check is refused. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError("no TTS licence service: the check is refused"));
    }

    public int initTts(TtsMode mode) {
        if (context == null) {
            return -1;
        }
        if (textToSpeech == null) {
            // Until the engine is bound, TextToSpeech itself drops what it is asked to say.
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
        }
        return 0;
    }

    public int speak(String text) {
        return speak(text, String.valueOf(nextUtterance++));
    }

    public int speak(String text, String utteranceId) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        synchronized (SPOKEN) {
            SPOKEN.add(text);
        }
        if (textToSpeech != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
        }
        report(utteranceId, true);
        return 0;
    }

    /** Synthesises without playing: only the synthesis callbacks come. */
    public int synthesize(String text) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        report(String.valueOf(nextUtterance++), false);
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            if (speak(bag.getText(), bag.getUtteranceId()) < 0) {
                return -1;
            }
        }
        return 0;
    }

    /** Android's TextToSpeech cannot pause, so pausing stops what is playing. */
    public int pause() {
        return stop();
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        return 0;
    }

    /**
     * All callbacks fire in one posted step right after the call, not as audio plays; this stub
     * never calls onSynthesizeDataArrived, onError or onLipDataArrived.
     */
    private void report(final String utteranceId, final boolean play) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SpeechSynthesizerListener l = listener;
                if (l == null) {
                    return;
                }
                l.onSynthesizeStart(utteranceId);
                l.onSynthesizeFinish(utteranceId);
                if (play) {
                    l.onSpeechStart(utteranceId);
                    l.onSpeechProgressChanged(utteranceId, 100);
                    l.onSpeechFinish(utteranceId);
                }
            }
        });
    }
}
