/*
 * Serializable list holder with no fields of its own. The nested AdvertisementsBean holds one
 * advert's large image URL.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 广告列表
 */
public class AdvertListBean implements Serializable {

    /**
     * 一条广告；分享时用它的大图作为分享图
     */
    public static class AdvertisementsBean implements Serializable {
        public String articleBigImageUrl;

        public String getArticleBigImageUrl() {
            return articleBigImageUrl;
        }
    }
}
