/*
 * Exercises CryptoManagerImplementation through string key names: createHDKey stores a root key
 * from a hex seed under a name, createKeyFromDerivation stores a child derived along a path, and
 * sign, verify, encrypt and decrypt look keys up by name. Results are checked against fixed
 * extended public keys and by round trips, and unknown names or wrong keys yield null or false
 * rather than exceptions.
 */
package com.valvatia.sip.credentialwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvatia.credentialwallet.interfaces.encryptAlgorithm;
import com.valvatia.credentialwallet.interfaces.keyType;

import org.junit.Test;

/** The wallet's key manager: BIP32 keys (the published test vector 1), signatures and AES. */
public class CryptoManagerImplementationTest {
    private static final String HASH = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    /**
     * JUnit makes a new test object for each method, so key names never carry over between tests.
     */
    private final CryptoManagerImplementation crypto = new CryptoManagerImplementation();

    @Test
    public void hdKeysFollowBip32() {
        crypto.createHDKey("m", keyType.SECP256K1, "000102030405060708090a0b0c0d0e0f");
        assertEquals("xpub661MyMwAqRbcFtXgS5sYJABqqG9YLmC4Q1Rdap9gSE8NqtwybGhePY2gZ29ESFjqJoCu1Rupje8YtGqsefD265TMg7usUDFdp6W1EGMcet8",
                crypto.getExtendedPublicKey("m"));
        // The path mixes a hardened step, 0', with a normal one, 1.
        crypto.createKeyFromDerivation("m", "child", "m/0'/1");
        assertEquals("xpub6ASuArnXKPbfEwhqN6e3mwBcDTgzisQN1wXN9BJcM47sSikHjJf3UFHKkNAWbWMiGj7Wf5uMash7SyYq527Hqck2AxYysAA7xmALppuCkwQ",
                crypto.getExtendedPublicKey("child"));
        assertEquals("03501e454bf00751f24b1b489aa925215d66af2234e3891c3b21a52bedb3cd711c", crypto.getPublicKey("child"));
        // A name that was never created gives null rather than throwing.
        assertNull(crypto.getPublicKey("never-made"));
    }

    @Test
    public void signaturesVerifyOnlyForTheirKeyAndHash() {
        crypto.createHDKey("a", keyType.SECP256K1, "000102030405060708090a0b0c0d0e0f");
        crypto.createHDKey("b", keyType.SECP256K1, "0f0e0d0c0b0a09080706050403020100");
        String signature = crypto.sign("a", HASH);
        assertEquals(128, signature.length());
        assertTrue(crypto.verify("a", HASH, signature));
        // The same hash under a key from another seed fails, as does the signature checked against
        // a hash with characters changed.
        assertFalse(crypto.verify("b", HASH, signature));
        assertFalse(crypto.verify("a", HASH.replace('b', 'c'), signature));
    }

    @Test
    public void encryptedTextOpensOnlyWithItsKey() {
        crypto.createHDKey("a", keyType.SECP256K1, "000102030405060708090a0b0c0d0e0f");
        crypto.createHDKey("b", keyType.SECP256K1, "0f0e0d0c0b0a09080706050403020100");
        // Non-ASCII text checks that the round trip keeps characters beyond ASCII intact.
        String sealed = crypto.encrypt("backup ünïcode", "a", encryptAlgorithm.AES);
        assertEquals("backup ünïcode", crypto.decrypt(sealed, "a", encryptAlgorithm.AES));
        // Decrypting with a different key returns null.
        assertNull(crypto.decrypt(sealed, "b", encryptAlgorithm.AES));
    }
}
