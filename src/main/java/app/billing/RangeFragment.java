/*
 * Checks a purchase's signed data against its base64 signature, using an RSA public key supplied
 * as base64-encoded X.509 bytes.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Purchase signature check: signedData must carry a valid SHA1withRSA signature made with the key
 * whose X.509 form is base64PublicKey. An empty key, data or signature, or any failure to decode
 * or verify, counts as not verified.
 */
public final class RangeFragment {

    public static boolean a(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // Bad base64 in the key or the signature throws IllegalArgumentException, and the
            // catch below turns that into false.
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // getBytes() uses the platform default charset, which on Android is UTF-8. The
            // verified bytes must equal the bytes that were signed.
            verifier.update(signedData.getBytes());
            return verifier.verify(signatureBytes);
        } catch (Exception e) {
            return false;
        }
    }
}
