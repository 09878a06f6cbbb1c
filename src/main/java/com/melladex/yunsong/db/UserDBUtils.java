/*
 * Persists a UserBean through a static ORMLite DAO that the first constructor creates and all
 * instances share. Each update method sets one field on the given bean, such as the password,
 * phone, pay password, nickname, header or is_freesender value. It then saves the whole bean with
 * createOrUpdate, in most cases with the option to clear the table first so only this user
 * remains. getDbUserData reads back the first stored row.
 */
package com.melladex.yunsong.db;

import android.content.Context;

import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.util.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class UserDBUtils {

	private DBHelper dbHelper;
	/**
	 * Static and shared; if getDao throws it stays null and the next constructor retries.
	 */
	public static Dao<UserBean, Integer> dao = null;

	

	
	public UserDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(UserBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public Dao.CreateOrUpdateStatus userCreateUpdate(boolean isClear, UserBean userBean) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			// isClear true deletes every user first, so the table ends up holding only userBean.
			// If the delete throws, the save is skipped and null is returned.
			if (isClear) {
				DeleteBuilder<UserBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}

			status = dao.createOrUpdate(userBean);
			// Reads every row back and logs each row's toString after the save.
			List<UserBean> list = dao.queryForAll();
			for (int i = 0; i < list.size(); i++) {

				UserBean registerAuthBean = new UserBean();

				registerAuthBean = list.get(i);
				LogUtil.showPrint("userCreateUpdate "+registerAuthBean.toString());
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Changes the caller's bean in place before saving, so the object passed in holds the new
	 * password even if the save fails.
	 */
	public Dao.CreateOrUpdateStatus changeLoginPWD(boolean isClear, UserBean userBean ,  String  password) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			if (isClear) {
				DeleteBuilder<UserBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}
			userBean.setPassword(password);
			status = dao.createOrUpdate(userBean);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Same pattern as changeLoginPWD, but it sets the phone.
	 */
	public Dao.CreateOrUpdateStatus changePhone(boolean isClear, UserBean userBean ,  String  phone) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			if (isClear) {
				DeleteBuilder<UserBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}
			userBean.setPhone(phone);
			status = dao.createOrUpdate(userBean);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Same pattern, for the pay password; the bean passed in is changed before the save.
	 */
	public Dao.CreateOrUpdateStatus changePayPWD(boolean isClear, UserBean userBean ,  String  payPassword) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			if (isClear) {
				DeleteBuilder<UserBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}
			userBean.setPayPassword(payPassword);
			status = dao.createOrUpdate(userBean);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * Same pattern, for the nickname.
	 */
	public Dao.CreateOrUpdateStatus userUpdateNickname(boolean isClear, UserBean userBean, String nickname) 
	{
		Dao.CreateOrUpdateStatus status = null;
		try {
			if (isClear) {
				DeleteBuilder<UserBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}
			userBean.setNickname(nickname);
			status = dao.createOrUpdate(userBean);
		
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Unlike the other update methods it never clears the table. The gold argument is written
	 * through setIs_freesender.
	 */
	public Dao.CreateOrUpdateStatus userUpdatePoint(UserBean userBean, String gold) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			userBean.setIs_freesender(gold);
			status = dao.createOrUpdate(userBean);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Same pattern, for the header value.
	 */
	public Dao.CreateOrUpdateStatus userCreateUpdateImg(boolean isClear, UserBean userBean,String header) {
		Dao.CreateOrUpdateStatus status = null;
		try {
			if (isClear) {
				DeleteBuilder<UserBean, Integer> de = dao.deleteBuilder();
				de.delete();
			}
			userBean.setHeader(header);
			status = dao.createOrUpdate(userBean);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Returns the first row, or null when the table is empty or the query throws.
	 */
	public UserBean getDbUserData() {
		UserBean user = null;
		try {
			List<UserBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				user = list.get(0);
			}
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}

		return user;
	}

	public void release() {
		// Releases the helper registered with ORMLite's OpenHelperManager; the static dao is left
		// as it is.
		OpenHelperManager.releaseHelper();
		dbHelper = null;
	}
	
}
