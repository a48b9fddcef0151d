// Stand-in for the outside list dialog: a plain Dialog with a title and a list of strings whose
// items report to the given AdapterView.OnItemClickListener.
package com.miui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class MiuiDialog extends Dialog {
    private final ListView list;

    public MiuiDialog(Context context, List<String> items) {
        super(context);
        list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setContentView(list);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }
}
