/*
 * Wraps one CxbExpertFieldEditModel, a nested copy of CxbExpertFieldEditModelBean's fields in
 * which attributeModelList is List<?> rather than typed, so its elements need casting.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class DetailBean extends BaseBean {

    public CxbExpertFieldEditModel cxbExpertFieldEditModel;

    /**
     * Static, so it can be created without a DetailBean instance.
     */
    public static class CxbExpertFieldEditModel {

        public int id;
        public int expID;
        public String fieTitle;
        public String fieImageUrl;
        public String fieTrait;
        public String fieDefect;
        public String fieWorth;
        public String fieImprove;
        public String fieldDescribe;
        public String fieldDescribeExp;
        public List<?> attributeModelList;
        public List<?> fieLable;
        public List<?> worthImg;
        public List<?> improveImg;
        public List<?> desImg;
        public List<?> charImg;


    }
}
