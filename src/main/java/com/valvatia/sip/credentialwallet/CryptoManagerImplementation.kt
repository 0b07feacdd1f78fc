/*
 * Keeps secp256k1 hierarchical deterministic keys in memory by name and uses them to derive child
 * keys, sign, verify and encrypt. createHDKey turns a seed into a root key, and
 * createKeyFromDerivation walks a path from a stored key; both write into the shared keys map, so
 * one of them must run before any other call names that key. Every other method looks the name up
 * and returns null when it is absent. Signing, verification and the AES helper all use the stored
 * private key, and public keys are recomputed from it on each call.
 */
package com.valvatia.sip.credentialwallet

import com.valvatia.credentialwallet.interfaces.CryptoManagerInterface
import com.valvatia.credentialwallet.interfaces.encryptAlgorithm
import com.valvatia.credentialwallet.interfaces.keyType
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.modes.GCMBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.crypto.signers.HMacDSAKCalculator
import org.bouncycastle.util.BigIntegers
import org.bouncycastle.util.encoders.Hex
import timber.log.Timber
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Base64

// The wallet's key manager, in memory and on BouncyCastle: hierarchical deterministic keys on
// secp256k1 (made from a seed and derived along a path of indexes, ' marking a hardened one),
// their public and extended public keys, ECDSA signatures over a hex hash, and AES-GCM with a key
// taken from the named private key. A key that was never made gives null.
class CryptoManagerImplementation : CryptoManagerInterface{
    /**
     * Only logs the curve name; it returns nothing and changes no state.
     */
    override fun supports() {
        Timber.d("supports ${keyType.SECP256K1.str}")
    }

    override fun createHDKey(keyName: String, type: keyType, seed: String) {
        // Master key: HMAC-SHA512 keyed by the fixed text over the seed bytes gives 64 bytes. The
        // left 32 bytes, reduced mod n, become the private key and the right 32 bytes the chain
        // code; depth, parent fingerprint and child number start at 0. An existing key with the
        // same name is replaced.
        val i = hmacSha512("Bitcoin seed".toByteArray(), seedBytes(seed))
        keys[keyName] = HdKey(BigInteger(1, i.copyOfRange(0, 32)).mod(CURVE.n), i.copyOfRange(32, 64), 0, 0, 0)
    }

    override fun createKeyFromDerivation(fromKeyName: String, keyName: String, path: String) {
        var key = keys[fromKeyName] ?: throw IllegalArgumentException("No key $fromKeyName")
        // Steps are split on '/', with empty pieces and a leading m dropped, so "m/44'/0h/1" gives
        // 44', 0h and 1. A trailing ' or h sets the top bit, turning 44' into 0x8000002C.
        path.split("/").filter { it.isNotEmpty() && it != "m" }.forEach { step ->
            val hardened = step.endsWith("'") || step.endsWith("h")
            key = key.child(step.trimEnd('\'', 'h').toLong().toInt() or (if (hardened) HARDENED else 0))
        }
        // The key is stored only after every step succeeds, so a step such as "x1" makes toLong
        // throw and leaves the map unchanged.
        keys[keyName] = key
    }

    /**
     * Base64 of the 12-byte nonce followed by the AES-GCM ciphertext, as encrypt gives it; null when
     * the key is unknown or the text was not made with it.
     */
    override fun decrypt(payload: String, keyName: String, algorithm: encryptAlgorithm): String? {
        val key = keys[keyName] ?: return null
        // The first 12 bytes are the nonce; the rest is ciphertext with its 16-byte tag at the
        // end.
        val data = Base64.getDecoder().decode(payload)
        val out = aes(false, key, data.copyOfRange(0, 12), data.copyOfRange(12, data.size)) ?: return null
        return String(out, Charsets.UTF_8)
    }

