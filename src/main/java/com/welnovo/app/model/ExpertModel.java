/*
 * Static request helpers for expert, enterprise and article data, each firing one asynchronous
 * OkGo call whose result is typed to the ResultBean payload that the caller's CXBBeanCallBack
 * expects. GET methods append an id straight onto an Apis endpoint string. POST methods serialize
 * a param object with GsonUtils.toJson and send it as the JSON body. Every request carries the
 * caller's tag, so OkGo can later match or cancel requests by that tag. No state is kept between
 * calls and nothing is returned; results reach the caller only through the callback.
 */
package com.welnovo.app.model;

import com.welnovo.app.GsonUtils;
import com.welnovo.app.model.bean.ArticlebyEnterpriseSelectBean;
import com.welnovo.app.model.bean.EnterpriseBasicInfoBean;
import com.welnovo.app.model.bean.EnterpriseServiceBean;
import com.welnovo.app.model.bean.ExpertBasicInfo;
import com.welnovo.app.model.bean.InterfaceInfo;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.PubliceArtListBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.EditExpertInfoParam;
import com.welnovo.app.model.params.EditMechanimInfoParam;
import com.welnovo.app.model.params.Exparticlebyenterpriseparam;
import com.welnovo.app.model.params.ExpertPubliceArticleParam;
import com.lzy.okgo.OkGo;

import java.util.List;

public class ExpertModel extends BaseModel{

    /**
     * Posts the filter param as JSON and expects a single InterfaceInfo back.
     * articlebyenterpriseselect sends the same param type to another endpoint and expects a paged
     * list.
     */
    public static  void articlebyenterprise(Object tag, Exparticlebyenterpriseparam param, CXBBeanCallBack<ResultBean<InterfaceInfo>> beanCallBack) {
        OkGo.<ResultBean<InterfaceInfo>>post
                (Apis.ex_articlebyenterprise)
                .tag(tag)
                .upJson(GsonUtils.toJson(param))
                .execute(beanCallBack);
    }

    /**
     * The String id is appended without encoding, so a null id would put the text "null" into the
     * URL.
     */
    public static  void basicInfo(Object tag, String id, CXBBeanCallBack<ResultBean<ExpertBasicInfo>> beanCallBack) {
        OkGo.<ResultBean<ExpertBasicInfo>>get
                (Apis.ex_basicInfo+id)
                .tag(tag)
                .execute(beanCallBack);
    }


    /**
     * The int id becomes text through string concatenation: id 42 requests
     * Apis.ex_enterprisebasicinfo followed by "42", with no separator or encoding added.
     */
    public static  void enterprisebasicinfo(Object tag, int id, CXBBeanCallBack<ResultBean<EnterpriseBasicInfoBean>> beanCallBack) {
        OkGo.<ResultBean<EnterpriseBasicInfoBean>>get
                (Apis.ex_enterprisebasicinfo+id)
                .tag(tag)
                .execute(beanCallBack);
    }

    public static  void enterpriseservice(Object tag, String id, CXBBeanCallBack<ResultBean<List<EnterpriseServiceBean>>> beanCallBack) {
        OkGo.<ResultBean<List<EnterpriseServiceBean>>>get
                (Apis.ex_enterpriseservice+id)
                .tag(tag)
                .execute(beanCallBack);
    }

    public static  void interfaceinfo(Object tag, String id, CXBBeanCallBack<ResultBean<InterfaceInfo>> beanCallBack) {
        OkGo.<ResultBean<InterfaceInfo>>get
                (Apis.ex_interfaceinfo+id)
                .tag(tag)
                .execute(beanCallBack);
    }

    /**
     * Results come wrapped in ListItems rather than the plain List that enterpriseservice returns.
     */
    public static  void publiceartlists(Object tag, ExpertPubliceArticleParam param, CXBBeanCallBack<ResultBean<ListItems<PubliceArtListBean>>> beanCallBack) {
        OkGo.<ResultBean<ListItems<PubliceArtListBean>>>post
                (Apis.ex_publiceartlists)
                .tag(tag)
                .upJson(GsonUtils.toJson(param))
                .execute(beanCallBack);
    }



    /**
     * The result payload is only a String, so the callback gets no updated expert object back.
     */
    public static void updateexpert(Object tag,EditExpertInfoParam param,CXBBeanCallBack<ResultBean<String>> beanCallBack){
        OkGo.<ResultBean<String>>post(Apis.ex_updateexpert).upJson(GsonUtils.toJson(param)).tag(tag).execute(beanCallBack);
    }


    public static void updatemechanism(Object tag,EditMechanimInfoParam param,CXBBeanCallBack<ResultBean<String>> beanCallBack){
        OkGo.<ResultBean<String>>post(Apis.ex_updatemechanism).upJson(GsonUtils.toJson(param)).tag(tag).execute(beanCallBack);
    }

    public static void articlebyenterpriseselect(Object tag,Exparticlebyenterpriseparam param,CXBBeanCallBack<ResultBean<ListItems<ArticlebyEnterpriseSelectBean>>> beanCallBack){
        OkGo.<ResultBean<ListItems<ArticlebyEnterpriseSelectBean>>>post(Apis.ex_articlebyenterpriseselect).upJson(GsonUtils.toJson(param)).tag(tag).execute
                (beanCallBack);
    }





}
