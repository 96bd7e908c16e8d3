// Stands in for LiteOrm's QueryBuilder: the class whose rows are wanted and the column = value conditions.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> mClass;
    private final WhereBuilder mWhere = WhereBuilder.create();

    private QueryBuilder(Class<T> claxx) {
        mClass = claxx;
    }

    public static <T> QueryBuilder<T> create(Class<T> claxx) {
        return new QueryBuilder<>(claxx);
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        mWhere.equals(column, value);
        return this;
    }

    public Class<T> getQueryClass() {
        return mClass;
    }

    public WhereBuilder getWhereBuilder() {
        return mWhere;
    }
}
