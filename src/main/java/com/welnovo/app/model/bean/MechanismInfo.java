/*
 * Holds a flat profile of one organisation: location and contact text, counters for live sessions,
 * pushed articles and subscriptions, a score, descriptive texts, certificate and document data,
 * order and expiry values, and creation and update metadata. Many fields are typed as Object, so
 * their content must be cast or checked before use.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class MechanismInfo extends BaseBean {

    public int id;
    public int customId;
    public String mecName;
    public String mecProvince;
    public String mecCity;
    public String mecArea;
    public String mecEmail;
    public String mecTel;
    public String mecPhone;
    public int mecLiveQty;
    public int mecPushArticleQty;
    public int mecSubscribeQty;
    public Object mecAchievement;
    public double mecScore;
    public String mecAbility;
    public String mecField;
    public String mecIntroduce;
    public String mecHeadUrl;
    public String mecHeadUrlTemp;
    public Object mecMyUrl;
    public String mecRecommend;
    public boolean isMec;
    /**
     * A typed list of service entries, kept alongside the separate plain String field
     * mecServiceList.
     */
    public List<ServiceListsBean> mecServiceLists;
    public String mecPromise;
    public String mecServiceList;
    public String mecWeiXing;
    public String mecIdentityCertsA;
    public Object mecIdentityCertsB;
    public String mecFocusField;
    public Object mecCerts;
    public String mecIndustry;
    public Object mecContact;
    /**
     * A numeric document type code that goes with the document number text in mecDocumentNum.
     */
    public int mecDocumentTypeId;
    public String mecDocumentNum;
    public Object mecFees;
    public boolean isOrder;
    public String mecQQ;
    public Object createId;
    public String createDate;
    public int updaterId;
    public String updateDate;
    public Object del;
    public Object sort;
    public Object mecWeight;
    public int expireDay;
    public int starLevelID;
    public Object experts;
    public Object expertsDetail;
    public Object enterprises;
    public Object otherMechanisms;
}
