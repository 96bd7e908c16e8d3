/*
 * Holds a server reply as code, message and data, plus a flag the callbacks set when the data came
 * from the local cache.
 */
package com.lorrabex.volunteer.http;

import com.lorrabex.volunteer.base.BaseBean;

import java.io.Serializable;

public class ResponseBodyBean<T> extends BaseBean implements Serializable {

    public int code;
    public String msg;
    public T data;
    public boolean isCache;

    public boolean isCache() {
        return isCache;
    }

    public void setIsCache(boolean cache) {
        isCache = cache;
    }


    /**
     * The status and info accessors read and write the code and msg fields.
     */
    public int getStatus() {
        return code;
    }

    public void setStatus(int status) {
        this.code = status;
    }

    public String getInfo() {
        return msg;
    }

    public void setInfo(String info) {
        this.msg = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