    override fun encrypt(payload: String, keyName: String, algorithm: encryptAlgorithm): String? {
        val key = keys[keyName] ?: return null
        // A fresh random 12-byte nonce is made on each call, so encrypting the same text twice
        // gives different output; decrypt reads it back from the front.
        val iv = ByteArray(12).also { RANDOM.nextBytes(it) }
        return Base64.getEncoder().encodeToString(iv + aes(true, key, iv, payload.toByteArray(Charsets.UTF_8))!!)
    }

    override fun getExtendedPublicKey(keyName: String): String? {
        val key = keys[keyName] ?: return null
        // The body is 78 bytes: a 4-byte version prefix, the depth byte, the parent fingerprint,
        // the child number, the 32-byte chain code and the 33-byte compressed public key. The
        // first 4 bytes of a double SHA-256 are appended as a checksum before Base58.
        val data = int32(0x0488B21E) + byteArrayOf(key.depth.toByte()) + int32(key.parentFingerprint) +
            int32(key.childNumber) + key.chainCode + key.publicKey()
        return base58(data + sha256(sha256(data)).copyOfRange(0, 4))
    }

    override fun getPublicKey(keyName: String): String? {
        // The compressed point is 33 bytes, so the result is 66 hex characters.
        return keys[keyName]?.let { Hex.toHexString(it.publicKey()) }
    }

    override fun sign(keyName: String, hexHash: String): String? {
        val key = keys[keyName] ?: return null
        // HMacDSAKCalculator derives the nonce k from the key and the hash, so the same key and
        // hash always give the same signature.
        val signer = ECDSASigner(HMacDSAKCalculator(SHA256Digest()))
        signer.init(true, ECPrivateKeyParameters(key.privateKey, CURVE))
        val (r, s) = signer.generateSignature(Hex.decode(hexHash))
        // Keeps s in the lower half of the order: an s above n/2 is replaced by n - s, which
        // verifies the same way.
        val lowS = if (s > CURVE.n.shiftRight(1)) CURVE.n - s else s
        // Each of r and s is left-padded to 32 bytes, giving 64 bytes or 128 hex characters.
        return Hex.toHexString(BigIntegers.asUnsignedByteArray(32, r) + BigIntegers.asUnsignedByteArray(32, lowS))
    }

    /**
     * The signature is the 64 hex bytes r and s that sign gives; null for an unknown key.
     */
    override fun verify(keyName: String, hexHash: String, hexSignature: String): Boolean? {
        val key = keys[keyName] ?: return null
        val signature = try { Hex.decode(hexSignature) } catch (e: Exception) { return false }
        if (signature.size != 64) return false
        val verifier = ECDSASigner()
        // The public point is rebuilt from the stored private key, so a signature is checked only
        // against a key held in this map.
        verifier.init(false, ECPublicKeyParameters(CURVE.g.multiply(key.privateKey), CURVE))
        return verifier.verifySignature(Hex.decode(hexHash), BigInteger(1, signature.copyOfRange(0, 32)), BigInteger(1, signature.copyOfRange(32, 64)))
    }

    private class HdKey(val privateKey: BigInteger, val chainCode: ByteArray, val depth: Int, val parentFingerprint: Int, val childNumber: Int) {
        fun publicKey(): ByteArray = CURVE.g.multiply(privateKey).normalize().getEncoded(true)

