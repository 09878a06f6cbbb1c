/*
 * Wraps the app's shared xUtils DbUtils handle in a singleton for local SQLite storage of cart
 * items, platform rule rows, messages and message details, per-user refresh times, search history
 * and splash ads. Every method first checks the static handle and does nothing, or returns null,
 * when it is missing. Database exceptions are caught and printed, so callers never see a failure;
 * they only get null or an unchanged table. Most writes lock on the singleton, while most reads do
 * not. Cart reads first purge rows whose number is zero or less, and cart writes post
 * CommonEvent(113) on the default EventBus.
 */
package com.eltalin.baidushenghuo.utils;

import android.text.TextUtils;

import com.common.message.MessageBean;
import com.common.message.MessageDetailBean;
import com.common.message.UserDateBean;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.SearchHistoryBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 数据库
 */

public class SysDBUtils {

    /**
     * Read once when the class initializes, so a handle that MyApplication creates later is never
     * picked up, and a null here turns every method into a no-op.
     */
    private static DbUtils myDbUtils = MyApplication.getDbUtils();
    /**
     * These four static lists hold the last result of their matching getter, which overwrites them
     * and returns the same list object to every caller.
     */
    private static List<GameRuleBean> platbeanList;
    private static List<MessageBean> messagelist;
    private static List<SearchHistoryBean> searchHistoryBeanList;
    private static List<AdvertisementTabelBean> advertisementBeanList;

