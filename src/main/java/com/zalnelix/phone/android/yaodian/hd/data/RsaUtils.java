/*
 * Static RSA helpers over Base64 text: encrypt with a public key, sign with a private key, and
 * verify a signature. All of them use UTF-8 bytes, and signing and verifying use SHA1WithRSA. Each
 * public method catches every exception, prints it and returns null or false, so callers cannot
 * tell a bad key from a bad input.
 */
package com.zalnelix.phone.android.yaodian.hd.data;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 调用alipay的rsa认证函数，添加异常处理。
 */
public class RsaUtils {

    /**
     * Shared by signing and verification, so a signature made by signWithPrivateKey verifies only
     * under this same algorithm.
     */
    public static final String SIGN_ALGORITHM = "SHA1WithRSA";
    private static final String KEY_ALGORITHM = "RSA";

    public static String encryptWithPublicKey(String context, String publicKeyBase64) {
        String result = null;
        try {
            PublicKey publicKey = parsePublicKey(KEY_ALGORITHM, publicKeyBase64);
            // PKCS#1 v1.5 padding limits one call to the key size minus 11 bytes of input, e.g.
            // 117 bytes for a 1024-bit key. Longer UTF-8 text makes doFinal throw, and the method
            // returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            result = new String(Base64.encode(cipher.doFinal(context.getBytes("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String signWithPrivateKey(String data, String privateKeyBase64) {
        String encodedSignature = null;
        try {
            // The private key must be Base64-encoded PKCS#8 DER; any other format fails in
            // generatePrivate and the method returns null.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64));
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(privateKey);
            signature.update(data.getBytes("utf-8"));
            byte[] encodedSignatureBytes = signature.sign();
            encodedSignature = Base64.encode(encodedSignatureBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedSignature;
    }

    public static boolean verifySignature(String data, String signatureBase64, String publicKeyBase64) {
        boolean valid = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            byte[] publicKeyBytes = Base64.decode(publicKeyBase64);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(publicKey);
            signature.update(data.getBytes("utf-8"));
            // A false result means either a mismatched signature or any key, decode or parse
            // failure; callers see both cases the same way.
            valid = signature.verify(Base64.decode(signatureBase64));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valid;
    }

    private static PublicKey parsePublicKey(String algorithm, String publicKeyBase64)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] publicKeyBytes = Base64.decode(publicKeyBase64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }

}
