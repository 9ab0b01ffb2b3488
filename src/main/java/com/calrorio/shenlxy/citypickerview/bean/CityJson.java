/*
 * Empty type with no fields or methods.
 */
package com.calrorio.shenlxy.citypickerview.bean;

public class CityJson {
}
