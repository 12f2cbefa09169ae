/*
 * Splits a list into consecutive groups, making as many groups as the size divided by chunkSize,
 * rounded up.
 */
package com.lorreto.audio.bluetooth;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static <T> ArrayList<ArrayList<T>> partitionList(List<T> originalList, int chunkSize) {
        int totalSize = originalList.size();
        int groupCount = (totalSize + chunkSize - 1) / chunkSize;

        ArrayList<ArrayList<T>> resultGroups = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {
            ArrayList<T> currentGroup = new ArrayList<>();
            // Each group rescans the whole list and keeps indexes j where j / chunkSize equals i,
            // so 5 items with chunkSize 2 give indexes 0-1, 2-3 and 4.
            for (int j = 0; j < totalSize; j++) {
                if ((j + chunkSize) / chunkSize == (i + 1)) { // 判断索引是否属于当前分组
                    currentGroup.add(originalList.get(j));
                }
                if (j + 1 == (j + 1) * chunkSize) {
                    break;
                }
            }
            resultGroups.add(currentGroup);
        }

        return resultGroups;
    }

}
