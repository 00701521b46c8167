/*
 * Wraps CipherUtils encryption and decryption with a key fixed once in the constructor. It also
 * generates random uppercase strings from a static Random that all callers share.
 */
package app.device;

import app.util.Base64Codec;
import app.util.CipherUtils;

import java.util.Random;

public class RandomTokenCodec {
    public String key = "";
    public static Random random = new Random();

    public RandomTokenCodec() {
        this.key = Base64Codec.encodeToString("".getBytes(), 2);
    }

    public String decryptBytes(byte[] input) {
        // CipherUtils.decrypt takes a string, so the raw bytes are first turned into Base64 text
        // with flag 2.
        String str = Base64Codec.encodeToString(input, 2);
        return CipherUtils.decrypt(key, str);
    }

    public String decrypt(String input) {
        return CipherUtils.decrypt(key, input);
    }

    public String encrypt(String input) {
        return CipherUtils.encrypt(key, input);
    }

    // 24 uppercase letters starting at 'A'
    public static String generateRandomString() {
        StringBuffer stringBuffer = new StringBuffer();
        // nextInt(25) yields 0 to 24, so each character is 65 to 89: 0 gives 'A' and 24 gives 'Y'.
        for (int i = 0; i < 24; i++) {
            stringBuffer.append((char) (random.nextInt(25) + 65));
        }
        return stringBuffer.toString();
    }
}
