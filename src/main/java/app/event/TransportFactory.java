package app.event;

import Qc.u_2;

public interface TransportFactory {
    u_2 create(String str, Encoding encoding, Transformer transformer);
}
