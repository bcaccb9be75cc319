/*
 * Static request helpers for the cxbbOrAgent endpoints, each firing one asynchronous OkGo call and
 * handing the reply to the given CXBBeanCallBack, whose type argument matches the request's
 * ResultBean shape. POST helpers serialize their param object to a JSON body with GsonUtils, while
 * setMessagesIsRead is a GET with the id in the path. The tag goes on each request so the caller
 * can cancel its pending requests by that tag.
 */
package com.welnovo.app.model;

import com.welnovo.app.GsonUtils;
import com.welnovo.app.model.bean.CxbbOrAgentBasicInfo;
import com.welnovo.app.model.bean.CxbbOrAgentSurfaceInfo;
import com.welnovo.app.model.bean.EntmessageBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.CxbbOrAgentEditParam;
import com.welnovo.app.model.params.CxbbOrAgentParam;
import com.welnovo.app.model.params.EnterpriseMessagesParam;
import com.lzy.okgo.OkGo;

public class CxbbOrAgentModel extends BaseModel{
    public static void basicInfo(Object tag, CxbbOrAgentParam param , CXBBeanCallBack<ResultBean<CxbbOrAgentBasicInfo>> callBack) {
        OkGo.<ResultBean<CxbbOrAgentBasicInfo>>post(Apis.c_basicInfo).tag(tag).upJson(GsonUtils.toJson(param)).execute(callBack);
    }

    /**
     * This uses EnterpriseMessagesParam, the same body type that EnterpriseModel.entmessages
     * sends, and reads a ListItems of EntmessageBean.
     */
    public static void myMessages(Object tag, EnterpriseMessagesParam param , CXBBeanCallBack<ResultBean<ListItems<EntmessageBean>>> callBack) {
        OkGo.<ResultBean<ListItems<EntmessageBean>>>post(Apis.c_myMessages).tag(tag).upJson(GsonUtils.toJson(param)).execute(callBack);
    }

    public static void setMessagesIsRead(Object tag, Integer id , CXBBeanCallBack<ResultBean<String>> callBack) {
        // Id 7 gives Apis.c_setMessagesIsRead + "7", and a null id is concatenated as "null".
        OkGo.<ResultBean<String>>get(Apis.c_setMessagesIsRead+id).tag(tag).execute(callBack);
    }

    public static void surfaceInfo(Object tag,CxbbOrAgentParam param , CXBBeanCallBack<ResultBean<CxbbOrAgentSurfaceInfo>> callBack ){
        OkGo.<ResultBean<CxbbOrAgentSurfaceInfo>>post(Apis.c_surfaceInfo).tag(tag).upJson(GsonUtils.toJson(param)).execute(callBack);
    }

    public static void updateInfo(Object tag, CxbbOrAgentEditParam param , CXBBeanCallBack<ResultBean<String>> callBack ){
        OkGo.<ResultBean<String>>post(Apis.c_updateInfo).tag(tag).upJson(GsonUtils.toJson(param)).execute(callBack);
    }




}
