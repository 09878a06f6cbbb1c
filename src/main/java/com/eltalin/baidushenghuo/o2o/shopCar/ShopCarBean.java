/*
 * Holds one shopping-cart line, either a shop's goods or a chosen spec. It is stored as a row of
 * the ShopCarBean table through xUtils annotations and can also be passed around by Java
 * serialization. Six overlapping constructors fill different subsets of the same fields: the
 * shop-oriented ones set shop, category, names and delivery flags, and the spec-oriented ones set
 * specsName instead. None of them sets type, so type stays GOODS until setType is called. Totals,
 * delivery-fee rules, appointment options and purchase limits are set afterwards through
 * accessors, some returning this for chaining and others returning void. The class computes
 * nothing itself; it only carries values.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "ShopCarBean")
public class ShopCarBean implements Serializable {
    /**
     * Type codes stored in the type field: GOODS is 1 and is the default, SPECS is 2; nothing in
     * this class branches on them.
     */
    public static final int GOODS = 1;
    public static final int SPECS = 2;
    /**
     * Primary-key column, passed as the first argument of every value constructor, so it must
     * differ between rows that are stored side by side.
     */
    @Id(column = "markId")
    private int markId;
    /**
     * Static accessors that return the constants, callable without an instance.
     */
    public static int getGOODS() {
        return GOODS;
    }
    public static int getSPECS() {
        return SPECS;
    }
    private String username;
    /**
     * Starts as GOODS and no constructor assigns it, so a spec entry needs an explicit
     * setType(SPECS) or it is stored as GOODS.
     */
    private int type = GOODS;

    /**
     * Null for beans built by the two spec constructors, which take no shop, category or name
     * arguments.
     */
    private Long shopId;
    private Double lat;
    private Double lng;
    private Long schoolId;
    /**
     * Left null by the first value constructor and the no-arg constructor; unboxing it without a
     * check throws NullPointerException.
     */
    private Integer stock;// 库存
    private Long categoryId;
    private Long goodsId;
    private Long specsId;
    private String shopName;
    private String imageUrl;
    private String imageUrlB;
    private String goodsName;
    private String specsName;
    /**
     * Boxed, so getPrice() can return null on a bean built with the no-arg constructor; check
     * before arithmetic.
     */
    private Double price;
    private Double packetPrice;
    private Double goodsPacketPrice;
    /**
     * Primitive, so it is 0 until a constructor or setNumber assigns it.
     */
    private int number;
    /**
     * Fee values are kept as text exactly as given; this class does no parsing, so callers must
     * convert them and handle empty or non-numeric strings.
     */
    private String yunfei;
    private String startFree;
    private int isPeisong;// 1=可以 0=否
    private int isDaodian;// 1=可以 0=否
    /**
     * Primitive, so every freshly built bean starts unselected; only setChoosed changes it.
     */
    private boolean isChoosed;// 是否被选中
    private int isMultiSpecs;// 是否是多规格 0=否 1=是
    private Integer canBuyType;// 可购买会员类型0.末开启会员限制1.黄金会员 2.铂金会员可直接购买，其他不可直接购买
    private Integer canBuyTimes;// 购买时间限制,-1表示没限制
    private Integer canBuyCount;// 可购买数量

    /**
     * Public, unlike the other fields, so it can be changed directly as well as through its fluent
     * setter; only the last value constructor fills it.
     */
    public String goodsAttrVals;//选中的属性

    /**
     * No constructor sets it; it stays null until setSelSpecs.
     */
    private String selSpecs;// 已选的规格，不传或空字符串表示不合并存储。
    //格式【规格属性id:属性值id,规格属性id:属性值id】
    private String selSpecsIds;
    private Long ziQuTime;//自取具体时间

    @Transient
    private String fromPageName;// 来源页面名字
    /**
     * No constructor assigns it, so it stays -1 until setLimitCount is called.
     */
    private Integer limitCount = -1;//限购数量

    /**
     * Not set by any constructor and not derived here from price and number; it stays null until
     * setTotalPrice.
     */
    private Double totalPrice;//订单总价
    private Double totalOriginalPrice;//订单原价


    /**
     * Only the third and fourth value constructors overwrite these defaults, and a null passed
     * there replaces the 0 or 0.0.
     */
    private Integer hasCanJu = 0;//有餐具餐盒吗 1 是     0  否
    private Double canJuPrice = 0.0;//餐具餐盒价格
    /**
     * All six value constructors assign originalPrice and isZhekou, so this 0.0 default survives
     * only the no-arg constructor; passing null there leaves it null.
     */
    private Double originalPrice = 0.0;//原价  > 当前售价 说明有折扣
    private Integer isZhekou;//折扣是否超过10折 1超过 0没有
    /**
     * These three amounts start at 0.0 and change only through their fluent setters.
     */
    private Double freeYunFei = 0.0;
    private Double freeYunFeiMoney = 0.0;//满多少免运费
    private Double freeYunFeiShop = 0.0;
    private Long expectDeliveryTime;//送达时间
    private Double fixedCost;//固定费用（起步价）
    private Double withinDistance;//固定距离（起步价）
    private Double oneKmCost;//1千米费用
    /**
     * Only the first value constructor sets it; the other constructors leave it false.
     */
    private boolean isGroup;//是否是拿来拼团
    private Integer checkStock;
    /**
     * Boxed: after setFreeGoods(null), isFreeGoods() returns null, and using that result directly
     * in a condition throws on unboxing.
     */
    private Boolean isFreeGoods = false;//是否免费商品

    private Integer isAppointment;//是否支持预约
    /**
     * Null until setAppointAfterDate; no constructor fills the appointment fields.
     */
    private Integer appointAfterDate;//预约多长时间后--0:当天,1:明天,2:后天
    private String appointAfterTime;//预约多长时间后--不是当天的补齐时间
    private String goodSpecsIds;
    private String goodsDesc;//商品描述
    private Integer minBuyCount;
    private Integer cloudGoodType;//是否是云订单商品
    /**
     * Kept as raw text; this class neither parses nor checks the pairs.
     */
    private String goodsPriceNumberJson;//客户购买量(从1开始) 对应 (父用户)方案价(客户得到的转换价) * (指定规格的购买数量,购买量为1时表示方案价,让服务器算最终价格)//"1,24.0;3,23.5;4,23.0"===价格都是转换价
    private String shopNameLang;
    private Long agentId;//代理的id
    private String schoolName;
    /**
     * Filled only by the fourth and sixth value constructors or by setWeight.
     */
    private String weight;//1毫升	0.001kg//克数,绑定的选中规格
    /**
     * The weight-fee values are strings set only through fluent setters; callers must convert them
     * before use.
     */
    private String fixedWeightCost;
    private String withinWeight;
    private String oneKgWeightCost;

    public String getGoodsAttrVals() {
        return goodsAttrVals;
    }

    /**
     * Returns this so calls can chain, for example new
     * ShopCarBean().setGoodsAttrVals(a).setWeight(w); the setters that return void end such a
     * chain.
     */
    public ShopCarBean setGoodsAttrVals(String goodsAttrVals) {
        this.goodsAttrVals = goodsAttrVals;
        return this;
    }

    public Double getFreeYunFeiMoney() {
        return freeYunFeiMoney;
    }

    public ShopCarBean setFreeYunFeiMoney(Double freeYunFeiMoney) {
        this.freeYunFeiMoney = freeYunFeiMoney;
        return this;
    }

    public Double getFreeYunFeiShop() {
        return freeYunFeiShop;
    }

    public ShopCarBean setFreeYunFeiShop(Double freeYunFeiShop) {
        this.freeYunFeiShop = freeYunFeiShop;
        return this;
    }

    public Integer getIsZhekou() {
        return isZhekou;
    }

    public ShopCarBean setIsZhekou(Integer isZhekou) {
        this.isZhekou = isZhekou;
        return this;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public ShopCarBean setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public Long getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public ShopCarBean setExpectDeliveryTime(Long expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
        return this;
    }

    public Double getFixedCost() {
        return fixedCost;
    }

    public ShopCarBean setFixedCost(Double fixedCost) {
        this.fixedCost = fixedCost;
        return this;
    }

    public Double getWithinDistance() {
        return withinDistance;
    }

    public ShopCarBean setWithinDistance(Double withinDistance) {
        this.withinDistance = withinDistance;
        return this;
    }

    public Double getOneKmCost() {
        return oneKmCost;
    }

    public ShopCarBean setOneKmCost(Double oneKmCost) {
        this.oneKmCost = oneKmCost;
        return this;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Fluent like the other setters that return this; its getter follows the boolean naming
     * isGroup().
     */
    public ShopCarBean setGroup(boolean group) {
        isGroup = group;
        return this;
    }

    public Integer getCheckStock() {
        return checkStock;
    }

    /**
     * Returns void, unlike its neighbours, so it cannot be used inside a setter chain.
     */
    public void setCheckStock(Integer checkStock) {
        this.checkStock = checkStock;
    }

    public Double getFreeYunFei() {
        return freeYunFei;
    }

    public ShopCarBean setFreeYunFei(Double freeYunFei) {
        this.freeYunFei = freeYunFei;
        return this;
    }

    public Integer getIsAppointment() {
        return isAppointment;
    }

    /**
     * Fluent; stores any Integer, null included.
     */
    public ShopCarBean setIsAppointment(Integer isAppointment) {
        this.isAppointment = isAppointment;
        return this;
    }

    public Integer getAppointAfterDate() {
        return appointAfterDate;
    }

    public ShopCarBean setAppointAfterDate(Integer appointAfterDate) {
        this.appointAfterDate = appointAfterDate;
        return this;
    }

    public String getAppointAfterTime() {
        return appointAfterTime;
    }

    public ShopCarBean setAppointAfterTime(String appointAfterTime) {
        this.appointAfterTime = appointAfterTime;
        return this;
    }

    public Integer getHasCanJu() {
        return hasCanJu;
    }

    public ShopCarBean setHasCanJu(Integer hasCanJu) {
        this.hasCanJu = hasCanJu;
        return this;
    }

    public Double getCanJuPrice() {
        return canJuPrice;
    }

    public ShopCarBean setCanJuPrice(Double canJuPrice) {
        this.canJuPrice = canJuPrice;
        return this;
    }

    /**
     * Shop entry: fills shop, category, goods names, delivery flags and isGroup, but leaves
     * schoolId, stock, specsName, weight and the tableware fields at their defaults.
     */
    public ShopCarBean(int markId, String username, Long shopId, Long categoryId, Long goodsId,
                       Long specsId, String shopName, String imageUrl,
                       String imageUrlB, String goodsName, Double price,
                       int isMultiSpecs, int number,
                       int isPeisong, int isDaodian, Double lat, Double lng,
                       String yunfei, String startFree, Double packetPrice, Double goodsPacketPrice, boolean isGroup,
                       Double originalPrice, Integer isZhekou) {
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.isGroup = isGroup;
        this.originalPrice = originalPrice;
        this.isZhekou = isZhekou;
    }

    /**
     * Same as the first value constructor without isGroup, which stays false, plus schoolId and
     * stock placed before the packet prices.
     */
    public ShopCarBean(int markId, String username, Long shopId, Long categoryId, Long goodsId,
                       Long specsId, String shopName, String imageUrl,
                       String imageUrlB, String goodsName, Double price,
                       int isMultiSpecs, int number, int isPeisong,
                       int isDaodian, Double lat, Double lng, String yunfei,
                       String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice,
                       Double originalPrice, Integer isZhekou) {
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.originalPrice = originalPrice;
        this.isZhekou = isZhekou;
    }

    /**
     * Extends the previous constructor with hasCanJu and canJuPrice, which replace their 0 and 0.0
     * defaults even when null is passed.
     */
    public ShopCarBean(int markId, String username, Long shopId, Long categoryId, Long goodsId,
                       Long specsId, String shopName, String imageUrl,
                       String imageUrlB, String goodsName, Double price,
                       int isMultiSpecs, int number, int isPeisong,
                       int isDaodian, Double lat, Double lng, String yunfei,
                       String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice,
                       Integer hasCanJu, Double canJuPrice, Double originalPrice, Integer isZhekou) {
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.originalPrice = originalPrice;
        this.isZhekou = isZhekou;
    }

    /**
     * Identical to the previous constructor, with weight appended at the end.
     */
    public ShopCarBean(int markId, String username, Long shopId, Long categoryId, Long goodsId,
                       Long specsId, String shopName, String imageUrl,
                       String imageUrlB, String goodsName, Double price,
                       int isMultiSpecs, int number, int isPeisong,
                       int isDaodian, Double lat, Double lng, String yunfei,
                       String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice,
                       Integer hasCanJu, Double canJuPrice, Double originalPrice, Integer isZhekou, String weight) {
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.originalPrice = originalPrice;
        this.isZhekou = isZhekou;
        this.weight = weight;
    }

    /**
     * Spec entry: sets specsName but not shopId, categoryId, shopName, goodsName, isPeisong or
     * isDaodian, which stay null or 0. Here number comes before isMultiSpecs, the reverse of the
     * shop constructors, so swapping the two int arguments still compiles.
     */
    public ShopCarBean(int markId, String username, Long goodsId, Long specsId,
                       String specsName, String imageUrl, String imageUrlB,
                       Double price, int number, int isMultiSpecs,
                       Double lat, Double lng, String yunfei,
                       String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice,
                       Double originalPrice, Integer isZhekou) {
        this.markId = markId;
        this.username = username;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.specsName = specsName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.originalPrice = originalPrice;
        this.isZhekou = isZhekou;
    }


    /**
     * Like the previous spec constructor, with goodsAttrVals inserted after specsName and weight
     * appended; it is the only constructor that fills goodsAttrVals.
     */
    public ShopCarBean(int markId, String username, Long goodsId, Long specsId,
                       String specsName, String goodsAttrVals, String imageUrl, String imageUrlB,
                       Double price, int number, int isMultiSpecs,
                       Double lat, Double lng, String yunfei,
                       String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice,
                       Double originalPrice, Integer isZhekou, String weight) {
        this.markId = markId;
        this.goodsAttrVals = goodsAttrVals;
        this.username = username;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.specsName = specsName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.originalPrice = originalPrice;
        this.isZhekou = isZhekou;
        this.weight = weight;

    }

    public Boolean isFreeGoods() {
        return isFreeGoods;
    }

    /**
     * Returns void and accepts null, which replaces the false default.
     */
    public void setFreeGoods(Boolean freeGoods) {
        isFreeGoods = freeGoods;
    }

    public Integer getCloudGoodType() {
        return cloudGoodType;
    }

    public void setCloudGoodType(Integer cloudGoodType) {
        this.cloudGoodType = cloudGoodType;
    }

    public String getGoodsPriceNumberJson() {
        return goodsPriceNumberJson;
    }

    public void setGoodsPriceNumberJson(String goodsPriceNumberJson) {
        this.goodsPriceNumberJson = goodsPriceNumberJson;
    }

    public String getShopNameLang() {
        return shopNameLang;
    }

    public void setShopNameLang(String shopNameLang) {
        this.shopNameLang = shopNameLang;
    }

    public Integer getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(Integer minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodSpecsIds() {
        return goodSpecsIds;
    }

    public ShopCarBean setGoodSpecsIds(String goodSpecsIds) {
        this.goodSpecsIds = goodSpecsIds;
        return this;
    }

    public Long getAgentId() {
        return agentId;
    }

    public ShopCarBean setAgentId(Long agentId) {
        this.agentId = agentId;
        return this;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public ShopCarBean setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    public String getWeight() {
        return weight;
    }

    public ShopCarBean setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public String getFixedWeightCost() {
        return fixedWeightCost;
    }

    public ShopCarBean setFixedWeightCost(String fixedWeightCost) {
        this.fixedWeightCost = fixedWeightCost;
        return this;
    }

    public String getWithinWeight() {
        return withinWeight;
    }

    public ShopCarBean setWithinWeight(String withinWeight) {
        this.withinWeight = withinWeight;
        return this;
    }

    public String getOneKgWeightCost() {
        return oneKgWeightCost;
    }

    public ShopCarBean setOneKgWeightCost(String oneKgWeightCost) {
        this.oneKgWeightCost = oneKgWeightCost;
        return this;
    }

    /**
     * Leaves every field at its declared default: type GOODS, limitCount -1, and 0 or 0.0 for the
     * tableware, original-price and free-fee amounts. Reflective instantiation, as when rows are
     * read back, needs this constructor, and setters then fill the fields.
     */
    public ShopCarBean() {
        super();
    }

    public int getMarkId() {
        return markId;
    }

    /**
     * markId is the primary key, so changing it after a save changes which row the bean
     * identifies.
     */
    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; nothing limits it to GOODS or SPECS.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(Long specsId) {
        this.specsId = specsId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlB() {
        return imageUrlB;
    }

    public void setImageUrlB(String imageUrlB) {
        this.imageUrlB = imageUrlB;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPacketPrice() {
        return packetPrice;
    }

    public void setPacketPrice(Double packetPrice) {
        this.packetPrice = packetPrice;
    }

    public Double getGoodsPacketPrice() {
        return goodsPacketPrice;
    }

    public void setGoodsPacketPrice(Double goodsPacketPrice) {
        this.goodsPacketPrice = goodsPacketPrice;
    }

    public int getNumber() {
        return number;
    }

    /**
     * No range check: zero or negative counts are stored as given.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getStartFree() {
        return startFree;
    }

    public void setStartFree(String startFree) {
        this.startFree = startFree;
    }

    public int getIsPeisong() {
        return isPeisong;
    }

    public void setIsPeisong(int isPeisong) {
        this.isPeisong = isPeisong;
    }

    public int getIsDaodian() {
        return isDaodian;
    }

    public void setIsDaodian(int isDaodian) {
        this.isDaodian = isDaodian;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public int getIsMultiSpecs() {
        return isMultiSpecs;
    }

    public void setIsMultiSpecs(int isMultiSpecs) {
        this.isMultiSpecs = isMultiSpecs;
    }

    public Integer getCanBuyType() {
        return canBuyType;
    }

    public void setCanBuyType(Integer canBuyType) {
        this.canBuyType = canBuyType;
    }

    public Integer getCanBuyTimes() {
        return canBuyTimes;
    }

    public void setCanBuyTimes(Integer canBuyTimes) {
        this.canBuyTimes = canBuyTimes;
    }

    public Integer getCanBuyCount() {
        return canBuyCount;
    }

    public void setCanBuyCount(Integer canBuyCount) {
        this.canBuyCount = canBuyCount;
    }


    public String getSelSpecs() {
        return selSpecs;
    }

    /**
     * Stored as given, with no check against the documented id:value format.
     */
    public void setSelSpecs(String selSpecs) {
        this.selSpecs = selSpecs;
    }

    public String getSelSpecsIds() {
        return selSpecsIds;
    }

    public void setSelSpecsIds(String selSpecsIds) {
        this.selSpecsIds = selSpecsIds;
    }

    public Long getZiQuTime() {
        return ziQuTime;
    }

    public void setZiQuTime(Long ziQuTime) {
        this.ziQuTime = ziQuTime;
    }

    public String getFromPageName() {
        return fromPageName;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public Integer getLimitCount() {
        return limitCount;
    }

    /**
     * Accepts null, which replaces the -1 default.
     */
    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Stored apart from price and number, so it is not recomputed when either changes; for
     * example, a total set for 2 items stays the same after setNumber(3).
     */
    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(Double totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }
}
