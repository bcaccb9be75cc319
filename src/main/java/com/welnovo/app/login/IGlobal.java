/*
 * Shared constants: integer codes in two runs, 1 to 6 and 101 to 112, each distinct, plus string
 * keys and a prompt text.
 */
package com.welnovo.app.login;

/**
 * 项目全局变量配置
 */
public interface IGlobal {
    int Regist = 1;
    int Forget = 2;
    int LocSucess  =  3;
    int ADD = 4;
    int DEL = 5;
    int UPDATE = 6;

    String loccity = "loccity";
    String areacode = "areacode";
    String cityname = "cityname";
    String address = "address";
    String longitude= "longitude";
    String latitude= "latitude";

    int LoginIn = 101;
    int LoginOut = 102;
    int PageRefresh = 103;
    int PageBack = 104;//返回
    int AboutUs = 105;
    int ShoppingCar = 106;
    int PageClose = 107;
    int Start = 108;
    int End = 109;
    int PushMsg = 110;
    int UPDATE_MSG = 111;
    int UPDATE_ADDRESS = 112;


    /**
     * LoginHelper.SaveUser writes the preference keys verify, userid and utype, and isLogin needs
     * both verify and userid to be non-empty.
     */
    String verify = "verify";
    String userid = "userid";
    String utype="utype";
    String push_state="push_state";
    String search_history="search_history";
    String unlogin_tip = "您还没有登录，赶紧登录吧!";
}
