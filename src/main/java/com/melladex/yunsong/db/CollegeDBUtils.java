/*
 * Keeps a CollegeBean in its own table through a static ORMLite DAO that the first constructor
 * sets up. Writing can first wipe the table so only the new row remains. Reading returns the first
 * stored row.
 */
package com.melladex.yunsong.db;

import android.content.Context;

import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class CollegeDBUtils {

	private DBHelper dbHelper;
	public static Dao<CollegeBean, Integer> dao = null;

	

	
	public CollegeDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(CollegeBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With isClear true every row is deleted before the save, leaving one row. Status is null if
	 * any step throws, and a failed delete skips the save.
	 */
	public Dao.CreateOrUpdateStatus comunityCreateUpdate(boolean isClear, CollegeBean comunityBean) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			if (isClear) {
				DeleteBuilder<CollegeBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}

			status = dao.createOrUpdate(comunityBean);
			List<CollegeBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				LogUtil.showPrint("list.size0" + list.size());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Returns null when the table is empty or the query fails. With several rows, which one comes
	 * first is left to the database, since no order is given.
	 */
	public CollegeBean getDbCommunityData() {
		CollegeBean community = null;
		try {
			List<CollegeBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				community = list.get(0);
			}
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}

		return community;
	}

}
