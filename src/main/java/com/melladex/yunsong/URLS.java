/*
 * Builds every endpoint by appending a fixed path to one base address. Because all fields are
 * static finals, they are computed once when the class is first loaded.
 */
package com.melladex.yunsong;

/**
 * Every server address the api classes call. All of them hang on one base address, read from the
 * system property {@code standin.campus} (default http://127.0.0.1:8087, the campus stand-in server).
 */
public class URLS {

	/**
	 * The property is read only at class load; setting it later changes no address. The base must
	 * not end in a slash, or every address gets a double slash.
	 */
	public static final String BASE_URL = System.getProperty("standin.campus", "http://127.0.0.1:8087");

	// user
	public static final String URL_LOGIN = BASE_URL + "/user/login";
	/**
	 * Account endpoints: login, quick login, verification codes, registration, password recovery
	 * and change, profile edits and feedback.
	 */
	public static final String URL_QUICK_LOGIN = BASE_URL + "/user/quickLogin";
	public static final String URL_GETVERIFICATION = BASE_URL + "/user/getVerification";
	public static final String URL_REGISTER = BASE_URL + "/user/register";
	public static final String URL_CHECK_VERIFICATION_CODE = BASE_URL + "/user/checkVerificationCode";
	public static final String URL_FIND_PASSWORD = BASE_URL + "/user/findPassword";
	public static final String URL_CHANGE_LOGIN_PASSWORD = BASE_URL + "/user/changePassword";
	public static final String URL_CHANGE_NICKNAME_OR_HEADER = BASE_URL + "/user/changeNicknameOrHeader";
	public static final String URL_FEEDBACK = BASE_URL + "/user/feedback";
	/**
	 * SET_PAY_PWD and CHANGE_PAY_PWD go to different paths, so setting a first pay password and
	 * changing it are separate calls.
	 */
	public static final String SET_PAY_PWD = BASE_URL + "/user/setPayPassword";
	public static final String CHANGE_PAY_PWD = BASE_URL + "/user/changePayPassword";
	public static final String GET_USER_INFO = BASE_URL + "/user/info";
	/**
	 * APPLY_CLOUD_SENDER submits the courier application, and GET_APPLY_DATA reads it back.
	 */
	public static final String APPLY_CLOUD_SENDER = BASE_URL + "/user/applyCloudSender";
	public static final String GET_APPLY_DATA = BASE_URL + "/user/applyData";
	public static final String CHANGE_PHONE = BASE_URL + "/user/changePhone";
	/**
	 * Protocol, share and balance paths sit outside the user prefix, though they are grouped here.
	 */
	public static final String PROTOCOL_GET = BASE_URL + "/protocol/get";
	public static final String GET_SHARECONTENT = BASE_URL + "/share/content";
	/**
	 * Despite its name, GET_BALANCE points at the withdraw path.
	 */
	public static final String GET_BALANCE = BASE_URL + "/balance/withdraw";
	public static final String GET_BALANCE_LIMIT = BASE_URL + "/balance/limit";
	public static final String GET_BALANCE_DETAIL = BASE_URL + "/balance/detail";
	/**
	 * Message list and message delete share the msg prefix.
	 */
	public static final String GET_MSG = BASE_URL + "/msg/list";
	public static final String DELETE_MSG = BASE_URL + "/msg/delete";

	// address
	public static final String GET_AREA = BASE_URL + "/address/area";
	/**
	 * Address endpoints: area data, list, save, set default, delete and read the default.
	 */
	public static final String GET_ADDRESS_LIST = BASE_URL + "/address/list";
	public static final String SAVE_ADDRESS = BASE_URL + "/address/save";
	public static final String SET_DEFAULT_ADDRESS = BASE_URL + "/address/setDefault";
	public static final String DELETE_ADDRESS = BASE_URL + "/address/delete";
	public static final String GET_DEFADDRESS = BASE_URL + "/address/default";

	// goods
	public static final String GET_LUNBO = BASE_URL + "/goods/lunbo";
	/**
	 * Goods endpoints for the home carousel, free items, categories, the list and single-item
	 * detail.
	 */
	public static final String GET_FREE = BASE_URL + "/goods/free";
	public static final String GET_GOODSCATEGORY = BASE_URL + "/goods/category";
	public static final String GET_GOODS_LIST = BASE_URL + "/goods/list";
	public static final String SERVICE_GET = BASE_URL + "/goods/get";
	/**
	 * Comments, collection state and collection list for goods.
	 */
	public static final String GET_GOOD_COMMENT_LIST = BASE_URL + "/goods/commentList";
	public static final String GET_COLLECT_STATE = BASE_URL + "/collect/state";
	public static final String CHANGE_COLLECT_STATE = BASE_URL + "/collect/change";
	public static final String GET_COLLECT_LIST = BASE_URL + "/collect/list";
	/**
	 * Server-side cart for goods; the food cart is held locally in FunApplication instead.
	 */
	public static final String CART_LIST = BASE_URL + "/cart/list";
	public static final String CART_ADD_GOODS = BASE_URL + "/cart/add";
	public static final String CART_UPDATE_NUMBER = BASE_URL + "/cart/updateNumber";
	public static final String CART_DELETE = BASE_URL + "/cart/delete";

