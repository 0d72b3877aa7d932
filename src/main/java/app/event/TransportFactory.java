/*
 * Builds a datatransport Transport from a name, an Encoding and a Transformer.
 */
package app.event;

import com.google.android.datatransport.Transport;

public interface TransportFactory {
    Transport create(String str, Encoding encoding, Transformer transformer);
}
