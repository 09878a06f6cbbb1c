/*
 * Keeps a ContentBean in its own table through a static ORMLite DAO that the first constructor
 * sets up. Writing can first wipe the table so only the new row remains. Reading returns the first
 * stored row.
 */
package com.melladex.yunsong.db;

import android.content.Context;

import com.melladex.yunsong.bean.ContentBean;
import com.melladex.yunsong.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class ShareDBUtils {

	private DBHelper dbHelper;
	public static Dao<ContentBean, Integer> dao = null;

	

	
	public ShareDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(ContentBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With isClear true all rows are deleted before the save, leaving one row. Status is null if
	 * any step throws, and a failed delete skips the save.
	 */
	public Dao.CreateOrUpdateStatus contentCreateUpdate(boolean isClear, ContentBean contentBean) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			if (isClear) {
				DeleteBuilder<ContentBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}

			status = dao.createOrUpdate(contentBean);
			List<ContentBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				LogUtil.showPrint("list.size0" + list.size());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Returns null when the table is empty or the query fails. With several rows the order is left
	 * to the database.
	 */
	public ContentBean getDbContentData() {
		ContentBean contentBean = null;
		try {
			List<ContentBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				contentBean = list.get(0);
			}
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}

		return contentBean;
	}

}
