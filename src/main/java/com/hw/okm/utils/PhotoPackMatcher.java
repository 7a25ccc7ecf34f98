/*
 * Puts the upload results back in the order of the selected photos by matching each photo's path
 * to a result's local image path.
 */
package com.hw.okm.utils;

import com.hw.okm.album.PhotoModel;
import com.hw.okm.bean.SpotImgPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 按所选图片的顺序排列上传结果
 */
public class PhotoPackMatcher {

    /**
     * 每张图取本地路径相同的上传结果；没有结果的图片略过
     */
    public static List<SpotImgPack> matchPacks(List<PhotoModel> photos, List<SpotImgPack> packs) {
        List<SpotImgPack> result = new ArrayList<>();
        // Each photo takes the first matching result. Results with null data are skipped, and two
        // photos with the same path get the same result.
        for (PhotoModel photo : photos) {
            for (SpotImgPack pack : packs) {
                if (pack.getData() != null && photo.getPath() != null
                        && photo.getPath().equals(pack.getData().getImgLocalPath())) {
                    result.add(pack);
                    break;
                }
            }
        }
        return result;
    }
}
