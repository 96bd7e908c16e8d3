package com.lorrabex.volunteer.bean;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A live (直播) message being posted, handed to ZhiboService. images ends with the blank "add"
 * cell.
 */
public class ZhiboSentDataBean implements Serializable {

    private String aid;
    private String message;
    private List<PhotoInfo> images;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PhotoInfo> getImages() {
        return images;
    }

    public void setImages(List<PhotoInfo> images) {
        this.images = images;
    }
}
