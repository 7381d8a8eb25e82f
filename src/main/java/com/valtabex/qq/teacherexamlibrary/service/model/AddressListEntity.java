package com.valtabex.qq.teacherexamlibrary.service.model;

/** 收货地址列表 */
public class AddressListEntity {
}
