/*
 * Keeps a search history of SearchHisBean rows through a static ORMLite DAO created by the first
 * constructor. Inserting first removes any row with the same key_word, so each keyword is stored
 * once and a repeated search replaces its older entry. Reading returns at most the eight entries
 * with the largest time values, newest first. Clearing deletes the rows one at a time.
 */
package com.melladex.yunsong.db;

import android.content.Context;

import com.melladex.yunsong.bean.SearchHisBean;
import com.melladex.yunsong.util.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class SearchHisDBUtils {

	private DBHelper dbHelper;
	public static Dao<SearchHisBean, Integer> dao = null;

	public SearchHisDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(SearchHisBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public Dao.CreateOrUpdateStatus insertHis(SearchHisBean bean) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			QueryBuilder<SearchHisBean, Integer> builder = dao.queryBuilder();
			// Finds earlier rows with this keyword; saving "tea" twice leaves one "tea" row,
			// holding the later bean.
			builder.where().eq("key_word", bean.getKey_word());

			List<SearchHisBean> list_ = builder.query();
			if (list_.size() > 0) {
				DeleteBuilder<SearchHisBean, Integer> de = dao.deleteBuilder();
				de.where().eq("key_word", bean.getKey_word());
				de.delete();
			}
			// Runs only after the duplicates are gone; status is null if any step throws.
			status = dao.createOrUpdate(bean);

			List<SearchHisBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					SearchHisBean bean1 = list.get(i);

				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	public List<SearchHisBean> getSearchHisList() {
		List<SearchHisBean> list = null;
		try {
			QueryBuilder<SearchHisBean, Integer> builder = dao.queryBuilder();
			// Descending by time, then limit 8: with 12 entries stored, only the 8 most recent
			// come back.
			builder.orderBy("time", false);
			builder.limit(8);
			list = builder.query();
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}

		// Null if the query throws; otherwise possibly empty.
		return list;

	}

	public void release() {
		// Releases the helper registered with ORMLite's OpenHelperManager; the static dao stays
		// set for later use.
		OpenHelperManager.releaseHelper();
		dbHelper = null;
	}

	public void clearAllHistory() {
		try {
			List<SearchHisBean> list = null;
			// Takes every stored entry. A failed query throws SQLException, which is caught below.
			list = dao.queryForAll();
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
						dao.delete(list.get(i));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


}
