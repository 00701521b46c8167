/*
 * Encrypts and decrypts strings with CipherUtils under a key fixed in the constructor. On the way
 * back, decrypt also Base64-decodes the decrypted text with flag 0.
 */
package app.device;

import app.util.Base64Codec;
import app.util.CipherUtils;
import app.util.StringUtils;

public class StringCodec {
    public String key = "";


    public StringCodec() {
        this.key = Base64Codec.encodeToString("".getBytes(), 0);
    }

    public String encrypt(String strData) {
        return CipherUtils.encrypt(this.key, strData);
    }

    public String decrypt(String strData) {
        String strData2 = CipherUtils.decrypt(this.key, strData);
        String result = null;
        // Yields null when decryption gives an empty result, or when the decode throws
        // IllegalArgumentException for text that is not valid Base64.
        if (!StringUtils.isEmpty(strData2)) {
            try {
                byte[] data = Base64Codec.decode(strData2, 0);
                // Uses the platform default charset to turn the decoded bytes into text.
                result = new String(data);
            } catch (IllegalArgumentException e) {
                result = null;
            }
        }
        return result;
    }
}
