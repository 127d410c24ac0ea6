/*
 * Holds the server addresses the app calls, as public static strings. URL is the https base ending
 * in '/', and most other entries are relative paths meant to be appended to it. They come in
 * several styles: 'index.php/Home/...', bare 'Home/...', 'api/v1/...' and 'api/v2/...', plus a few
 * with a leading '/'. ACCESS_TOKEN, GETUSERINFO and WECHATLOGIN_URL are complete addresses on
 * their own, and USER_PHP is built from URL once. Fields without final can be reassigned at
 * runtime by any code, and every later read sees the new value.
 */
package sylalio.merchantedition.app;

public class HttpContants {
    public static String URL = "https://www.dining-host.example/";

    /**
     * Holds only the host, with no scheme and no trailing slash, unlike URL. A full address built
     * from it therefore needs both supplied elsewhere.
     */
    public static String IMAGEURL = "www.dining-host.example";

    public static String ONECLEAR = "index.php/Home/Bill/OneKeyClear";

    public static String DISCOUNT = "index.php/Home/User/getdiscount";

    /**
     * Holds the same path as GETWAITER_URL and SHOWUSER. These are separate fields, so reassigning
     * one leaves the other two unchanged.
     */
    public static String WAITER = "index.php/Home/user/showuser";

    public static String CUSTOMERTESTIMONIALS = "index.php/Home/user/evaluate";

    /**
     * Has no 'index.php/' prefix, unlike most entries above it; SAVEMONEYTYPE and LOGIN use the
     * same bare 'Home/...' form.
     */
    public static String CURRENCY = "Home/user/getMoneyType";

    public static String SAVEMONEYTYPE = "Home/user/saveMoneyType";

    public static String LOGIN = "Home/Bossbase/login";

    public static String VIP_REGIST = "/Home/user/addcustomer";
    //通过客戶编号检索会员信息
    public static String GETSERVICE = "index.php/Home/user/getservice";
    //通桌的桌号检索餐桌信息
    public static String GETTABLE_URL = "index.php/Home/Table/gettable";
    //报表
    public static String REPORTSTYLE = "index.php/Home/user/reportStyle";

    /**
     * Holds the same path as URI_TABLECATEGORY.
     */
    public static String FLOORS_URL = "index.php/Home/user/tablecategory";
    public static String GETWAITER_URL = "index.php/Home/user/showuser";
    //获取所有台号
    public static String TABLESTATUS = "index.php/Home/user/tablestatus";
    //获取点菜数量
    public static String GETCOUNT = "index.php/Home/user/getcount";
    //获取支付方式
    public static String GETPAYMETHOD = "Home/App/getPayMethod";
    //获取新订单小程序判断是否付款
    public static String GETNEWPAY = "api/v2/bills";
    //清台
    public static String QINGTAI = "index.php/Home/user/qingtai";
    //获取二维码列表
    public static String GETQRCODELIST = "index.php/Home/Scope/getNewpay";
    //改变二维码状态
    public static String CHANGESTATU = "index.php/Home/Scope/changestatu";
    //显示饭店的信息
    public static String SHOWCOMPANY = "index.php/Home/user/showcompany";
    //水电查询最新票号
    public static String GETNEWORDERS_URL = "index.php/Home/user/getNeworders";
    /**
     * Calls the getNeworders action on the Scope controller, whereas GETNEWORDERS_URL and
     * GETNEWORDERS both point at the user controller.
     */
    public static String SCOPEGETNEWORDERS = "index.php/Home/Scope/getNeworders";
    //洗电接单
    public static String RECEIVERORDER = "index.php/Home/Scope/receiveorder";
    //洗电删菜
    public static String DELETEDISH = "index.php/Home/Scope/deletedish";

    public static String CANCELORDER = "index.php/Home/Scope/CancelOrder";

    /**
     * Uses the user controller; GETHOUCHUSTATUS below names the same action under the Cook
     * controller.
     */
    public static String URI_UPLOAD_HOUCHU = "index.php/Home/user/gethouchustatus";

    /**
     * URI_GETHOUCHU and URI_CAIPIN hold the identical path, so either field reaches the same
     * action.
     */
    public static String URI_GETHOUCHU = "index.php/Home/Cook/getcook";

    public static String URI_FENLEI = "index.php/Home/user/getfilterhouchu";

