/*
 * Maps a room type code, given as an int or as its string form, to the label shown for it; both
 * overloads use the same table.
 */
package com.zt.niy.utils;

/**
 * 房间类型标签
 */
public final class RoomTypeLabels {

    /**
     * 0 gives an empty label and 1 to 4 give their own labels. 5, negative values and values above
     * 5 all give "其他".
     */
    public static String getTypeLabel(int roomType) {
        String label;
        switch (roomType) {
            case 0:
                label = "";
                break;
            case 1:
                label = "处关系";
                break;
            case 2:
                label = "游戏带飞";
                break;
            case 3:
                label = "点唱厅";
                break;
            case 4:
                label = "我们约会吧";
                break;
            case 5:
                label = "其他";
                break;
            default:
                label = "其他";
                break;
        }

        return label;
    }

    /**
     * Matching is exact, so "01" or " 1" give "其他". A null roomType throws NullPointerException
     * from the string switch.
     */
    public static String getTypeLabel(String roomType) {
        String label;
        switch (roomType) {
            case "0":
                label = "";
                break;
            case "1":
                label = "处关系";
                break;
            case "2":
                label = "游戏带飞";
                break;
            case "3":
                label = "点唱厅";
                break;
            case "4":
                label = "我们约会吧";
                break;
            case "5":
                label = "其他";
                break;
            default:
                label = "其他";
                break;
        }

        return label;
    }
}
