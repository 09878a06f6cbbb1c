/*
 * Stand-in for xUtils 2 com.lidroid.xutils.db.sqlite.WhereBuilder: a WHERE clause built term by term in the
 * order written (SQL precedence applies: AND binds before OR), each value bound as a parameter. A null value
 * with "=" or "!=" becomes IS NULL / IS NOT NULL.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private WhereBuilder() {
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().append(null, columnName, op, value);
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		return append("AND", columnName, op, value);
	}

	public WhereBuilder or(String columnName, String op, Object value) {
		return append("OR", columnName, op, value);
	}

	private WhereBuilder append(String join, String columnName, String op, Object value) {
		if (join != null) {
			sql.append(' ').append(join).append(' ');
		}
		sql.append('"').append(columnName).append('"');
		if (value == null && ("=".equals(op) || "==".equals(op))) {
			sql.append(" IS NULL");
		} else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
			sql.append(" IS NOT NULL");
		} else {
			// The value is bound as a "?" parameter, where xUtils 2 writes it into the clause
			// text; IN and BETWEEN with a collection are not expanded here.
			sql.append(' ').append(op).append(" ?");
			args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
		}
		return this;
	}

	/** The clause text, with "?" for each value. */
	public String toSql() {
		return sql.toString();
	}

	/** The values of the "?" in order. */
	public List<String> args() {
		return args;
	}
}
