// Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IdSupplier (a vendor AAR no
// registry serves).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
