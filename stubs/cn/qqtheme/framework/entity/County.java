// Stand-in for AndroidPicker (not served): a county.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
