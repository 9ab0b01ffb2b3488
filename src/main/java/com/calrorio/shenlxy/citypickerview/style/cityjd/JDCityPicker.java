/*
 * Keeps the picking state in provinceIndex, cityIndex and currentTab. showTab reads that state to
 * fill the one shared ListView, and updateTabs reads it to label, show and colour the tabs.
 * Callers run init first, may then call setConfig and setOnCityItemClickListener, and call
 * showCityPicker for each pick. The dialog is built on first show and rebuilt only when the level
 * count differs from the one it was built with, so one instance can be reused. Every way of
 * closing goes through the dialog's dismiss listener, which tells a finished pick from a cancel by
 * the selected flag.
 */
package com.calrorio.shenlxy.citypickerview.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorio.shenlxy.citypickerview.Constant;
import com.calrorio.shenlxy.citypickerview.Interface.OnCityItemClickListener;
import com.calrorio.shenlxy.citypickerview.bean.CityBean;
import com.calrorio.shenlxy.citypickerview.bean.DistrictBean;
import com.calrorio.shenlxy.citypickerview.bean.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker in the JD style: a sheet at the bottom of the screen with one
 * tab per level and the list of the current level under them. Picking a province moves on to its
 * cities, picking a city to its districts; picking the last level reports the three choices to
 * the OnCityItemClickListener and closes the sheet. A tab goes back to its level. Closing the
 * sheet any other way reports onCancel. The areas come from the asset named by
 * Constant.CITY_DATA, read once in init.
 */
public class JDCityPicker {

    private static final String TAG = "JDCityPicker";
    /**
     * Colour of the tab whose level the list is showing; the other tabs and the title use
     * NORMAL_COLOR.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#E83D2C");
    private static final int NORMAL_COLOR = Color.parseColor("#202E3A");

    private Context context;
    /**
     * The Builder fixes PRO_CITY_DIS, so without setConfig the picker asks for three levels.
     */
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    private Dialog dialog;
    /**
     * Sized for the deepest mode; the loops touch only the first levelCount() slots, so in
     * two-level mode the third slot is never read.
     */
    private final TextView[] tabs = new TextView[3];
    private ListView listView;
    private ArrayAdapter<String> listAdapter;
    /**
     * Tells onRowPicked which level a tapped row belongs to.
     */
    private int currentTab = JDConst.INDEX_TAB_PROVINCE;
    /**
     * Position in provinces of the chosen province, and below it the chosen city's position in
     * that province's cityList; INDEX_INVALID while that level is unchosen.
     */
    private int provinceIndex = JDConst.INDEX_INVALID;
    private int cityIndex = JDConst.INDEX_INVALID;
    /** Set once a choice has been reported, so the dismissal that follows is not a cancel. */
    private boolean selected;
    /** Number of tabs the sheet was built with. */
    private int builtLevels;

    public void init(Context context) {
        this.context = context;
        // Clearing first makes a second init replace the area data instead of appending a
        // duplicate copy.
        provinces.clear();
        provinces.addAll(readAreaData(context));
    }

