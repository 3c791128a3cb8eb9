/*
 * Holds one cargo order as mostly string fields: load and unload addresses, the cargo, loss terms,
 * truck needs, contacts, dates and settlement. The distribution mode is stored as its raw code and
 * turned into a Constant.DistMode on demand, so isGrabSingle and getDistModeEnum both read the
 * same field. dummy builds a fully filled sample order in Dispatch mode, with load and unload
 * dates taken from the current clock.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;

public class CargoOrder extends Entity {

    /**
     * Holds the mode's string code, such as "10" for Dispatch; a null, empty or unlisted code
     * reads as Unknown.
     */
    public String distMode;   /** @see Constant.DistMode */

    /**
     * Comparing with == works because parse only ever returns the shared enum constants, so this
     * is true only when distMode is "20".
     */
    public boolean isGrabSingle() {
        return Constant.DistMode.GrabSingle == getDistModeEnum();
    }

    public AddressDetails loadAddress;
    public AddressDetails unloadAddress;
    public String distance;
    // 货物
    public String cargoType;  //货物类型
    public String cargoName;  //货物名称
    public String cargoCount; //货物数量
    public String unit;       //单位
    public String price;      //价格
    public String priceUnit;  //价格单位
    public boolean isCalcLoss;  //是否计算货损
    public String maxLoss;          //可承担货物损失
    public String lossUnit;         //可承担货物损失单位
    public String goodsPrice;       //货物价值
    public String goodsPriceUnit;   //货物价值单位
    // 车辆配置
    public String truckType; //配车类型
    public String truckLength;  //需求车长
    public String truckNum;  //需求车辆数
    public String loadDate;   //提货时间
    // 装车联系人信息
    public String loadContacts;
    public String loadCtsPhone;
    // 收货时间
    public String unloadDate;
    // 卸车联系人信息
    public String unloadContacts;
    public String unloadCtsPhone;
    // 结算方式
    public String settleType;
    public String payType;
    public String payPeriod; //付款周期
    public String deadline;
    public String remarks;

    public static CargoOrder dummy() {
        CargoOrder ret = new CargoOrder();

        // The mode is set through the enum's code, so the sample stays consistent with what parse
        // accepts.
        ret.distMode = Constant.DistMode.Dispatch.getValue();

        ret.loadAddress = new AddressDetails();
        ret.loadAddress.province = "北京市";
        ret.loadAddress.city = "北京市";
        ret.loadAddress.area = "东城区";
        ret.loadAddress.address = "111";

        ret.unloadAddress = new AddressDetails();
        ret.unloadAddress.province = "北京市";
        ret.unloadAddress.city = "北京市";
        ret.unloadAddress.area = "西城区";
        ret.unloadAddress.address = "222";
        ret.distance = "100";
        ret.cargoType = "9630";
        ret.cargoName = "名称qq";
        ret.cargoCount = "100";
        ret.unit = "pkg";
        ret.price = "100";
        ret.priceUnit = "n_pkg";

        ret.isCalcLoss = true;
        ret.maxLoss = "1";
        ret.lossUnit = "n_pkg";
        ret.goodsPrice = "100";
        ret.goodsPriceUnit = "n_pkg";

        ret.truckType = "H03";
        ret.truckLength = "13.5";
        ret.truckNum = "1";

        // The random offset is truncated to 0 to 99 ms, so loadDate is effectively the current
        // second, written as yyyy-MM-dd HH:mm:ss.
        ret.loadDate = DateFormatHelper.formatDateTime(System.currentTimeMillis() + (long) (Math.random() * 100), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);

        ret.loadContacts = "aaa";
        ret.loadCtsPhone = "13312345678";
        // Here the offset is 0 to 9,999,999 ms (about 2.8 hours), so the sample unload time is
        // usually later than the load time.
        ret.unloadDate = DateFormatHelper.formatDateTime(System.currentTimeMillis() + (long) (Math.random() * 10000000), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);

        ret.unloadContacts = "bbb";
        ret.unloadCtsPhone = "13412345678";
        ret.settleType = "30";
        ret.payType = "39";
        ret.payPeriod = "2";
        ret.remarks = "balaclava";

        return ret;
    }

    /**
     * Never returns null, because parse falls back to Unknown for any code it does not recognise.
     */
    public Constant.DistMode getDistModeEnum() {
        return Constant.DistMode.parse(distMode);
    }
}
