/*
 * Field-edit record whose attributeModelList is typed but whose fieLable and image lists are
 * List<?>, unlike the analysis and result beans, which type their label lists as List<String>.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class CxbExpertFieldEditModelBean extends BaseBean{

    public int id;
    public int expID;
    public String fieTitle;
    public String fieImageUrl;
    public String fieldDescribe;
    public String fieWorth;
    public String fieTrait;
    public String fieDefect;
    public String fieImprove;
    public String fieldDescribeExp;
    public List<LableAttributeModelListBean> attributeModelList;
    public List<?> fieLable;
    public List<?> worthImg;
    public List<?> improveImg;
    public List<?> desImg;
    public List<?> charImg;
}
