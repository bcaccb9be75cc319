/*
 * Full profile of one mechanism and the counterpart of ExpertInfoBean inside ExpertBasicInfo. It
 * mixes typed text and counters with many Object fields whose runtime type is undeclared, so each
 * needs an instanceof check before use.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class CxbmechanismmodelBean extends BaseBean{

    public String id;
    public String mecHeadUrlTemp;
    public String mecHeadUrl;
    public String mecName;
    public String mecField;
    public String mecIndustry;
    public String mecCity;
    public String mecProvince;
    public String mecArea;
    public String mecIdentityCertsA;
    public String mecTel;
    public String mecPhone;
    public String mecEmail;
    /**
     * Plain-text service list; the typed mecServiceLists below is a separate field, and nothing
     * here derives one from the other.
     */
    public String mecServiceList;
    public String mecPromise;
    public String mecAbility;
    public int mecDocumentTypeId;
    public String mecDocumentNum;
    public String mecRecommend;
    public String mecIntroduce;
    public String mecWeiXing;
    public String mecQQ;
    public String mecFocusField;
    public boolean isMec;

    public int starLevelID;
    public int customId;
    public int expireDay;

    public List<ServiceListsBean> mecServiceLists;

    /**
     * Score and quantity counters; absent values read as 0, the int default, so 0 does not tell a
     * missing value from a real zero.
     */
    public int mecScore;
    public int mecSubscribeQty;
    public int mecLiveQty;
    public int mecPushArticleQty;
    public Object mecAchievement;
    public Object mecFees;
    public Object mecContact;
    public Object mecWeight;
    public Object mecMyUrl;
    public Object experts;
    public Object otherMechanisms;
    public Object enterprises;
    public Object mecCerts;
    public Object expertsDetail;
    public boolean isOrder;

    public int updaterId;
    public Object createId;
    public Object del;
    public Object mecIdentityCertsB;
    public Object sort;
    public String updateDate;
    public String createDate;
}
