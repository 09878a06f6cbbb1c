/*
 * Integer codes for the entries of the personal page, paired with Chinese label strings. The codes
 * run from 0x01 to 0x1B with no gaps or repeats. Labels exist for only some codes: S_MY_INFO and
 * S_CHECK_VERSION have no integer code. DAI_LI, SHOP_APPLY and the codes from 0x16 up have no
 * label.
 */
package com.eltalin.o2o.data;

public class MINE_PAGE_ITEM_CODE {
public static final int MY_COLLECT = 0x01;//我的收藏
public static final int MY_ADDRESS = 0x02;//我的地址
public static final int MY_WALLET = 0x03;//我的钱包
public static final int MY_RED_PACKET=0x04;//我的红包
public static final int MY_RECOMMEND=0x05;//推荐有奖
public static final int MY_FEED_BACK=0x06;//意见反馈
public static final int SERVICE_PHONE=0x07;//联系客服
public static final int ABOUT_US=0x08;//关于我们
public static final int FX_CENTER=0x09;//分销中心
/**
 * 0x0B comes before My_Message (0x0A) in the source, so declaration order does not match numeric
 * order.
 */
public static final int Switch_Language = 0x0B;//切换语言
public static final int My_Message = 0x0A;//我的消息
public static final int My_Comment = 0x0C;//我的评论
public static final int SHARE_APP = 0x0D;//分享APP
public static final int INTER_Mall= 0x0E;//积分商城
/**
 * 0x0F and 0x10 have no matching label string below.
 */
public static final int DAI_LI= 0x0F;//我要代理
public static final int SHOP_APPLY= 0x10;//店铺申请
public static final int SIGN_IN= 0x11;//签到
public static final int SHARING_COURTESY= 0x12;//分享有礼
public static final int MY_REWARD= 0x13;//我的赏钱
public static final int MY_RECOMMENDATION= 0x14;//我的推荐
public static final int RED_ENVELOPE= 0x15;//电子券兑换
/**
 * 0x16 to 0x1B form the last block of codes, and none of them has a label string.
 */
public static final int MY_SHANGJIARUZHU= 0x16;//商家入驻
public static final int MY_CHENGSHIDAILI= 0x17;//城市代理
public static final int MY_QISHOUZHAOMU= 0x18;//骑手招募
public static final int MY_PINPAIHEZUO= 0x19;//品牌合作
public static final int MY_MYFABU= 0x1A;//我的发布
public static final int MY_ZUIJINZUJI= 0x1B;//最近足迹

/**
 * These label strings are matched to codes only by name, as no map links them.
 */
public static final String S_MY_COLLECT = "我的收藏";
public static final String S_MY_INFO = "基本信息";
public static final String S_MY_ADDRESS = "我的地址";
public static final String S_MY_WALLET = "我的钱包";
public static final String S_CHECK_VERSION = "检查版本";
public static final String S_ABOUT_US = "关于我们";
public static final String S_MY_RED_PACKET = "我的红包";
public static final String S_MY_RECOMMEND="推荐有奖";
public static final String S_MY_FEED_BACK="意见反馈";
public static final String S_SERVICE_PHONE="联系客服";
public static final String S_Switch_Language ="切换语言";
public static final String S_FX_CENTER="分销中心";
public static final String S_My_Message="我的消息";
public static final String S_My_Comment="我的评论";
public static final String S_SHARE_APP="分享App";
public static final String S_INTER_Mall="积分商城";
public static final String S_SIGN_IN="签到";
public static final String S_SHARING_COURTESY="分享有礼";
public static final String S_MY_REWARD="我的赏钱";
public static final String S_MY_RECOMMENDATION="我的推荐";
public static final String S_RED_ENVELOPE="电子券兑换";
}
