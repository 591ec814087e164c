/*
 * A popup holding a ListView of texts, shown as a drop-down under an anchor view. addItems appends
 * to itemList and notifies PopAdapter, which renders each string as a TextView row. The item click
 * listener goes to the list itself, so a click leaves the popup open until the caller calls
 * dismiss.
 */
package cn.draviro.huangye.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.draviro.huangye.R;

import java.util.ArrayList;

/**
 * 下拉菜单: a list of texts in a popup under an anchor view. Tapping outside closes it.
 */
public class PopMenu {

    private Context context;
    /**
     * Backs the adapter; items are only appended, duplicates included, and never removed.
     */
    private ArrayList<String> itemList = new ArrayList<String>();
    private PopupWindow popupWindow;
    private ListView listView;
    private PopAdapter popAdapter;

    public PopMenu(Context context) {
        this.context = context;
        // Inflated without a parent, so the size set on the layout's root is not applied; the
        // popup size below decides instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_menu, null);
        listView = (ListView) view.findViewById(R.id.lv_pop_menu);
        popAdapter = new PopAdapter();
        listView.setAdapter(popAdapter);

        // A fixed width of 120 dp, e.g. 360 px on a screen of density 3.0; the height follows the
        // list.
        int width = (int) (120 * context.getResources().getDisplayMetrics().density);
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for an outside touch to dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.pop_menu_bg)));
        popupWindow.setOutsideTouchable(true);
        // Focusable, so the popup takes key input, and the back key can close it.
        popupWindow.setFocusable(true);
    }

    public void addItems(String[] items) {
        for (String item : items) {
            itemList.add(item);
        }
        // Without this call the list would go on showing the old items.
        popAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View parent) {
        popupWindow.showAsDropDown(parent);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public String getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused when one is passed; the row layout's root must be a
                // TextView for the cast below.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_menu_text, parent, false);
            }
            ((TextView) convertView).setText(itemList.get(position));
            return convertView;
        }
    }
}
