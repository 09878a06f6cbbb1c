package com.eltalin.o2o.bean;


public class ShopDetailsHD {
}
