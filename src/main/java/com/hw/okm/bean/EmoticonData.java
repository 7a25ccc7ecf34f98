/*
 * Holds one emoticon set in one of two forms: the parsed form with an icon and a string list, or
 * the local form with faceIcon and faceRes ints. Each constructor fills only one form and leaves
 * the other null.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class EmoticonData {
    @Expose
    private String icon;
    @Expose
    private List<String> list;
    private int faceIcon;

    public int getFaceIcon() {
        return faceIcon;
    }

    public List<Integer> getFaceRes() {
        return faceRes;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getList() {
        return list;
    }

    public EmoticonData(int faceIcon, List<String> list) {
        this.faceIcon = faceIcon;
        this.list = list;
    }

    private List<Integer> faceRes;

    /**
     * The boolean only sets this overload apart: List<String> and List<Integer> erase to the same
     * type, so without it both constructors would share one signature.
     */
    public EmoticonData(int faceIcon, List<Integer> faceRes, boolean flag) {
        this.faceIcon = faceIcon;
        this.faceRes = faceRes;

    }
}
