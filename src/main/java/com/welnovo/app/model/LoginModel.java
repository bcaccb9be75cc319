/*
 * Static request helpers for login, registration, verification codes, role saving, the protocol
 * text and advertisements. Each fires one tagged asynchronous OkGo call whose outcome reaches only
 * the supplied CXBBeanCallBack. Request bodies are serialized with GsonConverter.get().toJson,
 * unlike ExpertModel, which uses GsonUtils. Phone numbers go into GET URLs by plain concatenation.
 * RegisterParam is shared by register, updateUserPasswordByPhoneNum and validateCheckCode, so one
 * filled object can feed each of those steps.
 */
package com.welnovo.app.model;

import com.welnovo.app.model.bean.AdvertisementBean;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.welnovo.app.model.bean.LoginBean;
import com.welnovo.app.model.bean.RegisterResultBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.SaveRoleBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.LoginUserParam;
import com.welnovo.app.model.params.RegisterParam;
import com.welnovo.app.model.params.SaveRoleParam;
import com.alrolio.aframe.server.GsonConverter;
import com.lzy.okgo.OkGo;

import java.util.List;

public class LoginModel extends BaseModel {

    /**
     * 执行登录请求
     */
    public static void doLogin(Object tag, LoginUserParam loginParams, CXBBeanCallBack<ResultBean<LoginBean>> resultBeanBeanCallBack) {
        OkGo.<ResultBean<LoginBean>>post(Apis.doLogin).tag(tag).upJson(GsonConverter.get().toJson(loginParams)).execute(resultBeanBeanCallBack);
    }


    /**
     * A POST with no body; the server returns the field list, and each ChooseFieldBean in it may
     * hold childs.
     */
    public static void chooseField(Object tag, CXBBeanCallBack<ResultBean<List<ChooseFieldBean>>> resultBeanBeanCallBack) {
        OkGo.<ResultBean<List<ChooseFieldBean>>>post(Apis.chooseField).tag(tag).execute(resultBeanBeanCallBack);
    }


    /**
     * phoneNum is appended as it is, with no trimming, format check or encoding; a null value
     * would add the text "null" to the URL.
     */
    public static void getCheckCode(Object tag, String phoneNum, CXBBeanCallBack<ResultBean<String>> resultCallBack) {
        OkGo.<ResultBean<String>>get
                (Apis.getCheckCode + phoneNum)
                .tag(tag)
                .execute(resultCallBack);
    }


    /**
     * Same URL shape as getCheckCode but a separate endpoint; the String payload carries the
     * answer, which this method does not interpret.
     */
    public static void checkPhoneIsExist(Object tag, String phoneNum, CXBBeanCallBack<ResultBean<String>> resultCallBack) {
        OkGo.<ResultBean<String>>get
                (Apis.checkPhoneIsExist + phoneNum)
                .tag(tag)
                .execute(resultCallBack);
    }

    /**
     * 注册协议（HTML）
     */
    public static void protocol(Object tag, CXBBeanCallBack<ResultBean<String>> resultCallBack) {
        OkGo.<ResultBean<String>>get(Apis.protocol).tag(tag).execute(resultCallBack);
    }


    public static void register(Object tag, RegisterParam param, CXBBeanCallBack<ResultBean<RegisterResultBean>> resultBeanBeanCallBack) {
        OkGo.<ResultBean<RegisterResultBean>>post(Apis.register).tag(tag).upJson(GsonConverter.get().toJson(param)).execute(resultBeanBeanCallBack);
    }


    public static void saveRole(Object tag, SaveRoleParam param, CXBBeanCallBack<ResultBean<SaveRoleBean>> resultBeanBeanCallBack) {
        OkGo.<ResultBean<SaveRoleBean>>post(Apis.saveRole).tag(tag).upJson(GsonConverter.get().toJson(param)).execute(resultBeanBeanCallBack);
    }


    public static void advertisement(Object tag, CXBBeanCallBack<ResultBean<List<AdvertisementBean>>> resultCallBack) {
        OkGo.<ResultBean<List<AdvertisementBean>>>get
                (Apis.advertisement)
                .tag(tag)
                .execute(resultCallBack);
    }


    public static void updateUserPasswordByPhoneNum(Object tag, RegisterParam param, CXBBeanCallBack<ResultBean<String>> resultBeanBeanCallBack) {
        OkGo.<ResultBean<String>>post(Apis.updateUserPasswordByPhoneNum).tag(tag).upJson(GsonConverter.get().toJson(param)).execute(resultBeanBeanCallBack);
    }


    /**
     * Sends the same RegisterParam type as register and updateUserPasswordByPhoneNum; the endpoint
     * decides which fields matter, not this method.
     */
    public static void validateCheckCode(Object tag, RegisterParam param, CXBBeanCallBack<ResultBean<String>> resultBeanBeanCallBack) {
        OkGo.<ResultBean<String>>post(Apis.validateCheckCode).tag(tag).upJson(GsonConverter.get().toJson(param)).execute(resultBeanBeanCallBack);
    }
}
