/*
 * Plain mutable holder for an expression's name, an int image id and an svga file name, filled
 * either by the three-argument constructor or by the setters, with no checks or defaults beyond
 * Java's null and zero.
 */
package com.zt.niy.room;

public class ExpressionItem {
    /**
     * name表达名称
     * pngId 静态图id
     * svgaName svga文件名称
     */
    private String name;
    private int pngId;
    private String svgaName;

    public ExpressionItem() {
    }

    /**
     * Arguments follow field order; name and svgaName are both strings, so swapping them compiles
     * without error.
     */
    public ExpressionItem(String name, int pngId, String svgaName) {
        this.name = name;
        this.pngId = pngId;
        this.svgaName = svgaName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPngId() {
        return pngId;
    }

    public void setPngId(int pngId) {
        this.pngId = pngId;
    }

    public String getSvgaName() {
        return svgaName;
    }

    public void setSvgaName(String svgaName) {
        this.svgaName = svgaName;
    }
}
