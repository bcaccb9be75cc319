/*
 * Holds the numeric user-type constants, a fixed set of default category entries, and a table
 * mapping type ids to names, which userType searches.
 */
package com.welnovo.app.config;

import com.welnovo.app.model.bean.TypeNameBean;
import com.welnovo.app.model.bean.UserTypeBean;

import java.util.ArrayList;
import java.util.List;

public class Config {

    //用户身份  （1.企业、2.服务机构、3.科研个人、4.会员服务机构、5.服务商）

    //1企业
    public static final int enterprise = 1;
    //2服务机构
    public static final int mechanism = 2;
    //3科研个人
    public static final int expert = 3;
    //4会员服务机构
    public static final int Agent = 4;
    //5服务商
    public static final int Agency = 5;
    //6平台运营商
    public static final int cxbbOrAgent = 6;

    /**
     * Three fixed category entries with ids 0, -1 and -2, shared as one static array.
     */
    public static final TypeNameBean[] defcates = new TypeNameBean[]{
            new TypeNameBean(0, "全部", 0, false),
            new TypeNameBean(-1, "本地", 0, false),
            new TypeNameBean(-2, "热点", 0, false)
    };

    /**
     * The static block below fills this with ids 1, 2, 3 and 6. Ids 2 and 3 both map to "expert",
     * and ids 4 and 5 get no entry.
     */
    public static List<UserTypeBean> userTypeBeen = new ArrayList<>();

    static {

        UserTypeBean userTypeBean1 = new UserTypeBean(Config.enterprise, "enterprise");
        userTypeBeen.add(userTypeBean1);

        UserTypeBean userTypeBean2 = new UserTypeBean(Config.mechanism, "expert");
        userTypeBeen.add(userTypeBean2);

        UserTypeBean userTypeBean3 = new UserTypeBean(Config.expert, "expert");
        userTypeBeen.add(userTypeBean3);

        UserTypeBean userTypeBean6 = new UserTypeBean(Config.cxbbOrAgent, "cxbbOrAgent");
        userTypeBeen.add(userTypeBean6);

    }

    /**
     * function:根据userType获取对应的名称，未找到时返回 "discover"
     *
     * @param userType 用户类型
     * @return name
     */
    public static String userType(int userType) {

        // Searches the list in insertion order and returns the first matching id. For example,
        // userType(4) matches nothing and returns "discover", while userType(6) returns
        // "cxbbOrAgent".
        for (UserTypeBean userTypeBean : userTypeBeen) {
            if (userTypeBean.userTypeID == userType) {
                return userTypeBean.userTypeName;
            }
        }

        return "discover";
    }

}
