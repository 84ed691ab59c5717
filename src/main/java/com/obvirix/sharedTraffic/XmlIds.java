package com.obvirix.sharedTraffic;

/**
 * XML resource ids as constants; they must match the compiled xml resources.
 */
public final class XmlIds {
    /**
     * Numeric order differs from the order here; each value must match on its own.
     */
    public static final int aboutTab = 0x7f040000;
    public static final int cameras = 0x7f040002;
    public static final int favouritesTab = 0x7f040001;
    public static final int preferences = 0x7f040003;
}
