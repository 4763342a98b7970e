/*
 * Runs MainActivity under Robolectric and drives its Capacitor bridge the way the web page would:
 * it posts Cordova-style messages to the "androidBridge" interface and reads back the callback the
 * activity evaluates in the WebView. The tests check the page load, that "encrypt" answers an RSA
 * cipher of the certificate's key plus a client string, and the error answers for a wrong action,
 * a missing argument and oversized input.
 */
package com.solnenex.ingenio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance per test, so each test gets a fresh activity; the webView field
     * must follow this one because it reads the activity's bridge.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final WebView webView = activity.getBridge().getWebView();

    /** The page's cordova.exec(…, "CryptoGap", action, args): [ok, status, [message], keep]. */
    private JSONArray cryptoGap(String action, String args) throws Exception {
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage(new JSONObject().put("type", "cordova")
                .put("callbackId", "C1").put("service", "CryptoGap").put("action", action).put("actionArgs", args).toString());
        // Idling the main looper runs the queued plugin work, so its reply has been evaluated
        // before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        // The regex strips the callback wrapper and brackets its arguments, so
        // "cordova.callbackFromNative('C1',true,1,[{...}],false);" becomes
        // "[true,1,[{...}],false]".
        return new JSONArray(shadowOf(webView).getLastEvaluatedJavascript().replaceFirst("^cordova\\.callbackFromNative\\('C1',(.*)\\);$", "[$1]"));
    }

    @Test
    public void startBuildsTheBridgeThatLoadsThePage() throws Exception {
        assertEquals("http://localhost", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("androidBridge"));
        assertNotNull(activity.getAssets().open("public/index.html"));
    }

    @Test
    public void encryptAnswersTheCipherOfTheCertificatesKeyAndTheClient() throws Exception {
        JSONObject result = cryptoGap("encrypt", "[\"client\"]").getJSONArray(2).getJSONObject(0);
        RSAPublicKey key = (RSAPublicKey) CertificateFactory.getInstance("X.509")
                .generateCertificate(new FileInputStream("src/main/res/raw/public_key")).getPublicKey();
        // Raising the bytes of "client", read as an unsigned number, to the exponent modulo the
        // modulus is unpadded RSA; the equality holds only if the plugin's encryption is that
        // deterministic form.
        BigInteger expected = new BigInteger(1, "client".getBytes()).modPow(key.getPublicExponent(), key.getModulus());
        assertEquals(expected, new BigInteger(1, Base64.getDecoder().decode(result.getString("cipher"))));
        assertEquals("robolectric::APPMOVIL::ANDROID-15::V2.1", result.getString("client"));
    }

    @Test
    public void cryptoGapMistakesAnswerErrors() throws Exception {
        assertEquals("[false,7,[\"Invalid action\"],false]", cryptoGap("decrypt", "[\"x\"]").toString());
        assertEquals("[false,8,[\"JSON error\"],false]", cryptoGap("encrypt", "[]").toString());
        // 257 bytes is more than the cipher takes in one block, so the error text carries the
        // exception, and only its prefix is checked.
        String tooLong = cryptoGap("encrypt", "[\"" + "x".repeat(257) + "\"]").toString();
        assertTrue(tooLong, tooLong.startsWith("[false,9,[\"javax.crypto.IllegalBlockSizeException: "));
    }
}
