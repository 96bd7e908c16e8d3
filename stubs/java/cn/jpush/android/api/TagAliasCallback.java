// Stands in for JPush's TagAliasCallback: the type of setAlias's callback argument (the app passes null).
package cn.jpush.android.api;

public interface TagAliasCallback {
}