    public static String URI_CAIPIN = "index.php/Home/Cook/getcook";

    /**
     * Versioned path with no 'index.php/' or 'Home/' part, like URI_LOGOUT and the api/v1 and
     * api/v2 entries near the end.
     */
    public static String URI_LOGIN = "api/v2/login";

    public static String URI_LOGOUT = "api/v2/logout";

    public static final String USER_PHP = URL+"interface/user.php";

    public static String KEY_REQUEST = "Home/Cook/OneKeyDone";

    /**
     * Begins with 'pc/odcai/', a top-level path used by no other entry here.
     */
    public static String URI_APPLY_FOR = "pc/odcai/Home/Index/sendmails";

    public static String GETGETUICID = "index.php/Home/user/getgetuiCid";

    public static String OUTGETUICID = "index.php/Home/user/OutgetuiCid";

    public static String GETHOUCHUSTATUS = "index.php/Home/Cook/gethouchustatus";

    public static String ALLDONE = "index.php/Home/Cook/alldone";

    public static String ALLCATEDONE = "index.php/Home/Cook/allcatedone";

    /**
     * Names the same action as OUTGETUICID but without the 'index.php/' prefix.
     */
    public static String OUTPUSH = "Home/user/OutgetuiCid";

    public static String SHOWSERVICE_URL = "index.php/Home/user/showservice";

    public static String SERVICE_URL = "index.php/Home/push/pushMessageToList";

    public static String EVA = "index.php/Home/user/eva";

    /**
     * Complete third-party login address with the app id, URL-encoded redirect and state inlined.
     * It is final, so it does not follow changes to URL. The redirect must stay percent-encoded
     * because it is a query value. It uses https like URL, so the returned code is not sent in
     * the clear.
     */
    public static final String WECHATLOGIN_URL = "https://open.weixin.qq.com/connect/qrconnect?" +
            "appid=YOUR_WECHAT_APP_ID&redirect_uri=" +
            "https%3A%2F%2Fwww.dining-host.example%2Findex.php%2FHome%2FAce%2Freports" +
            "&response_type=code&scope=snsapi_login&state=3d6be0a4035d839573b04816624a415e#wechat_redirect";

    /**
     * Already a complete https address, unlike the relative paths, so it is not meant to be
     * appended to URL; GETUSERINFO below is complete in the same way.
     */
    public static final String ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    public static final String GETUSERINFO = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * Third field holding this path, alongside WAITER and GETWAITER_URL.
     */
    public static String SHOWUSER = "index.php/Home/user/showuser";

    public static String ADDSHOPUSERS = "index.php/Home/user/addshopusers";

    public static String TABLEPASS = "index.php/Home/user/tablepass";

    /**
     * Identical to GETNEWORDERS_URL; SALES_HTTP holds the same action without the 'index.php/'
     * prefix.
     */
    public static String GETNEWORDERS = "index.php/Home/user/getNeworders";

    /**
     * Uses lower-case 'home/user' and holds the same string as SALES_HTTP2.
     */
    public static String GETORDERS = "home/user/getOrders";

    public static String GETNEWORDERSXJP = "index.php/Home/Bill/billinghistory";

    public static String GETCHECKOUTORDER = "index.php/Home/user/getcheckoutOrder";

    public static String REDUNDREASON = "index.php/Home/user/redundReason";

    public static String GETREDUNDREASON = "index.php/Home/user/getredundReason";

    public static String SEARCHCODE = "index.php/Home/Interface/searchCode";

    /**
     * Sits under 'codepay/', a separate top-level path; the two diancan entries below use
     * 'diancan/' in the same way.
     */
    public static String REQUEST = "codepay/index.php/home/Request";

    public static String REQUESTZFB = "codepay/index.php/home/Requestzfb";

    public static String REQUESTWECHATANDZFB = "codepay/index.php/home/Requestcode";

    public static String WECHATDIANCAN_REQUEST = "diancan/index.php/home/Request";

    public static String ALIPAYDIANCAN_REQUEST = "diancan/index.php/home/Requestzfb";

    public static String RETURNACCOUNT = "index.php/Home/Interface/ReturnAccount";

    public static String GETPAYMENT = "index.php/Home/Payment/getpayment";

