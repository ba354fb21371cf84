/*
 * Checks a purchase signature against an RSA public key. verifyPurchase turns away a null payload
 * or an empty signature, then decodes the Base64 X.509 key and hands the key, payload and Base64
 * signature to verifySignature, which runs a SHA1withRSA check.
 */
package com.torranix.teenpatti.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureSpi;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class PurchaseVerifier {

	public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {

		// TextUtils.isEmpty also covers a null signature, so both cases fail before any key
		// decoding is tried.
		if (signedData == null || TextUtils.isEmpty(signature)) {
			return false;
		} else {
			return verifySignature(decodePublicKey(base64PublicKey), signedData, signature);
		}
	}

	public static PublicKey decodePublicKey(String encodedPublicKey) {
		try {

			// decode Base64 encoding
			byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));

		} catch (NoSuchAlgorithmException e) {

			// A missing RSA algorithm is a platform problem and is rethrown unchecked; a malformed
			// key or bad Base64 becomes IllegalArgumentException.
			throw new RuntimeException(e);

		} catch (InvalidKeySpecException e) {

			throw new IllegalArgumentException(e);

		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static boolean verifySignature(PublicKey publicKey, String signedData, String signedDataInBase64){
		// Starts false, so any exception during the check, such as an unusable key or an
		// undecodable signature, counts as a failed verification.
		boolean result = false;
		try {
			// form signature of client
			Signature sig;


				sig = Signature.getInstance("SHA1withRSA");
				sig.initVerify(publicKey);
				sig.update(signedData.getBytes());
				// the Base64 signature is checked through SignatureSpi.engineVerify by reflection
				byte[] derDataInBytes = Base64.decode(signedDataInBase64, Base64.DEFAULT);

				Method method = SignatureSpi.class.getDeclaredMethod(
						"engineVerify", byte[].class);
				method.setAccessible(true);
				result = (Boolean) method.invoke(sig, derDataInBytes);



		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
