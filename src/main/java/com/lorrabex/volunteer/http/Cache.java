package com.lorrabex.volunteer.http;

import com.litesuits.orm.db.annotation.Column;

/**
 * One stored answer: the JSON of its data under the MD5 of the request URL.
 */
public class Cache {
    @Column("_key")
    private String key;
    private String result;
    private long updateTime;
    private long expireTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
