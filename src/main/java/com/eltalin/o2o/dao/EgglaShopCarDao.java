/*
 * Keeps the current user's shopping-cart rows in the local database through an ORMLite Dao. add
 * turns a goods item into a new row with a count of 1 and the phone number read from shared
 * preferences. getGoodsById and getGoodsByShopId filter by that same stored phone, so each user
 * only sees rows saved under their number. Every SQLException is printed and swallowed, so writes
 * fail silently and reads give null. The constructor has to finish without error, or goodsDao
 * stays null for every later call.
 */
package com.eltalin.o2o.dao;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.EgglaShopCarDBBean;
import com.eltalin.o2o.utils.EgglaDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EgglaShopCarDao {
    /**
     * Public ORMLite Dao for cart rows, keyed by an Integer id and set once in the constructor.
     */
    public Dao<EgglaShopCarDBBean, Integer> goodsDao;
    private EgglaDatabaseHelper helper;

    /**
     * Gets the shared database helper and its Dao for the cart bean. Any exception is only logged
     * by message, which leaves both fields null.
     */
    public EgglaShopCarDao(Context contex) {
        try {
            helper = EgglaDatabaseHelper.getHelper(contex);
            goodsDao = helper.getDao(EgglaShopCarDBBean.class);
            LogUtils.eTag("Eggla初始化","成功");
        } catch (Exception ex) {
            LogUtils.eTag("Eggla初始化",ex.getMessage());
        }
    }

    /**
     * child.getId() and getShopId() are unboxed with intValue(), so a null id throws
     * NullPointerException, and that is not caught by the SQLException handler.
     */
    public void add(EgglaHomeClassGoods.DataBean child) {
        try {
            String phone = SharePreferenceMethodUtils.getShareTelPhone();
            EgglaShopCarDBBean egglaShopCarDBBean = new EgglaShopCarDBBean();
            egglaShopCarDBBean.setUserPhone(phone);
            egglaShopCarDBBean.setShopCarNum(1);
            egglaShopCarDBBean.setName(child.getName());
            egglaShopCarDBBean.setImageUrl(child.getImageUrl());
            egglaShopCarDBBean.setDescs(child.getDescs());
            egglaShopCarDBBean.setPacketPrice(child.getPacketPrice());
            egglaShopCarDBBean.setPrice(child.getPrice());
            egglaShopCarDBBean.setCanBuyCount(child.getCanBuyCount());
            // The goods id and its shop id are what getGoodsById and getGoodsByShopId look up.
            egglaShopCarDBBean.setId(child.getId().intValue());
            egglaShopCarDBBean.setShopId(child.getShopId().intValue());

            goodsDao.create(egglaShopCarDBBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void del(EgglaShopCarDBBean child) {
        try {
            goodsDao.delete(child);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delById(Integer id) {
        try {
            goodsDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(EgglaShopCarDBBean child) {
        try {
            goodsDao.update(child);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<EgglaShopCarDBBean> queryAll() {
        ArrayList<EgglaShopCarDBBean> childs = null;
        try {
            // Stays null when queryForAll throws, so callers must handle a null list as well as an
            // empty one.
            childs = (ArrayList) goodsDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return childs;
    }

    /**
     * Matches on goods id, shop id and the stored phone together and returns the first row. It
     * returns null when nothing matches or the query fails.
     */
    public EgglaShopCarDBBean getGoodsById(Integer shopId, Integer id) {
        EgglaShopCarDBBean child = null;
        try {
            String phone = SharePreferenceMethodUtils.getShareTelPhone();
            QueryBuilder<EgglaShopCarDBBean, Integer> queryBuilder = goodsDao.queryBuilder();
            Where<EgglaShopCarDBBean, Integer> where = queryBuilder.where();
            where.eq("id", id).and().eq("shopId", shopId).and().eq("userPhone", phone);
            List<EgglaShopCarDBBean> goods = where.query();
            if (goods == null) {
                return null;
            }
            if (goods.size() > 0) {
                child = goods.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return child;
    }

    /**
     * The shop id comes in as a String, while add stores it as an int. The user phone is also
     * matched. No match gives an empty list, and a failed query gives null.
     */
    public List<EgglaShopCarDBBean> getGoodsByShopId(String shopid) {
        List<EgglaShopCarDBBean> goods = null;
        try {
            String phone = SharePreferenceMethodUtils.getShareTelPhone();
            QueryBuilder<EgglaShopCarDBBean, Integer> queryBuilder = goodsDao.queryBuilder();
            Where<EgglaShopCarDBBean, Integer> where = queryBuilder.where();
            where.eq("shopId", shopid).and().eq("userPhone", phone);

            goods = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return goods;
    }
}
