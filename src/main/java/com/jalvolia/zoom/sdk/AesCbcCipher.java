/*
 * Encrypts and decrypts byte arrays with one secret key through a JCE Cipher, whose transformation
 * name and key algorithm name come from strings passed through decodeString. encrypt puts a fresh
 * IV from CipherHelper.generateKey in front of the ciphertext, and decrypt splits the first
 * ivLength bytes off as the IV. The static counters sequenceSeed and sequenceState are shared, and
 * decodeString, generateRandomBytes, encrypt and decrypt all rewrite them.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.CharPairDecoder;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesCbcCipher extends CipherHelper {
	private static char cipherSeedA = 50177;
	private static char cipherSeedB = 44236;
	private static int ivLength = 16;
	private static int keyLength = 256;
	private static int sequenceSeed = 1;
	private static int blockSize = 128;
	private static char cipherSeedC = 11460;
	private static char cipherSeedD = 55774;
	/**
	 * Decoded and interned once, at class initialization; every Cipher.getInstance call in this
	 * class uses this name.
	 */
	private static String transformation = decodeString("").intern();
	private static int sequenceState;
	private SecretKeySpec secretKey;

	static {
		// Runs after the transformation initializer above, whose decodeString call has already
		// rewritten sequenceState.
		int counter = sequenceSeed + 29;
		sequenceState = counter % 128;
		int parity = counter % 2;
	}

	public AesCbcCipher(byte[] key) throws Exception {
		// The key bytes go to SecretKeySpec unchanged; their length is not checked here.
		this.secretKey = new SecretKeySpec(key, decodeString("").intern());
	}

	static byte[] generateRandomBytes() throws Exception {
		int counter = sequenceSeed + 93;
		sequenceState = counter % 128;
		byte[] bytes;
		if (counter % 2 == 0) {
			bytes = CipherHelper.generateKey(keyLength);
		} else {
			bytes = CipherHelper.generateKey(keyLength);
			// Always throws a NullPointerException
			int length = ((Object[]) null).length;
		}
		return bytes;
	}

	// Input layout: IV (ivLength bytes) followed by the ciphertext
	public final byte[] decrypt(byte[] data) throws Exception {
		try {
			// A 48-byte input gives a 16-byte IV and 32 bytes of ciphertext. Input shorter than
			// ivLength makes the second copyOfRange throw, and the catch rethrows it.
			byte[] iv = Arrays.copyOfRange(data, 0, ivLength);
			byte[] cipherText = Arrays.copyOfRange(data, ivLength, data.length);
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance(AesCbcCipher.transformation);
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(2, this.secretKey, ivSpec);
			byte[] plainText = CipherHelper.applyCipher(cipher, cipherText);

			int counter = sequenceSeed + 107;
			sequenceState = counter % 128;
			int parity = counter % 2;
			return plainText;
		}
		catch(Exception e) {
			throw e;
		}
	}

	// Output layout: random IV followed by the ciphertext; null on failure
	public final byte[] encrypt(byte[] data) {
		try {
			byte[] iv = CipherHelper.generateKey(AesCbcCipher.blockSize);
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance(AesCbcCipher.transformation);
			// Mode 1 is Cipher.ENCRYPT_MODE.
			cipher.init(1, this.secretKey, ivSpec);
			byte[] cipherText = CipherHelper.applyCipherQuietly(cipher, data);
			// The result is sized from iv.length, so a 16-byte IV and 32 bytes of ciphertext give
			// 48 bytes.
			byte[] result = new byte[cipherText.length + iv.length];
			System.arraycopy(iv, 0, result, 0, iv.length);
			System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);
			int counter = sequenceState + 41;
			sequenceSeed = counter % 128;
			int parity = counter % 2;
			return result;
		}
		catch(Exception e) {
			// Any exception, including a failure inside applyCipherQuietly, gives null, so callers
			// must check for null.
			return null;
		}
	}

	private static String decodeString(String encoded) {
		Object source = encoded;
		int counter = sequenceSeed + 21;
		sequenceState = counter % 128;
		convert: {
			if (counter % 2 != 0) {
				// Always throws a NullPointerException
				((AesCbcCipher) null).superHashCode();
				if (encoded == null) {
					break convert;
				}
			} else if (encoded == null) {
				break convert;
			}
			int next = sequenceState + 45;
			sequenceSeed = next % 128;
			int parity = next % 2;
			source = encoded.toCharArray();
		}

		char[] input = (char[]) source;
		char[] output = new char[input.length];
		char[] pair = new char[2];
		// Chars are decoded in pairs with the four seed chars, so the input length must be even or
		// input[index + 1] goes out of bounds.
		for (int index = 0; index < input.length; index += 2) {
			pair[0] = input[index];
			pair[1] = input[index + 1];
			CharPairDecoder.decodePair(pair, AesCbcCipher.cipherSeedD, AesCbcCipher.cipherSeedC, AesCbcCipher.cipherSeedB, AesCbcCipher.cipherSeedA);
			output[index] = pair[0];
			output[index + 1] = pair[1];
		}

		// The first decoded char holds the length of the string
		return new String(output, 1, ((int)output[0]));
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
