/*
 * Stand-in for xUtils 2 com.lidroid.xutils.DbUtils (no served artifact) over Android's SQLite: only the
 * members the app calls. A bean class maps to a table named by @Table (else its class name), one column per
 * non-static field of a plain type (numbers, boolean, String, char, Date, byte[]) that is not @Transient,
 * named after the field; the key is the @Id field (else a field "id" or "_id"). An int/long key is filled
 * by SQLite when it is 0: saveAll always lets SQLite pick it, saveOrUpdate inserts when it is 0 (and writes
 * the new key back into the bean) and replaces the row with that key otherwise. Tables are created on first
 * use. Values are bound as parameters; execNonQuery runs the given SQL as it is.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

	private final SQLiteDatabase database;
	private boolean allowTransaction;
	private final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Opens a new handle on every call, unlike xUtils, which keeps one DbUtils per database name
	 * and hands it back.
	 */
	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public void configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
	}

	public void saveOrUpdate(Object entity) throws DbException {
		try {
			saveOrUpdateOne(entity);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void saveOrUpdateAll(List<?> entities) throws DbException {
		begin();
		try {
			for (Object entity : entities) {
				saveOrUpdateOne(entity);
			}
			succeed();
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			end();
		}
	}

	public void saveAll(List<?> entities) throws DbException {
		begin();
		try {
			for (Object entity : entities) {
				TableInfo table = table(entity.getClass());
				database.insertOrThrow(table.quotedName, null, table.values(entity, !table.idAuto));
			}
			succeed();
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			end();
		}
	}

	public <T> List<T> findAll(Selector selector) throws DbException {
		return find(selector, null);
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = find(selector, "1");
		return list.isEmpty() ? null : list.get(0);
	}

	public void delete(Object entity) throws DbException {
		TableInfo table = table(entity.getClass());
		try {
			Object key = table.id.get(entity);
			database.delete(table.quotedName, quote(table.idColumn) + " = ?", new String[] { String.valueOf(key) });
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		TableInfo table = table(entityType);
		try {
			database.delete(table.quotedName, whereBuilder.toSql(), whereBuilder.args().toArray(new String[0]));
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		TableInfo table = table(entityType);
		try {
			database.delete(table.quotedName, null, null);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void dropTable(Class<?> entityType) throws DbException {
		TableInfo table = table(entityType);
		try {
			database.execSQL("DROP TABLE IF EXISTS " + table.quotedName);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void execNonQuery(String sql) throws DbException {
		try {
			database.execSQL(sql);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private void saveOrUpdateOne(Object entity) throws DbException {
		TableInfo table = table(entity.getClass());
		if (table.idAuto && table.keyIsUnset(entity)) {
			long rowId = database.insertOrThrow(table.quotedName, null, table.values(entity, false));
			table.setKey(entity, rowId);
		} else {
			database.replaceOrThrow(table.quotedName, null, table.values(entity, true));
		}
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> find(Selector selector, String limit) throws DbException {
		TableInfo table = table(selector.getEntityType());
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table.quotedName);
		String[] args = null;
		if (selector.getWhere() != null) {
			sql.append(" WHERE ").append(selector.getWhere().toSql());
			args = selector.getWhere().args().toArray(new String[0]);
		}
		if (selector.getOrderBy() != null) {
			sql.append(" ORDER BY ").append(selector.getOrderBy());
		}
		if (limit != null) {
			sql.append(" LIMIT ").append(limit);
		}
		List<T> list = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql.toString(), args);
			while (cursor.moveToNext()) {
				list.add((T) table.read(cursor));
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	private void begin() {
		if (allowTransaction) {
			database.beginTransaction();
		}
	}

	private void succeed() {
		if (allowTransaction) {
			database.setTransactionSuccessful();
		}
	}

	private void end() {
		if (allowTransaction) {
			database.endTransaction();
		}
	}

	/** The mapping of one bean class; the table is created when the mapping is first made. */
	private synchronized TableInfo table(Class<?> type) throws DbException {
		TableInfo table = tables.get(type);
		if (table == null) {
			table = new TableInfo(type);
			tables.put(type, table);
		}
		try {
			database.execSQL(table.createSql());
		} catch (SQLException e) {
			throw new DbException(e);
		}
		return table;
	}

	private static String quote(String name) {
		return '"' + name + '"';
	}

	private static final class TableInfo {
		final Class<?> type;
		final String quotedName;
		final Field id;
		final String idColumn;
		final boolean idAuto;
		final List<Field> columns = new ArrayList<Field>();

		TableInfo(Class<?> type) throws DbException {
			this.type = type;
			Table t = type.getAnnotation(Table.class);
			quotedName = quote(t != null ? t.name() : type.getName().replace('.', '_').replace('$', '_'));
			Field key = null;
			String keyColumn = null;
			Field named = null;
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
							|| f.getAnnotation(Transient.class) != null || sqlType(f.getType()) == null) {
						continue;
					}
					f.setAccessible(true);
					Id idAnnotation = f.getAnnotation(Id.class);
					if (idAnnotation != null && key == null) {
						key = f;
						keyColumn = idAnnotation.column();
					} else {
						if (named == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
							named = f;
						}
						columns.add(f);
					}
				}
			}
			if (key == null && named != null) {
				key = named;
				keyColumn = named.getName();
				columns.remove(named);
			}
			if (key == null) {
				throw new DbException("no id field in " + type.getName());
			}
			id = key;
			idColumn = keyColumn;
			Class<?> k = key.getType();
			idAuto = k == int.class || k == Integer.class || k == long.class || k == Long.class;
		}

		String createSql() {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName).append(" (")
					.append(quote(idColumn))
					.append(idAuto ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(id.getType()) + " PRIMARY KEY");
			for (Field f : columns) {
				sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
			}
			return sql.append(')').toString();
		}

		boolean keyIsUnset(Object entity) throws DbException {
			Object key = get(id, entity);
			return key == null || ((Number) key).longValue() == 0;
		}

		void setKey(Object entity, long rowId) throws DbException {
			Class<?> k = id.getType();
			try {
				if (k == int.class || k == Integer.class) {
					id.set(entity, (int) rowId);
				} else {
					id.set(entity, rowId);
				}
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		ContentValues values(Object entity, boolean withKey) throws DbException {
			ContentValues values = new ContentValues();
			if (withKey) {
				put(values, idColumn, get(id, entity));
			}
			for (Field f : columns) {
				put(values, f.getName(), get(f, entity));
			}
			return values;
		}

		Object read(Cursor cursor) throws DbException {
			try {
				Constructor<?> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				Object entity = constructor.newInstance();
				set(entity, id, cursor, cursor.getColumnIndex(idColumn));
				for (Field f : columns) {
					set(entity, f, cursor, cursor.getColumnIndex(f.getName()));
				}
				return entity;
			} catch (ReflectiveOperationException e) {
				throw new DbException(e);
			}
		}

		private static Object get(Field f, Object entity) throws DbException {
			try {
				return f.get(entity);
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		private static void put(ContentValues values, String column, Object v) {
			String key = quote(column);
			if (v == null) {
				values.putNull(key);
			} else if (v instanceof Boolean) {
				values.put(key, ((Boolean) v) ? 1 : 0);
			} else if (v instanceof Date) {
				values.put(key, ((Date) v).getTime());
			} else if (v instanceof Character) {
				values.put(key, v.toString());
			} else if (v instanceof byte[]) {
				values.put(key, (byte[]) v);
			} else if (v instanceof Double || v instanceof Float) {
				values.put(key, ((Number) v).doubleValue());
			} else if (v instanceof Number) {
				values.put(key, ((Number) v).longValue());
			} else {
				values.put(key, v.toString());
			}
		}

		private static void set(Object entity, Field f, Cursor cursor, int index) throws IllegalAccessException {
			if (index < 0 || cursor.isNull(index)) {
				return;
			}
			Class<?> t = f.getType();
			Object v;
			if (t == int.class || t == Integer.class) {
				v = cursor.getInt(index);
			} else if (t == long.class || t == Long.class) {
				v = cursor.getLong(index);
			} else if (t == short.class || t == Short.class) {
				v = cursor.getShort(index);
			} else if (t == byte.class || t == Byte.class) {
				v = (byte) cursor.getInt(index);
			} else if (t == boolean.class || t == Boolean.class) {
				v = cursor.getInt(index) != 0;
			} else if (t == double.class || t == Double.class) {
				v = cursor.getDouble(index);
			} else if (t == float.class || t == Float.class) {
				v = cursor.getFloat(index);
			} else if (t == char.class || t == Character.class) {
				String s = cursor.getString(index);
				v = s.isEmpty() ? '\0' : s.charAt(0);
			} else if (t == Date.class) {
				v = new Date(cursor.getLong(index));
			} else if (t == byte[].class) {
				v = cursor.getBlob(index);
			} else {
				v = cursor.getString(index);
			}
			f.set(entity, v);
		}

		/** The SQLite type of a field type, or null when the type is not stored. */
		private static String sqlType(Class<?> t) {
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
					|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
					|| t == Boolean.class || t == Date.class) {
				return "INTEGER";
			}
			if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
				return "REAL";
			}
			if (t == String.class || t == char.class || t == Character.class) {
				return "TEXT";
			}
			if (t == byte[].class) {
				return "BLOB";
			}
			return null;
		}
	}
}
