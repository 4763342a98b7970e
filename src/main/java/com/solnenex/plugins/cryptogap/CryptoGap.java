/*
 * Encrypts a string from the web layer with the RSA public key of a bundled X.509 certificate,
 * then returns it Base64-encoded with a device descriptor. Cordova calls execute with an action
 * name, and only the encrypt action is handled, taking the string from the first argument. The
 * certificate is reloaded from the raw resource public_key on every call.
 */
package com.solnenex.plugins.cryptogap;

import android.content.res.Resources;
import android.os.Build;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

import net.iharder.Base64;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CryptoGap extends CordovaPlugin {

    private static final String actionEncrypt = "encrypt";

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (action.equals(actionEncrypt)) {
            final String client = args.getString(0);
            try {

                CertificateFactory cf = CertificateFactory.getInstance("X509");
                Resources resources = this.cordova.getActivity().getResources();
                // getIdentifier returns 0 when no raw public_key resource exists, so
                // openRawResource throws and the catch reports it.
                int identifier = resources.getIdentifier("public_key", "raw", this.cordova.getActivity().getPackageName());
                X509Certificate certificate;
                try (InputStream ins = resources.openRawResource(identifier)) {
                    certificate = (X509Certificate) cf.generateCertificate(ins);
                }
                PublicKey publicKey = certificate.getPublicKey();

                Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");

                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                // getBytes uses the platform default charset, and without padding doFinal throws
                // if the input exceeds the key's modulus size.
                String cipherApp = Base64.encodeBytes(cipher.doFinal(client.getBytes()));
                String Model = Build.MODEL.replaceAll(" ", "-");
                String Platform = "ANDROID-" + Build.VERSION.RELEASE;
                // For example, model "Pixel 7" on Android 14 gives
                // Pixel-7::APPMOVIL::ANDROID-14::V2.1.
                String ClientAPP = Model + "::APPMOVIL::" + Platform + "::V2.1";

                JSONObject res = new JSONObject();
                res.put("cipher", cipherApp);
                res.put("client", ClientAPP);
                callbackContext.success(res);
                return true;
            } catch (Exception e) {
                // Failures after the argument is read reach the web layer as an error carrying the
                // exception text.
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.toString()));
                return false;
            }
        }
        // Unknown actions return false, so Cordova treats them as unrecognized.
        return false;
    }


}
