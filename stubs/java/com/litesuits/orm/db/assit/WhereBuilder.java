// Stands in for LiteOrm's WhereBuilder: a WHERE clause of column = ? terms joined by AND, values kept apart
// as SQL parameters.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    public static WhereBuilder create() {
        return new WhereBuilder();
    }

    public WhereBuilder equals(String column, Object value) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('"').append(column).append("\"=?");
        mArgs.add(String.valueOf(value));
        return this;
    }

    public String getWhere() {
        return mWhere.length() == 0 ? null : mWhere.toString();
    }

    public String[] getArgs() {
        return mArgs.toArray(new String[mArgs.size()]);
    }
}
