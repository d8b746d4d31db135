/*
 * Declares the four ordered steps that prepare a pinyin-indexed list for an index bar: convert to
 * pinyin, sort, collect the index letters into the caller's list, then fill index tags. Each step
 * returns the helper, so the calls can be chained in that order.
 */
package com.netease.nim.uikit.common.helper;

import com.netease.nim.uikit.common.model.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {

    /**
     * 第一步：转换成带有拼音的对象集合
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> data);

    /**
     * 第二步：对转化了拼音的集合进行排序
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> data);

    /**
     * 第三步：获取全部的索引对象 - 例如：ABCD
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> data,
                                            List<String> mIndexDatas);

    /**
     * 第四步：填充索引标签
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> data);
}
