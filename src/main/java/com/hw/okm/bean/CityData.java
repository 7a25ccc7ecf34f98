/*
 * Flat record of twenty-six String fields decoded from JSON, with getters only and no setters or
 * declared constructors, so values are set only when an instance is decoded. Because every field
 * is a String, values that look numeric, such as price, number or transferFee, arrive as text and
 * must be parsed by the caller before any arithmetic. A missing key leaves its field null rather
 * than empty. The class is Serializable and holds only Strings, so a whole instance can be written
 * with Java serialization.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CityData implements Serializable {

    @Expose
    private String area;
    @Expose
    private String bedroom;
    @Expose
    private String company;
    @Expose
    private String degree;
    @Expose
    private String expect;
    @Expose
    private String experience;
    @Expose
    private String houseType;
    /**
     * houseType1, houseType2 and houseType3 are separate keys beside houseType. Nothing here links
     * them, so any one of them can be null on its own when absent.
     */
    @Expose
    private String houseType1;
    @Expose
    private String houseType2;
    @Expose
    private String houseType3;
    @Expose
    private String jobName;
    @Expose
    private String name;
    @Expose
    private String number;
    @Expose
    private String phone;
    @Expose
    private String place;
    @Expose
    private String position;
    @Expose
    private String price;
    /**
     * sex is plain text rather than an enum, so any decoded string is kept unchecked.
     */
    @Expose
    private String sex;
    @Expose
    private String state;
    @Expose
    private String subName;
    @Expose
    private String title;
    @Expose
    private String transferFee;
    @Expose
    private String type;
    @Expose
    private String village;
    @Expose
    private String welfare;
    @Expose
    private String worklife;

    public String getArea() {
        return area;
    }

    public String getBedroom() {
        return bedroom;
    }

    public String getCompany() {
        return company;
    }

    public String getDegree() {
        return degree;
    }

    public String getExpect() {
        return expect;
    }

    public String getExperience() {
        return experience;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseType1() {
        return houseType1;
    }

    public String getHouseType2() {
        return houseType2;
    }

    public String getHouseType3() {
        return houseType3;
    }

    public String getJobName() {
        return jobName;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlace() {
        return place;
    }

    public String getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    public String getSubName() {
        return subName;
    }

    public String getTitle() {
        return title;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public String getType() {
        return type;
    }

    public String getVillage() {
        return village;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getWorklife() {
        return worklife;
    }

}
