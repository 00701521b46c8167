/*
 * Wraps a single text-to-speech engine behind a lazily created singleton that reads text aloud and
 * reports when playback ends. On first access, init copies the offline model files from the app
 * assets into a directory on external storage. It then configures the engine with those paths, the
 * app credentials and mixed online/offline mode. speak stores the caller's callback and raises the
 * speaking flag, and the engine reports back through the listener methods here, which clear the
 * flag and call that callback. stop, pause and resume are forwarded to the engine once it exists.
 */
package app.jpush;

import android.os.Environment;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.fenbetra.driver.ShareCarDriverApplication;

import app.config.AppConstants;
import app.util.AppLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaiduSpeechPlayer implements SpeechSynthesizerListener {

    public final static String TAG = "JpushSpeak";

    public static volatile BaiduSpeechPlayer instance;

    // assets目录下需要这些文件。
    public static final String DIR_NAME = "baiduTTS";
    /**
     * Asset file names, copied into cacheDir under the same names; TEXT_FILE and
     * FEMALE_SPEECH_FILE are the two the engine is pointed at as its text and speech models.
     */
    public static final String FEMALE_SPEECH_FILE = "bd_etts_speech_female.dat";
    public static final String MALE_SPEECH_FILE = "bd_etts_speech_male.dat";
    public static final String TEXT_FILE = "bd_etts_text.dat";
    public static final String LICENSE_FILE = "temp_license";

    /**
     * English variants, read from the assets' english/ subfolder but stored flat in cacheDir.
     */
    public static final String FEMALE_EN_FILE = "bd_etts_speech_female_en.dat";
    public static final String MALE_EN_FILE = "bd_etts_speech_male_en.dat";
    public static final String TEXT_EN_FILE = "bd_etts_text_en.dat";

    public static final int DEFAULT_SPEAKER_ID = 0;

    public SpeechSynthesizer synthesizer;

    /**
     * Directory holding the model files; it stays null until copyModelFiles fills in the
     * external-storage default, and initEngine builds every model path from it.
     */
    public String cacheDir;

    /**
     * Listener for the current utterance only; each speak call replaces it, and the one-argument
     * speak sets it to null.
     */
    public SpeechCallback callback;

    /**
     * True from the moment speak is issued until stop, an engine error or a finish event; pause
     * and resume leave it unchanged.
     */
    public boolean speaking = false;

    public static BaiduSpeechPlayer getInstance() {

        if (instance == null) {

            synchronized (BaiduSpeechPlayer.class) {

                if (instance == null) {
                    // The player is fully initialized on a local variable before it is assigned,
                    // so a thread that reads the volatile field as non-null sees a configured
                    // engine.
                    BaiduSpeechPlayer player = new BaiduSpeechPlayer();
                    player.init();
                    instance = player;
                }
            }
        }

        return instance;
    }

    /**
     * Creates the directory and any missing parents; the result of mkdirs is not checked, so a
     * failure shows up later as failed copies.
     */
    private void ensureDirectory(String dir) {

        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Queues five utterances with ids "0" to "4"; a negative return from batchSpeak means the
     * batch was refused, and it is only logged.
     */
    private void batchSpeakDemo() {
        List<SpeechSynthesizeBag> bags = new ArrayList<SpeechSynthesizeBag>();

        bags.add(buildBag("123456", "0"));
        bags.add(buildBag("你好", "1"));
        bags.add(buildBag("使用百度语音合成SDK", "2"));
        bags.add(buildBag("hello", "3"));
        bags.add(buildBag("这是一个demo工程", "4"));

        int result = synthesizer.batchSpeak(bags);

        if (result < 0) {
            AppLogger.logInfo(TAG, "error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private SpeechSynthesizeBag buildBag(String text, String id) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(id);

        return bag;
    }

    /**
     * Files are copied without overwrite, so a file already in cacheDir is kept and the copying
     * costs time only when the files are absent.
     */
    private void copyModelFiles() {
        if (cacheDir == null) {
            cacheDir = Environment.getExternalStorageDirectory().toString() + "/" + DIR_NAME;
        }

        ensureDirectory(cacheDir);

        copyAssetFile(false, FEMALE_SPEECH_FILE, cacheDir + "/" + FEMALE_SPEECH_FILE);
        copyAssetFile(false, MALE_SPEECH_FILE, cacheDir + "/" + MALE_SPEECH_FILE);
        copyAssetFile(false, TEXT_FILE, cacheDir + "/" + TEXT_FILE);
        copyAssetFile(false, "english/" + FEMALE_EN_FILE, cacheDir + "/" + FEMALE_EN_FILE);
        copyAssetFile(false, "english/" + MALE_EN_FILE, cacheDir + "/" + MALE_EN_FILE);
        copyAssetFile(false, "english/" + TEXT_EN_FILE, cacheDir + "/" + TEXT_EN_FILE);
    }

    /**
     * Setup runs only while synthesizer is null, so repeated calls keep the first configuration;
     * it reads cacheDir, so copyModelFiles must run first, as init does.
     */
    private void initEngine() {
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.getInstance();
            synthesizer.setContext(ShareCarDriverApplication.getInstance());
            synthesizer.setSpeechSynthesizerListener(this);
            // 文本模型文件路径 (离线引擎使用)
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, cacheDir + "/"
                    + TEXT_FILE);
            // 声学模型文件路径 (离线引擎使用)
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, cacheDir + "/"
                    + FEMALE_SPEECH_FILE);
            // 本地授权文件路径
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, cacheDir + "/" + LICENSE_FILE);
            // 语音开发者平台上注册应用得到的App ID (离线授权)
            synthesizer.setAppId(AppConstants.APP_ID_SELECTED);
            // 语音开发者平台注册应用得到的apikey和secretkey (在线授权)
            synthesizer.setApiKey(AppConstants.APP_SECRET_SELECTED, AppConstants.API_KEY_SELECTED);
            // 发音人（在线引擎）
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
            // 设置Mix模式的合成策略
            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
            // 授权检测接口(只是验证授权是否成功)
            AuthInfo authInfo = synthesizer.auth(TtsMode.MIX);
            // The auth result is only logged; initTts below runs whether or not authorization
            // succeeded.
            if (authInfo.isSuccess()) {
                AppLogger.logInfo(TAG, "auth success");
            } else {
                String errorMsg = authInfo.getTtsError().getDetailMessage();
                AppLogger.logInfo(TAG, "auth failed errorMsg=" + errorMsg);
            }

            // 初始化tts
            synthesizer.initTts(TtsMode.MIX);
        }
    }

    /**
     * Order matters: the engine's model paths are built from cacheDir, which copyModelFiles sets.
     */
    public void init() {

        copyModelFiles();

        initEngine();
    }

    public void pause() {

        if (synthesizer != null) {

            synthesizer.pause();
        }
    }

    public void resume() {

        if (synthesizer != null) {

            synthesizer.resume();
        }
    }

    /**
     * Clears the flag even when no engine exists, so isSpeaking reports false right away.
     */
    public void stop() {

        speaking = false;

        if (synthesizer != null) {

            synthesizer.stop();
        }
    }

    /**
     * Any engine error ends the current utterance: the flag is cleared and the stored callback is
     * told it finished, the same as a normal end.
     */
    @Override
    public void onError(String taskId, SpeechError speechError) {

        speaking = false;
        AppLogger.logError(TAG, "播报结束onError：" + taskId);

        if (callback != null) {

            callback.onFinish();
        }
    }

    @Override
    public void onSpeechFinish(String taskId) {

        speaking = false;
        AppLogger.logError(TAG, "播报结束onSpeechFinish：" + taskId);

        if (callback != null) {

            callback.onFinish();
        }
    }

    @Override
    public void onSpeechProgressChanged(String taskId, int progress) {

        AppLogger.logError(TAG, "onSpeechProgressChanged：" + taskId);
    }

    @Override
    public void onSpeechStart(String taskId) {

        AppLogger.logError(TAG, "onSpeechStart：" + taskId);
    }

    @Override
    public void onSynthesizeFinish(String taskId) {

        // Handled like onSpeechFinish: the end of synthesis also clears the flag and notifies the
        // callback.
        speaking = false;
        AppLogger.logError(TAG, "播报结束onSynthesizeFinish：" + taskId);

        if (callback != null) {

            callback.onFinish();
        }
    }

    @Override
    public void onSynthesizeStart(String taskId) {

        AppLogger.logError(TAG, "onSynthesizeStart：" + taskId);
    }

    @Override
    public void onSynthesizeDataArrived(String taskId, byte[] audioData, int progress, int engineType) {

    }

    @Override
    public void onLipDataArrived(String taskId, byte[] lipData) {

    }

    // 把assets中的src复制到dest；bOverwrite为false且dest已存在时不复制
    private void copyAssetFile(boolean bOverwrite, String src, String dest) {
        // With bOverwrite true, an existing dest is replaced; with false, an existing dest returns
        // before any asset is opened.
        File file = new File(dest);
        if (!bOverwrite) {
            if (file.exists()) {
                // if file is exists, do not copy it and return;
                return;
            }
        }

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = ShareCarDriverApplication.getInstance().getResources().getAssets().open(src);
            fos = new FileOutputStream(dest);
            // Copies in 1 KB chunks until read returns -1 at end of stream; a read of 0 bytes
            // writes nothing and the loop continues.
            byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = is.read(buffer, 0, 1024)) >= 0) {
                fos.write(buffer, 0, size);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream closes in its own try, so a failure closing the output still lets the
            // input be closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Synthesizes without playback; a negative result is only logged.
     */
    private void synthesize(String text) {
        int result = synthesizer.synthesize(text);
        if (result < 0) {
            AppLogger.logInfo(TAG, "error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * Speaks with no callback, which also drops any callback left from an earlier speak.
     */
    public void speak(String text) {

        this.speak(text, null);
    }

    public void speak(String text, SpeechCallback callback) {

        // Stored before speaking so that finish events for this utterance reach the new callback.
        this.callback = callback;

        //合成并且播放
        speaking = true;
        // A negative return means the request was not accepted, so the flag set above is rolled
        // back; no callback is called in that case.
        int result = synthesizer.speak(text);
        if (result < 0) {

            this.speaking = false;
            AppLogger.logInfo(TAG, "error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }
}
