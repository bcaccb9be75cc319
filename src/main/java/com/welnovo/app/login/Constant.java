/*
 * Process-wide mutable statics: coordinates that stay empty until assigned, plus an area name.
 */
package com.welnovo.app.login;

public class Constant {
    public static String lng = "";
    public static String lat = "";
    /**
     * 定位城市
     */
    public static String area = "常州";

}
