package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我下载的试卷 */
public class DownloadPaperEntity {
}
