/*
 * LoginModel.advertisement delivers a list of these, each holding two URL strings.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class AdvertisementBean extends BaseBean{

    public String msgUrl;
    public String toMsgUrl;
}
