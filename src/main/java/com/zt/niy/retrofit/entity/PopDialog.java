/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.zt.niy.retrofit.entity;

public class PopDialog {
}
