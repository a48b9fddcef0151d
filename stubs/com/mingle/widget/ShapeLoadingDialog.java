// Stand-in for the outside loading-dialog widget: a plain Dialog that shows its loading text.
package com.mingle.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ShapeLoadingDialog extends Dialog {
    private final TextView text;

    public ShapeLoadingDialog(Context context) {
        super(context);
        text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }

    public void setLoadingText(CharSequence loadingText) {
        text.setText(loadingText);
    }
}
