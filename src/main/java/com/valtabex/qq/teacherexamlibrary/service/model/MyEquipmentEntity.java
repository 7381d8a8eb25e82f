package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我的设备 */
public class MyEquipmentEntity {
}
