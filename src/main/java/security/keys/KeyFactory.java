/*
 * Converts between the matrix key classes and key specs as a JCA KeyFactorySpi. Generating a key
 * takes either a matrix spec, handed straight to the key constructor, or a standard PKCS#8 or
 * X.509 encoding, which is parsed into encoded-key info, decoded into matrix fields and rebuilt as
 * a key. Any failure on the encoded path is rethrown as InvalidKeySpecException. engineGetKeySpec
 * goes the other way, returning either the key's encoding in the standard spec or a matrix spec
 * rebuilt from the key's getters. Translation accepts only keys already of the matrix classes and
 * returns them unchanged.
 */
package security.keys;

import keyinfo.MatrixPrivateKeyInfo;
import keyinfo.MatrixPublicKeyInfo;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1Primitive;

import spi.KeyFactoryExtension;
import keys.MatrixKeySpec;
import keys.MatrixPrivateKeySpec;
import pkcs.EncodedPrivateKey;
import x509.EncodedPublicKey;

public class KeyFactory extends KeyFactorySpi implements KeyFactoryExtension {
    // Decode private key
    public PrivateKey decodePrivateKey(EncodedPrivateKey keyInfo) throws IOException {
        // Private key info carries matrix A, vector, dimension, matrix B and two seeds; note
        // dimension comes third here but last in the public key constructor.
        MatrixPrivateKeyInfo encodableKey = MatrixPrivateKeyInfo.decode(keyInfo.getData());
        return new MatrixPrivateKey(
                encodableKey.getMatrixA(),
                encodableKey.getVector(),
                encodableKey.getDimension(),
                encodableKey.getMatrixB(),
                encodableKey.getSeedA(),
                encodableKey.getSeedB());
    }

    // Decode public key
    public PublicKey decodePublicKey(EncodedPublicKey keyInfo) throws IOException {
        // Public key info has no seeds, so only matrix A, vector, matrix B and dimension are
        // passed on.
        MatrixPublicKeyInfo encodableKey = MatrixPublicKeyInfo.decode(keyInfo.getData());
        return new MatrixPublicKey(
                encodableKey.getMatrixA(),
                encodableKey.getVector(),
                encodableKey.getMatrixB(),
                encodableKey.getDimension());
    }

    // Method to engine decode private key from encoded key specification
    @Override
    public PrivateKey engineGeneratePrivate(KeySpec spec) throws InvalidKeySpecException {
        // A null spec fails both instanceof tests and reaches the else branch, where
        // spec.getClass() throws NullPointerException instead of InvalidKeySpecException.
        if (spec instanceof MatrixPrivateKeySpec)
            return new MatrixPrivateKey((MatrixPrivateKeySpec) spec);
        else if (spec instanceof PKCS8EncodedKeySpec) {
            byte[] encodedPrivateKey = ((PKCS8EncodedKeySpec) spec).getEncoded();
            try {
                // Private key bytes go through ASN1Primitive.fromByteArray before parsing, while the public key path
                // parses its bytes directly.
                return decodePrivateKey(EncodedPrivateKey.parse(ASN1Primitive.fromByteArray(encodedPrivateKey)));
            } catch (Exception e) {
                // Catching Exception covers both IOException from decoding and runtime parse
                // errors; only the original's toString is kept, with no cause attached.
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key specification: " +
                    spec.getClass() + ".");
        }
    }

    // Method to engine decode public key from encoded key specification
    @Override
    public PublicKey engineGeneratePublic(KeySpec spec) throws InvalidKeySpecException {
        // A null spec reaches the else branch, where concatenation prints it as null, so the
        // caller still gets InvalidKeySpecException.
        if (spec instanceof MatrixKeySpec)
            return new MatrixPublicKey((MatrixKeySpec) spec);
        else if (spec instanceof X509EncodedKeySpec) {
            byte[] encodedPublicKey = ((X509EncodedKeySpec) spec).getEncoded();
            try {
                return decodePublicKey(EncodedPublicKey.parse(encodedPublicKey));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unknown key specification: " + spec + ".");
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec)
            throws InvalidKeySpecException {
        // Dispatch is on the key's class first, then on the requested class; isAssignableFrom also
        // matches a requested subclass of each spec type.
        if (key instanceof MatrixPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
                return new PKCS8EncodedKeySpec(key.getEncoded());
            else if (MatrixPrivateKeySpec.class.isAssignableFrom(keySpec)) {
                MatrixPrivateKey k = (MatrixPrivateKey) key;
                return new MatrixPrivateKeySpec(k.getMatrixA(), k.getVector(),
                        k.getDimension(), k.getMatrixB(),
                        k.getSeedA(), k.getSeedB());
            }
        } else if (key instanceof MatrixPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
                return new X509EncodedKeySpec(key.getEncoded());
            else if (MatrixKeySpec.class.isAssignableFrom(keySpec)) {
                MatrixPublicKey k = (MatrixPublicKey) key;
                return new MatrixKeySpec(k.getMatrixA(), k.getVector(),
                        k.getMatrixB(), k.getDimension());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " +
                    key.getClass() + ".");
        }
        // Reached when a matrix key is asked for a spec type it does not support, for example a
        // MatrixPublicKey asked for PKCS8EncodedKeySpec.
        throw new InvalidKeySpecException("Unknown key specification: " +
                keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // No conversion from other key classes is attempted; a matrix key comes back as the same
        // object.
        if (key instanceof MatrixPrivateKey || key instanceof MatrixPublicKey) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
