/*
 * Full profile of one expert and the cxbexpertmodel half of ExpertBasicInfo. It parallels
 * CxbmechanismmodelBean with exp-prefixed names, and many fields are Object, so their runtime type
 * must be checked before any cast.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class ExpertInfoBean extends BaseBean {

    public boolean expIsFee;
    public String expUserName;
    public String expFullName;
    public String expHeadUrl;
    public String expProvince;
    public String expCity;
    public String expArea;
    public String expIdentityCertsA;
    public String expField;
    public String expFocusField;
    public String expIndustry;
    public int expDocumentTypeId;
    public String expDocumentNum;
    public String expTel;
    public String expPhone;
    public String expEmail;
    /**
     * Text form of the services; expServiceLists below holds typed ServiceListsBean items and is
     * not kept in step with this field.
     */
    public String expServiceList;
    public String expPost;
    public String expPostOffice;
    public String expRecommend;
    public String expIntroduce;
    public String expQQ;
    public String expWeiXing;
    public String expPromise;
    public String expAbility;

    /**
     * When never assigned, these counters read 0 by default, the same as a real zero.
     */
    public int expScore;
    public int expSubscribeQty;
    public int expLiveQty;
    public int expPushArticleQty;

    public List<ServiceListsBean> expServiceLists;

    public Object otherExperts;
    public Object expSex;
    public Object sex;
    public Object noPassReason;
    public Object enterprises;

    public String fieldName;
    public Object sort;
    public int mecID;
    public Object expertFees;
    public String updateDate;
    public String createDate;
    public Object createId;
    public int customId;
    public int stateId;
    public int updaterId;
    public int expireDay;
    public boolean isDel;
    /**
     * id is a String while mecID and customId are ints, so comparing them needs a conversion.
     */
    public String id;
    public boolean isOrder;

    public String expHeadUrlTemp;
    public Object expWeight;
    public Object expAchievement;
    public Object foucusFiledName;

    public Object expMyUrl;
    public Object expIdentityCertsB;

}
