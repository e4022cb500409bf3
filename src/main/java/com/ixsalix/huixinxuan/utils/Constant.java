package com.ixsalix.huixinxuan.utils;

public class Constant {
    /**
     * The backend's address; the system property huixinxuan.host points it elsewhere.
     */
    public static final String HOST = System.getProperty("huixinxuan.host", "https://gateway.example");
    /**
     * The earning page's address; the start-up chain replaces it with the one the server gives.
     */
    public static String H5_URL = HOST + "/page/h5";
    public static final String AGREEMENT_URL = HOST + "/page/agreement";
    public static final String SECRET_URL = HOST + "/page/secret";
    public static final String CANCELL_URL = HOST + "/page/cancellation";
}
