/*
 * Builds each server endpoint URL as a static final string made of BASE_URL plus a fixed path,
 * grouped by area: login, discover, enterprise, cxbbOrAgent and expert. The model classes pass
 * these strings to OkGo; GET calls append ids straight onto the string, and POST calls send a JSON
 * body to it. Every field is set once when the class is initialized, so BASE_URL holds whatever
 * BaseConfig.getUri() returned at that moment, and later changes to that value are not seen here.
 */
package com.welnovo.app.model;

import com.alrolio.aframe.config.BaseConfig;

/**
 * 描述：所有接口地址
 */
public class Apis {

    /**
     * This must be non-null before Apis is first used; a null would be concatenated as the text
     * "null" into every path below.
     */
    public static final String BASE_URL = BaseConfig.getUri();

    //******************************************************************登录相关start************************************************************************************************

    public static final String doLogin = BASE_URL + "/login/doLogin";
    public static final String chooseField = BASE_URL + "/login/chooseField";
    /**
     * The path ends in "/", like checkPhoneIsExist, so a value concatenated on becomes the last
     * path segment rather than fusing with the path name.
     */
    public static final String getCheckCode = BASE_URL + "/login/getCheckCode/";
    public static final String register = BASE_URL + "/login/register";
    public static final String saveRole = BASE_URL + "/login/saveRole";
    public static final String updateUserPasswordByPhoneNum = BASE_URL + "/login/updateUserPasswordByPhoneNum";
    public static final String validateCheckCode = BASE_URL + "/login/validateCheckCode";
    public static final String advertisement = BASE_URL + "/login/advertisement";
    public static final String checkPhoneIsExist = BASE_URL + "/login/checkPhoneIsExist/";
    public static final String protocol = BASE_URL + "/login/protocol";

    //=====================================================================登录相关end================================================================================================


    //******************************************************************发现列表相关start********************************************************************************************

    public static final String typename = BASE_URL + "/discover/typename";
    /**
     * DiscoverModel posts JSON to listinfo, getcomment, addcomment and addreply, and issues GETs
     * to typename and detail.
     */
    public static final String listinfo = BASE_URL + "/discover/listinfo";
    /**
     * EnterpriseModel.addcomment also uses this path and reads a String result where DiscoverModel
     * reads a Boolean; the enterprise group has e_addreply but no comment path of its own.
     */
    public static final String addcomment = BASE_URL + "/discover/addcomment";
    public static final String addreply = BASE_URL + "/discover/addreply";
    /**
     * There is no trailing slash, because DiscoverModel.detail adds "/" + id + "/" + typeid: id 12
     * and typeid 3 give BASE_URL + "/discover/detail/12/3".
     */
    public static final String detail = BASE_URL + "/discover/detail";
    public static final String getcomment = BASE_URL + "/discover/getcomment";


    //===========================================================发现列表相关end======================================================================================================

    //******************************************************************企业相关start********************************************************************************************

    public static final String e_addreply = BASE_URL + "/enterprise/addreply";
    public static final String e_basicInfor = BASE_URL + "/enterprise/basicInfor";
    /**
     * EnterpriseModel.enterprisedetail appends "/" + id + "/" + typeid, taking both as strings, so
     * a null id yields a "null" segment.
     */
    public static final String e_enterprisedetail = BASE_URL + "/enterprise/enterprisedetail";
    /**
     * Both expertdetails and mechanismdetails call this one path and parse the reply into different
     * beans.
     */
    public static final String e_expertdetails = BASE_URL + "/enterprise/expertdetails";
    public static final String e_entmessages = BASE_URL + "/enterprise/entmessages";
    public static final String e_getcomment = BASE_URL + "/enterprise/getcomment";
    public static final String e_iterfaceinfo = BASE_URL + "/enterprise/iterfaceinfo";
    public static final String e_myexperts = BASE_URL + "/enterprise/myexperts";
    public static final String e_privatearticles = BASE_URL + "/enterprise/privatearticles";
    public static final String e_privatearttypelists = BASE_URL + "/enterprise/privatearttypelists";
    public static final String e_publicarticles = BASE_URL + "/enterprise/publicarticles";
    public static final String e_publicearttypelists = BASE_URL + "/enterprise/publicearttypelists";
    /**
     * The int id is concatenated straight after the slash, so id 5 gives BASE_URL +
     * "/enterprise/setmessagesisread/5".
     */
    public static final String e_setmessagesisread = BASE_URL + "/enterprise/setmessagesisread/";
    /**
     * This path and e_searcharealist are fetched with GET under fixed cache keys, while
     * e_searcharea is posted with no body.
     */
    public static final String e_searchindustry = BASE_URL + "/enterprise/searchindustry";
    public static final String e_searcharea = BASE_URL + "/enterprise/searcharea";
    public static final String e_searcharealist = BASE_URL + "/enterprise/searcharealist";
    public static final String e_updateenterprise = BASE_URL + "/enterprise/updateenterprise";
    public static final String e_updatemessagestate = BASE_URL + "/enterprise/updatemessagestate";


    //===========================================================企业相关end======================================================================================================


    //******************************************************************经纪人或者推广人相关start********************************************************************************************

    public static final String c_basicInfo = BASE_URL + "/cxbbOrAgent/basicInfo";
    public static final String c_surfaceInfo = BASE_URL + "/cxbbOrAgent/surfaceInfo";
    public static final String c_updateInfo = BASE_URL + "/cxbbOrAgent/updateInfo";
    public static final String c_myMessages = BASE_URL + "/cxbbOrAgent/myMessages";
    /**
     * CxbbOrAgentModel appends an Integer id after the slash, so a null Integer becomes "null" in
     * the URL.
     */
    public static final String c_setMessagesIsRead = BASE_URL + "/cxbbOrAgent/setMessagesIsRead/";

    //===========================================================经纪人或者推广人相关end======================================================================================================

    //******************************************************************专家相关相关start********************************************************************************************

    public static final String ex_articlebyenterprise = BASE_URL + "/expert/articlebyenterprise/";
    /**
     * Most expert paths end in "/" so an id can be concatenated directly; ex_publiceartlists,
     * ex_updateexpert and ex_updatemechanism do not, so anything added to those needs its own "/".
     */
    public static final String ex_basicInfo = BASE_URL + "/expert/basicInfo/";
    public static final String ex_enterprisebasicinfo = BASE_URL + "/expert/enterprisebasicinfo/";
    public static final String ex_enterpriseservice = BASE_URL + "/expert/enterpriseservice/";
    public static final String ex_interfaceinfo = BASE_URL + "/expert/interfaceinfo/";
    public static final String ex_publiceartlists = BASE_URL + "/expert/publiceartlists";
    public static final String ex_updateexpert = BASE_URL + "/expert/updateexpert";
    public static final String ex_updatemechanism = BASE_URL + "/expert/updatemechanism";
    public static final String ex_articlebyenterpriseselect = BASE_URL + "/expert/articlebyenterpriseselect/";


    //===========================================================专家相关end======================================================================================================

}