    public void setConfig(JDCityConfig config) {
        // A null config is ignored, so the current (or default) config stays in force.
        if (config != null) {
            this.config = config;
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the sheet on the province list; init must have run.
     */
    public void showCityPicker() {
        if (context == null) {
            throw new IllegalStateException("JDCityPicker.init(context) must be called first");
        }
        // builtLevels lets a setConfig that changes the level count between shows rebuild the
        // sheet with the right number of tabs.
        if (dialog == null || builtLevels != levelCount()) {
            buildDialog();
        }
        // Each show starts a fresh pick: the old choices are dropped and the flag is cleared, so
        // closing without picking reports onCancel again.
        selected = false;
        provinceIndex = JDConst.INDEX_INVALID;
        cityIndex = JDConst.INDEX_INVALID;
        showTab(JDConst.INDEX_TAB_PROVINCE);
        dialog.show();
    }

    private int levelCount() {
        return config.getShowType() == JDCityConfig.ShowType.PRO_CITY ? 2 : 3;
    }

    private void buildDialog() {
        builtLevels = levelCount();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(NORMAL_COLOR);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setTextColor(Color.parseColor("#888888"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected is still false here, so the dismiss listener reports onCancel.
                dialog.dismiss();
            }
        });
        titleBar.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setPadding(dp(8), 0, dp(8), dp(8));
        for (int i = 0; i < levelCount(); i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(8), dp(6), dp(8), dp(6));
            tab.setSingleLine(true);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops a tap on a tab whose parent level is unchosen, which would make
                    // showTab index provinces with INDEX_INVALID.
                    if (index <= reachableTab()) {
                        showTab(index);
                    }
                }
            });
            tabs[i] = tab;
            tabBar.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowPicked(position);
            }
        });
        // Half the screen height in pixels, e.g. 960 on a 1920-pixel-tall display, fixed at build
        // time.
        int listHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        // Runs for the close button, a touch outside, back and finish alike; only finish sets
        // selected beforehand.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!selected && listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Transparent window background and bottom gravity with full width make the content sit as
        // a sheet along the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * The deepest tab that can be opened: one past the last level already chosen.
     */
    private int reachableTab() {
        if (cityIndex != JDConst.INDEX_INVALID) {
            return JDConst.INDEX_TAB_AREA;
        }
        if (provinceIndex != JDConst.INDEX_INVALID) {
            return JDConst.INDEX_TAB_CITY;
        }
        return JDConst.INDEX_TAB_PROVINCE;
    }

    private void showTab(int tab) {
        currentTab = tab;
        List<String> names = new ArrayList<>();
        int checked = JDConst.INDEX_INVALID;
        if (tab == JDConst.INDEX_TAB_PROVINCE) {
            for (ProvinceBean province : provinces) {
                names.add(province.getName());
            }
            checked = provinceIndex;
        } else if (tab == JDConst.INDEX_TAB_CITY) {
            // Reached only with provinceIndex set, via onRowPicked or a tab guarded by
            // reachableTab.
            for (CityBean city : provinces.get(provinceIndex).getCityList()) {
                names.add(city.getName());
            }
            checked = cityIndex;
        } else {
            // The district tab keeps checked at INDEX_INVALID because a district pick ends the
            // sheet and is never shown again.
            for (DistrictBean district : provinces.get(provinceIndex).getCityList().get(cityIndex).getCityList()) {
                names.add(district.getName());
            }
        }
        listAdapter.clear();
        listAdapter.addAll(names);
        listAdapter.notifyDataSetChanged();
        // Scrolls to the row chosen earlier at this level; the max with 0 keeps a negative marker
        // out of setSelection and opens at the top.
        listView.setSelection(Math.max(0, checked));
        updateTabs();
    }

    private void updateTabs() {
        String[] texts = new String[3];
        texts[JDConst.INDEX_TAB_PROVINCE] = provinceIndex != JDConst.INDEX_INVALID ? provinces.get(provinceIndex).getName() : "请选择";
        texts[JDConst.INDEX_TAB_CITY] = cityIndex != JDConst.INDEX_INVALID
                ? provinces.get(provinceIndex).getCityList().get(cityIndex).getName() : "请选择";
        // The district tab always shows the prompt, because picking a district closes the sheet at
        // once.
        texts[JDConst.INDEX_TAB_AREA] = "请选择";
        for (int i = 0; i < levelCount(); i++) {
            TextView tab = tabs[i];
            tab.setText(texts[i]);
            // Tabs deeper than reachableTab are hidden, e.g. after only a province is picked, the
            // city tab shows and the district tab stays gone.
            tab.setVisibility(i <= reachableTab() ? View.VISIBLE : View.GONE);
            tab.setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void onRowPicked(int position) {
        if (currentTab == JDConst.INDEX_TAB_PROVINCE) {
            provinceIndex = position;
            // Clears the city of any previously chosen province, so reachableTab and updateTabs do
            // not index the new province's cities with a stale position.
            cityIndex = JDConst.INDEX_INVALID;
            ProvinceBean province = provinces.get(provinceIndex);
            // A province with no cities ends the pick there, reporting null for both city and
            // district.
            if (province.getCityList().isEmpty()) {
                finish(province, null, null);
            } else {
                showTab(JDConst.INDEX_TAB_CITY);
            }
        } else if (currentTab == JDConst.INDEX_TAB_CITY) {
            cityIndex = position;
            ProvinceBean province = provinces.get(provinceIndex);
            CityBean city = province.getCityList().get(cityIndex);
            // Two-level mode, or a city without districts, ends at the city with a null district.
            if (levelCount() == 2 || city.getCityList().isEmpty()) {
                finish(province, city, null);
            } else {
                showTab(JDConst.INDEX_TAB_AREA);
            }
        } else {
            ProvinceBean province = provinces.get(provinceIndex);
            CityBean city = province.getCityList().get(cityIndex);
            finish(province, city, city.getCityList().get(position));
        }
    }

    private void finish(ProvinceBean province, CityBean city, DistrictBean district) {
        // Set before dismiss so the dismiss listener, whenever it runs, sees a finished pick and
        // skips onCancel.
        selected = true;
        dialog.dismiss();
        if (listener != null) {
            // onSelected comes after the sheet is dismissed, so a listener that calls
            // showCityPicker again finds the state already reset by that call.
            listener.onSelected(province, city, district);
        }
    }

    private static List<ProvinceBean> readAreaData(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(Constant.CITY_DATA);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // The whole asset is gathered as bytes before decoding, so a multi-byte UTF-8
            // character split across two 4096-byte reads is still decoded whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            List<ProvinceBean> list = new Gson().fromJson(out.toString("UTF-8"),
                    new TypeToken<List<ProvinceBean>>() {
                    }.getType());
            // Gson gives null for empty JSON text; an empty list keeps the province tab usable
            // with no rows.
            return list != null ? list : new ArrayList<ProvinceBean>();
        } catch (IOException e) {
            // On a read failure the picker still opens, with an empty province list.
            Log.e(TAG, "area data unreadable: " + Constant.CITY_DATA, e);
            return new ArrayList<>();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Converts dp to whole pixels with the screen density, truncating, e.g. 16dp at density 1.5
     * gives 24 pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
