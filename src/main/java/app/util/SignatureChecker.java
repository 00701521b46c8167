/*
 * Checks whether the running app's own signing certificate matches a fixed fingerprint.
 * computeSignatureHash reads the package's first signature, parses it as an X.509 certificate,
 * digests its encoded form with digestAlgorithm and formats the bytes with toHexString.
 * isSignatureValid compares that text with sha1Expected or md5Expected, chosen by the algorithm
 * name.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * @ClassName: 这是一个对签名进行验证的类
 */
public class SignatureChecker {

    public static final String SIGN_KEY = "sign";
    public Context context;
    /**
     * Holds the value computed by the last isSignatureValid call and stays null until that runs.
     */
    public String signatureHash = null;
    /**
     * The constructor replaces this default. isSignatureValid recognizes only the exact names
     * "SHA1" and "MD5", so any other name makes it return false.
     */
    public String digestAlgorithm = "SHA1";

    public String sha1Expected = "E2:09:80:02:02:D3:0D:5D:C2:12:11:1D:5C:3D:3E:57:10:11:65:A7";
    public String md5Expected = "B7:9D:BC:D5:91:F7:23:40:F1:F0:B8:AE:B2:A6:F0:23";

    public SignatureChecker(Context context, String digestAlgorithm) {
        this.context = context;
        this.digestAlgorithm = digestAlgorithm;
    }

    private String toHexString(byte[] block) {
        StringBuilder buf = new StringBuilder(block.length * 2);
        int len = block.length;
        for (int i = 0; i < len; i++) {
            // Integer.toHexString sign-extends negative bytes, so 0x9C (-100) becomes "ffffff9c"
            // and only the last two characters are kept, while 0x0A gives "a" and is padded to
            // "0A". The pieces are uppercased and joined by colons.
            String s = Integer.toHexString(block[i]);
            int length = s.length();
            if (length == 1) {
                s = "0" + s;
            }
            if (length > 2)
                s = s.substring(length - 2, length);
            buf.append(s.toUpperCase());
            if (i < (len - 1))
                buf.append(':');
        }

        return buf.toString();
    }

    /*
     *
     * 方法名：computeSignatureHash
     * 功  能： 生成当前APK的签名
     */
    public String computeSignatureHash() {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String digest = "";
        try {
            // Any failure, such as a missing package, an unknown algorithm or an unparseable
            // certificate, leaves digest as the empty string, which matches no expected value.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);


            // Only the first signature is digested.
            byte[] certRaw = packageInfo.signatures[0].toByteArray();

            InputStream certStream = new ByteArrayInputStream(certRaw);
            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);

            MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
            byte[] publicKey = md.digest(x509Cert.getEncoded());
            digest = toHexString(publicKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest.trim();
    }

    /**
     * 判断是否合法
     *
     * @return
     */
    public boolean isSignatureValid() {
        if ((sha1Expected == null) && (md5Expected == null)) {
            return false;
        }

        // The hash is recomputed on each call and stored in signatureHash before the comparison.
        signatureHash = computeSignatureHash();


        if ((TextUtils.equals(digestAlgorithm, "SHA1") && signatureHash.equals(sha1Expected))
                || (TextUtils.equals(digestAlgorithm, "MD5") && signatureHash.equals(md5Expected))) {
            return true;
        } else {
            return false;
        }
    }
}
