/*
 * Saves, lists and deletes CardBean rows through one ORMLite DAO that every instance shares and
 * that the first constructor call creates. Cards are written with createOrUpdate. Listing reads
 * all rows and keeps those whose userId matches, filtering in memory.
 */
package com.melladex.yunsong.db;

import android.content.Context;
import android.util.Log;

import com.melladex.yunsong.bean.CardBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CardDBUtils {

	private DBHelper dbHelper;
	/**
	 * Static, so later instances reuse it; if getDao throws it stays null and the next constructor
	 * tries again.
	 */
	public static Dao<CardBean,Integer> dao = null;
	public CardDBUtils(Context context){
		if(dao == null){
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(CardBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null when the write throws SQLException.
	 */
	public Dao.CreateOrUpdateStatus create(CardBean orderInfoModel ){
		Dao.CreateOrUpdateStatus status = null;
		try {
			status = dao.createOrUpdate(orderInfoModel);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * Reused across calls: getCardList clears and refills this same list, so a list returned
	 * earlier changes on the next call.
	 */
	private List<CardBean> result = new ArrayList<CardBean>();

	public List<CardBean> getCardList(int userId) {
		try {
			List<CardBean> list = dao.queryForAll();
			result.clear();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					// Example: with rows for users 3, 5 and 3, asking for 3 returns two cards.
					if (userId == list.get(i).getUserId()) {
						CardBean cardBean = list.get(i);
						result.add(cardBean);
					}
				}
			}
			Log.d("cardList", result.size() + "");
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return result;
	}

	public int deleteCard(CardBean cardBean) {
		int status = 0;
		try {
			// Rows removed; stays 0 if none matched or the delete threw.
			status = dao.delete(cardBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
	
}