        /** The child key at index (BIP32 private derivation; hardened indexes hide the public key). */
        fun child(index: Int): HdKey {
            // A hardened index feeds 0x00 plus the 32-byte private key, any other index the
            // 33-byte compressed public key; both give 37 bytes once the 4-byte index is appended.
            val data = if (index and HARDENED != 0) byteArrayOf(0) + BigIntegers.asUnsignedByteArray(32, privateKey) else publicKey()
            val i = hmacSha512(chainCode, data + int32(index))
            // The parent fingerprint is the first 4 bytes of RIPEMD-160 over SHA-256 of this key's
            // public key, read big-endian into an Int.
            val fingerprint = hash160(publicKey()).copyOfRange(0, 4).fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }
            // The child private key is (left 32 bytes + parent key) mod n, and the right 32 bytes
            // become the child chain code.
            return HdKey(BigInteger(1, i.copyOfRange(0, 32)).add(privateKey).mod(CURVE.n), i.copyOfRange(32, 64), depth + 1, fingerprint, index)
        }
    }

    /**
     * The only state: names mapped to keys, filled by the two create methods and read by all the
     * others.
     */
    private val keys = HashMap<String, HdKey>()

    companion object {
        private val CURVE = CustomNamedCurves.getByName("secp256k1").let { ECDomainParameters(it.curve, it.g, it.n, it.h) }
        // Has only the top bit set, which marks a hardened index both in child and in the path
        // parser.
        private const val HARDENED = Int.MIN_VALUE
        private val RANDOM = SecureRandom()
        private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

        /** A hex seed as its bytes; any other text as its UTF-8 bytes. */
        private fun seedBytes(seed: String): ByteArray =
            if (seed.length % 2 == 0 && seed.matches(Regex("[0-9a-fA-F]+"))) Hex.decode(seed) else seed.toByteArray(Charsets.UTF_8)

        private fun hmacSha512(key: ByteArray, data: ByteArray): ByteArray {
            val mac = HMac(SHA512Digest())
            mac.init(KeyParameter(key))
            mac.update(data, 0, data.size)
            return ByteArray(64).also { mac.doFinal(it, 0) }
        }

        private fun sha256(data: ByteArray): ByteArray =
            SHA256Digest().let { d -> d.update(data, 0, data.size); ByteArray(32).also { d.doFinal(it, 0) } }

        private fun hash160(data: ByteArray): ByteArray =
            RIPEMD160Digest().let { d -> sha256(data).let { h -> d.update(h, 0, h.size) }; ByteArray(20).also { d.doFinal(it, 0) } }

        // Writes big-endian, so 0x8000002C becomes bytes 80 00 00 2C.
        private fun int32(value: Int) = byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())

        /** AES-GCM (128-bit tag) with the SHA-256 of the private key as the key; null when decryption fails. */
        private fun aes(encrypt: Boolean, key: HdKey, iv: ByteArray, input: ByteArray): ByteArray? {
            val cipher = GCMBlockCipher.newInstance(AESEngine.newInstance())
            // The AES key is the SHA-256 of the 32-byte private key, so each stored key gives its
            // own 256-bit AES key.
            cipher.init(encrypt, AEADParameters(KeyParameter(sha256(BigIntegers.asUnsignedByteArray(32, key.privateKey))), 128, iv))
            // For encryption this is the input size plus the 16-byte tag; for decryption it is the
            // input size minus the tag.
            val out = ByteArray(cipher.getOutputSize(input.size))
            return try {
                val n = cipher.processBytes(input, 0, input.size, out, 0)
                // doFinal writes the tag on encryption and checks it on decryption. A wrong key or
                // altered data throws InvalidCipherTextException, which becomes null.
                cipher.doFinal(out, n)
                out
            } catch (e: org.bouncycastle.crypto.InvalidCipherTextException) {
                null
            }
        }

        private fun base58(data: ByteArray): String {
            val sb = StringBuilder()
            var n = BigInteger(1, data)
            val base = BigInteger.valueOf(58)
            // Digits come out least significant first and are reversed at the end.
            while (n.signum() > 0) {
                val (q, r) = n.divideAndRemainder(base)
                sb.append(ALPHABET[r.toInt()])
                n = q
            }
            // BigInteger drops leading zero bytes, so each one is written back as a '1'. For
            // example, bytes 00 3B (59) give digits 2 and 2, then a '1', reversed to "122".
            data.takeWhile { it.toInt() == 0 }.forEach { _ -> sb.append('1') }
            return sb.reverse().toString()
        }
    }
}
