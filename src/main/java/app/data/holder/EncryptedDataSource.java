/*
 * Decrypts an upstream DataSource as it is read, using AES in CBC mode with the key and IV given
 * at construction. open() builds a fresh cipher, wraps the upstream in a DataSourceInputStream and
 * wraps that in a CipherInputStream. read() pulls decrypted bytes from that stream, and close()
 * drops the stream and closes the upstream. Headers, URI and transfer listeners pass straight
 * through to the upstream.
 */
package app.data.holder;

import android.net.Uri;

import app.serialization.cache.DataSource;
import app.serialization.cache.DataSourceInputStream;
import app.serialization.cache.DataSpec;
import app.serialization.cache.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedDataSource implements DataSource {
    public CipherInputStream cipherStream;
    public final byte[] iv;
    public final byte[] key;
    public final DataSource upstream;

    public EncryptedDataSource(DataSource dataSource, byte[] bArr, byte[] bArr2) {
        this.upstream = dataSource;
        this.key = bArr;
        this.iv = bArr2;
    }

    @Override
    public final void close() throws IOException {
        // The upstream is closed only if this source was opened, so calling close() before open()
        // or calling it twice does nothing.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE. Each open() makes a new cipher that restarts CBC from
            // the stored IV, so the upstream bytes must begin at the first encrypted block.
            cipher.init(2, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e2) {
            throw new RuntimeException(e2);
        }
        DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(this.upstream, dataSpec);
        this.cipherStream = new CipherInputStream(dataSourceInputStream, cipher);
        dataSourceInputStream.open();
        // Returns -1 instead of a length: padding removes 1 to 16 bytes at the end, so the
        // decrypted size isn't known up front.
        return -1L;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // Throws NullPointerException if read() is called before open() or after close().
        this.cipherStream.getClass();
        int read = this.cipherStream.read(bArr, i, i2);
        return read < 0 ? -1 : read;
    }
}
