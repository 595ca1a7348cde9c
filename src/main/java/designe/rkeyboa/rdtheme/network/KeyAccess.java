package designe.rkeyboa.rdtheme.network;

import designe.rkeyboa.rdtheme.util.AesCrypto;

public class KeyAccess {
    /**
     * The key text the app keeps, as AesCrypto.getKeyString gives it.
     */
    public static String getKey() {
        return AesCrypto.getKeyString();
    }
}
