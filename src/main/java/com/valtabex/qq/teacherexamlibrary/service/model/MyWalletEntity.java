package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我的钱包 */
public class MyWalletEntity {
}
