package config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Device-side helpers of the sign-in flow. */
public final class DeviceConfig {
    private DeviceConfig() {
    }

    /**
     * Opens the org info the work e-mail check returns: Base64 of a 16-byte IV followed by the
     * AES/CBC/PKCS5 ciphertext, under the SHA-256 of the key string.
     */
    public static String decrypt(String data, String key) throws Exception {
        byte[] raw = Base64.decode(data, Base64.DEFAULT);
        byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(raw, 0, 16));
        return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
    }

    /** Shows [fragment] in the activity's fragment container under [tag], replacing what it held. */
    public static void replaceFragment(androidx.fragment.app.FragmentActivity activity, androidx.fragment.app.Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(com.simpplr.cb.softbanksbgi.R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
    }
}