    public static String EMAIL = "index.php/Home/email/email";

    public static String GETCOUPONSTATU = "index.php/Home/user/getcouponstatu";

    public static String USESRINTEGRAL = "index.php/Home/user/userintegral";

    /**
     * Differs from REQUEST only in the case of 'request'. EPOS_ALIPAY_URL and REQUESTZFB likewise
     * differ only in 'requestzfb' versus 'Requestzfb'.
     */
    public static String EPOS_WECHATPAY_URL = "codepay/index.php/home/request";//微信支付

    public static String EPOS_ALIPAY_URL = "codepay/index.php/home/requestzfb";//支付宝支付

    public static String PAY_URL = "index.php/Home/user/pay";//现金，银行卡，会员卡，支付

    /**
     * Does not share its path with LOGIN or URI_LOGIN; the three login fields point at three
     * different actions.
     */
    public static String LOGIN_URL = "index.php/Home/user/checkcustomer";//会员登录

    public static String SURECODEPAY = "index.php/home/Interface/sureCodePay";//小程序付款

    public static String BALANCE = "index.php/Home/user/balance";//余额

    public static String CUSTOMRECHARGE = "index.php/Home/user/customRecharge";//充值

    public static String BALANCEPAY = "index.php/Home/user/balancePay";//余额支付

    public static String RECHARGEQUERY = "index.php/Home/Payment/rechargequery";

    /**
     * Holds the same path as SERVICEORDER at the end of the class.
     */
    public static String SERVICEORDER_URL = "index.php/Home/user/serviceorder";

    public static String ENTITYUSER = "index.php/Home/Entity/EntityUser";

    public static String GETALLDISH_URL = "index.php/Home/user/allNewdish";

    public static String GETDISHCATEGORY_URL = "index.php/Home/user/dishcategory";

    public static String ORDER_URL = "index.php/Home/user/order";

    /**
     * Differs from SERVICE_URL only by the 'check' suffix on the action name.
     */
    public static String EKITCHEN_PUSH_URL = "index.php/Home/push/pushMessageToListcheck";

    public static String GETTABLECODE_URL = "index.php/Home/user/gettablecode";

    public static String EXCHANGE_TABLE = "index.php/Home/user/exchange_table";

    public static String RETURN_ORDER = "index.php/Home/Interface/return_Order";

    public static String MERGEORDER = "index.php/Home/Interface/mergeOrder";

    /**
     * Same path as FLOORS_URL.
     */
    public static String URI_TABLECATEGORY = "index.php/Home/user/tablecategory";

    public static String URI_AllQUEUE = "index.php/Home/user/outQueue";

    public static String URI_HISTORY = "index.php/Home/user/historyQueue";

    public static String URI_SELECTQUEUE = "index.php/Home/user/selectQueue";

    public static String URI_QUEUESTATUS = "index.php/Home/user/queueStatus";

    public static String URI_CALLPERSONNUM = "index.php/Home/user/callpersonNum";

    public static String URI_QUEUENUMBER = "index.php/Home/user/queueNumber";

    /**
     * Uses the bare 'Home/Queue' form, while the queue entries just above go through
     * 'index.php/Home/user'.
     */
    public static String CALLNUMBER = "Home/Queue/callNumber";


    /**
     * Holds the same path as Edit_dishes and CREATEDISH. Of the three, only CREATEDISH is final
     * and cannot be reassigned.
     */
    public static String EDITDISH = "Home/Dishman/editdish";
    /**
     * 老板报表折线统计图
     */
    public static String BOSS_LINECHAR = "Home/bossbase/charts";

    /**
     * The entries from here on mostly use the bare 'Home/...' form. SALES_RANKING and
     * RECEIP_REPORT are the exceptions and keep 'index.php/'.
     */
    public static String BOSS_HOME = "Home/bossbase/homeBaseData";
    /**
     * 老板端--菜品管理
     */
    public static String FOOD_LIST = "Home/Dishman/getdish";

    /**
     * 老板端--台位管理
     */
    public static String STATIONMANAGE = "Home/Tableman/gettable";

    /**
     * 老板端台位--查询台位分类
     */
    public static String QUERY_TABLE_SORT = "Home/Tableman/gettablecatename";

    /**
     * 老板端台位--添加台位分类
     */
    public static String ADD_TABLE_SORT = "Home/Tableman/addtablecate";

