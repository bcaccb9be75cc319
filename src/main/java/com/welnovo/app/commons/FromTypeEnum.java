package com.welnovo.app.commons;

/**
 * These are plain int codes 1 to 11 rather than a Java enum, so any int compiles where one is
 * expected.
 */
public interface FromTypeEnum {

    int ExpField = 1;//专业领域
    int ExpPatent = 2;//专利/著作权/论文
    int ExpLive = 3;//直播设置
    int ExpResult = 4;//成果展示
    int ExpIndustryTrend = 5;//行业趋势
    int ExpLatestProduct = 6;//最新产品
    int ExpInfo = 7;//个人资料
    int ExpEvent = 8;//专家活动
    int ExpOthers = 9;//其他说明
    int ExpLatestPatent = 10;//最新专利
    int ExpQuestions = 11;//问题解答


}