	// goods orders
	public static final String SUBMIT_GOODORDER = BASE_URL + "/goodOrder/submit";
	/**
	 * Goods order life cycle: list, detail, cancel, confirm receipt, delete, refund request,
	 * comment and pay.
	 */
	public static final String GET_GOOD_ORDER_LIST = BASE_URL + "/goodOrder/list";
	public static final String GET_ORDER_DETAILS = BASE_URL + "/goodOrder/detail";
	public static final String GOOD_ORDER_CANCEL = BASE_URL + "/goodOrder/cancel";
	/**
	 * ORDER_QUEREN_SHOUHUO points at the confirm path.
	 */
	public static final String ORDER_QUEREN_SHOUHUO = BASE_URL + "/goodOrder/confirm";
	public static final String DELETE_GOOD_ORDER = BASE_URL + "/goodOrder/delete";
	public static final String GOOD_APPLY_RETURN_MONEY = BASE_URL + "/goodOrder/applyReturnMoney";
	public static final String SAVE_GOOD_ORDER_COMMENT = BASE_URL + "/goodOrder/comment";
	public static final String GOOD_ORDER_PAY = BASE_URL + "/goodOrder/pay";

	// food
	public static final String GET_FOOD_LIST = BASE_URL + "/food/list";
	/**
	 * Food endpoints: dish list, detail, delivery settings and categories.
	 */
	public static final String GET_FOOD_DETAILS = BASE_URL + "/food/detail";
	/**
	 * GET_FOOD_CONSTANT is the source of the fee and minimum that FunApplication starts at zero.
	 */
	public static final String GET_FOOD_CONSTANT = BASE_URL + "/food/constant";
	public static final String GET_FOOD_CATEGORY = BASE_URL + "/food/category";
	/**
	 * Food order life cycle: save, list, detail, cancel, delete and pay.
	 */
	public static final String SAVE_FOOD_ORDER = BASE_URL + "/foodOrder/save";
	public static final String GET_FOOD_ORDER_LIST = BASE_URL + "/foodOrder/list";
	public static final String GET_FOOD_ORDER_DETAIL = BASE_URL + "/foodOrder/detail";
	public static final String CANCEL_FOOD_ORDER = BASE_URL + "/foodOrder/cancel";
	public static final String DELETE_FOOD_ORDER = BASE_URL + "/foodOrder/delete";
	public static final String FOOD_ORDER_PAY = BASE_URL + "/foodOrder/pay";

	// cloud orders (express send / pick-up)
	public static final String GET_SEND_FEE = BASE_URL + "/yunOrder/sendFee";
	/**
	 * Cloud orders for express sending and pick-up: fee quote, save, change and pay.
	 */
	public static final String SAVE_CLOUD_ORDER = BASE_URL + "/yunOrder/save";
	public static final String Change_CLOUD_ORDER = BASE_URL + "/yunOrder/change";
	public static final String CLOUD_ORDER_PAY = BASE_URL + "/yunOrder/pay";
	/**
	 * Courier-side steps for a cloud order, from listing and taking through fetch, arrival and
	 * completion, plus cancel, reject and delete.
	 */
	public static final String GET_YUNORDER_LIST = BASE_URL + "/yunOrder/list";
	public static final String GET_YUNORDER_GET = BASE_URL + "/yunOrder/get";
	/**
	 * The accept path is the call whose server reply can carry the not-a-courier failure.
	 */
	public static final String GET_YUNORDER_ACCEPT = BASE_URL + "/yunOrder/accept";
	public static final String GET_YUNORDER_CANCEL = BASE_URL + "/yunOrder/cancel";
	public static final String GET_YUNORDER_REJECT = BASE_URL + "/yunOrder/reject";
	public static final String GET_YUNORDER_FETCH = BASE_URL + "/yunOrder/fetch";
	public static final String GET_YUNORDER_ARRIVE = BASE_URL + "/yunOrder/arrive";
	public static final String GET_YUNORDER_COMPLETE = BASE_URL + "/yunOrder/complete";
	public static final String GET_YUNORDER_DELETE = BASE_URL + "/yunOrder/delete";
}
