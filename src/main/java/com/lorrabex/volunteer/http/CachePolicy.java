/*
 * Names five caching strategies for a request; this type holds only the constants, and code
 * elsewhere decides how each one behaves.
 */
package com.lorrabex.volunteer.http;

public enum CachePolicy {
    /**
     * 不使用缓存
     */
    POLICY_NOCACHE,
    /**
     * 只读缓存的内容
     */
    POLICY_CACHE_ONLY,
    /**
     * 优先返回缓存，然后刷新
     */
    POLICY_CACHE_AndRefresh,
    /**
     * 当网络异常后才使用缓存
     */
    POLICY_ON_NET_ERROR,
    /**
     * 无论什么情况, 都会在请求前和请求后请求两次回调方法
     */
    POLICY_BEFORE_AND_AFTER_NET
}
