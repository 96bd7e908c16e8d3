/*
 * Mutable form state for one publication: text fields, a category code, picked photos with their
 * files, a deadline and contact details. Because it is Serializable, it can travel as an Intent
 * extra between activities, as long as every PhotoInfo in images is serializable too.
 */
package com.lorrabex.volunteer.bean;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A need or service being published, handed from SentInfoActivity through SubmitSentInfoActivity
 * to SentService. images ends with the picker's blank "add" cell; imageFiles holds the compressed
 * files.
 */
public class SentDataBean implements Serializable {

    private String title;
    private String describe;
    private int category;
    /**
     * May be null until setImages runs. Once set, the last element is the placeholder, so real
     * photos number size() - 1; for example, 3 entries mean 2 photos.
     */
    private List<PhotoInfo> images;
    /**
     * Created eagerly and never replaced, since there is no setter. Callers add to the list
     * returned by getImageFiles, so, unlike images, it is not null on a fresh instance.
     */
    private List<File> imageFiles = new ArrayList<>();
    private String deadline;
    private String name;
    private String telephone;
    private String address;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<PhotoInfo> getImages() {
        return images;
    }

    public void setImages(List<PhotoInfo> images) {
        this.images = images;
    }

    public List<File> getImageFiles() {
        return imageFiles;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
