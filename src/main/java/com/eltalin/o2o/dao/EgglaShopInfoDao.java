/*
 * Wraps an ORMLite Dao for shop-info rows with create, delete, update, list-all and lookup by id.
 * Each method catches SQLException and only prints it, so failed writes are silent and failed
 * reads return null.
 */
package com.eltalin.o2o.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.eltalin.o2o.bean.EgglaShopInfoDBBean;
import com.eltalin.o2o.utils.EgglaDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EgglaShopInfoDao {

    private Dao<EgglaShopInfoDBBean, Integer> goodsDao;

    private EgglaDatabaseHelper helper;

    /**
     * Fetches the shared helper and the Dao for the shop-info bean. On any exception it prints the
     * trace and leaves goodsDao null.
     */
    public EgglaShopInfoDao(Context contex) {
        try {
            helper = EgglaDatabaseHelper.getHelper(contex);
            goodsDao = helper.getDao(EgglaShopInfoDBBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void add(EgglaShopInfoDBBean child) {
        try {
            goodsDao.create(child);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void del(EgglaShopInfoDBBean child) {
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

    public void update(EgglaShopInfoDBBean child) {
        try {
            goodsDao.update(child);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<EgglaShopInfoDBBean> queryAll() {
        ArrayList<EgglaShopInfoDBBean> childs = null;
        try {
            childs = (ArrayList) goodsDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return childs;
    }

    /**
     * Takes a Long id but compares it to the "id" column of an Integer-keyed Dao. It returns the
     * first matching row, or null if none match or the query throws.
     */
    public EgglaShopInfoDBBean getGoods(Long id) {
        EgglaShopInfoDBBean child = null;
        try {
            List<EgglaShopInfoDBBean> goods = goodsDao.queryBuilder().where().eq("id", id).query();
            if (goods != null && goods.size() > 0) {
                child = goods.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return child;
    }
}