    /**
     * 老板段台位--添加台位
     */
    public static String ADD_TALBE = "Home/user/addtable";

    /**
     * 老板端台位--查询员工管理信息
     */
    public static String STAFF_LIST = "Home/Staffman/getstaff";

    /**
     * 老板端台位--删除台位
     */
    public static String DELETE_TABLE = "Home/Tableman/deltable";

    /**
     * 老板端台位--删除台位分类
     */
    public static String DELETE_TABLE_SORT = "Home/Tableman/deltablecate";

    /**
     * 老板端台位--编辑台位分类
     */
    public static String EDIT_TABLE_SORT = "Home/Tableman/edittablecate";


    /**
     * 老板段菜品--菜品分类列表列表
     */
    public static String LIST_OF_DISHES = "Home/Dishman/getdishcatename";

    /**
     * 老板端菜品-添加菜品分类
     */
    public static String ADD_FOOD_CATEGORY = "Home/Dishman/adddishcate";

    /**
     * 老板端菜品-编辑菜品分类
     */
    public static String EDIT_FOOD_CATEGORY = "Home/Dishman/editdishcate";

    /**
     * 老板段菜品-删除菜品分类
     */
    public static String DELETE_DISHES_CATEGORY = "Home/Dishman/deldishcate";

    /**
     * 老板端菜品-删除菜品
     */
    public static String DELETE_DISHES = "Home/Dishman/deldish";

    /**
     * 老板端--添加员工
     */
    public static String ADD_STAFF = "Home/Staffman/addstaff";

    /**
     * 老板端--删除员工
     */
    public static String DELETE_STAFF = "Home/Staffman/delstaff";
    /**
     * 老板端--编辑员工
     */
    public static String EDIT_EMPLOYEE =  "Home/Staffman/editstaff";
    /**
     * 老板端--编辑菜品
     */
    public static String Edit_dishes = "Home/Dishman/editdish";
    /**
     * 老板端--编辑台位
     */
    public static String EDIT_TABLE = "Home/Tableman/edittable";

    public static String SETDISH = "Home/Dishman/setdishtype";

    public static final String CREATEDISH = "Home/Dishman/editdish";

    public static final String SEARCHDISH = "Home/user/serarchdish";

    //老板端--菜品分类
    public static final String GETDISHLIST = "Home/Dish/getDishList";
    /**
     * Uses the 'Dish' controller, not the 'Dishman' controller used by the other dish entries.
     */
    public static final String GETDISHINFO = "Home/Dish/getDishInfo";

    public static final String GETRETURNORDER = "Home/OrderReturned/getReturnedOrder";

    //老板端--服务员管理--获取小菜备注
    public static String GET_XIAOCAI = "Home/Dishman/getxiaocai";

    //老板端--成本报表--获取会员信息
    public static final String GETVIPINFO = "Home/Entity/EntityDetail";

    //老板端--账户管理（成本支出）（成本支出删除）
    public static String COST_DELETE = "Home/Bossbase/delCost";

    //老板端--账户管理（成本支出）（成本支出添加）
    public static String COST_ADD = "Home/Bossbase/costAdd";

    //老板端--账户管理（成本支出）（各种支出折线统计图）
    public static String COST_LINE_CHART = "Home/Bossbase/chartCost";

    //老板端--账户管理（成本支出）（首页）
    public static String HOME_COST = "Home/Bossbase/cost";

    //老板端--统计表--数据统计
    public static String DATA_REPORT       = "Home/Bossbase/Report";
    //老板端--统计表--销售排行
    public static String SALES_RANKING     = "index.php/Home/bossbase/dishReport";
    //老板端--统计表--收款银统计
    public static String RECEIP_REPORT     = "index.php/Home/Bossbase/priceReport";
    //老板端--统计表--台位销售统计
    public static String STATION_SALES_STATISTICS = "Home/Bossbase/tableReport";


    //老板端--统计表--每种菜品折线统计图
    public static String SALES_REPORT = "Home/Bossbase/typeReport";

    //老板端--统计表--会员消费数据
    public static String SALES_DATA    = "Home/Bossbase/payResult";

    //老板端--统计表--店铺名称数据
    public static String SALES_SHOP_NAME_DATA = "Home/user/showcompany";

