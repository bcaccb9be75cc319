/*
 * Static helpers that send the discover requests through OkGo, tagging each with the caller's tag
 * and delivering the reply to the callback, whose type argument fixes the expected ResultBean
 * shape. typeName takes no input, and detail takes its two ids in the path. The other helpers
 * serialize a param object to a JSON body with GsonUtils and post it.
 */
package com.welnovo.app.model;

import com.welnovo.app.GsonUtils;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.CommentBean;
import com.welnovo.app.model.bean.Datas;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.TypeNameBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.DiscoverAddCommentParam;
import com.welnovo.app.model.params.DiscoverAddReplyParam;
import com.welnovo.app.model.params.DiscoverGetCommentParam;
import com.welnovo.app.model.params.searchDiscoverParam;
import com.lzy.okgo.OkGo;

import java.util.List;

public class DiscoverModel extends BaseModel{
    public static void typeName(Object tag , CXBBeanCallBack<ResultBean<List<TypeNameBean>>>cxbBeanCallBack){
        // This request has no parameters of its own, but any OkGo common params, such as the "key"
        // set in LoginHelper.SaveUser, are still added.
        OkGo.<ResultBean<List<TypeNameBean>>>get(Apis.typename).tag(tag).execute(cxbBeanCallBack);
    }

    public static void listinfo(Object tag , searchDiscoverParam listInfoParams, CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>cxbBeanCallBack){
        OkGo.<ResultBean<ListItems<ArticleBean>>>post(Apis.listinfo).tag(tag).upJson(GsonUtils.toJson(listInfoParams)).execute(cxbBeanCallBack);
    }


    public static void detail(Object tag , int id ,int typeid, CXBBeanCallBack<ResultBean<Datas>>cxbBeanCallBack){
        // The path is detail/{id}/{typeid}, so id 40 and typeid 1 give Apis.detail + "/40/1".
        OkGo.<ResultBean<Datas>>get(Apis.detail+"/"+id+"/"+typeid).tag(tag).execute(cxbBeanCallBack);
    }

    public static void getcomment(Object tag , DiscoverGetCommentParam param, CXBBeanCallBack<ResultBean<ListItems<CommentBean>>>cxbBeanCallBack){
        OkGo.<ResultBean<ListItems<CommentBean>>>post(Apis.getcomment).tag(tag).upJson(GsonUtils.toJson(param)).execute(cxbBeanCallBack);
    }

    public static void addcomment(Object tag, DiscoverAddCommentParam param , CXBBeanCallBack<ResultBean<Boolean>> beanCallBack ){
        // The result is read as a Boolean, while EnterpriseModel.addcomment posts to this same
        // path and reads a String.
        OkGo.<ResultBean<Boolean>>post(Apis.addcomment).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);
    }

    public static void addreply(Object tag, DiscoverAddReplyParam param , CXBBeanCallBack<ResultBean<Boolean>> beanCallBack ){
        OkGo.<ResultBean<Boolean>>post(Apis.addreply).tag(tag).upJson(GsonUtils.toJson(param)).execute(beanCallBack);
    }





}
