/*
 * Static helpers for the enterprise screens, each issuing one asynchronous OkGo request tagged
 * with the caller's tag, with the reply going to the given CXBBeanCallBack typed by the expected
 * ResultBean shape. Most helpers post a param object as JSON: addcomment, addreply and basicInfor
 * serialize it with GsonConverter.get(), and the rest use GsonUtils. Calls that take no input or
 * carry ids in the path use GET, except searcharea, which posts with no body. Two of the GETs also
 * set an OkGo cache key.
 */
package com.welnovo.app.model;

import com.welnovo.app.GsonUtils;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.welnovo.app.model.bean.DetailBean;
import com.welnovo.app.model.bean.EartTypeListBean;
import com.welnovo.app.model.bean.EbasicInfo;
import com.welnovo.app.model.bean.EntmessageBean;
import com.welnovo.app.model.bean.ExpertInfoBean;
import com.welnovo.app.model.bean.IterfaceinfoBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.MechanismInfo;
import com.welnovo.app.model.bean.MyexpertsBean;
import com.welnovo.app.model.bean.PubliceArtListBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.SearchArea;
import com.welnovo.app.model.bean.SearchArealistBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.DiscoverAddCommentParam;
import com.welnovo.app.model.params.DiscoverAddReplyParam;
import com.welnovo.app.model.params.EnterpriseEditInfoParam;
import com.welnovo.app.model.params.EnterpriseExpertDetailsParam;
import com.welnovo.app.model.params.EnterpriseMessagesParam;
import com.welnovo.app.model.params.EnterpriseParam;
import com.welnovo.app.model.params.EnterprisePrivateArticleParam;
import com.welnovo.app.model.params.EnterprisePubliceArticleParam;
import com.welnovo.app.model.params.MessageParam;
import com.alrolio.aframe.server.GsonConverter;
import com.lzy.okgo.OkGo;

import java.util.List;

public class EnterpriseModel extends BaseModel {
    public static void addcomment(Object tag, DiscoverAddCommentParam param, CXBBeanCallBack<ResultBean<String>> beanCallBack) {
        // This uses the discover-group Apis.addcomment path, while addreply below goes to the
        // enterprise-specific e_addreply.
        OkGo.<ResultBean<String>>post(Apis.addcomment).tag(tag).upJson(GsonConverter.get().toJson(param)).execute(beanCallBack);
    }

    public static void addreply(Object tag, DiscoverAddReplyParam param, CXBBeanCallBack<ResultBean<String>> beanCallBack) {
        OkGo.<ResultBean<String>>post(Apis.e_addreply).tag(tag).upJson(GsonConverter.get().toJson(param)).execute(beanCallBack);
    }

    public static void basicInfor(Object tag, EnterpriseParam param, CXBBeanCallBack<ResultBean<EbasicInfo>> beanCallBack) {
        // Here upJson comes before tag, but these builder calls only set fields, so the request is
        // the same as with the other order.
        OkGo.<ResultBean<EbasicInfo>>post(Apis.e_basicInfor).upJson(GsonConverter.get().toJson(param)).tag(tag).execute(beanCallBack);
    }