    //老板端--统计表--账单信息
    public static String SALES_HTTP = "Home/user/getNeworders";

    //老板端--统计表--账单信息2
    public static String SALES_HTTP2 ="home/user/getOrders";


    //老板端--统计表--每种菜品折线统计图数据
    public static String SALES_LINE_CHAR = "Home/Bossbase/typeReportChart";

    //老板端--登录页面--我要开店接口
    public static String SHOP_NOW = "index.php/Home/WebInfo/ApplyForShop";

    //老板端--分类--获取二级标题列表
    public static String GETLABEL = "Home/Dishman/getlabel";

    //老板端--分类--编辑标签
    public static String Edit_LABEL = "Home/Dishman/editlabel";

    //老板端--分类--添加标签
    public static String ADD_LABEL = "Home/Dishman/addlabel";

    //老板端--分类--删除标签
    public static String DELETE_DELLABEL = "Home/Dishman/dellabel";

    //老板端--分类--获取一级标题列表
    public static String GET_LABEL = "Home/Dishman/getlabel";

    //老板端--分类--编辑二级标签对应的一级标签
    public static String GET_LABELFENLEI = "Home/Dishman/editfirstlabel";

    //老板端--分类--删除一级标签
    public static String DELETE_DELFIRSTLABEL = "Home/Dishman/delfirstlabel";

    //老板端--小菜--删除小菜分类
    public static String DEL_FIRSTXIAOCAI = "Home/Dishman/delfirstxiaocai";

    //老板端--小菜--编辑小菜分类
    public static String EDIT_FIRSTXIAOCAI = "Home/Dishman/editfirstxiaocai";

    //老板端--小菜--添加一级标签类
    public static String ADD_FIRSTLABEL = "Home/Dishman/addfirstlabel";

    //老板端--小菜--添加小菜分类
    public static String ADD_FIRSTXIAOCAI = "Home/Dishman/addfirstxiaocai";

    //老板端--小菜--编辑二小菜分类对应的标签
    public static String EDIT_XIAOCAI = "Home/Dishman/editxiaocai";

    //老板端--小菜--删除小菜
    public static String DEL_XIAOCAI = "Home/Dishman/delxiaocai";

    //老板端--小菜--添加小菜
    public static String ADD_XIAO_CAI = "Home/Dishman/addxiaocai";

    //飞鹅打印
    public static String FLYING_GOOSE_PRINT="/Home/Bill/ticketprint";

    //获取eKoisk的Banner
    public static String GET_BANNER_EKOISK = "api/v2/banners";

    //拆单
    public static String SPLITBILL = "Home/SplitBill/splitBill";

    //查询员工信息
    public static String SEARCHUSER = "index.php/Home/user/searchuser";

    //编辑员工信息
    public static String EDIT = "index.php/Home/user/edit";

    // 删除员工
    public static String DELUSER = "Home/Admin/Deluser";

    /**
     * Calls the Interface controller in bare form, whereas SEARCHCODE and RETURNACCOUNT reach it
     * through 'index.php/'.
     */
    public static String CHECKDISCOUNTBYSTAFF = "Home/Interface/checkDiscountByStaff";

    /**
     * MEALCALL and ORDERCALL below extend this path with '/call' and '/call/push'.
     */
    public static String ORDERS = "api/v2/orders";

    /**
     * The v1 entries sit beside the v2 ones. BILLS uses 'api/v1/bills', while GETNEWPAY uses
     * 'api/v2/bills'.
     */
    public static String PERRYCASH = "api/v1/pettycash";

    public static String EPAY = "api/v1/epay";

    public static String BILLS = "api/v1/bills";

    /**
     * UPDATE below extends this path with '/update'.
     */
    public static final String DEVICE = "api/v2/devices";

    public static final String MEALCALL = "api/v2/orders/call";

    /**
     * The only entry among these final ones that keeps the 'index.php/Home/...' form.
     */
    public static final String REMOVECALL = "index.php/Home/Push/removeCall";

    public static final String ORDERCALL = "api/v2/orders/call/push";

    public static final String UPDATE = "api/v2/devices/update";

    public static final String PUSHES = "api/v2/pushes";

    //查询截止到当前时间的订单
    public static String SERVICEORDER = "index.php/Home/user/serviceorder";

}