    private SysDBUtils() {
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, which makes creation
     * lazy and thread-safe without explicit locking.
     */
    private static class LazyHolder {
        private static final SysDBUtils INSTANCE = new SysDBUtils();
    }

    public final static SysDBUtils getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 获取数据库商品
     * 外卖(单独数据集)
     * type=1
     *
     * @return
     */
    public List<ShopCarBean> getDbShopGoodsList(String userCode) {
        // Stays null when the handle is missing or the delete or query throws, so callers have to
        // handle null separately from an empty result.
        List<ShopCarBean> goodsBeenList = null;
        if (myDbUtils != null) {
            try {
                // Zero or negative quantities are deleted before the read so they never reach the
                // caller; this overload only purges type 1 rows.
                myDbUtils.delete(ShopCarBean.class,
                        WhereBuilder.b("number", "<=", 0)
                                .and("type", "=", 1));
                goodsBeenList = myDbUtils.findAll(Selector.from(ShopCarBean.class)
                        .where(WhereBuilder.b("type", "=", 1)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return goodsBeenList;
    }

    /**
     * 获取数据库商品
     * 外卖(根据商铺)
     * type=1
     *
     * @param shopId
     * @return
     */
    public List<ShopCarBean> getDbShopGoodsList(Long shopId, String userCode) {
        List<ShopCarBean> goodsBeenList = null;
        if (myDbUtils != null) {
            try {
                // Unlike the single-argument overload, this purge covers every shop and both types
                // before the shop-specific select runs.
                myDbUtils.delete(ShopCarBean.class,
                        WhereBuilder.b("number", "<=", 0));
                goodsBeenList = myDbUtils.findAll(Selector.from(ShopCarBean.class)
                        .where(WhereBuilder.b("shopId", "=", shopId)
                                .and("type", "=", 1)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return goodsBeenList;
    }

    /**
     * 获取数据库商品
     * 外卖(单个商品)
     * type=1
     *
     * @param shopId
     * @return
     */
    public List<ShopCarBean> getDbGoodsList(Long shopId, Long goodsId, String userCode) {
        List<ShopCarBean> goodsBeenList = null;
        if (myDbUtils != null) {
            try {
                myDbUtils.delete(ShopCarBean.class,
                        WhereBuilder.b("number", "<=", 0));
                // Narrows the result to one goods of one shop, which covers all of its specs and
                // attribute combinations.
                goodsBeenList = myDbUtils.findAll(Selector.from(ShopCarBean.class)
                        .where(WhereBuilder.b("shopId", "=", shopId)
                                .and("goodsId", "=", goodsId)
                                .and("type", "=", 1)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return goodsBeenList;
    }

    /**
     * 获取数据库商品
     * 外卖(单个商品)
     * type=1
     *
     * @param shopId
     * @param goodsId
     * @param specsId
     * @return
     */
    public List<ShopCarBean> getDbGoodsList(Long shopId, Long goodsId, Long specsId, String userCode) {
        List<ShopCarBean> goodsBeenList = null;
        if (myDbUtils != null) {
            try {
                myDbUtils.delete(ShopCarBean.class,
                        WhereBuilder.b("number", "<=", 0));
                // Adding specsId keeps each spec of the same goods as a separate cart row.
                goodsBeenList = myDbUtils.findAll(Selector.from(ShopCarBean.class)
                        .where(WhereBuilder.b("shopId", "=", shopId)
                                .and("goodsId", "=", goodsId)
                                .and("specsId", "=", specsId)
                                .and("type", "=", 1)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return goodsBeenList;
    }

    /**
     * 获取数据库商品
     * 外卖(单个商品)
     * type=1
     *
     * @param shopId
     * @param goodsId
     * @param specsId
     * @param goodsAttrVals
     * @return
     */
    public List<ShopCarBean> getDbGoodsList(Long shopId, Long goodsId, Long specsId, String goodsAttrVals, String userCode) {
        List<ShopCarBean> goodsBeenList = null;
        if (myDbUtils != null) {
            try {
                myDbUtils.delete(ShopCarBean.class,
                        WhereBuilder.b("number", "<=", 0));
                // goodsAttrVals is compared as an exact string, so the same spec with a
                // differently written attribute string counts as a separate row.
                goodsBeenList = myDbUtils.findAll(Selector.from(ShopCarBean.class)
                        .where(WhereBuilder.b("shopId", "=", shopId)
                                .and("goodsId", "=", goodsId)
                                .and("specsId", "=", specsId)
                                .and("goodsAttrVals", "=", goodsAttrVals)
                                .and("type", "=", 1)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        return goodsBeenList;
    }

    /**
     * 修改数据库商品
     * 外卖(修改商品运费)
     *
     * @param shopId
     * @param startFree
     * @param yunfei
     */
    public void upDbGoodsYunfei(Long shopId, double startFree, double yunfei) {
        if (myDbUtils != null) {
            try {
                // Updates every cart row of the shop whatever its type, and the doubles use Java's
                // default text, e.g. shopId 7, startFree 20, yunfei 5.5 gives "set startFree =
                // 20.0,yunfei=5.5 where shopId = 7"; a null shopId becomes the text null, and that
                // comparison matches no rows in SQLite.
                String sql = "update ShopCarBean set startFree = " + startFree + ",yunfei=" + yunfei + " where shopId = " + shopId;
                myDbUtils.execNonQuery(sql);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取数据库商品
     * 自取(根据商铺)
     * type=2
     *
     * @param shopId
     * @param pickMealTimeShort
     * @return
     */
    public List<ShopCarBean> getDBShopSpecsList(Long shopId, String userCode, int pickMealTimeShort) {
        List<ShopCarBean> specsBeenList = null;
        if (myDbUtils != null) {
            //自取过来取货时间，如果已经超过
            String time = DateTimeUtils.date2TimeStamp(DateTimeUtils.getTimeByHour(pickMealTimeShort));
            try {
                // WhereBuilder chains the terms in written order without grouping, and SQL binds
                // AND tighter than OR. The delete therefore removes every row with number <= 0 in
                // any shop or type, plus this shop's type 2 rows whose ziQuTime is before the
                // cutoff.
                myDbUtils.delete(ShopCarBean.class,
                        WhereBuilder.b("number", "<=", 0)
                                .or("ziQuTime", "<", time)
                                .and("shopId", "=", shopId)
                                .and("type", "=", 2));
                // Only rows strictly after the cutoff are returned; a row whose ziQuTime equals
                // the cutoff is neither deleted above nor returned here.
                specsBeenList = myDbUtils.findAll(Selector.from(ShopCarBean.class)
                        .where(WhereBuilder.b("shopId", "=", shopId)
                                .and("type", "=", 2).and("ziQuTime", ">", time))); //满足自取时长（在给定时间）内的商品
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return specsBeenList;
    }

    /**
     * 删除该商铺所有规格商品,自取
     * type = 2
     */
    public void clearDBShopSpecs(Long shopId, String userCode) {
        if (myDbUtils != null) {
            try {
                // Only pickup rows of the shop are removed, and its delivery rows stay.
                myDbUtils.delete(ShopCarBean.class, WhereBuilder.b("shopId", "=", shopId).and("type", "=", 2));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 批量保存或修改购物车商品
     *
     * @param goodsBeenList
     */
    public void saveOrUpdateShopCarList(List<ShopCarBean> goodsBeenList) {
        // Null or empty lists are skipped before the lock is taken. The lock orders this write
        // against the other synchronized writes of the singleton, but not against the
        // unsynchronized reads.
        if (myDbUtils != null && ListMapUtils.isNotNull(goodsBeenList)) {
            synchronized (this) {
                try {
                    myDbUtils.saveOrUpdateAll(goodsBeenList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储消息失败:" + e.toString());
                }
            }
        }
    }

    /**
     * 保存或修改一个商品
     * @param moneyCarBean
     */
    public void saveOrUpdateShopCarBean(ShopCarBean moneyCarBean) {
        if (moneyCarBean == null || myDbUtils == null) {
            return;
        }
        synchronized (this) {
            try {
                // The quantity picks the operation: a positive number saves or updates the row,
                // while zero or a negative number deletes it, so decrementing an item to 0 removes
                // it from the cart.
                if (moneyCarBean.getNumber() > 0)
                    myDbUtils.saveOrUpdate(moneyCarBean);
                else {
                    myDbUtils.delete(moneyCarBean);
                }
                // Posted after either a save or a delete, but skipped when the database call
                // throws.
                EventBus.getDefault().post(new CommonEvent(113));
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print("存储商品失败:" + e.toString());
            }
        }
    }

    /**
     * 清空该商铺购物车商品
     * @param shopId
     */
    public void clearShopCar(Long shopId) {
        if (shopId == null || myDbUtils == null) {
            return;
        }
        synchronized (this) {
            try {
                // Removes both delivery and pickup rows of the shop, then posts the same event as
                // a single-item change.
                myDbUtils.delete(ShopCarBean.class, WhereBuilder.b("shopId", "=", shopId));
                EventBus.getDefault().post(new CommonEvent(113));
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print("清空购物车失败:" + e.toString());
            }
        }
    }

    //存储当前平台数据
    public void savePlatFormBeanList(List<GameRuleBean> dataBeanList) {
        if (myDbUtils != null && ListMapUtils.isNotNull(dataBeanList)) {
            synchronized (this) {
                try {
                    // saveAll inserts rather than updates, so callers clear the old rows with one
                    // of the cleartPlatFormBeanList methods before saving a fresh set.
                    myDbUtils.saveAll(dataBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储数据失败:" + e.toString());
                }
            }
        }

    }

    //获取当前平台数据
    public List<GameRuleBean> getPlatFormBeanList(Long shopId) {
        if (myDbUtils != null) {
            {
                try {
                    // Also stored in the static platbeanList. When the query throws, control falls
                    // through to the null return.
                    platbeanList = myDbUtils.findAll(Selector.from(GameRuleBean.class).where(WhereBuilder.b("shopId", "=", shopId)));
                    return platbeanList;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    //获取当前平台数据
    public List<GameRuleBean> getPlatFormBeanList() {
        if (myDbUtils != null) {
            {
                try {
                    // Returns rows for every shop, with no filter.
                    platbeanList = myDbUtils.findAll(Selector.from(GameRuleBean.class));
                    return platbeanList;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    //清除当前平台数据
    public void cleartPlatFormBeanListById(Long shopId) {
        if (myDbUtils != null) {
            synchronized (this) {
                try {
                    // Deletes only the given shop's rows; cleartPlatFormBeanList below removes
                    // them all.
                    myDbUtils.delete(GameRuleBean.class, WhereBuilder.b("shopId", "=", shopId));
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("数据清除失败:" + e.toString());
                }
            }
        }
    }

    public void cleartPlatFormBeanList() {
        if (myDbUtils != null) {
            synchronized (this) {
                try {
                    myDbUtils.deleteAll(GameRuleBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("数据清除失败:" + e.toString());
                }
            }
        }
    }

    //获取当前系统消息
    public List<MessageBean> getDbMessageList(String userCode) {
        if (myDbUtils != null) {
            {
                try {
                    // The true flag makes the order descending, so the message with the latest
                    // lastMessageTime comes first.
                    messagelist = myDbUtils.findAll(Selector.from(MessageBean.class).where("userCode", "=", userCode).orderBy("lastMessageTime", true));
                    return messagelist;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    //存储当前系统消息
    public void saveOrUpdateMessageList(List<MessageBean> messagelist) {
        if (myDbUtils != null && ListMapUtils.isNotNull(messagelist)) {
            synchronized (this) {
                try {
                    // Dropping the table removes every user's messages, so afterwards the table
                    // holds exactly this list. If the save then throws, the earlier messages are
                    // already gone.
                    myDbUtils.dropTable(MessageBean.class);//清除消息
                    myDbUtils.saveOrUpdateAll(messagelist);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储消息失败:" + e.toString());
                }
            }
        }
    }


    //获取用户当前更新消息时间
    public String getUserLastRefreshMessageTime(String userCode) {
        if (myDbUtils != null) {
            {
                try {
                    // Returns "0" when no row exists for the user, and also after a query
                    // exception. null is returned only when the handle itself is missing.
                    UserDateBean bean = myDbUtils.findFirst(Selector.from(UserDateBean.class).where("userCode", "=", userCode));
                    if (SysUtils.isNullOrEmpty(bean))
                        return "0";
                    else return bean.getUserMessageRefreshTime();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            return "0";
        }
        return null;
    }

    //存储当前用户最后更新消息时间
    public void setUserLastRefreshMessageTime(String userCode, String dataTime) {
        // An empty dataTime is ignored, so this method never stores a blank refresh time.
        if (myDbUtils != null && !TextUtils.isEmpty(dataTime)) {
            synchronized (this) {
                try {
                    // A fresh bean is built on each call; saveOrUpdate then writes the user code
                    // together with the new time.
                    UserDateBean userConfigBean = new UserDateBean();
                    userConfigBean.setUserCode(userCode);
                    userConfigBean.setUserMessageRefreshTime(dataTime);
                    myDbUtils.saveOrUpdate(userConfigBean);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储最后更新时间失败:" + e.toString());
                }
            }
        }
    }


    //存储当前助粘数据
    public void saveOrUpdateMessageBean(GoodsBean.DataBean.GoodsListBean messagelistBean) {
        if (myDbUtils != null && messagelistBean != null) {
            synchronized (this) {
                try {
                    // Despite the message wording, the row written is a goods list entry.
                    myDbUtils.saveOrUpdate(messagelistBean);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储消息失败:" + e.toString());
                }
            }
        }
    }


    public void clearMessageList() {
        if (myDbUtils != null) {
            synchronized (this) {
                try {
                    // Clears every stored goods list entry, the table that saveOrUpdateMessageBean
                    // writes.
                    myDbUtils.deleteAll(GoodsBean.DataBean.GoodsListBean.class);  //清除历史商品
                    DebugUtils.print("首次安装 消息已清除:");
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("清除消息失败:" + e.toString());
                }
            }
        }
    }

    /**
     * 测试表是否有错，已重建
     *
     * @param bean
     * @param clazz
     */
    public static void testDBTable(Object bean, Class<?> clazz) {
        // Probes a table by writing the bean to it. Any exception is taken as a broken table and
        // the table is dropped, so the next write recreates it from the class. When the probe
        // succeeds, the bean stays stored. This static method takes no lock.
        if (bean == null || myDbUtils == null) return;
        try {
            myDbUtils.saveOrUpdate(bean);
        } catch (Exception e) {
            System.out.println("表" + clazz + "有错,已重建：" + e.getMessage());
            try {
                myDbUtils.dropTable(clazz);
            } catch (DbException e1) {
                e1.printStackTrace();
            }
        }
    }

    //存储当前商品搜索历史数据
    public void saveSearchHistoryBeanList(SearchHistoryBean historylistBean) {
        if (historylistBean != null && myDbUtils != null) {
            synchronized (this) {
                try {
                    // Each history entry is saved or updated one at a time, and nothing limits how
                    // many rows build up.
                    myDbUtils.saveOrUpdate(historylistBean);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储启动页广告失败:" + e.toString());
                }
            }
        }
    }

    //获取当前商品搜索历史数据
    public List<SearchHistoryBean> getSearchHistoryBeanList() {

        if (myDbUtils != null) {
            {
                try {
                    // Returned in whatever order the query yields, because no orderBy is set.
                    searchHistoryBeanList = myDbUtils.findAll(Selector.from(SearchHistoryBean.class));
                    return searchHistoryBeanList;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    //清除当前商品搜索历史数据
    public void cleartSearchHistoryBeanList() {
        if (myDbUtils != null) {
            synchronized (this) {
                try {
                    // Clears history for everyone, since the table has no per-user filter here.
                    myDbUtils.deleteAll(SearchHistoryBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("数据清除失败:" + e.toString());
                }
            }
        }
    }


    //存储当前启动页广告数据
    public void saveAdvertisementBean(AdvertisementTabelBean advertisementbeanList) {
        if (advertisementbeanList != null && myDbUtils != null) {
            synchronized (this) {
                try {
                    // Saves or updates a single ad row; the getter below returns all stored rows.
                    myDbUtils.saveOrUpdate(advertisementbeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储启动页广告失败:" + e.toString());
                }
            }
        }
    }

    //获取当前启动页广告数据
    public List<AdvertisementTabelBean> getAdvertisementBean() {

        if (myDbUtils != null) {
            {
                try {
                    // Also cached in the static advertisementBeanList, and returned unordered.
                    advertisementBeanList = myDbUtils.findAll(Selector.from(AdvertisementTabelBean.class));
                    return advertisementBeanList;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    //清除当前启动页广告数据
    public void cleartAdvertisementBeanList() {
        if (myDbUtils != null) {
            synchronized (this) {
                try {
                    myDbUtils.deleteAll(AdvertisementTabelBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("数据清除失败:" + e.toString());
                }
            }
        }
    }

    //存储当前消息详细数据
    public void saveOrUpdateMessageDetailList(List<MessageDetailBean> messageDetailList) {
        if (myDbUtils != null && ListMapUtils.isNotNull(messageDetailList)) {
            synchronized (this) {
                try {
                    // As with messages, the whole table is dropped first, so only this list
                    // remains, and a failed save leaves the table empty.
                    myDbUtils.dropTable(MessageDetailBean.class);//清除消息

                    myDbUtils.saveOrUpdateAll(messageDetailList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储消息详细失败:" + e.toString());
                }
            }
        }
    }

    //获取当前消息详细数据
    public List<MessageDetailBean> getMessageDetailList(String username, int messageType) {
        List<MessageDetailBean> messageDetailBeanList = null;
        // An empty username skips the query and returns null, the same as a missing handle.
        if (!TextUtils.isEmpty(username) && myDbUtils != null) {
            try {
                // Filters on both username and messageType, newest time first. Any exception, not
                // only DbException, is caught and gives null.
                messageDetailBeanList = myDbUtils.findAll(Selector.from(MessageDetailBean.class).
                        where("username", "=", username).and("messageType", "=", messageType)
                        .orderBy("time", true));
            } catch (Exception e) {
                System.out.println("获取数据库消息详细列表错误:" + e.getMessage());

            }
        }
        return messageDetailBeanList;
    }


    //清除当前消息详细数据
    public void cleartUpdateMessageDetailList() {
        if (myDbUtils != null) {
            synchronized (this) {
                try {
                    myDbUtils.deleteAll(MessageDetailBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("数据清除失败:" + e.toString());
                }
            }
        }
    }

    //删除购物车表
    public void dropShopGoods() {
        if (myDbUtils != null) {
            try {
                // Drops the whole cart table, and any failure is silently ignored, with no event
                // posted.
                myDbUtils.dropTable(ShopCarBean.class);
            } catch (Exception e) {
            }
        }
    }


}
