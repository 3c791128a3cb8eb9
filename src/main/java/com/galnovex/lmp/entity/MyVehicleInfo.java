/*
 * Holds a vehicle's registration details and its two credential documents as plain fields, with no
 * behaviour of its own.
 */
package com.galnovex.lmp.entity;

public class MyVehicleInfo extends Entity {
    public String vehicleId;    //车辆编号
    public String license;      //车牌号

    public String driver;
    public String driverName;
    public String owner;        //所有人

    public String vin;          //车架号
    public String plateColor;   //号牌颜色
    public String function;     //功能
    public String type;         //车辆类型
    /**
     * Both dates default to -1, the same sentinel the credential forms test for as "not set".
     */
    public long regDate = -1;   //注册日期
    public long issueDate = -1; //发证日期
    public String length;       //车长
    public String totalWeight;  //总质量
    public String carryingCapacity; //核定载重量
    public String fuleType;         //燃料
    public String issuanceOrgan;

    public SimpleCredentials vehicleLicense;
    public SimpleCredentials roadTransportLicense;
}