    public static void entmessages(Object tag, EnterpriseMessagesParam param, CXBBeanCallBack<ResultBean<ListItems<EntmessageBean>>> beanCallBack) {
        // The body type is the same as in CxbbOrAgentModel.myMessages, but it is posted to the
        // enterprise messages path.
        OkGo.<ResultBean<ListItems<EntmessageBean>>>post(Apis.e_entmessages).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);
    }

    /**
     * This calls the same endpoint as mechanismdetails. Choose by the bean shape the caller expects,
     * ExpertInfoBean here.
     */
    public static void expertdetails(Object tag, EnterpriseExpertDetailsParam param, CXBBeanCallBack<ResultBean<ExpertInfoBean>> beanCallBack) {
        OkGo.<ResultBean<ExpertInfoBean>>post(Apis.e_expertdetails).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);

    }

    /**
     * This differs from expertdetails only in its callback type, MechanismInfo; the request body
     * type is the same EnterpriseExpertDetailsParam.
     */
    public static void mechanismdetails(Object tag, EnterpriseExpertDetailsParam param, CXBBeanCallBack<ResultBean<MechanismInfo>> beanCallBack) {
        OkGo.<ResultBean<MechanismInfo>>post(Apis.e_expertdetails).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);

    }



    public static void enterprisedetail(Object tag, String id, String typeid, CXBBeanCallBack<ResultBean<DetailBean>> beanCallBack) {
        // id and typeid are strings placed in the path: "88" and "2" give Apis.e_enterprisedetail
        // + "/88/2", and a null becomes "null".
        OkGo.<ResultBean<DetailBean>>get(Apis.e_enterprisedetail + "/" + id + "/" + typeid).tag(tag).execute(beanCallBack);
    }

    public static void eiterfaceinfo(Object tag, EnterpriseParam param, CXBBeanCallBack<ResultBean<IterfaceinfoBean>> beanCallBack) {
        // The body has the same EnterpriseParam type as basicInfor and myexperts, serialized here
        // with GsonUtils.
        OkGo.<ResultBean<IterfaceinfoBean>>post(Apis.e_iterfaceinfo).upJson(GsonUtils.toJson(param)).tag(tag).execute(beanCallBack);

    }

    public static void privatearttypelists(Object tag, CXBBeanCallBack<ResultBean<List<EartTypeListBean>>> beanCallBack) {
        // This takes no parameters; the private and public type-list calls differ only in path and
        // share the EartTypeListBean list type.
        OkGo.<ResultBean<List<EartTypeListBean>>>get(Apis.e_privatearttypelists).tag(tag).execute(beanCallBack);

    }

    public static void publicearttypelists(Object tag, CXBBeanCallBack<ResultBean<List<EartTypeListBean>>> beanCallBack) {
        OkGo.<ResultBean<List<EartTypeListBean>>>get(Apis.e_publicearttypelists).tag(tag).execute(beanCallBack);

    }

    public static void myexperts(Object tag, EnterpriseParam param, CXBBeanCallBack<ResultBean<List<MyexpertsBean>>> beanCallBack) {
        OkGo.<ResultBean<List<MyexpertsBean>>>post(Apis.e_myexperts).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);
    }

    public static void publicarticles(Object tag, EnterprisePubliceArticleParam param, CXBBeanCallBack<ResultBean<ListItems<PubliceArtListBean>>> beanCallBack) {
        // Public articles come back as PubliceArtListBean items, while the private ones below come
        // back as ArticleBean items.
        OkGo.<ResultBean<ListItems<PubliceArtListBean>>>post(Apis.e_publicarticles).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);
    }

    public static void privatearticles(Object tag, EnterprisePrivateArticleParam param, CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>> beanCallBack) {
        OkGo.<ResultBean<ListItems<ArticleBean>>>post(Apis.e_privatearticles).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);
    }

    public static void setmessagesisread(Object tag, int id, CXBBeanCallBack<ResultBean<String>> beanCallBack) {
        // Unlike CxbbOrAgentModel.setMessagesIsRead, this takes a primitive int, so a null id
        // cannot reach the URL.
        OkGo.<ResultBean<String>>get(Apis.e_setmessagesisread + id).tag(tag).execute(beanCallBack);
    }

    public static void searchindustry(Object tag, CXBBeanCallBack<ResultBean<List<ChooseFieldBean>>> beanCallBack) {
        // cacheKey fixes the key under which OkGo stores this reply; whether the cache is used
        // depends on the cache mode, which this call does not set.
        OkGo.<ResultBean<List<ChooseFieldBean>>>get(Apis.e_searchindustry).cacheKey("e_searchindustry").tag(tag).execute(beanCallBack);
    }

    public static void searcharea(Object tag, CXBBeanCallBack<ResultBean<List<SearchArea>>> beanCallBack) {
        // The request is sent as a POST, though no body or params are set here.
        OkGo.<ResultBean<List<SearchArea>>>post(Apis.e_searcharea).tag(tag).execute(beanCallBack);


    }

    public static void searcharealist(Object tag, CXBBeanCallBack<ResultBean<List<SearchArealistBean>>> beanCallBack) {
        // This uses the same caching setup as searchindustry, under its own key.
        OkGo.<ResultBean<List<SearchArealistBean>>>get(Apis.e_searcharealist).cacheKey("e_searcharealist").tag(tag).execute(beanCallBack);

    }

    public static void updateenterprise(Object tag, EnterpriseEditInfoParam param, CXBBeanCallBack<ResultBean<String>> beanCallBack) {
        // The result is read as a String, like updateInfo in CxbbOrAgentModel.
        OkGo.<ResultBean<String>>post(Apis.e_updateenterprise).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);
    }

    public static void updatemessagestate(Object tag, MessageParam param , CXBBeanCallBack<ResultBean<Boolean>> beanCallBack) {
        // The body is a MessageParam, and the result is read as a Boolean, unlike
        // setmessagesisread, which reads a String.
        OkGo.<ResultBean<Boolean>>post(Apis.e_updatemessagestate).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);

    }
}
