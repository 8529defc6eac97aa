/*
 * Loads the province, city and county tree from an asset JSON file and leads the user through up
 * to three single-choice dialogs, each opened from a click in the previous one. The params given
 * to execute mark the default choice in each dialog, matched by name prefix. The province step is
 * skipped when hideProvince is set, and the county step when hideCounty is set or the chosen city
 * has no counties. Results and load failures go to the optional Callback, and with no callback
 * they are dropped. Cancelling a dialog ends the flow without any callback.
 */
package com.dalvetec.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;

import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

/**
 * 省市区选择：读取 assets/city.json，依次弹出省、市、区列表
 */
public class AddressPickTask {

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * params 依次为默认选中的省、市、区名
     */
    public void execute(String... params) {
        List<Province> provinces;
        try {
            // Any read or parse error is treated like an empty file, so the caller gets
            // onAddressInitFailed in both cases.
            provinces = JSON.parseArray(ConvertUtils.toString(activity.getAssets().open("city.json")), Province.class);
        } catch (Exception e) {
            provinces = null;
        }
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        // Copies up to three defaults into a fixed array so later steps can read indexes 0 to 2
        // without bounds checks; for example, execute with only a province name leaves city and
        // county null, and indexOf treats null as no default.
        final String[] selected = new String[3];
        System.arraycopy(params, 0, selected, 0, Math.min(params.length, 3));
        if (hideProvince) {
            // 不选省：直接在默认省份（没有则第一个）里选市
            Province province = provinces.get(Math.max(indexOf(provinces, selected[0]), 0));
            pickCity(province, selected);
            return;
        }
        // A final copy is needed because provinces is reassigned and the anonymous listener can
        // only capture a final variable.
        final List<Province> list = provinces;
        show("选择省份", list, selected[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog has no confirm button, so the tap itself is the choice and closes the
                // dialog.
                dialog.dismiss();
                pickCity(list.get(which), selected);
            }
        });
    }

    private void pickCity(final Province province, final String[] selected) {
        show("选择城市", province.getCities(), selected[1], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reads the list again by index; which matches because show lists the names in the
                // same order as getCities.
                final City city = province.getCities().get(which);
                if (hideCounty || city.getCounties().isEmpty()) {
                    picked(province, city, null);
                    return;
                }
                show("选择区县", city.getCounties(), selected[2], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        picked(province, city, city.getCounties().get(which));
                    }
                });
            }
        });
    }

    private void picked(Province province, City city, County county) {
        if (callback != null) {
            callback.onAddressPicked(province, city, county);
        }
    }

    private void show(String title, List<? extends Area> areas, String selected, DialogInterface.OnClickListener listener) {
        // Names are built in list order, so a dialog index maps straight back to areas.
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        // An index of -1 from indexOf shows the list with nothing checked.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, indexOf(areas, selected), listener)
                .show();
    }

    /**
     * 按名称找位置，"北京市" 与 "北京" 视为相同；找不到为 -1
     */
    private static int indexOf(List<? extends Area> areas, String name) {
        // Empty is checked before the loop because every name starts with "", which would
        // otherwise select the first area.
        if (name == null || name.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < areas.size(); i++) {
            String areaName = areas.get(i).getAreaName();
            // Either name may be the prefix of the other, and the first hit in list order wins;
            // for example, with areas X1 then X12, a default of X12 selects X1.
            if (areaName.startsWith(name) || name.startsWith(areaName)) {
                return i;
            }
        }
        return -1;
    }

    public interface Callback {
        void onAddressInitFailed();

        /**
         * county is null when hideCounty is set or the chosen city has no counties.
         */
        void onAddressPicked(Province province, City city, County county);
    }
}
