/*
 * Shows a DialogPlus with three linked wheels for choosing a province, a city and an area from a
 * tree of SearchArealistBean records. setDatas flattens the tree into a province list and two maps
 * keyed by name, then fills each wheel with the first entry at its level. The change listeners
 * read the adapters and maps that setDatas creates. Turning a wheel resets the wheels below it to
 * their first entry and updates the stored names. Complete hands those names to the listener and
 * then closes the dialog.
 */
package com.welnovo.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.SearchArealistBean;
import com.alrolio.aframe.dialog.dialogplus.DialogPlus;
import com.alrolio.aframe.dialog.dialogplus.ViewHolder;
import com.alrolio.aframe.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.alrolio.aframe.widget.wheel.views.OnWheelScrollListener;
import com.alrolio.aframe.widget.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectRegionDialog {
    private Context context;

    private WheelView wv_province;
    private WheelView wv_city;
    public TextView tv_hint;
    private TextView tv_cancel;
    private TextView tv_complete;
    private WheelView wv_area;

    private TextAdapter provinceAdapter;
    private TextAdapter cityAdapter;
    private TextAdapter areaAdapter;

    private ArrayList<String> provienceNameList;
    /**
     * Maps each province name to its city names, built by setDatas. A province whose childs is
     * null gets no entry.
     */
    private HashMap<String, ArrayList<String>> cityNameList;
    /**
     * Maps area names by city name alone. When two provinces have a city with the same name, the
     * later city's areas replace the earlier one's.
     */
    private HashMap<String, ArrayList<String>> areaNameLists;

    /**
     * Complete reports these values. setDatas sets them to the first names shown, and a wheel
     * change or setPosition replaces them.
     */
    private String strProvince = "北京";
    private String strCity = "北京";
    private String strArea = "北京";
    private DialogPlus dialogPlus;

    private int maxsize = 14;
    private int minsize = 12;

    private OnGetRegionListener onGetRegionListener;

    public SelectRegionDialog(Context context) {
        this.context = context;
        ViewHolder holder = new ViewHolder(R.layout.dlg_select_region);

        dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .create();
        tv_hint = dialogPlus.getHolderView().findViewById(R.id.tv_hint);
        tv_complete = dialogPlus.getHolderView().findViewById(R.id.tv_complete);
        tv_cancel = dialogPlus.getHolderView().findViewById(R.id.tv_cancel);
        wv_province = dialogPlus.getHolderView().findViewById(R.id.wv_province);
        wv_city = dialogPlus.getHolderView().findViewById(R.id.wv_city);
        wv_area = dialogPlus.getHolderView().findViewById(R.id.wv_area);

        // Reports whatever names are stored at that moment; before setDatas runs, these are the
        // initial "北京" values. The dialog closes whether or not a listener is set.
        tv_complete.setOnClickListener(v -> {
            if (onGetRegionListener != null) {
                onGetRegionListener.onGetRegion(strProvince,strCity,strArea);
            }
            dialogPlus.dismiss();
        });

        tv_hint.setText("中国");
        // Reads the item at the wheel's current position rather than newValue. It then rebuilds
        // the city wheel from that province and the area wheel from that province's first city, so
        // the lower wheels always belong to the chosen province.
        wv_province.addChangingListener((view, oldValue, newValue) -> {
            String currentText = (String) provinceAdapter.getItemText(view.getCurrentItem());
            strProvince = currentText;
            setTextviewSize(currentText, provinceAdapter);

            // The province must have had non-null childs, since only then does setDatas store its
            // cities.
            ArrayList<String> cityNames = cityNameList.get(currentText);
            //city变动
            strCity = cityNames.get(0);
            cityAdapter = new TextAdapter(context, cityNames, 0, maxsize, minsize);
            setTextviewSize(cityNames.get(0), cityAdapter);
            wv_city.setVisibleItems(5);
            wv_city.setViewAdapter(cityAdapter);
            wv_city.setCurrentItem(0);

            ArrayList<String> areadatas = areaNameLists.get(cityNames.get(0));
            //area变动
            strArea = areadatas.get(0);
            areaAdapter = new TextAdapter(context, areadatas, 0, maxsize, minsize);
            setTextviewSize(areadatas.get(0), areaAdapter);
            wv_area.setVisibleItems(5);
            wv_area.setViewAdapter(areaAdapter);
            wv_area.setCurrentItem(0);
        });
        wv_province.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, provinceAdapter);
            }
        });

        // Changing the city resets only the area wheel to its first entry and stores that area.
        // The province is left unchanged, and the new area rows are not resized here.
        wv_city.addChangingListener((view, oldValue, newValue) -> {
            String currentText = (String) cityAdapter.getItemText(view.getCurrentItem());
            strCity = currentText;

            ArrayList<String> areadatas = areaNameLists.get(currentText);
            //area变动
            strArea = areadatas.get(0);
            areaAdapter = new TextAdapter(context, areadatas, 0, maxsize, minsize);
            wv_area.setVisibleItems(5);
            wv_area.setViewAdapter(areaAdapter);
            wv_area.setCurrentItem(0);
        });
        wv_city.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, cityAdapter);
            }
        });

        // The area wheel has nothing below it, so a change only stores the name and resizes the
        // rows.
        wv_area.addChangingListener((view, oldValue, newValue) -> {
            String currentText = (String) areaAdapter.getItemText(view.getCurrentItem());
            strArea = currentText;
            setTextviewSize(currentText, areaAdapter);
        });
        wv_area.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, areaAdapter);
            }
        });


        tv_cancel.setOnClickListener(v -> dismiss());

    }


    public void show() {
        dialogPlus.show();
    }

    public void dismiss() {
        dialogPlus.dismiss();
    }

    /**
     * 选中项文字放大，其余项文字缩小
     */
    public void setTextviewSize(String curriteItemText, TextAdapter adapter) {
        // Only the views returned by getTextViews are touched, and each one is matched by its
        // text. If two rows carry the same name, both are enlarged: with current "A" among rows
        // "A", "B", "A", both "A" rows become 14 and "B" becomes 12.
        ArrayList<View> textViews = adapter.getTextViews();
        int size = textViews.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) textViews.get(i);
            String currentText = textvew.getText().toString();

            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(14);
            } else {
                textvew.setTextSize(12);
            }

        }
    }


    /**
     * Wheel adapter over a plain list of names. Each row is drawn from item_wheelview with the
     * name placed in tempValue, and currentItem, maxsize and minsize are passed to the base class.
     */
    private class TextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        protected TextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_wheelview, NO_RESOURCE, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }
    }


    /**
     * Delivers the province, city and area names, in that order.
     */
    public interface OnGetRegionListener { //自己定义的接口
        void onGetRegion(String province, String city, String area);
    }


    public void setOnGetRegionListener(OnGetRegionListener onGetRegionListener) {
        this.onGetRegionListener = onGetRegionListener;
    }

    /**
     * Replaces a stored name only when its argument is non-null and non-empty, and does not move
     * any wheel. A later setDatas overwrites all stored names with the first entries.
     */
    public void setPosition(String province, String city) {
        if (province != null && province.length() > 0) {
            strProvince = province;
        }
        if (city != null && city.length() > 0) {
            strCity = city;
        }
    }

    public void setDatas(List<SearchArealistBean> datas) {
        // Null input stops here. The rest needs at least one province whose first city has a
        // non-empty area list, because the first element of each level is read with get(0).
        if (datas == null) throw new RuntimeException("数据不可以为空！！！！！！！！！！！");

        provienceNameList = new ArrayList<>();
        cityNameList = new HashMap<>();
        areaNameLists = new HashMap<>();

        // Every province name is listed, even one without childs. Cities are stored under their
        // province only when childs is non-null, and areas are stored under their city only when
        // that city's childs is non-null.
        for (SearchArealistBean data : datas) {
            ///存省份
            provienceNameList.add(data.name);
            //把市加到省下面去
            if (data.childs != null) {
                ArrayList<String> citys = new ArrayList<>();
                for (SearchArealistBean child : data.childs) {
                    if (child.childs != null) {
                        ArrayList<String> area = new ArrayList<>();
                        for (SearchArealistBean areabean : child.childs) {
                            area.add(areabean.name);
                        }
                        areaNameLists.put(child.name, area);
                    }
                    citys.add(child.name);
                }
                cityNameList.put(data.name, citys);
            }
        }

        //默认选中第一个省
        provinceAdapter = new TextAdapter(context, provienceNameList, getCurrentIndex(provienceNameList.get(0), provienceNameList), maxsize, minsize);
        // getCurrentIndex on a list's own first element returns 0, so the province wheel starts at
        // index 0, and the city wheel below starts the same way.
        wv_province.setVisibleItems(5);
        wv_province.setViewAdapter(provinceAdapter);
        wv_province.setCurrentItem(getCurrentIndex(provienceNameList.get(0), provienceNameList));


        // 显示第一个省下的市
        cityAdapter = new TextAdapter(context, cityNameList.get(provienceNameList.get(0)), getCurrentIndex(cityNameList.get(provienceNameList.get(0)).get(0), cityNameList.get(provienceNameList.get(0))), maxsize, minsize);
        wv_city.setVisibleItems(5);
        wv_city.setViewAdapter(cityAdapter);
        wv_city.setCurrentItem(getCurrentIndex(cityNameList.get(provienceNameList.get(0)).get(0), cityNameList.get(provienceNameList.get(0))));

        // 显示第一个市下的县/区
        ArrayList<String> firstAreas = areaNameLists.get(cityNameList.get(provienceNameList.get(0)).get(0));
        // The stored names are set to the first province, its first city and that city's first
        // area, matching the wheels. Complete therefore reports these names if no wheel is turned.
        strProvince = provienceNameList.get(0);
        strCity = cityNameList.get(strProvince).get(0);
        strArea = firstAreas.get(0);
        areaAdapter = new TextAdapter(context, firstAreas, getCurrentIndex(firstAreas.get(0), firstAreas), maxsize, minsize);
        wv_area.setVisibleItems(5);
        wv_area.setViewAdapter(areaAdapter);
        wv_area.setCurrentItem(getCurrentIndex(cityNameList.get(provienceNameList.get(0)).get(0), cityNameList.get(provienceNameList.get(0))));

    }

    /**
     * Returns the index of the first element equal to name, or -1 when the list is null or has no
     * match. For example, "B" in ["A", "B", "B"] gives 1.
     */
    protected int getCurrentIndex(String name, ArrayList<String> list) {
        int index = -1;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(name)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }
}
